/*
 * A survey question with its answer, read from JSON by Gson under the SerializedName keys and
 * passed between screens as a Parcelable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One feedback question of a survey post and its answer. */
data class FeedbackItem(
    @SerializedName("FeedbackID") val feedbackID: Int = 0,
    @SerializedName("Question") val question: String = "",
    @SerializedName("Answer") val answer: String = ""
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: the int id, then the question, then
     * the answer. A null string comes back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(feedbackID)
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this static CREATOR to rebuild items and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<FeedbackItem> {
        override fun createFromParcel(parcel: Parcel): FeedbackItem = FeedbackItem(parcel)
        override fun newArray(size: Int): Array<FeedbackItem?> = arrayOfNulls(size)
    }
}
