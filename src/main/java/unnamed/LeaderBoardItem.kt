package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A month's name, its points and the leaderboard module, as the home leaderboard chart page reads
 * them from its arguments (a parcelable list under "leaderBoardData").
 */
class LeaderBoardItem(val monthName: String, val points: String, val moduleId: Int) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "0", parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(monthName)
        parcel.writeString(points)
        parcel.writeInt(moduleId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LeaderBoardItem> {
        override fun createFromParcel(parcel: Parcel): LeaderBoardItem = LeaderBoardItem(parcel)
        override fun newArray(size: Int): Array<LeaderBoardItem?> = arrayOfNulls(size)
    }
}
