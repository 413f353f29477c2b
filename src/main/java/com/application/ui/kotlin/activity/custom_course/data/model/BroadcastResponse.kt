/*
 * Wraps an API reply made of a message, a status code and a list of Broadcast items, and makes it
 * Parcelable. The list is parcelled as a count followed by each item written inline, and the
 * constructor reads it back in the same order.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BroadcastResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status_code")
    val statusCode: Int,
    @SerializedName("data")
    val data: List<Broadcast>,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readInt(),
        mutableListOf<Broadcast>().apply {
            // Reads the count first to learn how many items follow. For example, a stored 2 runs
            // two Broadcast.createFromParcel calls, and each one reads one item's 28 values in
            // turn.
            val itemCount = parcel.readInt()
            repeat(itemCount) {
                add(Broadcast.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(statusCode)
        // The size has to come before the items, because the reader uses it as its loop count.
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BroadcastResponse> {
        override fun createFromParcel(parcel: Parcel): BroadcastResponse {
            return BroadcastResponse(parcel)
        }

        override fun newArray(size: Int): Array<BroadcastResponse?> {
            return arrayOfNulls(size)
        }
    }
}
