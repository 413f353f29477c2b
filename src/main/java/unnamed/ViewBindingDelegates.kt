package unnamed

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment's view binding, inflated on first read and dropped when the fragment's view is
 * destroyed (FragmentViewBinding does the caching), typed as the binding class.
 */
object ViewBindingDelegates {
    fun <T : ViewBinding> viewBinding(
        fragment: Fragment,
        factory: (LayoutInflater) -> T
    ): ReadOnlyProperty<Fragment, T> {
        val delegate = FragmentViewBinding(fragment, factory)
        @Suppress("UNCHECKED_CAST")
        return ReadOnlyProperty { thisRef, property -> delegate.getValue(thisRef, property) as T }
    }
}

fun <T : ViewBinding> Fragment.viewBinding(factory: (LayoutInflater) -> T): ReadOnlyProperty<Fragment, T> =
    ViewBindingDelegates.viewBinding(this, factory)
