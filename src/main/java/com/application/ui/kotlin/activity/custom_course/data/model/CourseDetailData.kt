/*
 * Holds one course record as Gson fills it from JSON, with each property bound to the key named in
 * its SerializedName annotation, and lets that record travel through an Android Parcel.
 * writeToParcel flattens the properties into the parcel in a fixed order, and
 * CourseDetailCreator.createFromParcel reads them back in exactly that order before calling the
 * primary constructor with them positionally. A parcel carries no field names, so these three
 * sequences (write order, read order and constructor argument order) must change together.
 * Nullable numbers, flags and lists are wrapped in a leading 1/0 presence marker, while nullable
 * strings rely on the parcel's own null handling.
 */
package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The data class for course details
 */
data class CourseDetailData(
    @SerializedName("BroadcastID")
    val broadcastID: Int,
    @SerializedName("ModuleID")
    val moduleID: Int,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("CourseURL")
    val courseURL: String?,
    @SerializedName("By")
    val by: String?,
    @SerializedName("TypeID")
    val typeID: Int,
    @SerializedName("IsSent")
    val isSent: Int,
    @SerializedName("IsApproved")
    val isApproved: Int,
    @SerializedName("Points")
    var points: Int,
    @SerializedName("PassingPoints")
    val passingPoints: Int,
    @SerializedName("AttemptLimit")
    val attemptLimit: Int,
    @SerializedName("TrainingMinutes")
    val trainingMinutes: Int,
    @SerializedName("TimeLimit")
    val timeLimit: Int,
    @SerializedName("RandomQuestionOrdering")
    val randomQuestionOrdering: Int,
    @SerializedName("QuestionLimit")
    val questionLimit: Int,
    @SerializedName("IsForwarded")
    val isForwarded: Int?,
    @SerializedName("ContentScheduling")
    val contentScheduling: String?,
    @SerializedName("ContentExpiry")
    val contentExpiry: String?,
    @SerializedName("TagID")
    val tagID: Int,
    @SerializedName("SubTagID")
    val subTagID: Int,
    @SerializedName("AdminID")
    val adminID: Int,
    @SerializedName("ArchiveDate")
    val archiveDate: String?,
    @SerializedName("ArchiveTagID")
    val archiveTagID: Int?,
    @SerializedName("MandatoryDays")
    val mandatoryDays: Int,
    @SerializedName("QRCodeURL")
    val qrCodeURL: String?,
    @SerializedName("IsCacheClear")
    val isCacheClear: Int,
    @SerializedName("IsMultiLanguage")
    val isMultiLanguage: Int?,
    @SerializedName("AutoAssignNewUser")
    val autoAssignNewUser: Int,
    @SerializedName("IsUpdated")
    val isUpdated: Int,
    @SerializedName("Admin_Profile_URL")
    val adminProfileURL: String?,
    @SerializedName("IsMandatory")
    val isMandatory: Boolean,
    @SerializedName("Certificate")
    val certificate: Boolean,
    @SerializedName("CertificateTitle")
    val certificateTitle: String?,
    @SerializedName("CertificatePassingPercentage")
    val certificatePassingPercentage: String?,
    @SerializedName("CertificateTheme")
    val certificateTheme:String?,
    @SerializedName("PointsScored")
    var pointsScored: Int,
    @SerializedName("AttemptCount")
    var attemptCount: Int,
    @SerializedName("FeedbackAttemptCount")
    val feedbackAttemptCount : Int? = 0,
    @SerializedName("IsRead")
    var isRead: Boolean,
    @SerializedName("IsAttempt")
    val isAttempt: Boolean,
    @SerializedName("IsLike")
    val isLike: Boolean,
    @SerializedName("IsDelivered")
    val isDelivered: Boolean,
    @SerializedName("AllAttemptData")
    val allAttemptData: List<AllAttemptData>?,
    @SerializedName("FileInfo")
    var fileInfo: List<FileInfo>?,
    @SerializedName("Questions")
    val questions: List<Question>?,
    @SerializedName("Feedback")
    val feedback: List<Feedback>?,
    @SerializedName("CustomTimezoneTimestamp")
    val customTimezoneTimestamp: String?,
    @SerializedName("UnixTimestamp")
    val unixTimestamp: String?,
    @SerializedName("sessionLat")
    val sessionLat: String?,
    @SerializedName("sessionLong")
    val sessionLong: String?,
    @SerializedName("sessionUrl")
    val sessionUrl: String?,
    @SerializedName("isSessionVirtual")
    val isSessionVirtual: Boolean?,
    @SerializedName("quizAnswerDisplaySettings")
    val quizAnswerDisplaySettings: Boolean?,
    @SerializedName("ContentSequencing")
    val contentSequencing: Boolean?,
    @SerializedName("sessionReminders")
    val sessionReminders: List<String>?,
    @SerializedName("BestScore")
    val bestScore: String? = "0",

    @SerializedName("PassFailStatus")
    val result: String?,
    var isViewedCertificateDialog : Boolean?,
    var lastUpdatedTimeStamp: Long = System.currentTimeMillis(),

    ) : Parcelable {

    /**
     * for implementing parcelable
     * */
    override fun describeContents(): Int = 0

    /**
     * for implementing parcelable
     * */
    class CourseDetailCreator : Parcelable.Creator<CourseDetailData> {
        /**
         * Rebuilds a record from a parcel filled by writeToParcel. Each read consumes the next
         * value, so this read order must match the write order exactly; one read out of place
         * shifts every later value into the wrong property.
         */
        override fun createFromParcel(parcel: Parcel): CourseDetailData {
            val broadcastID = parcel.readInt()
            val moduleID = parcel.readInt()
            val title = parcel.readString()
            val description = parcel.readString()
            val courseURL = parcel.readString()
            val by = parcel.readString()
            val typeID = parcel.readInt()
            val isSent = parcel.readInt()
            val isApproved = parcel.readInt()
            val points = parcel.readInt()
            val passingPoints = parcel.readInt()
            val attemptLimit = parcel.readInt()
            val trainingMinutes = parcel.readInt()
            val timeLimit = parcel.readInt()
            val randomQuestionOrdering = parcel.readInt()
            val questionLimit = parcel.readInt()
            // Nullable Int encoding: a marker of 0 means null and nothing else follows; any other
            // marker means the value comes next. For example, isForwarded = 5 is written as 1, 5
            // and read back as 5, while null is written as the single 0 and read back as null.
            val isForwarded =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val contentScheduling = parcel.readString()
            val contentExpiry = parcel.readString()
            val tagID = parcel.readInt()
            val subTagID = parcel.readInt()
            val adminID = parcel.readInt()
            val archiveDate = parcel.readString()
            val archiveTagID = if (parcel.readInt() == 0) null else parcel.readInt()
            val mandatoryDays = parcel.readInt()
            val qrCodeURL = parcel.readString()
            val isCacheClear = parcel.readInt()
            val isMultiLanguage =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val autoAssignNewUser = parcel.readInt()
            val isUpdated = parcel.readInt()
            val adminProfileURL = parcel.readString()
            // Non-null Booleans travel as 1 or 0, and reading with != 0 turns any nonzero int into
            // true.
            val isMandatory = parcel.readInt() != 0
            val certificate = parcel.readInt() != 0
            val certificateTitle = parcel.readString()
            val certificatePassingPercentage = parcel.readString()
            val certificateTheme = parcel.readString()
            val pointsScored = parcel.readInt()
            val attemptCount = parcel.readInt()
            // feedbackAttemptCount keeps null through the round trip because the value read here
            // is passed explicitly, so the constructor default of 0 only applies when the caller
            // omits the argument.
            val feedbackAttemptCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val isRead = parcel.readInt() != 0
            val isAttempt = parcel.readInt() != 0
            val isLike = parcel.readInt() != 0
            val isDelivered = parcel.readInt() != 0
            // List encoding is a presence marker, then a count, then that many elements, each read
            // by the element type's own CREATOR. Two attempts arrive as 1, 2, element, element,
            // and an empty list arrives as 1, 0 and is rebuilt as an empty list rather than null.
            val allAttemptData =
                if (parcel.readInt() == 0) null else ArrayList<AllAttemptData>().apply {
                    repeat(parcel.readInt()) {
                        add(AllAttemptData.CREATOR.createFromParcel(parcel))
                    }
                }
            val fileInfo =
                if (parcel.readInt() == 0) null else ArrayList<FileInfo>().apply {
                    repeat(parcel.readInt()) {
                        add(FileInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            val question =
                if (parcel.readInt() == 0) null else ArrayList<Question>().apply {
                    repeat(parcel.readInt()) {
                        add(Question.CREATOR.createFromParcel(parcel))
                    }
                }
            val feedback =
                if (parcel.readInt() == 0) null else ArrayList<Feedback>().apply {
                    repeat(parcel.readInt()) {
                        add(Feedback.CREATOR.createFromParcel(parcel))
                    }
                }
            val customTimezoneTimestamp = parcel.readString()
            val unixTimestamp = parcel.readString()
            val sessionLat = parcel.readString()
            val sessionLong = parcel.readString()
            val sessionUrl = parcel.readString()
            // Nullable Boolean uses the same marker plus a 1/0 value: false is written as 1, 0 and
            // read back as false, while null is the single 0.
            val isSessionVirtual = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val quizAnswerDisplaySettings =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val contentSequencing = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Pairs with writeStringList, which records a null list differently from an empty one,
            // so this returns null or an ArrayList of the stored strings.
            val sessionReminders = parcel.createStringArrayList()
            val bestScore = parcel.readString()
            val result = parcel.readString()
            val isViewedCertificateDialog = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The stored timestamp is restored as it was written, rather than replaced by the
            // current time through the constructor default.
            val lastUpdatedTimeStamp = parcel.readLong()
            // Arguments are positional and must follow the primary constructor's property order.
            // The local question fills the questions property.
            return CourseDetailData(
                broadcastID,
                moduleID,
                title,
                description,
                courseURL,
                by,
                typeID,
                isSent,
                isApproved,
                points,
                passingPoints,
                attemptLimit,
                trainingMinutes,
                timeLimit,
                randomQuestionOrdering,
                questionLimit,
                isForwarded,
                contentScheduling,
                contentExpiry,
                tagID,
                subTagID,
                adminID,
                archiveDate,
                archiveTagID,
                mandatoryDays,
                qrCodeURL,
                isCacheClear,
                isMultiLanguage,
                autoAssignNewUser,
                isUpdated,
                adminProfileURL,
                isMandatory,
                certificate,
                certificateTitle,
                certificatePassingPercentage,
                certificateTheme,
                pointsScored,
                attemptCount,
                feedbackAttemptCount ,
                isRead,
                isAttempt,
                isLike,
                isDelivered,
                allAttemptData,
                fileInfo,
                question,
                feedback,
                customTimezoneTimestamp,
                unixTimestamp,
                sessionLat,
                sessionLong,
                sessionUrl,
                isSessionVirtual,
                quizAnswerDisplaySettings,
                contentSequencing,
                sessionReminders,
                bestScore,
                result ,
                isViewedCertificateDialog,
                lastUpdatedTimeStamp,
            )
        }

        /**
         * Gives Android a typed array of the requested size, with every slot null, for
         * unparcelling arrays of records.
         */
        override fun newArray(size: Int): Array<CourseDetailData?> = arrayOfNulls(size)
    }

    /**
     * for implementing parcelable
     * */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Writes every property in constructor order. Any property added to the class needs a
        // write here, a read at the same position in createFromParcel, and an argument in the
        // constructor call there.
        writeInt(broadcastID)
        writeInt(moduleID)
        writeString(title)
        writeString(description)
        writeString(courseURL)
        writeString(by)
        writeInt(typeID)
        writeInt(isSent)
        writeInt(isApproved)
        writeInt(points)
        writeInt(passingPoints)
        writeInt(attemptLimit)
        writeInt(trainingMinutes)
        writeInt(timeLimit)
        writeInt(randomQuestionOrdering)
        writeInt(questionLimit)
        // Writes the presence marker first, so createFromParcel knows whether a value follows. The
        // value is never written for null, which keeps the parcel in step with the single read on
        // that side.
        if (isForwarded != null) {
            writeInt(1)
            writeInt(isForwarded)
        } else writeInt(0)
        writeString(contentScheduling)
        writeString(contentExpiry)
        writeInt(tagID)
        writeInt(subTagID)
        writeInt(adminID)
        writeString(archiveDate)
        // Same marker-then-value scheme as isForwarded, used so that a null archiveTagID survives
        // instead of being written as a number.
        if (archiveTagID != null) {
            writeInt(1)
            writeInt(archiveTagID)
        } else writeInt(0)
        writeInt(mandatoryDays)
        writeString(qrCodeURL)
        writeInt(isCacheClear)
        if (isMultiLanguage != null) {
            writeInt(1)
            writeInt(isMultiLanguage)
        } else writeInt(0)
        writeInt(autoAssignNewUser)
        writeInt(isUpdated)
        writeString(adminProfileURL)
        // Booleans are written as 1 or 0 because the reader turns them back into Boolean with !=
        // 0.
        writeInt(if (isMandatory) 1 else 0)
        writeInt(if (certificate) 1 else 0)
        writeString(certificateTitle)
        writeString(certificatePassingPercentage)
        writeString(certificateTheme)
        writeInt(pointsScored)
        writeInt(attemptCount)
        // Presence marker lets a null feedbackAttemptCount stay null after the round trip, instead
        // of turning into 0.
        if (feedbackAttemptCount != null) {
            writeInt(1)
            writeInt(feedbackAttemptCount)
        } else writeInt(0)
        writeInt(if (isRead) 1 else 0)
        writeInt(if (isAttempt) 1 else 0)
        writeInt(if (isLike) 1 else 0)
        writeInt(if (isDelivered) 1 else 0)
        // Writes presence, then size, then each element through its own writeToParcel, matching
        // the repeat loop that reads the count and elements back.
        if (allAttemptData != null) {
            writeInt(1)
            writeInt(allAttemptData.size)
            for (i in allAttemptData) {
                i.writeToParcel(dest, flags)
            }
        } else writeInt(0)
        // fileInfo is a var, so Kotlin cannot smart-cast it after the null check. The !!
        // assertions below stand in for that smart cast.
        if (fileInfo != null) {
            writeInt(1)
            writeInt(fileInfo!!.size)
            for (i in fileInfo!!) {
                i.writeToParcel(dest, flags)
            }
        } else writeInt(0)
        // questions is a val, so the null check smart-casts it and size and iteration need no
        // assertion. createFromParcel reads this block into its local question.
        if (questions != null) {
            writeInt(1)
            writeInt(questions.size)
            for (i in questions) {
                i.writeToParcel(dest, flags)
            }
        } else writeInt(0)
        // Same presence, size and elements layout as the other lists; an empty feedback list
        // writes 1 then 0 and no elements.
        if (feedback != null) {
            writeInt(1)
            writeInt(feedback.size)
            for (i in feedback) {
                i.writeToParcel(dest, flags)
            }
        } else writeInt(0)
        // writeString accepts null directly, so these nullable strings need no presence marker,
        // and readString gives the null back.
        writeString(customTimezoneTimestamp)
        writeString(unixTimestamp)
        writeString(sessionLat)
        writeString(sessionLong)
        writeString(sessionUrl)
        // Nullable Boolean needs two ints when present: marker 1, then 1 for true or 0 for false.
        // When absent it writes only the marker 0.
        if (isSessionVirtual != null) {
            writeInt(1)
            writeInt(if (isSessionVirtual) 1 else 0)
        } else writeInt(0)
        if (quizAnswerDisplaySettings != null) {
            writeInt(1)
            writeInt(if (quizAnswerDisplaySettings) 1 else 0)
        } else writeInt(0)
        if (contentSequencing != null) {
            writeInt(1)
            writeInt(if (contentSequencing) 1 else 0)
        } else writeInt(0)
        // The null-or-empty distinction for this list is left to the Parcel's string-list
        // encoding, which createStringArrayList reads back.
        writeStringList(sessionReminders)
        writeString(bestScore)
        writeString(result)
        // isViewedCertificateDialog is a var, hence the !! after the null check. It has no
        // SerializedName, but is still carried through the parcel like the mapped fields.
        if (isViewedCertificateDialog != null) {
            writeInt(1)
            writeInt(if (isViewedCertificateDialog!!) 1 else 0)
        } else writeInt(0)
        // Written last, so it must stay the last read in createFromParcel.
        writeLong(lastUpdatedTimeStamp)

    }

    /**
     * for implementing parcelable
     * */
    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is the member Android's
         * Parcel machinery looks up when rebuilding a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CourseDetailData> = CourseDetailCreator()
    }
}
