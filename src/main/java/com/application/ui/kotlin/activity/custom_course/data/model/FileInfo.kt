/*
 * Holds one course file parsed from JSON through the Gson names on its properties, and passes it
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, so a new or reordered property must change both in step.
 * toBeanFileInfo copies the record into the older bean type.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FileInfo(
    @SerializedName("FileID") val fileID: Int,
    @SerializedName("BroadcastID") val broadcastID: Int,
    @SerializedName("ModuleID") val moduleID: Int,
    @SerializedName("Type") val type: String?,
    @SerializedName("FCType") val fcType: String?,
    @SerializedName("FCDescription") val fcDescription: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("RemoteURL") val remoteURL: String?,
    @SerializedName("ThumbnailURL") val thumbnailURL: String?,
    @SerializedName("Size") val size: Int = 0,
    @SerializedName("PageCount") val pageCount: Int,
    @SerializedName("Language") val language: String?,
    @SerializedName("Duration") val duration: String?,
    @SerializedName("IsShareable") val isShareable: Int,
    @SerializedName("FileOrder") val fileOrder: Int,
    @SerializedName("IsViewed") val isViewed: Boolean
) : Parcelable {
    /**
     * Rebuilds an instance from writeToParcel output. The reads are positional, so one missing
     * read shifts every later field, and isViewed comes back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Writes all sixteen properties in constructor order. Nullable strings go through writeString,
     * which also carries null, and isViewed is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fileID)
        parcel.writeInt(broadcastID)
        parcel.writeInt(moduleID)
        parcel.writeString(type)
        parcel.writeString(fcType)
        parcel.writeString(fcDescription)
        parcel.writeString(name)
        parcel.writeString(remoteURL)
        parcel.writeString(thumbnailURL)
        parcel.writeInt(size)
        parcel.writeInt(pageCount)
        parcel.writeString(language)
        parcel.writeString(duration)
        parcel.writeInt(isShareable)
        parcel.writeInt(fileOrder)
        parcel.writeInt(if (isViewed) 1 else 0)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The app's file bean for this file, as the question pages list it: numbers become strings,
     * and the remote and thumbnail URLs also fill their path fields.
     */
    fun toBeanFileInfo(): com.application.beans.FileInfo {
        // The bean is fully qualified because it shares this class's simple name.
        val fileInfo = com.application.beans.FileInfo()
        fileInfo.setFileID(fileID.toString())
        fileInfo.setModuleID(moduleID.toString())
        fileInfo.setBroadcastID(broadcastID.toString())
        fileInfo.setType(type)
        fileInfo.setFCType(fcType)
        fileInfo.setFCDescription(fcDescription)
        fileInfo.setName(name)
        fileInfo.setRemoteURL(remoteURL)
        fileInfo.setRemoteURLPath(remoteURL)
        fileInfo.setThumbnailURL(thumbnailURL)
        fileInfo.setThumbnailURLPath(thumbnailURL)
        // Numbers become decimal strings, so size 2048 gives "2048"; pageCount is not copied.
        fileInfo.setSize(size.toString())
        fileInfo.setDuration(duration)
        fileInfo.setLanguage(language)
        fileInfo.setPriority(fileOrder.toString())
        // Gives "true" or "false", while isShareable below stays numeric, as in "1".
        fileInfo.setIsRead(isViewed.toString())
        fileInfo.setIsSharing(isShareable.toString())
        return fileInfo
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<FileInfo> {
        override fun createFromParcel(parcel: Parcel): FileInfo {
            return FileInfo(parcel)
        }

        override fun newArray(size: Int): Array<FileInfo?> {
            return arrayOfNulls(size)
        }
    }

}
