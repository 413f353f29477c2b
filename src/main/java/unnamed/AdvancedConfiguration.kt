/*
 * Carries one key and value pair, read by Gson from the Key and Value fields, and lets it be
 * written to a Parcel and rebuilt from one.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One advanced setting of a post (a key and its value). */
data class AdvancedConfiguration(
    @SerializedName("Key") val key: String = "",
    @SerializedName("Value") val value: String = ""
) : Parcelable {

    /**
     * Reads the two strings in the order writeToParcel writes them, key then value. A null read
     * becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdvancedConfiguration> {
        override fun createFromParcel(parcel: Parcel): AdvancedConfiguration = AdvancedConfiguration(parcel)
        override fun newArray(size: Int): Array<AdvancedConfiguration?> = arrayOfNulls(size)
    }
}
