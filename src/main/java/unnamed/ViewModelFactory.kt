/*
 * Builds ViewModelProvider factories that return whatever the creator lambda produces, working
 * from a fragment's host activity or from a given activity.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * requireActivity throws if the fragment is not attached, so only call this once it is attached.
 */
fun Fragment.createViewModelFactory(creator: () -> ViewModel): ViewModelProvider.Factory =
    viewModelFactoryFor(requireActivity(), creator)

fun viewModelFactoryFor(
    activity: FragmentActivity,
    creator: () -> ViewModel
): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    // creator runs on every create call, and its result is cast to T without a check.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(modelClass)) {
            @Suppress("UNCHECKED_CAST")
            return creator() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
