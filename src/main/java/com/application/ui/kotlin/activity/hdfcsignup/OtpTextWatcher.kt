/*
 * Moves focus forward through the fragment's OTP boxes: when the box at index holds exactly one
 * character after a change, the next box takes focus, and the last box keeps it.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import android.text.Editable
import android.text.TextWatcher

class OtpTextWatcher(
    private val index: Int,
    private val fragment: MobileVerificationFragment
) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (charSequence?.length == 1) {
            if (index < fragment.otpBoxes.size - 1) {
                fragment.otpBoxes[index + 1].requestFocus()
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
