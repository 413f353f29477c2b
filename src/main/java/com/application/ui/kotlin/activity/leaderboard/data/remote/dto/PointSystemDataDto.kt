/*
 * Binds one point-system entry from JSON through Gson, each property taking the key of the same
 * name.
 */
package com.application.ui.kotlin.activity.leaderboard.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * ConfigurationValue is typed Any, so Gson chooses its runtime type from the JSON, such as Double
 * for numbers or a map for objects.
 */
data class PointSystemDataDto(
        @SerializedName("ActivityID")
        val ActivityID:String,
        @SerializedName("ActivityName")
        val ActivityName:String,
        @SerializedName("DisplayName")
        val DisplayName:String,
        @SerializedName("ModuleID")
        val ModuleID:String,
        @SerializedName("ActionID")
        val ActionID:String,
        @SerializedName("Points")
        val Points:String,
        @SerializedName("TagID")
        val TagID:String,
        @SerializedName("IsMultipleAllowed")
        val IsMultipleAllowed:Boolean,
        @SerializedName("IsDependentOnBroadcast")
        val IsDependentOnBroadcast:Boolean,
        @SerializedName("ConfigurationValue")
        val ConfigurationValue:Any,
        @SerializedName("IsCustomPointsEnabled")
        val IsCustomPointsEnabled:String
)
