/*
 * Holds one custom-course question with its answers and attached files, parsed from JSON and
 * passed between Android components as a Parcelable. The unannotated vars have no SerializedName,
 * so Gson matches them by property name, and they can be reassigned later, such as the user's
 * answer, attempt counts and ratings. writeToParcel and the Parcel constructor must keep the same
 * field order, and nested Answer and FileInfo items depend on their own parcel formats matching.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("QuestionID") val questionID: Int,
    var broadcastID: Int,
    var moduleID: Int,
    @SerializedName("Title") val title: String?,
    @SerializedName("TypeID") val typeID: Int,
    var questionType: String?,
    @SerializedName("Points") val points: Int,
    @SerializedName("Order") val order: Int,
    @SerializedName("FileID") val fileID: Int?,
    @SerializedName("FileUrl") val fileUrl: String?,
    @SerializedName("ThumbnailUrl") val thumbnailUrl: String?,
    @SerializedName("FileType") val fileType: String?,
    @SerializedName("Answers") val answers: List<Answer>?,
    @SerializedName("IsOptional") val isOptional: Boolean = false,
    var userAnswerId: String?,
    var userAnswerValue: String?,
    var attemptCount: String?,
    var attemptLimit: String?,
    var selectedXRating: Float = 0f,
    var selectedYRating: Float = 0f,
    @SerializedName("FileInfo") val fileInfos: List<FileInfo>?,
    @SerializedName("CheckboxPoints") val checkboxPoints: String?
) : Parcelable{
    /**
     * Reads the fields in writeToParcel's order. A nullable Int or list starts with a presence
     * int, where 0 means null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // Elements are written back to back after the count, without per-element markers
        if (parcel.readInt() == 0) null else {
            // This runs only after a nonzero flag. The next int is the count, and an empty list
            // (flag 1, count 0) comes back empty, not null.
            val count = parcel.readInt()
            val list = ArrayList<Answer>(count)
            var i = 0
            while (i != count) {
                // Each Answer reads exactly what its own writeToParcel wrote, so the next element
                // starts right after it.
                list.add(Answer.CREATOR.createFromParcel(parcel))
                i++
            }
            list
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else {
            val count = parcel.readInt()
            val list = ArrayList<FileInfo>(count)
            var i = 0
            while (i != count) {
                // Uses FileInfo's positional format of 16 values per file.
                list.add(FileInfo.CREATOR.createFromParcel(parcel))
                i++
            }
            list
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionID)
        parcel.writeInt(broadcastID)
        parcel.writeInt(moduleID)
        parcel.writeString(title)
        parcel.writeInt(typeID)
        parcel.writeString(questionType)
        parcel.writeInt(points)
        parcel.writeInt(order)

        // The flag keeps null apart from any real id: fileID 42 writes 1 then 42, and null writes
        // only 0.
        if (fileID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fileID)
        }

        parcel.writeString(fileUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(fileType)

        // Three answers write 1, then 3, then three Answer records, because the reader needs the
        // count before the elements.
        if (answers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(answers.size)
            answers.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeInt(if (isOptional) 1 else 0)
        parcel.writeString(userAnswerId)
        parcel.writeString(userAnswerValue)
        parcel.writeString(attemptCount)
        parcel.writeString(attemptLimit)
        // Ratings are always written, so the 0f defaults round-trip unchanged.
        parcel.writeFloat(selectedXRating)
        parcel.writeFloat(selectedYRating)

        if (fileInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fileInfos.size)
            fileInfos.forEach { it.writeToParcel(parcel, flags) }
        }

        // checkboxPoints comes last on both sides, so any new field needs the same position in the
        // constructor.
        parcel.writeString(checkboxPoints)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }


}
