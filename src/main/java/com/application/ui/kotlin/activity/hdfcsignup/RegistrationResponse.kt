/*
 * Gson registration reply holding only a message and numeric status code.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(
    @SerializedName("message") val message: String,
    @SerializedName("status_code") val status_code: Int
)
