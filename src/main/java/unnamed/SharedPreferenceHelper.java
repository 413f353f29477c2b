package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Plain string values kept in one private preferences file (the module mapping and the like). */
public final class SharedPreferenceHelper {
    private static final String FILE = "SharedPreferenceHelper";

    private SharedPreferenceHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
