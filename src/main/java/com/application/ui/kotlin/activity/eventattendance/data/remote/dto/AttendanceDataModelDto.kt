/*
 * Carries one event attendance record: Gson fills it from the JSON keys named in @SerializedName,
 * Parcelable lets it travel through Android Parcels, and toAttendanceSummary reduces it to an
 * AttendanceSummary. writeToParcel and ParcelCreator.createFromParcel share one positional layout,
 * so every field must be written and read in the same order. Strings go through
 * writeString/readString, which carry null themselves. Nullable Booleans, Ints and the FileInfo
 * list are each preceded by an int flag: 0 for null, 1 when a value follows.
 */
package com.application.ui.kotlin.activity.eventattendance.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import com.application.beans.FileInfo
import com.google.gson.annotations.SerializedName
import unnamed.AttendanceSummary

/**
 * The "" defaults apply only to Kotlin constructor calls that omit the argument; createFromParcel
 * passes every argument, so a null read from the parcel stays null.
 */
data class AttendanceDataModelDto(
    @SerializedName("ArchiveDate") val archiveDate: String? = "",
    @SerializedName("ArchiveTagID") val archiveTagID: String?= "",
    @SerializedName("BroadcastID") val broadcastID: String? = "",
    @SerializedName("By") val by: String? = "",
    @SerializedName("Description") val description: String? = "",
    @SerializedName("EndDate") val endDate: String ,
    @SerializedName("EndTime") val endTime: String,
    @SerializedName("ExpiryDate") val expiryDate: String? = "",
    @SerializedName("ExpiryTime") val expiryTime: String? = "",
    @SerializedName("FileInfo") val fileInfo: List<FileInfo>? ,
    @SerializedName("IsDownloadable") val isDownloadable: String? = "",
    @SerializedName("IsExpiryDateSet") val isExpiryDateSet: String? = "",
    @SerializedName("IsGoing") val isGoing: Boolean?,
    @SerializedName("IsLiked") val isLiked: Boolean?,
    @SerializedName("IsRead") val isRead: Boolean?,
    @SerializedName("IsSharing") val isSharing: Boolean?,
    @SerializedName("IsTrainingCall") val isTrainingCall: Boolean?,
    @SerializedName("LikeCount") val likeCount: String? = "",
    @SerializedName("ModuleID") val moduleID: String? = "",
    @SerializedName("SentDate") val sentDate: String? = "",
    @SerializedName("SentTime") val sentTime: String? = "",
    @SerializedName("ShareCount") val shareCount: String? = "",
    @SerializedName("StartDate") val startDate: String? ,
    @SerializedName("StartTime") val startTime: String? ,
    @SerializedName("TagID") val tagID: String? = "",
    @SerializedName("Title") val title: String? = "",
    @SerializedName("TotalGoing") val totalGoing: Int? ,
    @SerializedName("TotalInvited") val totalInvited: Int? ,
    @SerializedName("TotalPresent") val totalPresent: Int? ,
    @SerializedName("TrainerName") val trainerName: String? ,
    @SerializedName("Type") val type: String?=null,
    @SerializedName("UnixTimestamp") val unixTimestamp: String?  = null,
    @SerializedName("Venue") val venue: String? ,
    @SerializedName("ViewCount") val viewCount: String? = ""
)
    : Parcelable {
    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents() = 0

    // The order of the writes below is the wire format; createFromParcel reads the same sequence
    // back.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(archiveDate)
        writeString(archiveTagID)
        writeString(broadcastID)
        writeString(by)
        writeString(description)
        // createFromParcel reads these two back with !!, so they must be non-null when written or
        // unparcelling throws.
        writeString(endDate)
        writeString(endTime)
        writeString(expiryDate)
        writeString(expiryTime)
        // A null list is written as a single 0. Otherwise a 1, the size and then each element
        // follow: two files give 1, 2, file, file, and an empty list gives 1, 0 and comes back as
        // an empty list, not null.
        if (fileInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(fileInfo.size)
            fileInfo.forEach {
                writeParcelable(it, flags)
            }
        }
        writeString(isDownloadable)
        writeString(isExpiryDateSet)
        // A null Boolean is written as a single 0. Otherwise a 1 is followed by 1 for true or 0
        // for false, so false becomes 1, 0 and stays distinct from null.
        if (isGoing == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isGoing) 1 else 0)
        }
        if (isLiked == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isLiked) 1 else 0)
        }
        if (isRead == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isRead) 1 else 0)
        }
        if (isSharing == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isSharing) 1 else 0)
        }
        if (isTrainingCall == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isTrainingCall) 1 else 0)
        }
        writeString(likeCount)
        writeString(moduleID)
        writeString(sentDate)
        writeString(sentTime)
        writeString(shareCount)
        writeString(startDate)
        writeString(startTime)
        writeString(tagID)
        writeString(title)
        // A null count is written as a single 0. Otherwise the flag 1 precedes the value: 12 gives
        // 1, 12, and a real zero gives 1, 0, so it does not turn into null.
        if (totalGoing == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalGoing)
        }
        if (totalInvited == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalInvited)
        }
        if (totalPresent == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalPresent)
        }
        writeString(trainerName)
        writeString(type)
        writeString(unixTimestamp)
        writeString(venue)
        writeString(viewCount)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttendanceDataModelDto> = ParcelCreator()
    }

    // Rebuilds the object by reading the fields in exactly the order writeToParcel wrote them;
    // adding or reordering a field means changing both places.
    class ParcelCreator : Parcelable.Creator<AttendanceDataModelDto> {
        override fun createFromParcel(source: Parcel) = with(source) {
            AttendanceDataModelDto(
                archiveDate = readString(),
                archiveTagID = readString(),
                broadcastID = readString(),
                by = readString(),
                description = readString(),
                endDate = readString()!!,
                endTime = readString()!!,
                expiryDate = readString(),
                expiryTime = readString(),
                fileInfo = run {
                    // i is the presence flag; j is the element count written after it.
                    val i = readInt()
                    if (i != 0) {
                        val j = readInt()
                        // readParcelable yields nullable elements, so the list is built as
                        // ArrayList<FileInfo?> and then cast without checking its elements for
                        // null.
                        @Suppress("UNCHECKED_CAST")
                        (ArrayList<FileInfo?>(j).apply {
                            (0 until j).forEach {
                                // This class's class loader is used to load the parcelled
                                // element's class while reading it back.
                                add(
                                    readParcelable(
                                        AttendanceDataModelDto::class.java.classLoader
                                    )
                                )
                            }

                        } as List<FileInfo>)
                    } else {
                        null
                    }
                },
                isDownloadable = readString(),
                isExpiryDateSet = readString(),
                isGoing = run {
                    val i = readInt()
                    if (i == 0) {
                        null
                    } else {
                        // After a non-zero flag, any non-zero stored int reads as true.
                        readInt() != 0
                    }
                },
                isLiked = run {
                    val i = readInt()
                    if (i == 0) {
                        null
                    } else {
                        readInt() != 0
                    }
                },
                isRead = run {
                    val i = readInt()
                    if (i == 0) {
                        null
                    } else {
                        readInt() != 0
                    }
                },
                isSharing = run {
                    val i = readInt()
                    if (i == 0) {
                        null
                    } else {
                        readInt() != 0
                    }
                },
                isTrainingCall = run {
                    val i = readInt()
                    if (i == 0) {
                        null
                    } else {
                        readInt() != 0
                    }
                },
                likeCount = readString(),
                moduleID = readString(),
                sentDate = readString(),
                sentTime = readString(),
                shareCount = readString(),
                startDate = readString(),
                startTime = readString(),
                tagID = readString(),
                title = readString(),
                totalGoing = run {
                    val i = readInt()
                    if (i == 0) {
                        null
                    } else {
                        readInt()
                    }
                },
                totalInvited = run {
                    val i = readInt()
                    if (i == 0) {
                        null
                    } else {
                        readInt()
                    }
                },
                totalPresent = run {
                    val i = readInt()
                    // Same flag-then-value layout as the counts above, with the branches written
                    // the other way round.
                    if (i != 0) {
                        readInt()
                    } else {
                        null
                    }
                },
                trainerName = readString(),
                type = readString(),
                unixTimestamp = readString(),
                venue = readString(),
                viewCount = readString()
            )
        }

        /**
         * Creates the nullable array that the Parcelable.Creator contract asks for when arrays of
         * this type are unparcelled.
         */
        override fun newArray(size: Int) = arrayOfNulls<AttendanceDataModelDto?>(size)
    }

    // Arguments are passed by position, so they bind to AttendanceSummary's parameters in this
    // order. The Int counts become strings and a null count stays null through ?.; moduleID is
    // already a String?, so its ?.toString() returns the same value.
    fun toAttendanceSummary() = AttendanceSummary(
        this.title,
        this.totalInvited?.toString(),
        this.totalPresent?.toString(),
        this.trainerName,
        this.broadcastID,
        this.moduleID?.toString(),
    )
}
