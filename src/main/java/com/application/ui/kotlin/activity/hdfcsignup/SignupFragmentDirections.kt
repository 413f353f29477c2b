/*
 * Builds the navigation action that opens the user details screen, passing a verified mobile
 * number as a Bundle argument.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.application.R

/**
 * With a private constructor, callers use only the companion factory.
 */
class SignupFragmentDirections private constructor() {
  private data class ActionToUserDetailsFragment(
    public val verifiedMobileNumber: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_userDetailsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // This key must match the argument name the destination reads.
        result.putString("verifiedMobileNumber", this.verifiedMobileNumber)
        return result
      }
  }

  public companion object {
    public fun actionToUserDetails(verifiedMobileNumber: String): NavDirections =
        ActionToUserDetailsFragment(verifiedMobileNumber)
  }
}
