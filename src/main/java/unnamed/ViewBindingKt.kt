package unnamed

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding as RootViewProvider

/**
 * Each inflation goes through the given factory, which receives the LayoutInflater.
 */
fun <T : RootViewProvider> androidx.fragment.app.Fragment.lazyViewBinding(viewBindingFactory: (LayoutInflater) -> T):
    FragmentViewBinding = FragmentViewBinding(this) { viewBindingFactory(it) }
