/*
 * Keeps restored state as a Bundle and hands it out one key at a time. performRestore merges
 * leftover entries with the bundle fetched under the provider key, and runs once until a() clears
 * the restored flag. consumeRestoredState calls it first, so lookups always see merged state. a()
 * returns unconsumed entries plus every non-empty bundle taken from handlesVm.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.w

class SavedStateController(
    private val savedStateRegistry: ie7,
    viewModelStoreOwner: z49
) : ie7.b {
    private var restored = false
    private var restoredState: Bundle? = null

    private val handlesVm: de7 by lazy {
        w.e(viewModelStoreOwner)
    }

    /**
     * Pops the restored value for the given [key] and clears it from the restored state.
     * Returns null when nothing was restored for the key.
     */
    fun consumeRestoredState(key: String): Bundle? {
        performRestore()
        val savedState = restoredState
        if (savedState == null || !savedState.containsKey(key)) return null
        // The key is known to be present, so a null or non-bundle value gives an empty bundle, not
        // null.
        val result = savedState.getBundle(key) ?: bundleOf()
        savedState.remove(key)
        if (savedState.isEmpty) restoredState = null
        return result
    }

    fun performRestore() {
        if (restored) return
        val savedState = savedStateRegistry.a("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val mutableState = bundleOf()
        // Leftover entries go in first, so fetched values replace them on a duplicate key.
        restoredState?.let { mutableState.putAll(it) }
        if (savedState != null) mutableState.putAll(savedState)
        restoredState = mutableState
        restored = true
        handlesVm // Initialize the ViewModel eagerly.
    }

    override fun a(): Bundle =
        bundleOf().apply {
            restoredState?.let { putAll(it) }
            handlesVm.b().forEach { (key, value) ->
                val savedState = value.a().a()
                if (!savedState.isEmpty) putBundle(key, savedState)
            }
            restored = false
        }
}
