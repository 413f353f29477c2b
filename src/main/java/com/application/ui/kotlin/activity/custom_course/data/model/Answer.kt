/*
 * Holds one quiz answer choice, parsed from JSON by Gson and passed between Android components as
 * a Parcelable. writeToParcel and CREATOR must use the same order: three ints, a nullable string,
 * then an int.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName("AnswerID") val answerID: Int,
    val broadcastID: Int,
    val moduleID: Int,
    @SerializedName("Title") val title: String?,
    @SerializedName("IsCorrect") val isCorrect: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(answerID)
        writeInt(broadcastID)
        writeInt(moduleID)
        writeString(title)
        writeInt(isCorrect)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
            // Reads in write order; any mismatch would shift values into the wrong fields.
            override fun createFromParcel(source: Parcel): Answer =
                Answer(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readInt()
                )

            override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
        }
    }
}
