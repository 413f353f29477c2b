/*
 * Holds one module-search result, mapped by Gson from the JSON keys in the annotations and passed
 * between components as a Parcelable. writeToParcel and createFromParcel must read and write in
 * exactly the same order: a presence flag for ModuleID, then its value only if present, the five
 * strings, a count, and each Contents entry. For example, a ModuleID of 7 is written as 1 then 7,
 * while a null one is written as 0 alone.
 */
package com.application.ui.kotlin.activity.module_search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.application.ui.kotlin.activity.search.data.dto.Contents

data class Data(

	@SerializedName("ModuleID")
	private var ModuleID: Int? = null,

	@SerializedName("ModuleName")
	private var ModuleName: String? = null,

	@SerializedName("ModuleClientName")
	private var ModuleClientName: String? = null,

	@SerializedName("ModuleIdentifierName")
	private var ModuleIdentifierName: String? = null,

	@SerializedName("IconName")
	private var IconName: String? = null,

	@SerializedName("IconRemoteURL")
	private var IconRemoteURL: String? = null,

	@SerializedName("Contents")
	private var contentsList : ArrayList<Contents> = ArrayList<Contents>()

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (ModuleID == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(ModuleID!!)
		}
		parcel.writeString(ModuleName)
		parcel.writeString(ModuleClientName)
		parcel.writeString(ModuleIdentifierName)
		parcel.writeString(IconName)
		parcel.writeString(IconRemoteURL)
		parcel.writeInt(contentsList.size)
		// Each Contents writes itself inline, one after another. The reader depends on
		// Contents.CREATOR consuming exactly the fields that Contents.writeToParcel produced.
		for (i in contentsList) {
			i.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Data> {
		override fun createFromParcel(parcel: Parcel): Data {
			// The flag read comes first, and the ID is read only when the flag is not 0, which
			// matches the optional write.
			val id = if (parcel.readInt() == 0) null else parcel.readInt()
			return Data(
				id,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				ArrayList<Contents>().apply {
					// The count is read once and fixes how many Contents are rebuilt. A count of 0
					// gives an empty list.
					repeat(parcel.readInt()) {
						add(Contents.CREATOR.createFromParcel(parcel))
					}
				}
			)
		}

		override fun newArray(size: Int): Array<Data?> {
			return arrayOfNulls(size)
		}
	}
}
