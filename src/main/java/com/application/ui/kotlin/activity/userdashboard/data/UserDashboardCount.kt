/*
 * One dashboard entry as Gson reads it: a title, a module name, a total and a nested breakdown. A
 * missing key leaves null.
 */
package com.application.ui.kotlin.activity.userdashboard.data

import com.google.gson.annotations.SerializedName

data class UserDashboardCount(
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("ModuleName")
    var moduleName: String? = null,
    @SerializedName("Total")
    var total: Int? = null,
    @SerializedName("Value")
    var value: Value? = null
)
