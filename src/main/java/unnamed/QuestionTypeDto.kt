/*
 * Carries a question type's numeric id and name, which Gson reads from the keys TypeID and Type,
 * and passes between screens as a Parcelable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The kind of a quiz question (single choice, multiple choice, ...). */
data class QuestionTypeDto(
    @SerializedName("TypeID") val typeID: Int = 0,
    @SerializedName("Type") val type: String = ""
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, the int and then the string; a string that reads
     * back as null becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(typeID)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuestionTypeDto> {
        override fun createFromParcel(parcel: Parcel): QuestionTypeDto = QuestionTypeDto(parcel)
        override fun newArray(size: Int): Array<QuestionTypeDto?> = arrayOfNulls(size)
    }
}
