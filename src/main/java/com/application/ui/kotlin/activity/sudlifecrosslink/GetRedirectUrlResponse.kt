/*
 * Gson-mapped reply to a redirect URL lookup: a numeric code, a message and the redirect URL, read
 * from the keys code, message and redirectUrl.
 */
package com.application.ui.kotlin.activity.sudlifecrosslink

import com.google.gson.annotations.SerializedName

data class GetRedirectUrlResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("redirectUrl") val redirectUrl: String
)
