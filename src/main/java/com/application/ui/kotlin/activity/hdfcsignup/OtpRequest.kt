/*
 * Gson body asking for an OTP for an employee mobile number.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import com.google.gson.annotations.SerializedName

data class OtpRequest(
    @SerializedName("EmployeeMobileNumber") val employeeMobileNumber: String
)
