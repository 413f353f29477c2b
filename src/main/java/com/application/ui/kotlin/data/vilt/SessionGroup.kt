/*
 * Links a module and broadcast to one target group, with the group's full GroupID record nested
 * under the key "GroupID"; the forwarded and sent flags are Int values.
 */
package com.application.ui.kotlin.data.vilt

import com.google.gson.annotations.SerializedName

data class SessionGroup(
    @SerializedName("ModuleID")
    val ModuleID: Int,
    @SerializedName("BroadcastID")
    val BroadcastID: Int,
    @SerializedName("GroupID")
    val GroupID: GroupID,
    @SerializedName("IsForwarded")
    val IsForwarded: Int,
    @SerializedName("IsSent")
    val IsSent: Int
)
