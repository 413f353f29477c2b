/*
 * Holds the read/unread counts of a summary, filled by Gson from the JSON keys Total, ReadCount
 * and UnReadCount, and made Parcelable so it can be passed in a Parcel. The parcel layout is five
 * ints in a fixed order: id, total, readCount, unReadCount, tagID.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SummaryData(
    val id: Int = 0,
    @SerializedName("Total")
    val total: Int,
    @SerializedName("ReadCount")
    val readCount: Int,
    @SerializedName("UnReadCount")
    val unReadCount: Int,
    val tagID: Int = 0,
) : Parcelable {
    /**
     * Reads the ints in exactly the order writeToParcel writes them. If either side is reordered,
     * every field after that point gets the wrong value.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        total = parcel.readInt(),
        readCount = parcel.readInt(),
        unReadCount = parcel.readInt(),
        tagID = parcel.readInt(),
    ) {
    }

    companion object CREATOR : Parcelable.Creator<SummaryData> {
        override fun createFromParcel(parcel: Parcel): SummaryData {
            return SummaryData(parcel)
        }

        override fun newArray(size: Int): Array<SummaryData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
            return 0
        }

    /**
     * SummaryResponse calls this directly so that these five ints sit inline inside its own
     * parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeInt(total)
            writeInt(readCount)
            writeInt(unReadCount)
            writeInt(tagID)
        }
    }
}
