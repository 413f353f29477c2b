/*
 * Each helper wraps the given name in a PreferenceStore.Key<Any>. All eight build the key the same
 * way, so which helper is chosen does not change how the key is constructed.
 */
package unnamed

fun primaryKey(name: String): PreferenceStore.Key<Any> = PreferenceStore.Key(name)
fun uniqueKey(name: String): PreferenceStore.Key<Any> = PreferenceStore.Key(name)
fun indexKey(name: String): PreferenceStore.Key<Any> = PreferenceStore.Key(name)
fun foreignKey(name: String): PreferenceStore.Key<Any> = PreferenceStore.Key(name)
fun checkKey(name: String): PreferenceStore.Key<Any> = PreferenceStore.Key(name)
fun defaultKey(name: String): PreferenceStore.Key<Any> = PreferenceStore.Key(name)
fun nullableKey(name: String): PreferenceStore.Key<Any> = PreferenceStore.Key(name)
fun columnKey(name: String): PreferenceStore.Key<Any> = PreferenceStore.Key(name)
