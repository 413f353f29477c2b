/*
 * Holds one search-result record whose fields Gson fills from JSON keys named by the
 * SerializedName annotations, and lets that record cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the fields into a fixed sequence of ints, strings and nested
 * objects, and the CREATOR companion's createFromParcel reads that same sequence back in the same
 * order to rebuild the object. equals, hashCode and toString cover every field so that copies
 * compare and print by value. Every field is private, so no other code can read the values one by
 * one; only parceling, equality, hashing and toString expose them.
 */
package com.application.ui.kotlin.activity.search.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.application.beans.FileInfo
import com.google.gson.annotations.SerializedName

import unnamed.AdvancedConfiguration
import unnamed.BroadcastComment
import unnamed.FeedbackItem
import unnamed.RecentComment

/**
 * Defaults such as "" or 0 apply only when a caller leaves out an argument. createFromParcel
 * passes every argument by position, so on that path no default is used. Its argument list must
 * follow this parameter order exactly, because swapping two parameters of the same type would
 * compile and silently swap their values.
 */
class SearchModuleDataDto(
        @SerializedName("AdvancedConfigurations") private val advancedConfigurations: ArrayList<AdvancedConfiguration>?,
        @SerializedName("ArchiveDate") private val archiveDate: String? = "",
        @SerializedName("ArchiveTagID") private val archiveTagID: String? = "",
        @SerializedName("BroadcastComments") private val broadcastComments: ArrayList<BroadcastComment>?,
        @SerializedName("BroadcastID") private val broadcastID: String? = "",
        @SerializedName("By") private val by: String? = "",
        @SerializedName("Description") private val description: String? = "",
        @SerializedName("ExpiryDate") private val expiryDate: String? = "",
        @SerializedName("ExpiryTime") private val expiryTime: String? = "",
        @SerializedName("FileInfo") private val fileInfo: ArrayList<FileInfo>?,
        @SerializedName("GroupID") private val groupID: Int? = 0,
        @SerializedName("GroupType") private val groupType: Int? = 0,
        @SerializedName("HideStatsView") private val hideStatsView: Boolean?,
        @SerializedName("IsDownloadable") private val isDownloadable: String? = "",
        @SerializedName("IsExpiryDateSet") private val isExpiryDateSet: String? = "",
        @SerializedName("IsLiked") private val isLiked: Boolean?,
        @SerializedName("IsRead") private val isRead: Boolean?,
        @SerializedName("IsSharing") private val isSharing: Boolean?,
        @SerializedName("IsTargettedNotification") private val isTargettedNotification: Boolean,
        @SerializedName("LikeCount") private val likeCount: String? = "",
        @SerializedName("Link") private val link: String? = "",
        @SerializedName("ModuleClientName") private val moduleClientName: String? = "",
        @SerializedName("ModuleID") private val moduleID: String? = "",
        @SerializedName("RecentComment") private val recentComment: ArrayList<RecentComment>?,
        @SerializedName("SentDate") private val sentDate: String? = "",
        @SerializedName("SentOn") private val sentOn: String? = "",
        @SerializedName("SentTime") private val sentTime: String? = "",
        @SerializedName("ShareCount") private val shareCount: String? = "",
        @SerializedName("TagID") private val tagID: String? = "",
        @SerializedName("Title") private val title: String? = "",
        @SerializedName("TotalBroadcastComments") private val totalBroadcastComments: String? = "",
        @SerializedName("Type") private val type: String? = null,
        @SerializedName("UnixTimestamp") private val unixTimestamp: String? = null,
        @SerializedName("ViewCount") private val viewCount: String? = "",
        @SerializedName("Points") private val points: Int? = 0,
        @SerializedName("PassingPoints") private val passingPoints: Int?,
        @SerializedName("TimeLimit") private val timeLimit: String?,
        @SerializedName("AttemptLimit") private val attemptLimit: Int? = 0,
        @SerializedName("AttemptCount") private val attemptCount: Int? = 0,
        @SerializedName("PointsScored") private val pointsScored: Int? = 0,
        @SerializedName("IsFailed") private val isFailed: Boolean? = false,
        @SerializedName("QuestionsCount") private val questionsCount : Int? = 0,
        @SerializedName("Questions") private val questions : ArrayList<QuestionModelDto>? = null,
        @SerializedName("FeedbacksCount") private val feedbacksCount : Int? = 0,
        @SerializedName("Feedback") private val feedback : ArrayList<FeedbackItem>? = null,
        @SerializedName("ShowExpiry") private val showExpiry : Boolean? = false
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A list is written as a presence flag, then its size, then each element through the
        // element's own writeToParcel. An empty list writes 1, 0 and comes back as an empty list,
        // not null. A list of two configurations writes 1, 2 and then the data of each
        // configuration.
        if (advancedConfigurations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(advancedConfigurations.size)
            advancedConfigurations.forEach { configuration: AdvancedConfiguration ->
                configuration.writeToParcel(dest, flags)
            }
        }
        // Strings get no presence flag because Parcel.writeString records null by itself, and
        // readString returns null for it.
        dest.writeString(archiveDate)
        dest.writeString(archiveTagID)
        if (broadcastComments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(broadcastComments.size)
            broadcastComments.forEach { comment: BroadcastComment ->
                comment.writeToParcel(dest, flags)
            }
        }
        dest.writeString(broadcastID)
        dest.writeString(by)
        dest.writeString(description)
        dest.writeString(expiryDate)
        dest.writeString(expiryTime)
        // fileInfo elements go through writeParcelable, which stores the element's class name
        // ahead of its data. For that reason the reader must use readParcelable with a class
        // loader rather than a CREATOR call.
        if (fileInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fileInfo.size)
            // Inside this lambda the name fileInfo refers to the current element, not the list
            // field.
            fileInfo.forEach { fileInfo: FileInfo ->
                dest.writeParcelable(fileInfo, flags)
            }
        }
        // A nullable Int takes two ints when present and one when null. groupID = 7 writes 1, 7,
        // while a null groupID writes only 0, and the reader then treats the next int as the
        // groupType flag.
        if (groupID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groupID)
        }
        if (groupType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groupType)
        }
        // A nullable Boolean is a flag plus 1 or 0. So true writes 1, 1, false writes 1, 0, and
        // null writes only 0.
        if (hideStatsView == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hideStatsView) 1 else 0)
        }
        dest.writeString(isDownloadable)
        dest.writeString(isExpiryDateSet)
        if (isLiked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isLiked) 1 else 0)
        }
        if (isRead == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRead) 1 else 0)
        }
        if (isSharing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSharing) 1 else 0)
        }
        // isTargettedNotification is non-nullable, so it takes exactly one int with no presence
        // flag, which matches the single readInt in createFromParcel.
        dest.writeInt(if (isTargettedNotification) 1 else 0)
        dest.writeString(likeCount)
        dest.writeString(link)
        dest.writeString(moduleClientName)
        dest.writeString(moduleID)
        // This is the same flag, size and element layout as the other lists; each RecentComment
        // writes itself.
        if (recentComment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recentComment.size)
            recentComment.forEach { comment: RecentComment ->
                comment.writeToParcel(dest, flags)
            }
        }
        // These strings are written back to back with no separators. The reader's run of
        // readString calls has to list them in this same order.
        dest.writeString(sentDate)
        dest.writeString(sentOn)
        dest.writeString(sentTime)
        dest.writeString(shareCount)
        dest.writeString(tagID)
        dest.writeString(title)
        dest.writeString(totalBroadcastComments)
        dest.writeString(type)
        dest.writeString(unixTimestamp)
        dest.writeString(viewCount)

        // The presence flag is written even for fields whose default is 0. A 0 that was set
        // explicitly writes 1, 0, so it comes back as 0 and not as null.
        if (points == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(points)
        }

        if (passingPoints == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(passingPoints)
        }

        // timeLimit is a string between two Int blocks, so the reader must switch from readInt to
        // readString at exactly this point.
        dest.writeString(timeLimit)

        if (attemptLimit == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(attemptLimit)
        }

        if (attemptCount == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(attemptCount)
        }

        if (pointsScored == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(pointsScored)
        }

        if (isFailed == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(if (isFailed) 1 else 0)
        }

        // questionsCount is written on its own and is not taken from questions.size, so the two
        // can differ. For example, questionsCount 5 with a null questions list writes 1, 5 and
        // then 0.
        if (questionsCount == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(questionsCount)
        }

        // Each question writes itself, so the round trip depends on QuestionModelDto reading back
        // exactly what its writeToParcel wrote.
        if (questions == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(questions.size)
            questions.forEach { questions: QuestionModelDto ->
                questions.writeToParcel(dest, flags)
            }
        }

        // feedbacksCount, like questionsCount, is independent of the size of the feedback list
        // that follows.
        if (feedbacksCount == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(feedbacksCount)
        }

        // Each FeedbackItem writes itself; a null list writes the single flag 0.
        if (feedback == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(feedback.size)
            feedback.forEach { feedback: FeedbackItem ->
                feedback.writeToParcel(dest, flags)
            }
        }

        // showExpiry is the last value in the stream. A new field must be added at the same
        // position in both writeToParcel and createFromParcel, or every value after it is misread.
        if (showExpiry == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(if (showExpiry) 1 else 0)
        }
    }

    // Returning 0 says the flattened form carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR makes it a static CREATOR field on the class, which is
    // where Android looks for a Parcelable's factory.
    companion object CREATOR : Parcelable.Creator<SearchModuleDataDto> {
        /**
         * Reads the values in exactly the order writeToParcel wrote them, and keeps each one in a
         * local until the single constructor call at the end. Any read out of order shifts every
         * later value. For example, a flag read as a size turns all the fields after it into
         * garbage.
         */
        override fun createFromParcel(parcel: Parcel): SearchModuleDataDto {
            // The size is read only after a nonzero flag, and it is used both as the initial
            // capacity and as the loop count. The loop then calls the element CREATOR that many
            // times.
            val advancedConfigurations: ArrayList<AdvancedConfiguration>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AdvancedConfiguration>(size)
                for (i in 0 until size) {
                    list.add(AdvancedConfiguration.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Each readString here pairs one-to-one with a writeString above and gives null where
            // null was written.
            val archiveDate = parcel.readString()
            val archiveTagID = parcel.readString()
            val broadcastComments: ArrayList<BroadcastComment>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<BroadcastComment>(size)
                for (i in 0 until size) {
                    list.add(BroadcastComment.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val broadcastID = parcel.readString()
            val by = parcel.readString()
            val description = parcel.readString()
            val expiryDate = parcel.readString()
            val expiryTime = parcel.readString()
            // The list is typed as FileInfo? because readParcelable can return null. The class
            // loader of this class is passed so that the FileInfo class named in the stream can be
            // resolved.
            val fileInfo: ArrayList<FileInfo?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<FileInfo?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable<FileInfo>(SearchModuleDataDto::class.java.classLoader))
                }
                list
            }
            // Kotlin evaluates the condition before the branch, so the flag int is consumed first
            // and the value int second. Flag 1 followed by 7 gives 7, and flag 0 gives null
            // without reading any more.
            val groupID = if (parcel.readInt() == 0) null else parcel.readInt()
            val groupType = if (parcel.readInt() == 0) null else parcel.readInt()
            // The value int becomes a Boolean by a nonzero test, so 1, 0 gives false and 1, 1
            // gives true.
            val hideStatsView = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isDownloadable = parcel.readString()
            val isExpiryDateSet = parcel.readString()
            val isLiked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isRead = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isSharing = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // This reads one int with no flag, mirroring the single int that writeToParcel wrote
            // for this non-nullable field.
            val isTargettedNotification = parcel.readInt() != 0
            val likeCount = parcel.readString()
            val link = parcel.readString()
            val moduleClientName = parcel.readString()
            val moduleID = parcel.readString()
            // This follows the same flag, size and loop pattern as the other lists, using the
            // RecentComment CREATOR.
            val recentComment: ArrayList<RecentComment>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<RecentComment>(size)
                for (i in 0 until size) {
                    list.add(RecentComment.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val sentDate = parcel.readString()
            val sentOn = parcel.readString()
            val sentTime = parcel.readString()
            val shareCount = parcel.readString()
            val tagID = parcel.readString()
            val title = parcel.readString()
            val totalBroadcastComments = parcel.readString()
            val type = parcel.readString()
            val unixTimestamp = parcel.readString()
            val viewCount = parcel.readString()
            // These Int and string reads line up with the points through attemptLimit writes,
            // including the timeLimit string between them.
            val points = if (parcel.readInt() == 0) null else parcel.readInt()
            val passingPoints = if (parcel.readInt() == 0) null else parcel.readInt()
            val timeLimit = parcel.readString()
            val attemptLimit = if (parcel.readInt() == 0) null else parcel.readInt()
            val attemptCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val pointsScored = if (parcel.readInt() == 0) null else parcel.readInt()
            val isFailed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val questionsCount = if (parcel.readInt() == 0) null else parcel.readInt()
            // The questions list is read right after questionsCount, matching the write order. Its
            // elements are built by the QuestionModelDto CREATOR.
            val questions: ArrayList<QuestionModelDto>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<QuestionModelDto>(size)
                for (i in 0 until size) {
                    list.add(QuestionModelDto.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val feedbacksCount = if (parcel.readInt() == 0) null else parcel.readInt()
            // The feedback list follows feedbacksCount, and each item is rebuilt by the
            // FeedbackItem CREATOR.
            val feedback: ArrayList<FeedbackItem>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<FeedbackItem>(size)
                for (i in 0 until size) {
                    list.add(FeedbackItem.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // This is the last value read, and it pairs with the final block of writeToParcel.
            val showExpiry = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Because of type erasure the cast only changes the list's static type and does not
            // inspect the elements. Arguments then go in the constructor's declared order.
            @Suppress("UNCHECKED_CAST")
            return SearchModuleDataDto(advancedConfigurations, archiveDate, archiveTagID, broadcastComments,
                    broadcastID, by, description, expiryDate, expiryTime, fileInfo as ArrayList<FileInfo>?, groupID,
                    groupType, hideStatsView, isDownloadable, isExpiryDateSet, isLiked, isRead, isSharing,
                    isTargettedNotification, likeCount, link, moduleClientName, moduleID, recentComment, sentDate,
                    sentOn, sentTime, shareCount, tagID, title, totalBroadcastComments, type, unixTimestamp,
                    viewCount, points, passingPoints, timeLimit, attemptLimit, attemptCount, pointsScored, isFailed,
                    questionsCount, questions, feedbacksCount, feedback, showExpiry)
        }

        /**
         * Builds an empty array of the requested length; the Parcelable machinery fills it.
         */
        override fun newArray(size: Int): Array<SearchModuleDataDto?> {
            return arrayOfNulls(size)
        }
    }

    // Two instances are equal only if every field matches. Lists are compared with ArrayList
    // equality, which goes element by element, so it depends on the equals of each element type.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchModuleDataDto) return false
        // Two nulls compare as equal, but null and an empty list do not.
        if (this.advancedConfigurations != other.advancedConfigurations) return false
        if (this.archiveDate != other.archiveDate) return false
        if (this.archiveTagID != other.archiveTagID) return false
        if (this.broadcastComments != other.broadcastComments) return false
        if (this.broadcastID != other.broadcastID) return false
        if (this.by != other.by) return false
        if (this.description != other.description) return false
        if (this.expiryDate != other.expiryDate) return false
        if (this.expiryTime != other.expiryTime) return false
        if (this.fileInfo != other.fileInfo) return false
        if (this.groupID != other.groupID) return false
        if (this.groupType != other.groupType) return false
        if (this.hideStatsView != other.hideStatsView) return false
        if (this.isDownloadable != other.isDownloadable) return false
        if (this.isExpiryDateSet != other.isExpiryDateSet) return false
        if (this.isLiked != other.isLiked) return false
        if (this.isRead != other.isRead) return false
        if (this.isSharing != other.isSharing) return false
        // The Boolean? fields separate null from false, so an instance whose flag is null differs
        // from one whose flag is false.
        if (this.isTargettedNotification != other.isTargettedNotification) return false
        if (this.likeCount != other.likeCount) return false
        if (this.link != other.link) return false
        if (this.moduleClientName != other.moduleClientName) return false
        if (this.moduleID != other.moduleID) return false
        if (this.recentComment != other.recentComment) return false
        if (this.sentDate != other.sentDate) return false
        if (this.sentOn != other.sentOn) return false
        if (this.sentTime != other.sentTime) return false
        if (this.shareCount != other.shareCount) return false
        if (this.tagID != other.tagID) return false
        if (this.title != other.title) return false
        if (this.totalBroadcastComments != other.totalBroadcastComments) return false
        if (this.type != other.type) return false
        if (this.unixTimestamp != other.unixTimestamp) return false
        if (this.viewCount != other.viewCount) return false
        if (this.points != other.points) return false
        if (this.passingPoints != other.passingPoints) return false
        if (this.timeLimit != other.timeLimit) return false
        if (this.attemptLimit != other.attemptLimit) return false
        if (this.attemptCount != other.attemptCount) return false
        if (this.pointsScored != other.pointsScored) return false
        if (this.isFailed != other.isFailed) return false
        if (this.questionsCount != other.questionsCount) return false
        if (this.questions != other.questions) return false
        if (this.feedbacksCount != other.feedbacksCount) return false
        if (this.feedback != other.feedback) return false
        if (this.showExpiry != other.showExpiry) return false

        return true
    }

    // Folds every field into the usual 31 * result + fieldHash chain, in the same field order as
    // equals, so equal instances get equal hashes.
    override fun hashCode(): Int {
        var result = this.advancedConfigurations?.hashCode() ?: 0
        // These String? fields call Kotlin's nullable hashCode extension, which returns 0 for
        // null, so they behave the same as the explicit ?: 0 lines.
        result = 31 * result + this.archiveDate.hashCode()
        result = 31 * result + this.archiveTagID.hashCode()
        result = 31 * result + (this.broadcastComments?.hashCode() ?: 0)
        result = 31 * result + this.broadcastID.hashCode()
        result = 31 * result + this.by.hashCode()
        result = 31 * result + this.description.hashCode()
        result = 31 * result + this.expiryDate.hashCode()
        result = 31 * result + this.expiryTime.hashCode()
        // A null list contributes 0, while a non-null list uses ArrayList's element-based hash.
        result = 31 * result + (this.fileInfo?.hashCode() ?: 0)
        result = 31 * result + (this.groupID?.hashCode() ?: 0)
        result = 31 * result + (this.groupType?.hashCode() ?: 0)
        result = 31 * result + (this.hideStatsView?.hashCode() ?: 0)
        result = 31 * result + this.isDownloadable.hashCode()
        result = 31 * result + this.isExpiryDateSet.hashCode()
        result = 31 * result + (this.isLiked?.hashCode() ?: 0)
        result = 31 * result + (this.isRead?.hashCode() ?: 0)
        result = 31 * result + (this.isSharing?.hashCode() ?: 0)
        result = 31 * result + this.isTargettedNotification.hashCode()
        result = 31 * result + this.likeCount.hashCode()
        result = 31 * result + this.link.hashCode()
        result = 31 * result + this.moduleClientName.hashCode()
        result = 31 * result + this.moduleID.hashCode()
        result = 31 * result + (this.recentComment?.hashCode() ?: 0)
        result = 31 * result + this.sentDate.hashCode()
        result = 31 * result + this.sentOn.hashCode()
        result = 31 * result + this.sentTime.hashCode()
        result = 31 * result + this.shareCount.hashCode()
        result = 31 * result + this.tagID.hashCode()
        result = 31 * result + this.title.hashCode()
        result = 31 * result + this.totalBroadcastComments.hashCode()
        result = 31 * result + (this.type?.hashCode() ?: 0)
        result = 31 * result + (this.unixTimestamp?.hashCode() ?: 0)
        result = 31 * result + this.viewCount.hashCode()
        // An Int adds its own value, so points = 0 and points = null hash the same. That is
        // allowed, because equals still tells them apart. For example, with result r and points 5,
        // the new result is 31 * r + 5.
        result = 31 * result + (this.points ?: 0)
        result = 31 * result + (this.passingPoints ?: 0)
        result = 31 * result + (this.timeLimit?.hashCode() ?: 0)
        result = 31 * result + (this.attemptLimit ?: 0)
        result = 31 * result + (this.attemptCount ?: 0)
        result = 31 * result + (this.pointsScored ?: 0)
        result = 31 * result + (this.isFailed?.hashCode() ?: 0)
        result = 31 * result + (this.questionsCount ?: 0)
        result = 31 * result + (this.questions?.hashCode() ?: 0)
        result = 31 * result + (this.feedbacksCount ?: 0)
        result = 31 * result + (this.feedback?.hashCode() ?: 0)
        result = 31 * result + (this.showExpiry?.hashCode() ?: 0)
        return result
    }

    // Prints every field in declaration order. Nulls appear as "null", and lists appear through
    // their own toString.
    override fun toString(): String {
        return "SearchModuleDataDto(advancedConfigurations=$advancedConfigurations, archiveDate=$archiveDate, archiveTagID=$archiveTagID, broadcastComments=$broadcastComments, broadcastID=$broadcastID, by=$by, description=$description, expiryDate=$expiryDate, expiryTime=$expiryTime, fileInfo=$fileInfo, groupID=$groupID, groupType=$groupType, hideStatsView=$hideStatsView, isDownloadable=$isDownloadable, isExpiryDateSet=$isExpiryDateSet, isLiked=$isLiked, isRead=$isRead, isSharing=$isSharing, isTargettedNotification=$isTargettedNotification, likeCount=$likeCount, link=$link, moduleClientName=$moduleClientName, moduleID=$moduleID, recentComment=$recentComment, sentDate=$sentDate, sentOn=$sentOn, sentTime=$sentTime, shareCount=$shareCount, tagID=$tagID, title=$title, totalBroadcastComments=$totalBroadcastComments, type=$type, unixTimestamp=$unixTimestamp, viewCount=$viewCount, points=$points, passingPoints=$passingPoints, timeLimit=$timeLimit, attemptLimit=$attemptLimit, attemptCount=$attemptCount, pointsScored=$pointsScored, isFailed=$isFailed, questionsCount=$questionsCount, questions=$questions, feedbacksCount=$feedbacksCount, feedback=$feedback, showExpiry=$showExpiry)"
    }

}
