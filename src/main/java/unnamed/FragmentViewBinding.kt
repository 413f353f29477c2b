/*
 * Supplies a fragment's view binding as a delegated property, built on first read and cached. From
 * the fragment's onCreate to its onDestroy it watches each new view lifecycle owner and clears the
 * cache when that view is destroyed, so the next read after the view is recreated builds a fresh
 * binding.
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

class FragmentViewBinding(
  val fragment: Fragment,
  private val viewBindingFactory: (LayoutInflater) -> ViewBinding
) : ReadOnlyProperty<Fragment, ViewBinding> {

  private var binding: ViewBinding? = null

  init {
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

      private val observer = Observer<LifecycleOwner?> {
        // The live data emits null once the view is gone; only a real owner gets a destroy hook.
        it ?: return@Observer
        it.lifecycle.addObserver(object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) {
            binding = null
          }
        })
      }

      override fun onCreate(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.observeForever(observer)
      }

      override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
      }
    })
  }

  override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewBinding {
    if (binding != null) return binding as ViewBinding

    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    // isAtLeast(INITIALIZED) fails only in DESTROYED, so a read after the view's destruction
    // throws instead of building a binding.
    check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
      "Should not attempt to get bindings when Fragment views are destroyed."
    }

    val inflater = thisRef.layoutInflater
    return viewBindingFactory(inflater).also { binding = it }
  }
}
