package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sign-up details screen's navigation arguments: the mobile number that the OTP step verified. */
data class SignupArgs(val mobile: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("verifiedMobileNumber", mobile) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignupArgs {
            bundle.classLoader = SignupArgs::class.java.classLoader
            val mobile = bundle.getString("verifiedMobileNumber")
                ?: throw IllegalArgumentException("Argument \"verifiedMobileNumber\" is missing")
            return SignupArgs(mobile)
        }
    }
}
