/*
 * Carries a response envelope made of a message, a status code and an optional CourseDetailData,
 * with JSON keys mapped through Gson annotations. It can also travel through an Android Parcel.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them. A
 * leading 0/1 int marks whether the nested data follows.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class CourseDetailResponse(
    val id: Int = 0,
    @SerializedName("message")
    val message: String,
    @SerializedName("status_code")
    val statusCode: Int,
    @SerializedName("data")
    val data: CourseDetailData?
) : Parcelable {

    /**
     * Reads fields in writeToParcel order, and message is asserted non-null, so a parcel holding a
     * null string there throws NullPointerException.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        if (0 == source.readInt()) null else CourseDetailData.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(message)
        writeInt(statusCode)
        // The marker lets the reader skip the body: a null data writes only 0, and the constructor
        // then returns null without reading further.
        if (data == null) {
            writeInt(0)
        } else {
            writeInt(1)
            data.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseDetailResponse> = object : Parcelable.Creator<CourseDetailResponse> {
            override fun createFromParcel(source: Parcel): CourseDetailResponse = CourseDetailResponse(source)
            override fun newArray(size: Int): Array<CourseDetailResponse?> = arrayOfNulls(size)
        }
    }
}
