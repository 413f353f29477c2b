/*
 * Wraps a point-system response: optional message and status code plus the list of entries under
 * "data", which stays reassignable.
 */
package com.application.ui.kotlin.activity.leaderboard.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PointSystemModelDto(

        @SerializedName("message")
        val message:String?,
        @SerializedName("status_code")
        val status_code:String?,
        @SerializedName("data")
        var data:List<PointSystemDataDto>
)
