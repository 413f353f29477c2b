/*
 * Network record for one leaderboard employee that Gson reads from JSON, that is turned into the
 * EmployeeData database entity, and that travels through a Parcel using a hand-written
 * writeToParcel and Creator pair. Both sides share one field order: writeToParcel emits the int ID
 * and then seven strings, and the Creator reads them back in that same sequence. A field added to
 * one side must be added to the other at the same position.
 */
package com.application.ui.kotlin.activity.leaderboard.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.EmployeeData
import com.google.gson.annotations.SerializedName

@Keep
data class EmployeeDataDto(
    @SerializedName("EmployeeID")
    val employeeID: Int,
    @SerializedName("EmployeeProfilePictureURL")
    val employeeProfilePictureURL: String? = "",
    @SerializedName("Ranking")
    val ranking: String? = "",
    @SerializedName("Subtitle")
    val subtitle: String? = "",
    @SerializedName("Title")
    val title: String? = "",
    @SerializedName("TotalPoints")
    val totalPoints: String? = "",
    @SerializedName("NextMilestone")
    val nextMilestone: String? = "",
    @SerializedName("NextMilestonePoints")
    val nextMilestonePoints: String? = "",
): Parcelable {
    /**
     * Copies every field except subtitle into the entity.
     */
    @Keep
    fun toEmployeeData(): EmployeeData = EmployeeData(
        employeeID = employeeID,
        employeeProfilePictureURL = employeeProfilePictureURL,
        ranking = ranking,
        title = title,
        totalPoints = totalPoints,
        nextMilestone = nextMilestone,
        nextMilestonePoints = nextMilestonePoints,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.employeeID)
        dest.writeString(this.employeeProfilePictureURL)
        dest.writeString(this.ranking)
        dest.writeString(this.subtitle)
        dest.writeString(this.title)
        dest.writeString(this.totalPoints)
        dest.writeString(this.nextMilestone)
        dest.writeString(this.nextMilestonePoints)
    }

    class EmployeeDataDtoCreator : Parcelable.Creator<EmployeeDataDto> {
        /**
         * Kotlin evaluates these arguments left to right, so each read fills the constructor
         * parameter that matches its write position.
         */
        override fun createFromParcel(parcel: Parcel): EmployeeDataDto = EmployeeDataDto(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<EmployeeDataDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeDataDto> = EmployeeDataDtoCreator()
    }
}
