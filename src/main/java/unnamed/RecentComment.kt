/*
 * Carries one comment from a Gson-parsed answer, with each property mapped to its JSON key. It can
 * pass between screens as a Parcel, which the secondary constructor and writeToParcel read and
 * write field by field.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The latest comment on a post, as a search result carries it. */
data class RecentComment(
    @SerializedName("BroadcastID") val broadcastID: Int = 0,
    @SerializedName("Comment") val comment: String = "",
    @SerializedName("CreatedAt") val createdAt: String = "",
    @SerializedName("EmployeeID") val employeeID: Int = 0,
    @SerializedName("EmployeeName") val employeeName: String = "",
    @SerializedName("EmployeeProfilePictureURL") val employeeProfilePictureURL: String = "",
    @SerializedName("EntryID") val entryID: Int = 0,
    @SerializedName("ModuleID") val moduleID: Int = 0
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: int, two strings, int, two strings, two
     * ints. A null string becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * This order must match the constructor above. Adding or moving a field in only one of them
     * shifts every later value read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(broadcastID)
        parcel.writeString(comment)
        parcel.writeString(createdAt)
        parcel.writeInt(employeeID)
        parcel.writeString(employeeName)
        parcel.writeString(employeeProfilePictureURL)
        parcel.writeInt(entryID)
        parcel.writeInt(moduleID)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this creator by the name CREATOR when it rebuilds a RecentComment from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RecentComment> {
        override fun createFromParcel(parcel: Parcel): RecentComment = RecentComment(parcel)
        override fun newArray(size: Int): Array<RecentComment?> = arrayOfNulls(size)
    }
}
