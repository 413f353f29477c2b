/*
 * Gson model for the dashboard response: a message, a status code and a list of per-module counts.
 * Any key missing from the JSON leaves its field null.
 */
package com.application.ui.kotlin.activity.userdashboard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserDashboard(
    @SerializedName("message")
    @Expose
    var message: String? = null,
    @SerializedName("status_code")
    @Expose
    var statusCode: Int? = null,
    @SerializedName("data")
    @Expose
    var data: List<UserDashboardCount>? = null
)
