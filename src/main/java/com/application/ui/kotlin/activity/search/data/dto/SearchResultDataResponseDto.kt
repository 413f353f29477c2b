/*
 * Carries a search-result response whose SearchDataDto list is always present, mapped by Gson and
 * made Parcelable. The parcel holds the list size, each item written by its own writeToParcel,
 * then the message and status code. The Parcel constructor reads these back in the same order.
 */
package com.application.ui.kotlin.activity.search.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchResultDataResponseDto(
    @SerializedName("data")
    val data: List<SearchDataDto>,
    @SerializedName("message")
    val message: String,
    @SerializedName("status_code")
    val status_code: Int
) : Parcelable {
    // The list is written as its size followed by the items
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { SearchDataDto.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence flag is written because the list cannot be null. The size alone tells the
        // reader how many items follow, so size 0 reads back as an empty list.
        dest.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
        dest.writeString(message)
        dest.writeInt(status_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResultDataResponseDto> {
        override fun createFromParcel(parcel: Parcel): SearchResultDataResponseDto {
            return SearchResultDataResponseDto(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultDataResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}
