/*
 * Holds one event as immutable values: dates, times and timestamps stay strings, most yes/no
 * states are Int while IsCancelled is Boolean, and fields typed Any? accept any value, null
 * included.
 */
package com.application.ui.kotlin.data.vilt

import androidx.annotation.Keep

@Keep
data class ViltEvents(
    val BroadcastID: Int,
    val ModuleID: Int,
    val Title: String,
    val Description: String,
    val By: String,
    val StartDate: String,
    val StartTime: String,
    val EndDate: String,
    val EndTime: String,
    val Venue: String?,
    val EventHours: Any?,
    val IsTrainingEvent: Int,
    val IsSent: Int,
    val IsConference: Int,
    val IsApproved: Int,
    val IsSentBack: Int,
    val IsCancelled: Boolean,
    val Points: Int,
    val TypeID: Int,
    val TagID: Any?,
    val SubTagID: Int,
    val ViltTags: List<String>,
    val AdminID: Int,
    val ArchiveDate: Any?,
    val ArchiveTagID: Any?,
    val EventImage: String?,
    val CustomTimezoneTimestamp: String,
    val UnixTimestamp: String,
    val IsEventAccepted: Int,
    val CompletionStatus: String
)
