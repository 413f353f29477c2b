/*
 * Gson-mapped module entry that groups its ActivityData records under the module's name, ID and
 * identifier name.
 */
package com.application.ui.kotlin.activity.leaderboard.data.pointsystem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PointsData(
    @Expose @SerializedName("ModuleName") val moduleName: String? = null,
    @Expose @SerializedName("ModuleID") val moduleID: Int? = null,
    @Expose @SerializedName("ModuleIdentifierName") val moduleIdentifierName: String? = null,
    @Expose @SerializedName("ActivityData") val activityData: List<ActivityData>? = null
)
