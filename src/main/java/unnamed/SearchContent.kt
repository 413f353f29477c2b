package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.application.ui.kotlin.activity.search.domain.model.SearchDataModel

/**
 * One tab of the search results: a module (its identifier name, shown name and id); the "All" tab
 * (id "0") carries every module's results.
 */
data class SearchContent(
    val identifierName: String?,
    val name: String?,
    val id: String?,
    val results: List<SearchDataModel> = emptyList()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(SearchDataModel.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifierName)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeTypedList(results)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchContent> {
        override fun createFromParcel(parcel: Parcel): SearchContent = SearchContent(parcel)
        override fun newArray(size: Int): Array<SearchContent?> = arrayOfNulls(size)
    }
}
