/*
 * Carries a Gson-parsed response (keys data, message, status_code) and lets it pass through a
 * Parcel. writeToParcel writes the list size, each item, the message and then the status code. The
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.application.ui.kotlin.activity.eventattendance.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttendanceResponseModelDto constructor(
	@SerializedName("data")
	val attendanceData: List<AttendanceDataModelDto>,

	@SerializedName("message")
	private val message: String? = "",

	@SerializedName("status_code")
	private val statusCode: Int

):Parcelable{
	constructor(parcel: Parcel) : this(
		arrayListOf<AttendanceDataModelDto>().apply {
			// The count written first by writeToParcel tells how many items to rebuild with the
			// item type's own CREATOR.
			val size = parcel.readInt()
			repeat(size) {
				add(
					AttendanceDataModelDto.CREATOR.createFromParcel(parcel)
				)
			}
		},

		parcel.readString(),
		parcel.readInt()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(this.attendanceData.size)
		this.attendanceData.forEach {
			it.writeToParcel(parcel, flags)
		}
		// The message may be null; writeString and readString carry null through.
		parcel.writeString(message)
		parcel.writeInt(statusCode)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AttendanceResponseModelDto> {
		override fun createFromParcel(parcel: Parcel): AttendanceResponseModelDto {
			return AttendanceResponseModelDto(parcel)
		}

		override fun newArray(size: Int): Array<AttendanceResponseModelDto?> {
			return arrayOfNulls(size)
		}
	}
}
