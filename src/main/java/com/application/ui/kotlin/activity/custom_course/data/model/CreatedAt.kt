/*
 * Holds a timestamp as a date string, a timezone type code and a timezone name, read from JSON
 * through Gson annotations. It is written to and read from a Parcel in the fixed order string,
 * int, string, and either string may be null.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class CreatedAt(
    @SerializedName("date")
    private val date: String?,
    @SerializedName("timezone_type")
    private val timezoneType: Int,
    @SerializedName("timezone")
    private val timezone: String?
) : Parcelable {
    /**
     * The read order must match writeToParcel, because swapping fields in only one place shifts
     * every later value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(date)
        writeInt(timezoneType)
        writeString(timezone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatedAt> = object : Parcelable.Creator<CreatedAt> {
            override fun createFromParcel(source: Parcel): CreatedAt = CreatedAt(source)
            override fun newArray(size: Int): Array<CreatedAt?> = arrayOfNulls(size)
        }
    }
}
