/*
 * A read-only delegate that inflates a fragment's view binding on first read and caches it until
 * the fragment's view lifecycle is destroyed. Construction adds an observer to the fragment
 * lifecycle. While the fragment is created, that observer watches viewLifecycleOwnerLiveData and
 * attaches a clearer to each new view lifecycle. The clearer's onDestroy nulls the cache, so the
 * next read after a view is recreated inflates a fresh binding.
 */
package unnamed

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty(
    private val fragment: Fragment, private val viewBindingFactory: (LayoutInflater) -> ViewBinding,
) : ReadOnlyProperty<Fragment, ViewBinding> {

    /**
     * Holds the cached binding. It is set by getOrCreateBinding and nulled by
     * ViewLifecycleClearer.
     */
    private var binding: ViewBinding? = null

    init {
        fragment.lifecycle.addObserver(LifecycleBinder())
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewBinding {
        return getOrCreateBinding(thisRef, property)
    }

    fun getOrCreateBinding(
        thisRef: Fragment, property: KProperty<*>
    ): ViewBinding {
        val binding = this.binding
        if (binding != null) {
            return binding
        }
        // Fragment.viewLifecycleOwner throws when the fragment has no view, so reads are only
        // valid between view creation and view destruction.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Every state except DESTROYED passes this check.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }
        val inflater = thisRef.layoutInflater
        return viewBindingFactory(inflater).also { this.binding = it }
    }

    private inner class LifecycleBinder : DefaultLifecycleObserver {

        private val ownerObserver =
            Observer<LifecycleOwner?> { owner: LifecycleOwner? -> observeViewLifecycle(owner) }

        override fun onCreate(owner: LifecycleOwner) {
            // observeForever is used because the fragment's own lifecycle bounds this
            // subscription; onDestroy removes it.
            fragment.viewLifecycleOwnerLiveData.observeForever(ownerObserver)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(ownerObserver)
        }


        private fun observeViewLifecycle(owner: LifecycleOwner?) {
            // The live data emits null when the view is destroyed; there is no lifecycle to
            // observe then.
            if (owner == null) return
            owner.lifecycle.addObserver(ViewLifecycleClearer(this@FragmentViewBindingProperty))
        }
    }

    private class ViewLifecycleClearer(private val binder: FragmentViewBindingProperty) :
        DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            binder.binding = null
        }
    }
}
