package unnamed

/**
 * A type-safe map for reading typed data.
 */

abstract class Preferences {

    /**
     * Associates a typed key to a value in preferences.
     *
     * @property name which uniquely identifies the value in Preferences
     * @param T Type of value in Preferences
     */
    class Key<T>(private val name: String) {
        /**
         * Returns name of Key
         */
        fun getName(): String {
            return name
        }

        /**
         * Two keys are equal when their names are equal.
         * [other] object to compare with.
         * @return true if [other] is a Key with the same name.
         */
        override fun equals(other: Any?): Boolean {
            // Equality uses the name only and ignores T. Key<Int>("a") equals Key<String>("a"), so
            // both address the same entry.
            if (other is Key<*>) {
                return name == other.name
            } else {
                return false
            }
        }

        /**
         * The hash uses the name only, to stay consistent with equals.
         */
        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }

    /**
     * Copies the entries of this instance into a new [MutablePreferences].
     */
    fun toMutablePreferences(): MutablePreferences {
        // The map is copied, so changes to the result never reach this instance. Keys and values
        // themselves are shared.
        return MutablePreferences(asMap().toMutableMap(), false)
    }

    /**
     * Copies the entries of this instance into a new [MutablePreferences] created with the flag
     * set to `true` and returns it as [Preferences].
     */
    fun toPreferences(): Preferences {
        // The map is copied here as well. The result is only exposed as Preferences.
        return MutablePreferences(asMap().toMutableMap(), true)
    }

    /**
     * Returns the [Preferences] as a [Map] including all key-value pairs.
     */
    abstract fun asMap(): Map<Key<*>, Any>

    /**
     * Gets the current value of the given key.
     *
     * @return the value which is associated with the given key, or `null`
     * if there is no value associated with the key.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    abstract class Empty

    /** A key with the value to put under it (MutablePreferences.putAll). */
    class PrefPair<T>(val key: Key<T>, val value: T)

}
