/*
 * Gson-mapped record of one point-earning activity, such as its points, tag and configuration
 * value; its yes/no settings arrive as Int values, not Booleans.
 */
package com.application.ui.kotlin.activity.leaderboard.data.pointsystem

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a JSON key missing from the payload leaves that property
 * null.
 */
data class ActivityData(
    @SerializedName("ActivityName") val activityName: String? = null,
    @SerializedName("ActionID") val actionID: Int? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("Points") val points: Int? = null,
    @SerializedName("TagID") val tagID: Int? = null,
    @SerializedName("IsMultipleAllowed") val isMultipleAllowed: Int? = null,
    @SerializedName("IsDependentOnBroadcast") val isDependentOnBroadcast: Int? = null,
    @SerializedName("ConfigurationValue") val configurationValue: String? = null,
    @SerializedName("IsCustomPointsEnabled") val isCustomPointsEnabled: Int? = null
)
