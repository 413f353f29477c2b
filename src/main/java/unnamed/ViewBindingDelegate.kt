package unnamed

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment's view binding of type T, inflated by the factory on first use and dropped with the
 * fragment's view (FragmentViewBindingProperty), so the next view gets a fresh one.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (LayoutInflater) -> T): ReadOnlyProperty<Fragment, T> {
    val property = FragmentViewBindingProperty(this, viewBindingFactory)
    @Suppress("UNCHECKED_CAST")
    return ReadOnlyProperty { thisRef, kProperty -> property.getValue(thisRef, kProperty) as T }
}
