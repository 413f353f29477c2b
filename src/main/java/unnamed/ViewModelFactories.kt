package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** A factory whose every create call builds the model through creator. */
object ViewModelFactories {
    fun create(fragment: Fragment, creator: () -> ViewModel): ViewModelProvider.Factory =
        fragment.createViewModelFactory(creator)
}
