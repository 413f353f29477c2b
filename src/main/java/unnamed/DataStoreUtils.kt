/*
 * Reads key from these Preferences, returning default when no value is stored.
 */
package unnamed

inline fun <reified T : Any> Preferences.getValueOrDefault(
  key: Preferences.Key<T>,
  default: T
): T {
  return this[key] ?: default
}
