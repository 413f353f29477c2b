/*
 * Wraps a server reply made of a message, a status code and a nested SummaryData under "data".
 * Gson parses it from JSON, and it is Parcelable. The parcel holds the message string, then the
 * status int, then SummaryData's five ints. No marker or class name is written for the nested
 * object.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SummaryResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status_code")
    val statusCode: Int,
    @SerializedName("data")
    val summaryData: SummaryData,
) : Parcelable {
    /**
     * readString()!! throws a NullPointerException if a null message was written. SummaryData must
     * be read last, because its ints follow the status code in the parcel.
     */
    private constructor(parcel: Parcel) : this(
        message = parcel.readString()!!,
        statusCode = parcel.readInt(),
        summaryData = SummaryData.createFromParcel(parcel),
    ) {
    }

    companion object CREATOR : Parcelable.Creator<SummaryResponse> {
        override fun createFromParcel(parcel: Parcel): SummaryResponse {
            return SummaryResponse(parcel)
        }

        override fun newArray(size: Int): Array<SummaryResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(message)
            writeInt(statusCode)
            summaryData.writeToParcel(this, flags)
        }
    }
}
