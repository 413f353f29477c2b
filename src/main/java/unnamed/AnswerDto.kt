/*
 * Holds one quiz answer as three strings read by Gson, and writes them to a Parcel and rebuilds
 * them from one.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One answer of a quiz question; IsCorrect marks a right one. */
data class AnswerDto(
    @SerializedName("AnswerID") val answerID: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("IsCorrect") val isCorrect: String = ""
) : Parcelable {

    /**
     * Reads answerID, title and isCorrect in the same order writeToParcel writes them. Changing
     * either order alone would put values into the wrong fields. A null read becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answerID)
        parcel.writeString(title)
        parcel.writeString(isCorrect)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnswerDto> {
        override fun createFromParcel(parcel: Parcel): AnswerDto = AnswerDto(parcel)
        override fun newArray(size: Int): Array<AnswerDto?> = arrayOfNulls(size)
    }
}
