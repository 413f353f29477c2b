/*
 * Lets ViewModelProvider build a RegistrationViewModel bound to the repository given to the
 * factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.ui.kotlin.activity.hdfcsignup.RegistrationViewModel

/** Makes the sign-up details step's RegistrationViewModel over the registration repository. */
class RegistrationViewModelFactory(private val repository: RegistrationRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails here with IllegalArgumentException naming it. This check
        // is what makes the unchecked cast on the next line hold.
        require(modelClass.isAssignableFrom(RegistrationViewModel::class.java)) { "Unknown ViewModel ${modelClass.name}" }
        return RegistrationViewModel(repository) as T
    }
}
