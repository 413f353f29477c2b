/*
 * One five-pointer row pair. It is parcelled by writing the first-row and second-row strings in
 * turn and reading them back in that order.
 */
package com.application.ui.kotlin.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TableDataFivePointers(
    @SerializedName(value = "First Row")
    val firstRow: String,
    @SerializedName(value = "Second Row")
    val secondRow: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstRow)
        parcel.writeString(secondRow)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TableDataFivePointers> {
        override fun createFromParcel(parcel: Parcel) = TableDataFivePointers(
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<TableDataFivePointers>(size)
    }
}
