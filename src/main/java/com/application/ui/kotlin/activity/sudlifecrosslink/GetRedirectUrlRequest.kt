/*
 * Request body for a redirect URL lookup: a role and a mobile number, serialized by Gson under the
 * keys role and mobile.
 */
package com.application.ui.kotlin.activity.sudlifecrosslink

import com.google.gson.annotations.SerializedName

data class GetRedirectUrlRequest(
    @SerializedName("role") val role: String,
    @SerializedName("mobile") val mobile: String
)
