/*
 * Gson verification body sending the mobile number, the OTP and its encrypted form.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import com.google.gson.annotations.SerializedName

data class VerifyRegisterRequest(
    @SerializedName("EmployeeMobileNumber") val employeeMobileNumber: String,
    @SerializedName("OTP") val otp: String,
    @SerializedName("EncryptedOTP") val encryptedOTP: String
)
