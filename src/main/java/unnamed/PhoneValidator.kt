package unnamed

import android.content.Context
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** The sign-up form's checks: a ten-digit Indian mobile number and the required fields. */
object PhoneValidator {

    private val MOBILE = Regex("^[6-9]\\d{9}$")

    @JvmStatic
    fun isValid(number: String): Boolean = MOBILE.matches(number.trim())

    /** Marks each empty or invalid field on its layout; true when all of them are filled in. */
    @JvmStatic
    fun validate(
        context: Context,
        name: EditText, nameLayout: TextInputLayout,
        mobile: EditText, mobileLayout: TextInputLayout,
        state: EditText, stateLayout: TextInputLayout,
        city: EditText, cityLayout: TextInputLayout
    ): Boolean {
        var valid = required(name, nameLayout, "Please enter your name")
        if (!isValid(mobile.text.toString())) {
            mobileLayout.error = "Please enter a valid mobile number"
            valid = false
        } else {
            mobileLayout.error = null
        }
        valid = required(state, stateLayout, "Please select your state") && valid
        valid = required(city, cityLayout, "Please select your city") && valid
        return valid
    }

    private fun required(field: EditText, layout: TextInputLayout, message: String): Boolean {
        val filled = field.text.toString().isNotBlank()
        layout.error = if (filled) null else message
        return filled
    }
}
