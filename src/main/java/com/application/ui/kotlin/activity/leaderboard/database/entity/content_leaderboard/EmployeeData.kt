/*
 * Holds one employee's leaderboard figures (ranking, title, total points and next milestone) and
 * makes them a Parcelable; writeToParcel and CREATOR must handle the fields in the same order, an
 * int followed by six nullable strings.
 */
package com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EmployeeData(
        var employeeID:Int =0,
        var employeeProfilePictureURL:String?=null,
        var ranking:String?=null,
        var title:String?=null,
        var totalPoints:String?=null,
        var nextMilestone:String?="",
        var nextMilestonePoints:String?=""
)
    : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the contract with createFromParcel; adding or moving a field needs the
        // same change in both places.
        dest.writeInt(employeeID)
        dest.writeString(employeeProfilePictureURL)
        dest.writeString(ranking)
        dest.writeString(title)
        dest.writeString(totalPoints)
        dest.writeString(nextMilestone)
        dest.writeString(nextMilestonePoints)
    }
    companion object{
        @JvmField
        val CREATOR :Parcelable.Creator<EmployeeData> = object :Parcelable.Creator<EmployeeData>{
            override fun createFromParcel(parcel: Parcel): EmployeeData {
                return EmployeeData(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EmployeeData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
