/*
 * Gson model of an OTP payload; its fields match those VerifyRegisterRequest sends.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import com.google.gson.annotations.SerializedName

data class OtpData(
    @SerializedName("MobileNumber") val mobileNumber: String,
    @SerializedName("OTP") val otp: String,
    @SerializedName("EncryptedOTP") val encryptedOTP: String
)
