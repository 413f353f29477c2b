/*
 * Reads a string preference from the provider's SharedPreferences once and then serves it from
 * memory. Writes go to storage with apply and update the in-memory copy in the same call.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class CachedPreference {
    public final PreferenceProvider preferences;
    public final String key;
    public String cachedValue;
    public boolean loaded;

    public CachedPreference(PreferenceProvider preferenceProvider, String key, String defValue) {
        Objects.requireNonNull(preferenceProvider);
        this.preferences = preferenceProvider;
        Checks.checkString(key);
        this.key = key;
    }

    /**
     * The first call sets loaded and reads with a null default, so a missing key yields null, and
     * later calls return the cached value without reading storage again.
     */
    public final String getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.preferences.getPreferences().getString(this.key, null);
        }
        return this.cachedValue;
    }

    public final void setValue(String value) {
        SharedPreferences.Editor editor = this.preferences.getPreferences().edit();
        editor.putString(this.key, value);
        editor.apply();
        this.cachedValue = value;
    }
}
