/*
 * Gson model of a titled five-pointer table that is also Parcelable by hand. writeToParcel writes
 * the title, then the row count, then each row. CREATOR reads them back in that same order to
 * rebuild the object.
 */
package com.application.ui.kotlin.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FivePointers(
    @SerializedName(value = "Title")
    val Title: String?,
    @SerializedName(value = "tableData")
    val tableData: List<TableDataFivePointers>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Title)
        // The count goes first so that createFromParcel knows how many rows to read back.
        parcel.writeInt(tableData.size)
        tableData.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FivePointers> {
        override fun createFromParcel(parcel: Parcel): FivePointers {
            val title = parcel.readString()
            val size = parcel.readInt()
            val list = ArrayList<TableDataFivePointers>(size)
            for (i in 0 until size) {
                // Each row is read through TableDataFivePointers' CREATOR, matching the
                // writeToParcel call made for that row.
                list.add(TableDataFivePointers.createFromParcel(parcel))
            }
            return FivePointers(title, list)
        }

        override fun newArray(size: Int) = arrayOfNulls<FivePointers>(size)
    }
}
