/*
 * Network envelope for a leaderboard response that holds a list of PostDataDto items, a message,
 * MetaDto metadata and a status code. toLeaderboardDataModel attaches a caller-supplied user ID
 * and converts each item to PostData for storage. Parceling writes an int flag before each
 * nullable non-string field: 0 for null, or 1 followed by the value. The Creator uses these flags
 * to rebuild nulls and must read in exactly the write order.
 */
package com.application.ui.kotlin.activity.leaderboard.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.LeaderboardDataModel
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PostData
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardDataModelDto(
    @SerializedName("data")
    val `data`: ArrayList<PostDataDto>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null,
    @SerializedName("status_code")
    val statusCode: Int?,
) : Parcelable {
    @Keep
    fun toLeaderboardDataModel(userId: String): LeaderboardDataModel {
        return LeaderboardDataModel(
            userId = userId,
            data = data?.map { it.toPostData() }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader knows how many PostDataDto records to
            // pull; with two items the parcel holds 1, 2, and then each item's fields.
            dest.writeInt(this.data.size)
            for (item in this.data) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.message)
        if (this.meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.meta.writeToParcel(dest, flags)
        }
        // A status code of 200 writes 1 and then 200; a null status code writes only 0.
        if (this.statusCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.statusCode)
        }
    }

    class LeaderboardDataModelDtoCreator : Parcelable.Creator<LeaderboardDataModelDto> {
        /**
         * Arguments are evaluated left to right, which keeps each flag read directly ahead of the
         * value it guards.
         */
        override fun createFromParcel(parcel: Parcel): LeaderboardDataModelDto = LeaderboardDataModelDto(
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<PostDataDto>(size).also { list ->
                    repeat(size) {
                        list.add(PostDataDto.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else MetaDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<LeaderboardDataModelDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardDataModelDto> = LeaderboardDataModelDtoCreator()
    }
}
