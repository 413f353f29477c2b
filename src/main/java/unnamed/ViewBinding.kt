/*
 * Creates a fragment property delegate that builds a ViewBinding through FragmentViewBinding with
 * the given inflater factory and casts each value it reads to T.
 */
package unnamed

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> androidx.fragment.app.Fragment.lazyViewBinding(viewBindingFactory: (LayoutInflater) -> T):
    ReadOnlyProperty<androidx.fragment.app.Fragment, T> = FragmentViewBinding(this) { viewBindingFactory(it) }
    .let { binding -> ReadOnlyProperty { thisRef, property -> binding.getValue(thisRef, property) as T } }
