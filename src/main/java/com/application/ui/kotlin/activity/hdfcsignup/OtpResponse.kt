/*
 * Gson OTP response; data stays an untyped JsonElement so its shape can vary or be absent.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class OtpResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("status_code") val status_code: Int,
    @SerializedName("data") val data: JsonElement?
)
