/*
 * A preferences map that can be frozen. Every mutator goes through ensureMutable, which throws
 * IllegalStateException once the map is frozen. Reads hand out copies of byte arrays, so callers
 * cannot change the stored bytes. On writes, sets are wrapped with PreferenceCollections.fromSet
 * and a null value removes the key. equals and hashCode compare byte arrays by content.
 */
package unnamed

/**
 * A map of preferences keys to values.
 */
class MutablePreferences(
        preferencesMap: MutableMap<Preferences.Key<*>, Any> = mutableMapOf(),
        frozen: Boolean = true,
) : Preferences() {

    /**
     * The map passed in is kept as is, not copied, so later changes by its owner show through.
     */
    private val preferences = preferencesMap

    /**
     * Seeded from the constructor's frozen flag, which defaults to true; ensureMutable checks it.
     */
    private val mutationGuard =
            FreezeFlag(frozen)

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Preferences.Key<T>): T? {
        val value = preferences[key]
        // Byte arrays are mutable. Return a copy.
        return (if (value is ByteArray) {
            value.copyOf()
        } else {
            value
        }) as T?
    }

    override fun asMap(): Map<Preferences.Key<*>, Any> =
            PreferenceCollections.fromMap(preferences.entries.associate {
                val value = it.value
                // Byte arrays are mutable. Return a copy.
                if (value is ByteArray) {
                    Pair(it.key, value.copyOf())
                } else {
                    Pair(it.key, it.value)
                }
            })

    /**
     * This class offers no way to unfreeze, so freezing is one-way.
     */
    fun freeze() {
        mutationGuard.isFrozen = true
    }

    fun ensureMutable() {
        check(!mutationGuard.isFrozen) { "Do mutate preferences once returned to DataStore." }
    }

    /**
     * Called with no pairs, this only checks mutability.
     */
    fun putAll(vararg pairs: Preferences.PrefPair<*>) {
        ensureMutable()
        // Any given pair ends in a NullPointerException.
        if (pairs.isNotEmpty()) {
            throw NullPointerException()
        }
    }

    fun setPreference(key: Preferences.Key<*>, value: Any?) {
        putPreference(key, value)
    }

    /**
     * A null value goes through remove, which repeats the mutability check.
     */
    fun putPreference(key: Preferences.Key<*>, value: Any?) {
        ensureMutable()
        when (value) {
            null -> remove(key)
            is Set<*> -> {
                preferences[key] = PreferenceCollections.fromSet(value)
            }

            is ByteArray -> {
                // Store a copy
                preferences[key] = value.copyOf()
            }

            else -> {
                preferences[key] = value
            }
        }
    }

    fun remove(key: Preferences.Key<*>): Any? {
        ensureMutable()
        return preferences.remove(key)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is MutablePreferences) return false
        // If both instances share the same backing map, they are equal without comparing entries.
        if (other.preferences === preferences) return true
        val otherPref = other.preferences
        if (otherPref.size != preferences.size) return false
        // The sizes already match, so both maps are empty.
        if (otherPref.isEmpty()) return true
        otherPref.entries.forEach {
            val otherVal = preferences[it.key]
            // Stored values are non-null, so a null lookup means this map lacks the key.
            if (otherVal == null) {
                return false
            }

            val value = it.value
            if (value is ByteArray) {
                if (otherVal !is ByteArray || !value.contentEquals(otherVal)) {
                    return false
                }
            } else if (value != otherVal) {
                return false
            }
        }
        return true
    }

    /**
     * Sums only the value hashes, using content hashes for byte arrays, so instances that are
     * equal by the rules of equals get equal hashes.
     */
    override fun hashCode() = preferences.entries.sumBy {
        if (it.value is ByteArray) {
            (it.value as ByteArray).contentHashCode()
        } else {
            it.value.hashCode()
        }
    }

    /**
     * A key "k" holding bytes 1 and 2 renders as "  k = [1, 2]", one entry per line inside braces.
     */
    override fun toString() =
            preferences.entries.joinToString(
                    separator = ",\n",
                    prefix = "{\n",
                    postfix = "\n}",
                    transform = { entry ->
                        val value = entry.value
                        val valueText = if (value is ByteArray) {
                            value.joinToString(
                                    prefix = "[",
                                    postfix = "]",
                                    separator = ", "
                            )
                        } else {
                            entry.value.toString()
                        }
                        "  ${entry.key.getName()} = $valueText"
                    }
            )
}
