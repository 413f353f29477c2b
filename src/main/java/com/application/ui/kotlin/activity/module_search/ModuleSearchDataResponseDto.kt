/*
 * Wraps a module-search response, made of a nullable Data list, a message and a status code, and
 * lets it travel as a Parcelable. The parcel layout is a flag (0 for a null list), then the size
 * and each Data entry, then the message and the status code. For example, a list of two entries is
 * written as 1, 2, both Data blocks, the message, and the code.
 */
package com.application.ui.kotlin.activity.module_search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModuleSearchDataResponseDto(

		@SerializedName("data")
		private val data: List<Data>?,

		@SerializedName("message")
		private val message: String,

		@SerializedName("status_code")
		private val status_code : Int,

	) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(data.size)
			for (i in data) {
				i.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(message)
		parcel.writeInt(status_code)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ModuleSearchDataResponseDto> {
		override fun createFromParcel(parcel: Parcel): ModuleSearchDataResponseDto {
			// Kotlin evaluates constructor arguments left to right, so the reads happen in the
			// same order the writer used. A 0 flag restores the list as null, not as an empty
			// list.
			return ModuleSearchDataResponseDto(
				if (parcel.readInt() == 0) null else ArrayList<Data>().apply {
					repeat(parcel.readInt()) {
						add(Data.CREATOR.createFromParcel(parcel))
					}
				},
				parcel.readString()!!,
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<ModuleSearchDataResponseDto?> {
			return arrayOfNulls(size)
		}
	}
}
