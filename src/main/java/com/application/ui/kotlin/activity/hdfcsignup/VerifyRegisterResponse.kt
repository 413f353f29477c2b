/*
 * Gson verification reply; data is an untyped list that defaults to empty in Kotlin construction.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import com.google.gson.annotations.SerializedName

data class VerifyRegisterResponse(
    @SerializedName("message") val message: String,
    @SerializedName("status_code") val status_code: Int,
    @SerializedName("data") val data: List<Any> = emptyList()
)
