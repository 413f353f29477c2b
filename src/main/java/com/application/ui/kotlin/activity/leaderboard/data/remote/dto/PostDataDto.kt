/*
 * Maps one leaderboard post from a JSON response and carries it between Android components as a
 * Parcelable. The secondary constructor reads a Parcel in exactly the order writeToParcel writes
 * it, so the two must change together. Nullable lists, objects and primitives are written behind a
 * 1/0 presence int so that null survives the round trip. toPostData narrows the post to the title
 * and the employee entries used by the leaderboard database layer.
 */
package com.application.ui.kotlin.activity.leaderboard.data.remote.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.EmployeeData
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PostData
import com.google.gson.annotations.SerializedName

import com.application.beans.FileInfo

/**
 * Gson fills fields by their SerializedName keys. Fields with no default, such as broadcastID,
 * isRead or viewCount, must be given on every construction, and the constructor sets each one.
 */
@Keep
data class PostDataDto(
    @SerializedName("AdvancedConfigurations")
    val advancedConfigurations: String? = "",
    @SerializedName("BroadcastID")
    val broadcastID: Int,
    @SerializedName("By")
    val by: String? = "",
    @SerializedName("ContestDate")
    val contestDate: String? = "",
    @SerializedName("Others")
    val others: List<EmployeeDataDto>? = null,
    @SerializedName("Description")
    val description: String? = "",
    @SerializedName("ExpiryDate")
    val expiryDate: String? = "",
    @SerializedName("ExpiryTime")
    val expiryTime: String? = "",
    @SerializedName("FileInfo")
    val fileInfo: ArrayList<FileInfo>? = null,
    @SerializedName("GroupID")
    val groupID: String? = null,
    @SerializedName("GroupType")
    val groupType: String? = null,
    @SerializedName("HideStatsView")
    val hideStatsView: Boolean?,
    @SerializedName("IsDownloadable")
    val isDownloadable: Int?,
    @SerializedName("IsExpiryDateSet")
    val isExpiryDateSet: Int?,
    @SerializedName("IsLiked")
    val isLiked: Boolean?,
    @SerializedName("IsRead")
    val isRead: Boolean,
    @SerializedName("IsSharing")
    val isSharing: Boolean,
    @SerializedName("IsTargettedNotification")
    val isTargettedNotification: Boolean,
    @SerializedName("LikeCount")
    val likeCount: Int,
    @SerializedName("Link")
    val link: String? = "",
    @SerializedName("ListType")
    val listType: String? = "",
    @SerializedName("ModuleID")
    val moduleID: Int,
    @SerializedName("Self")
    val selfData: EmployeeDataDto? = null,
    @SerializedName("SentDate")
    val sentDate: String? = "",
    @SerializedName("SentOn")
    val sentOn: String? = "",
    @SerializedName("SentTime")
    val sentTime: String? = "",
    @SerializedName("ShareCount")
    val shareCount: Int,
    @SerializedName("TagID")
    val tagID: Int,
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Type")
    val type: String? = "",
    @SerializedName("UnixTimestamp")
    val unixTimestamp: String? = "",
    @SerializedName("ViewCount")
    val viewCount: Int
) : Parcelable {
    // The first argument is positional and fills advancedConfigurations. Every later read must
    // match the type and position of the matching write in writeToParcel, or all following fields
    // are read from the wrong bytes.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        broadcastID = parcel.readInt(),
        by = parcel.readString(),
        contestDate = parcel.readString(),
        // a presence flag precedes the size, then each element follows
        others = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<EmployeeDataDto>(size).also { list ->
                repeat(size) {
                    // Each element consumes exactly the bytes that its own writeToParcel wrote, so
                    // the next read lands on description.
                    list.add(EmployeeDataDto.CREATOR.createFromParcel(parcel))
                }
            }
        },
        description = parcel.readString(),
        expiryDate = parcel.readString(),
        expiryTime = parcel.readString(),
        fileInfo = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<FileInfo>(size).also { list ->
                repeat(size) {
                    // The file entries are decoded by FileInfo's own creator in the same flag,
                    // size and elements layout used for others.
                    list.add(FileInfo.CREATOR.createFromParcel(parcel))
                }
            }
        },
        groupID = parcel.readString(),
        groupType = parcel.readString(),
        hideStatsView = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isDownloadable = if (parcel.readInt() == 0) null else parcel.readInt(),
        isExpiryDateSet = if (parcel.readInt() == 0) null else parcel.readInt(),
        isLiked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isRead = parcel.readInt() != 0,
        isSharing = parcel.readInt() != 0,
        isTargettedNotification = parcel.readInt() != 0,
        likeCount = parcel.readInt(),
        link = parcel.readString(),
        listType = parcel.readString(),
        moduleID = parcel.readInt(),
        selfData = if (parcel.readInt() != 0) EmployeeDataDto.CREATOR.createFromParcel(parcel) else null,
        sentDate = parcel.readString(),
        sentOn = parcel.readString(),
        sentTime = parcel.readString(),
        shareCount = parcel.readInt(),
        tagID = parcel.readInt(),
        title = parcel.readString()!!,
        type = parcel.readString(),
        unixTimestamp = parcel.readString(),
        viewCount = parcel.readInt()
    )

    // The order of the writes here is the parcel format. Adding or reordering a field means making
    // the same change in the Parcel constructor.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(advancedConfigurations)
        dest.writeInt(broadcastID)
        dest.writeString(by)
        dest.writeString(contestDate)
        // With two entries in others, this writes 1, then 2, then the two employee payloads. A
        // null list writes only 0, and the reader then skips the size read.
        if (others == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(others.size)
            for (dto in others) {
                dto.writeToParcel(dest, flags)
            }
        }
        dest.writeString(description)
        dest.writeString(expiryDate)
        dest.writeString(expiryTime)
        if (fileInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fileInfo.size)
            for (file in fileInfo) {
                file.writeToParcel(dest, flags)
            }
        }
        dest.writeString(groupID)
        dest.writeString(groupType)
        // A nullable Boolean takes two ints when it is present: hideStatsView = false writes 1
        // then 0. A null value writes only 0, and the reader maps that back to null.
        if (hideStatsView == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hideStatsView) 1 else 0)
        }
        // A nullable Int uses the same pattern: isDownloadable = 5 writes 1 then 5, and null
        // writes 0.
        if (isDownloadable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isDownloadable)
        }
        if (isExpiryDateSet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isExpiryDateSet)
        }
        if (isLiked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isLiked) 1 else 0)
        }
        // These Booleans are non-null, so each one is a single int, with no presence flag.
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeInt(if (isSharing) 1 else 0)
        dest.writeInt(if (isTargettedNotification) 1 else 0)
        dest.writeInt(likeCount)
        dest.writeString(link)
        dest.writeString(listType)
        dest.writeInt(moduleID)
        // A single object needs a flag but no size. The reader checks for a non-zero flag before
        // it calls the employee creator.
        if (selfData != null) {
            dest.writeInt(1)
            selfData.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(sentDate)
        dest.writeString(sentOn)
        dest.writeString(sentTime)
        dest.writeInt(shareCount)
        dest.writeInt(tagID)
        // title is non-null, and the reader applies !! to this slot, so a string must always be
        // written here.
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(unixTimestamp)
        dest.writeInt(viewCount)
    }

    // The conversion drops every field except title, self and others, and it maps each employee
    // DTO through toEmployeeData.
    fun toPostData(): PostData {
        // A missing self or a missing others list stays null through the safe calls and is not
        // replaced by an empty value.
        return PostData(title, selfData?.toEmployeeData(), others?.map { it.toEmployeeData() } as ArrayList<EmployeeData>?)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Because the companion object is named CREATOR, it appears as the static CREATOR field that
    // Parcelable lookup requires.
    companion object CREATOR : Parcelable.Creator<PostDataDto> {
        override fun createFromParcel(parcel: Parcel): PostDataDto {
            return PostDataDto(parcel)
        }

        /**
         * Returns an array of the requested length that holds only nulls, to be filled when
         * Android unparcels an array of posts.
         */
        override fun newArray(size: Int): Array<PostDataDto?> {
            return arrayOfNulls(size)
        }
    }

}
