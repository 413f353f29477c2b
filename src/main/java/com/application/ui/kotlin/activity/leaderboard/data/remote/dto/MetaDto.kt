/*
 * Holds the tag strings from the JSON key "Tags" and makes them a Parcelable by writing and
 * rebuilding that single list.
 */
package com.application.ui.kotlin.activity.leaderboard.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MetaDto(
        @SerializedName("Tags")
        val tags:List<String>
        )
        : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The tag list is the only value written, so createFromParcel must read back exactly one
        // string list.
        dest.writeStringList(tags)
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<MetaDto> = object :Parcelable.Creator<MetaDto>{
            override fun createFromParcel(parcel: Parcel): MetaDto {
                return MetaDto(parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<MetaDto?> {
                return arrayOfNulls(size)
            }

        }
    }

}
