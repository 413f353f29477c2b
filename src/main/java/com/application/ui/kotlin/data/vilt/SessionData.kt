/*
 * Models one broadcast session as parsed by Gson, with each property bound to a JSON key through
 * @SerializedName. It nests the other types in this package: sessions holds Session entries, each
 * listing CourseDetailData under a date, and broadcastGroups holds SessionGroup entries that each
 * wrap a full GroupID record. Dates, times, timestamps and venue coordinates stay strings, so any
 * arithmetic or comparison on them needs parsing first.
 */
package com.application.ui.kotlin.data.vilt

import com.application.ui.mvvm.todo.todomodule.AdvancedConfiguration
import com.google.gson.annotations.SerializedName

/**
 * Yes/no flags come in two forms: IsSent, IsApproved and similar flags are Int, while IsCancelled
 * and SessionInterlinking are Boolean, so checks must match each type. Fields typed Any? take
 * whatever JSON value appears, null included. isCompleted is the only var, bound to the key
 * "IsCompleted". Data class equality and hashCode include it, so changing it alters how an
 * instance compares and hashes.
 */
data class SessionData(
    @SerializedName("BroadcastID")
    val BroadcastID: Int,
    @SerializedName("ModuleID")
    val ModuleID: Int,
    @SerializedName("Title")
    val Title: String,
    @SerializedName("Description")
    val Description: String,
    @SerializedName("By")
    val By: String,
    @SerializedName("StartDate")
    val StartDate: String,
    @SerializedName("StartTime")
    val StartTime: String,
    @SerializedName("EndDate")
    val EndDate: String,
    @SerializedName("EndTime")
    val EndTime: String,
    @SerializedName("Venue")
    val Venue: String,
    @SerializedName("EventHours")
    val EventHours: Any?,
    @SerializedName("IsTrainingEvent")
    val IsTrainingEvent: Int,
    @SerializedName("IsSent")
    val IsSent: Int,
    @SerializedName("IsConference")
    val IsConference: Int,
    @SerializedName("IsApproved")
    val IsApproved: Int,
    @SerializedName("IsSentBack")
    val IsSentBack: Int,
    @SerializedName("IsCancelled")
    val IsCancelled: Boolean,
    @SerializedName("Points")
    val Points: Int,
    @SerializedName("TypeID")
    val TypeID: Int,
    @SerializedName("TagID")
    val TagID: Any?,
    @SerializedName("SubTagID")
    val SubTagID: Int,
    @SerializedName("ViltTags")
    val ViltTags: List<String>,
    @SerializedName("AdminID")
    val AdminID: Int,
    @SerializedName("ArchiveDate")
    val ArchiveDate: Any?,
    @SerializedName("ArchiveTagID")
    val ArchiveTagID: Any?,
    @SerializedName("sessions")
    val sessions: List<Session>,
    @SerializedName("CustomTimezoneTimestamp")
    val CustomTimezoneTimestamp: String,
    @SerializedName("UnixTimestamp")
    val UnixTimestamp: String,
    @SerializedName("broadcastConfiguration")
    val broadcastConfiguration: List<AdvancedConfiguration>,
    @SerializedName("broadcastGroups")
    val broadcastGroups: List<SessionGroup>,
    @SerializedName("venueLat")
    val venueLat: String,
    @SerializedName("venueLong")
    val venueLong: String,
    @SerializedName("SessionInterlinking")
    val SessionInterlinking: Boolean,
    @SerializedName("IsCompleted")
    var isCompleted:Boolean
)
