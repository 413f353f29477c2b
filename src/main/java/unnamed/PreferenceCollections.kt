package unnamed

import java.util.Collections

/** Read-only views of the maps and sets that MutablePreferences hands out or keeps. */
object PreferenceCollections {
    fun <K, V> fromMap(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(map)

    fun <T> fromSet(set: Set<T>): Set<T> = Collections.unmodifiableSet(set.toSet())
}
