/*
 * Holds one broadcast or course entry whose fields Gson fills from JSON keys named in
 * SerializedName, and makes it Parcelable so it can be passed between Android components.
 * writeToParcel writes every property in declaration order. The Parcel constructor reads them back
 * in that same order and passes them positionally to the primary constructor. CREATOR ties the two
 * together when the framework rebuilds an instance.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Broadcast(
    @SerializedName(value = "BroadcastID")
    val broadcastID: Int,
    val page: Int = 0,
    @SerializedName(value = "ModuleID")
    val moduleID: Int,
    @SerializedName(value = "Title")
    val title: String?,
    @SerializedName(value = "CourseImage")
    val courseImage: String?,
    @SerializedName(value = "By")
    val by: String?,
    @SerializedName(value = "TagID")
    val tagID: Int,
    @SerializedName(value = "SubTagID")
    val subTagID: Int,
    @SerializedName(value = "TypeID")
    val typeID: Int,
    @SerializedName(value = "TimeLimit")
    val timeLimit: String?,
    @SerializedName(value = "ArchiveDate")
    val archiveDate: String?,
    @SerializedName(value = "ContentScheduling")
    val contentScheduling: String?,
    @SerializedName(value = "ContentExpiry")
    val contentExpiry: String?,
    @SerializedName(value = "UnixTimestamp")
    val unixTimestamp: String?,
    @SerializedName(value = "IsMandatory")
    val isMandatory: Boolean,
    @SerializedName(value = "IsRead")
    val isRead: Boolean,
    @SerializedName(value = "IsCertified")
    val isCertified: Boolean,
    @SerializedName(value = "IsQuiz")
    val isQuiz: Boolean,
    @SerializedName(value = "TopicsCount")
    val topicsCount: Int,
    @SerializedName(value = "AttemptLimit")
    val attemptLimit: Int,
    @SerializedName(value = "AttemptCount")
    val attemptCount: Int,
    @SerializedName(value = "Result")
    val result: String?,
    @SerializedName(value = "ScorePercentage")
    val scorePercentage: Float,
    @SerializedName(value = "TotalEmployeesAttempted")
    val totalEmployeeAttempted: Int,
    @SerializedName(value = "ProfileImages")
    val profileImages: List<String>?,
    @SerializedName(value = "MandatoryDate")
    val mandatoryDate: String?,

    // Not part of the JSON payload
    val scoredPoints: Int = 0,
    val courseStatus: Int = 0
) : Parcelable {

    // Parcel reads carry no field names, so each call must line up with the matching write in
    // writeToParcel and with the position of its constructor parameter. Adding, removing or
    // reordering a property means changing all three places together, or later values are read
    // into the wrong fields.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    // Writes all 28 properties in constructor order, so the Parcel constructor can read them back
    // one by one without names or tags.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(broadcastID)
        parcel.writeInt(page)
        parcel.writeInt(moduleID)
        // writeString accepts null, and readString returns it as null, so the nullable String
        // properties keep their nulls.
        parcel.writeString(title)
        parcel.writeString(courseImage)
        parcel.writeString(by)
        parcel.writeInt(tagID)
        parcel.writeInt(subTagID)
        parcel.writeInt(typeID)
        parcel.writeString(timeLimit)
        parcel.writeString(archiveDate)
        parcel.writeString(contentScheduling)
        parcel.writeString(contentExpiry)
        parcel.writeString(unixTimestamp)
        // Parcel has no plain boolean write here, so each flag is stored as an int. For example,
        // isRead = true writes 1, which the reader turns back into true through 1 != 0.
        parcel.writeInt(if (isMandatory) 1 else 0)
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeInt(if (isCertified) 1 else 0)
        parcel.writeInt(if (isQuiz) 1 else 0)
        parcel.writeInt(topicsCount)
        parcel.writeInt(attemptLimit)
        parcel.writeInt(attemptCount)
        parcel.writeString(result)
        parcel.writeFloat(scorePercentage)
        parcel.writeInt(totalEmployeeAttempted)
        // This pairs with createStringArrayList in the Parcel constructor, which also restores a
        // null list as null.
        parcel.writeStringList(profileImages)
        parcel.writeString(mandatoryDate)
        // These two are written last to match the final two readInt calls.
        parcel.writeInt(scoredPoints)
        parcel.writeInt(courseStatus)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The Android Parcelable framework finds this object by the name CREATOR to rebuild instances.
    companion object CREATOR : Parcelable.Creator<Broadcast> {
        override fun createFromParcel(parcel: Parcel): Broadcast {
            return Broadcast(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<Broadcast?> {
            return arrayOfNulls(size)
        }
    }
}
