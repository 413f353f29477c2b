package com.application.ui.kotlin.activity.search.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One content item that a search result lists under its module, with its module and type (which
 * screen opens it).
 */
data class Contents(
    @SerializedName("BroadcastID")
    val broadcastID: String?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("ModuleID")
    val moduleID: String?,
    @SerializedName("Type")
    val type: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(broadcastID)
        dest.writeString(title)
        dest.writeString(moduleID)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contents> = object : Parcelable.Creator<Contents> {
            override fun createFromParcel(parcel: Parcel) = Contents(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Contents?> = arrayOfNulls(size)
        }
    }
}
