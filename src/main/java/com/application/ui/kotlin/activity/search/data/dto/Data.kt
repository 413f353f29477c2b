/*
 * Holds one module entry from search JSON and can travel between Android components as a
 * Parcelable; Gson maps the capitalised keys onto the fields. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order, so any change to one must be mirrored in
 * the other. equals, hashCode and toString are written out by hand and cover all seven fields.
 */
package com.application.ui.kotlin.activity.search.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only contentsList can be read from outside; the six private vars reach other code only through
 * toString or a parcel.
 */
class Data(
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
    val contentsList: ArrayList<Contents> = arrayListOf(),

    ) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when every field matches; contentsList compares element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Data) return false
        

        if (ModuleID != other.ModuleID) return false

        if (ModuleName != other.ModuleName) return false

        if (ModuleClientName != other.ModuleClientName) return false

        if (ModuleIdentifierName != other.ModuleIdentifierName) return false
        
        if (IconName != other.IconName) return false
        
        if (IconRemoteURL != other.IconRemoteURL) return false

        if (contentsList != other.contentsList) return false

        return true
    }

    /**
     * Null fields hash as 0 through Kotlin's nullable hashCode. The running value is multiplied by
     * 31 before each field is added, so field order affects the result.
     */
    override fun hashCode(): Int {
        var result = ModuleID.hashCode()
        result = 31 * result + ModuleName.hashCode()
        result = 31 * result + ModuleClientName.hashCode()
        result = 31 * result + ModuleIdentifierName.hashCode()
        result = 31 * result + IconName.hashCode()
        result = 31 * result + IconRemoteURL.hashCode()
        result = 31 * result + contentsList.hashCode()
        return result
    }

    override fun toString(): String {
        return "Data(ModuleID=$ModuleID, ModuleName=$ModuleName, ModuleClientName=$ModuleClientName, ModuleIdentifierName=$ModuleIdentifierName, IconName=$IconName, IconRemoteURL=$IconRemoteURL, contentsList=$contentsList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable id is written as a presence flag followed by its value
        val moduleID = ModuleID
        if (moduleID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(moduleID)
        }
        parcel.writeString(ModuleName)
        parcel.writeString(ModuleClientName)
        parcel.writeString(ModuleIdentifierName)
        parcel.writeString(IconName)
        parcel.writeString(IconRemoteURL)
        // The count goes first so the reader knows how many Contents to rebuild, and each element
        // then writes its own bytes.
        parcel.writeInt(contentsList.size)
        contentsList.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        /**
         * Reads fields in the order writeToParcel wrote them, with arguments evaluated left to
         * right, so the flag is read before the id. An id of 5 was written as 1 then 5 and comes
         * back as 5; a null id was written as a lone 0, so the second read is skipped.
         */
        override fun createFromParcel(parcel: Parcel) =
            Data(
                if(parcel.readInt() == 0){
                    null 
                }else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                contentsList = parcel.readInt().let { size ->
                    ArrayList<Contents>(size).apply {
                        val p=parcel
                        for (i in 0 until size) {
                            add(Contents.CREATOR.createFromParcel(p))
                        }
                    }
                }
            )

        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
}
