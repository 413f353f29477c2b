/*
 * Holds one search result module as Gson parses it, converts it into the domain SearchDataModel
 * through toSearchDataModel, and can travel between Android components as a Parcelable. The parcel
 * format is a fixed sequence: contents as flag, size and elements; three strings; a flagged
 * moduleID; two strings; then flagged typeID, subTagID, tagID and broadcastID. createFromParcel
 * must consume that sequence in the same order, because one misplaced read shifts every later
 * field.
 */
package com.application.ui.kotlin.activity.search.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.application.ui.kotlin.activity.search.domain.model.SearchDataModel
import com.google.gson.annotations.SerializedName

/**
 * Only moduleClientName, moduleID and moduleIdentifierName are public; the rest leave this class
 * through toSearchDataModel, toString or a parcel. broadcastID becomes 0 only when a caller omits
 * it; passing null keeps null.
 */
data class SearchDataDto(
  @SerializedName("Contents") private val contents:List<Contents>?,
  @SerializedName("IconName") private val iconName:String?,
  @SerializedName("IconRemoteURL") private val iconRemoteURL:String?,
  @SerializedName("ModuleClientName") val moduleClientName:String?,
  @SerializedName("ModuleID") val moduleID:Int?,
  @SerializedName("ModuleIdentifierName") val moduleIdentifierName:String?,
  @SerializedName("ModuleName") private val moduleName:String?,
  @SerializedName("TypeID") private val typeID:Int?,
  @SerializedName("SubTagID") private val subTagID:Int?,
  @SerializedName("TagID") private val tagID:Int?,
  @SerializedName("BroadcastID") private val broadcastID:Int? = 0
):Parcelable{

  /**
   * Copies all eleven properties by name into SearchDataModel and passes the contents list as it
   * is, without mapping its elements.
   */
  fun toSearchDataModel() = SearchDataModel(
    contents = contents,
    iconName =iconName,
    iconRemoteURL = iconRemoteURL,
    moduleClientName = moduleClientName,
    moduleID = moduleID,
    moduleIdentifierName = moduleIdentifierName,
    moduleName = moduleName,
    typeID = typeID,
    subTagID = subTagID,
    tagID = tagID,
    broadcastID = broadcastID
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Null contents write only 0; otherwise 1, the size and each Contents follow.
    if (contents == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(contents.size)
      contents.forEach {
        it.writeToParcel(parcel,flags)
      }
    }
    parcel.writeString(iconName)
    parcel.writeString(iconRemoteURL)
    parcel.writeString(moduleClientName)
    if (moduleID == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(moduleID)
    }
    parcel.writeString(moduleIdentifierName)
    parcel.writeString(moduleName)
    // Each nullable Int is written as a flag and then its value. With typeID null, subTagID 3 and
    // tagID 7, the stream holds 0, 1, 3, 1, 7 for those three fields.
    if (typeID == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(typeID)
    }
    if (subTagID == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(subTagID)
    }
    if (tagID == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(tagID)
    }
    if (broadcastID == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(broadcastID)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * All eleven properties, private ones included, must match; contents compares element by
   * element.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchDataDto) return false


    if (contents != other.contents) return false

    if (iconName != other.iconName) return false
    
    if (iconRemoteURL != other.iconRemoteURL) return false
    
    if (moduleClientName != other.moduleClientName) return false

    if (moduleID != other.moduleID) return false

    if (moduleIdentifierName != other.moduleIdentifierName) return false

    if (moduleName != other.moduleName) return false

    if (typeID != other.typeID) return false

    if (subTagID != other.subTagID) return false

    if (tagID != other.tagID) return false

    if (broadcastID != other.broadcastID) return false
    return true
  }

  /**
   * Null properties contribute 0, and each step multiplies by 31 before adding the next field, so
   * field order affects the hash.
   */
  override fun hashCode(): Int {
    var result = contents.hashCode()
    result = 31 * result + iconName.hashCode()
    result = 31 * result + iconRemoteURL.hashCode()
    result = 31 * result + moduleClientName.hashCode()
    result = 31 * result + moduleID.hashCode()
    result = 31 * result + moduleIdentifierName.hashCode()
    result = 31 * result + moduleName.hashCode()
    result = 31 * result + typeID.hashCode()
    result = 31 * result + subTagID.hashCode()
    result = 31 * result + tagID.hashCode()
    result = 31 * result + broadcastID.hashCode()
    return result
  }

  override fun toString(): String {
    return "SearchDataDto(contents=$contents, iconName=$iconName, iconRemoteURL=$iconRemoteURL, moduleClientName=$moduleClientName, moduleID=$moduleID, moduleIdentifierName=$moduleIdentifierName, moduleName=$moduleName, typeID=$typeID, subTagID=$subTagID, tagID=$tagID, broadcastID=$broadcastID)"
  }
  companion object CREATOR : Parcelable.Creator<SearchDataDto> {
    /**
     * Named arguments run in the order written here, which matches the writer's order, so each
     * flag is read before its value.
     */
    override fun createFromParcel(parcel: Parcel) =
      SearchDataDto(
        contents = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
          ArrayList<Contents>(size).apply {
            val p=parcel
            for (i in 0 until size) {
              add(Contents.CREATOR.createFromParcel(p))
            }
          }
        },
        iconName = parcel.readString(),
        iconRemoteURL = parcel.readString(),
        moduleClientName = parcel.readString(),
        moduleID =  if(parcel.readInt() == 0) null else parcel.readInt(),
        moduleIdentifierName = parcel.readString(),
        moduleName = parcel.readString(),
        typeID =  if(parcel.readInt() == 0) null else parcel.readInt(),
        subTagID = if(parcel.readInt() == 0) null else parcel.readInt(),
        tagID = if(parcel.readInt() == 0) null else parcel.readInt(),
        broadcastID =   if(parcel.readInt() == 0) null else parcel.readInt()
      )

    /**
     * Lets the framework create typed arrays; every slot starts as null.
     */
    override fun newArray(size: Int): Array<SearchDataDto?> = arrayOfNulls(size)
  }
}
