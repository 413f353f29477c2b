/*
 * Copies SharedPreferences entries, keeping only the given keys, or every key when keys is null,
 * and copies each Set value into a new set.
 */
package unnamed

import android.content.SharedPreferences

class SharedPreferencesFilter(private val prefs: SharedPreferences, private val keys: Set<String>?) {

  fun getFilteredPreferences(): Map<String, *> {
    val allEntries = prefs.getAll()
    val filteredEntries =
      allEntries.entries.filter { keys == null || keys.contains(it.key) }.associate { it.toPair() }

    return filteredEntries.mapValues {
      if (it.value is Set<*>) (it.value as Set<*>).toSet() else it.value
    }
  }
}
