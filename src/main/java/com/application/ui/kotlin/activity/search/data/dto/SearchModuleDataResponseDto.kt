/*
 * Carries a search-module response (an optional list of Data items, a message and a status code),
 * mapped from JSON by Gson and passable through an Android Parcel. writeToParcel and the Parcel
 * constructor must use the same order: list presence flag, size, each item, message, then status
 * code. CREATOR rebuilds instances through that constructor.
 */
package com.application.ui.kotlin.activity.search.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchModuleDataResponseDto(
    @SerializedName("data")
    val data: List<Data>?,
    @SerializedName("message")
    val message: String,
    @SerializedName("status_code")
    val status_code: Int
) : Parcelable {
    // The list is preceded by a 0/1 presence flag and then its size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Data.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only flag 0, so the reader reads no size or items. An empty list
        // writes 1 then size 0, and reads back as an empty list rather than null.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(message)
        dest.writeInt(status_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchModuleDataResponseDto> {
        override fun createFromParcel(parcel: Parcel): SearchModuleDataResponseDto {
            return SearchModuleDataResponseDto(parcel)
        }

        override fun newArray(size: Int): Array<SearchModuleDataResponseDto?> {
            return arrayOfNulls(size)
        }
    }

}
