/*
 * A quiz question's attachment, read from JSON by Gson under the SerializedName keys and passed
 * between screens as a Parcelable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A file attached to a quiz question. */
data class FileInfoDto(
    @SerializedName("FileID") val fileID: String = "",
    @SerializedName("FileName") val fileName: String = "",
    @SerializedName("FileURL") val fileURL: String = "",
    @SerializedName("FileType") val fileType: String = ""
) : Parcelable {

    /**
     * The four strings must be read in the order writeToParcel writes them. All four are strings,
     * so a swapped line would mix up fields without any error. A null reads back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileID)
        parcel.writeString(fileName)
        parcel.writeString(fileURL)
        parcel.writeString(fileType)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion through its static CREATOR name when it unparcels the DTO.
     */
    companion object CREATOR : Parcelable.Creator<FileInfoDto> {
        override fun createFromParcel(parcel: Parcel): FileInfoDto = FileInfoDto(parcel)
        override fun newArray(size: Int): Array<FileInfoDto?> = arrayOfNulls(size)
    }
}
