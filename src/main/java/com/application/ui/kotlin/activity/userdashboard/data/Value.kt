/*
 * Breaks an entry down into completed, in-progress and pending counts, each null when the JSON
 * omits it.
 */
package com.application.ui.kotlin.activity.userdashboard.data

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("Completed")
    var completed: Int? = null,
    @SerializedName("InProgress")
    var inProgress: Int? = null,
    @SerializedName("Pending")
    var pending: Int? = null
)
