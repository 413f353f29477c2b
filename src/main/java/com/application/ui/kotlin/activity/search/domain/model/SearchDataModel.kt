/*
 * Domain model for one search module entry: its contents, icon name and URL, module names and ID,
 * and type, tag, sub-tag and broadcast IDs, mapped from JSON keys by Gson and made Parcelable. The
 * list and each nullable Int are written as a 0/1 presence flag followed by the value, while
 * strings go straight through writeString and readString. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so reordering either side shifts every later read.
 */
package com.application.ui.kotlin.activity.search.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.application.ui.kotlin.activity.search.data.dto.Contents
import com.google.gson.annotations.SerializedName

data class SearchDataModel(
    @SerializedName("Contents")
    val contents: List<Contents>?,
    @SerializedName("IconName")
    val iconName: String?,
    @SerializedName("IconRemoteURL")
    val iconRemoteURL: String?,
    @SerializedName("ModuleClientName")
    val moduleClientName: String?,
    @SerializedName("ModuleID")
    val moduleID: Int?,
    @SerializedName("ModuleIdentifierName")
    val moduleIdentifierName: String?,
    @SerializedName("ModuleName")
    val moduleName: String?,
    @SerializedName("TypeID")
    val typeID: Int?,
    @SerializedName("SubTagID")
    val subTagID: Int?,
    @SerializedName("TagID")
    val tagID: Int?,
    @SerializedName("BroadcastID")
    val broadcastID: Int? = 0,
) : Parcelable {
    // Nullable list and Int values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Contents.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes just 0. A list of two items writes 1, then 2, then each item's own
        // fields, which the reader consumes through Contents.CREATOR.
        if (contents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contents.size)
            for (item in contents) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(iconName)
        dest.writeString(iconRemoteURL)
        dest.writeString(moduleClientName)
        // For example, moduleID 7 writes 1 then 7, while null writes only 0, and the reader turns
        // that 0 back into null without reading a value. typeID, subTagID and tagID follow the
        // same pattern.
        if (moduleID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(moduleID)
        }
        dest.writeString(moduleIdentifierName)
        dest.writeString(moduleName)
        if (typeID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(typeID)
        }
        if (subTagID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subTagID)
        }
        if (tagID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagID)
        }
        // broadcastID defaults to 0 when a caller omits it, so by default it is written as flag 1
        // then value 0. The early return only ends the method, because this is the last field.
        if (broadcastID == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(broadcastID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchDataModel> {
        override fun createFromParcel(parcel: Parcel): SearchDataModel {
            return SearchDataModel(parcel)
        }

        override fun newArray(size: Int): Array<SearchDataModel?> {
            return arrayOfNulls(size)
        }
    }


}
