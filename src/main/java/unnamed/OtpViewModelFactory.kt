/*
 * Builds the one view model this factory knows, a SignupViewModel over the given repository,
 * whenever a ViewModelProvider asks for it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.ui.kotlin.activity.hdfcsignup.SignupViewModel

/** Makes the sign-up OTP step's SignupViewModel over the registration repository. */
class OtpViewModelFactory(private val repository: RegistrationRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SignupViewModel or any of its supertypes, and fails with
        // IllegalArgumentException for any other class, so the cast below holds.
        require(modelClass.isAssignableFrom(SignupViewModel::class.java)) { "Unknown ViewModel ${modelClass.name}" }
        return SignupViewModel(repository) as T
    }
}
