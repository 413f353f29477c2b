/*
 * Models one feedback question with its title, type, scoring, ordering, attached file, answer
 * options and file infos. It also holds the user's chosen answer and two float ratings, which
 * default to 0f. Most fields are mutable vars. When the object is parcelled, plain values are
 * written directly. The nullable fileID and both lists are each preceded by a 0/1 presence flag,
 * and each list also by its size, so the constructor can rebuild them in writeToParcel order.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class Feedback(
    @SerializedName("FeedbackID") var feedbackID: Int,
    var broadcastID: Int,
    var moduleID: Int,
    @SerializedName("Title") var title: String?,
    @SerializedName("TypeID") var typeID: Int,
    var questionType: String?,
    @SerializedName("IsOptional") var isOptional: Boolean,
    @SerializedName("Points") val points: Int,
    @SerializedName("Order") var order: Int,
    @SerializedName("AttemptCount") val attemptCount: Int,
    var attemptLimit: String?,
    @SerializedName("FileID") val fileID: Int?,
    @SerializedName("FileUrl") var fileUrl: String?,
    @SerializedName("ThumbnailUrl") var thumbnailUrl: String?,
    @SerializedName("FileType") var fileType: String?,
    @SerializedName("Answers") var answers: List<Answer>?,
    var userAnswerId: String?,
    var userAnswerValue: String?,
    var selectedXRating: Float = 0f,
    var selectedYRating: Float = 0f,
    @SerializedName("FileInfo") var fileInfos: List<FileInfo>?

) : Parcelable {
    /**
     * Every read mirrors a write in writeToParcel, so adding or reordering a field needs the same
     * change in both places.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readString(),
        0 != source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        if (0 == source.readInt()) null else source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (0 == source.readInt()) null else source.readInt().let { size ->
            ArrayList<Answer>(size).apply {
                // After a flag of 1 the size is read and exactly that many Answer records follow.
                // For example, 1, 2 and then two records gives a two-item list. A flag of 0 gives
                // null, which differs from an empty list, written as 1, 0.
                repeat(size) {
                    add(Answer.CREATOR.createFromParcel(source))
                }
            }
        },
        source.readString(),
        source.readString(),
        source.readFloat(),
        source.readFloat(),
        if (0 == source.readInt()) null else source.readInt().let { size ->
            ArrayList<FileInfo>(size).apply {
                // Uses the same flag, size and elements layout as answers. The file-info list is
                // the last block in the parcel.
                repeat(size) {
                    add(FileInfo.CREATOR.createFromParcel(source))
                }
            }
        })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(feedbackID)
        writeInt(broadcastID)
        writeInt(moduleID)
        writeString(title)
        writeInt(typeID)
        writeString(questionType)
        // Boolean is stored as an int, and the reader treats any nonzero value as true.
        writeInt((if (isOptional) 1 else 0))
        writeInt(points)
        writeInt(order)
        writeInt(attemptCount)
        writeString(attemptLimit)
        // Parcel has no nullable int, so a presence flag precedes the value, and null writes only
        // 0.
        if (fileID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(fileID)
        }
        writeString(fileUrl)
        writeString(thumbnailUrl)
        writeString(fileType)
        if (answers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes first so the reader knows how many Answer records to consume.
            writeInt(answers!!.size)
            answers!!.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeString(userAnswerId)
        writeString(userAnswerValue)
        writeFloat(selectedXRating)
        writeFloat(selectedYRating)
        if (fileInfos == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count must equal the number of records written next, or the reader will over- or
            // under-read the parcel.
            writeInt(fileInfos!!.size)
            fileInfos!!.forEach {
                it.writeToParcel(this,flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feedback> = object : Parcelable.Creator<Feedback> {
            override fun createFromParcel(source: Parcel): Feedback = Feedback(source)
            override fun newArray(size: Int): Array<Feedback?> = arrayOfNulls(size)
        }
    }
}
