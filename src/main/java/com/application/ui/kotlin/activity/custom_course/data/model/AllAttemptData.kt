package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KMutableProperty1

/**
 * One quiz attempt of a course: a row of course_quiz_all_attempts, an entry of the course details
 * response, and what the quiz screens record when a quiz is submitted. Every field but id may be
 * unset (null).
 */
class AllAttemptData() : Parcelable {
    var id: Int = 0
    var broadcastID: Int? = null
    var attemptTag: Int? = null
    var attemptID: Int? = null
    var attemptNumber: Int? = null
    @SerializedName("scoredPoints", alternate = ["score"]) var scoredPoints: String? = null
    var submitTime: String? = null
    var totalQuestions: Int? = null
    var correctQuestions: Int? = null
    var timeTaken: String? = null
    @SerializedName("totalPoints", alternate = ["maxScore"]) var totalPoints: Int? = null
    @SerializedName("passingPoints", alternate = ["allowedScore"]) var passingPoints: Int? = null
    var moduleId: String? = null
    var avgTime: String? = null
    var quizResult: String? = null
    var pointsScoredInPercent: String? = null
    var correctAnswers: String? = null

    // Recorded by the course quiz screen: its quiz (the course), number, time, result, correct
    // answers ("05 / 05"), percentage ("100%") and points ("5/5") are kept in the table's columns
    // above, where the score screen reads them back.
    var quizId: Int? get() = broadcastID; set(value) { broadcastID = value }
    var correctOutOfTotal: String?
        get() = correctQuestions?.let { "$it / ${totalQuestions ?: 0}" }
        set(value) { correctQuestions = value?.substringBefore('/')?.trim()?.toIntOrNull(); totalQuestions = value?.substringAfter('/', "")?.trim()?.toIntOrNull() }
    var percentage: String? get() = pointsScoredInPercent?.let { "$it%" }; set(value) { pointsScoredInPercent = value?.removeSuffix("%") }
    var points: String?
        get() = scoredPoints?.let { "$it/${totalPoints ?: 0}" }
        set(value) { scoredPoints = value?.substringBefore('/'); totalPoints = value?.substringAfter('/', "")?.toIntOrNull() }
    var remark: String? = null
    var timeSpent: String? get() = timeTaken; set(value) { timeTaken = value }
    var timestamp: String? = null
    var result: String? get() = quizResult; set(value) { quizResult = value }
    var attemptCount: Int? get() = attemptNumber; set(value) { attemptNumber = value }
    var overallAttemptCount: Int? = null

    // Recorded by the onboarding quiz screens; its saveAttemptData hands on by position the correct
    // answers as questions, the percentage as courseScore, the points as courseTitle, the time as
    // courseTotal and the result as attemptStatus, which the table's columns keep.
    var questionAttempted: String? = null
    var percentageAchieved: String? = null
    var correctPoints: String? = null
    var incorrectPoints: String? = null
    var assessmentTimeTaken: String? = null
    var submissionDateAndTime: String? = null
    var assessmentState: String? = null
    var level: Int? = null
    var type: String? = null
    var broadcastId: Int? get() = broadcastID; set(value) { broadcastID = value } // kept and counted as broadcastID
    var questions: String? get() = correctOutOfTotal; set(value) { correctOutOfTotal = value }
    var courseScore: String? get() = percentage; set(value) { percentage = value }
    var courseTitle: String? get() = points; set(value) { points = value }
    var courseDescription: String? = null
    var courseTotal: String? get() = timeTaken; set(value) { timeTaken = value }
    var attemptedTime: String? = null
    var attemptStatus: String? get() = quizResult; set(value) { quizResult = value }

    // Sent by the server with the course details (score, maxScore and allowedScore read into their
    // columns), then formatted for display into the columns that the score screen reads.
    var day: Int? = null
    var month: Int? = null
    var answeredDate: String? = null
    var score: String? get() = scoredPoints; set(value) { scoredPoints = value }
    var maxScore: Int? get() = totalPoints; set(value) { totalPoints = value }
    var allowedScore: Int? get() = passingPoints; set(value) { passingPoints = value }
    var status: String? get() = quizResult; set(value) { quizResult = value }
    var scoreText: String? get() = points; set(value) { points = value }
    var moduleID: String? get() = moduleId; set(value) { moduleId = value }
    var numberOfAttempt: Int? get() = attemptNumber; set(value) { attemptNumber = value }

    override fun describeContents(): Int = 0

    /** Every field but id goes out with writeValue, in the order of [fields]. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        for (field in fields) dest.writeValue(field.get(this))
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val fields = listOf(
            AllAttemptData::broadcastID, AllAttemptData::attemptTag, AllAttemptData::attemptID,
            AllAttemptData::attemptNumber, AllAttemptData::scoredPoints, AllAttemptData::submitTime,
            AllAttemptData::totalQuestions, AllAttemptData::correctQuestions, AllAttemptData::timeTaken,
            AllAttemptData::totalPoints, AllAttemptData::passingPoints, AllAttemptData::moduleId,
            AllAttemptData::avgTime, AllAttemptData::quizResult, AllAttemptData::pointsScoredInPercent,
            AllAttemptData::correctAnswers, AllAttemptData::quizId, AllAttemptData::correctOutOfTotal,
            AllAttemptData::percentage, AllAttemptData::points, AllAttemptData::remark,
            AllAttemptData::timeSpent, AllAttemptData::timestamp, AllAttemptData::result,
            AllAttemptData::attemptCount, AllAttemptData::overallAttemptCount,
            AllAttemptData::questionAttempted, AllAttemptData::percentageAchieved,
            AllAttemptData::correctPoints, AllAttemptData::incorrectPoints,
            AllAttemptData::assessmentTimeTaken, AllAttemptData::submissionDateAndTime,
            AllAttemptData::assessmentState, AllAttemptData::level, AllAttemptData::type,
            AllAttemptData::broadcastId, AllAttemptData::questions, AllAttemptData::courseScore,
            AllAttemptData::courseTitle, AllAttemptData::courseDescription, AllAttemptData::courseTotal,
            AllAttemptData::attemptedTime, AllAttemptData::attemptStatus, AllAttemptData::day,
            AllAttemptData::month, AllAttemptData::answeredDate, AllAttemptData::score,
            AllAttemptData::maxScore, AllAttemptData::allowedScore, AllAttemptData::status,
            AllAttemptData::scoreText, AllAttemptData::moduleID, AllAttemptData::numberOfAttempt
        ) as List<KMutableProperty1<AllAttemptData, Any?>>

        @JvmField
        val CREATOR: Parcelable.Creator<AllAttemptData> = object : Parcelable.Creator<AllAttemptData> {
            override fun createFromParcel(parcel: Parcel): AllAttemptData = AllAttemptData().apply {
                id = parcel.readInt()
                val values = fields.map { parcel.readValue(AllAttemptData::class.java.classLoader) }
                for (i in fields.indices.reversed()) fields[i].set(this, values[i])
            }

            override fun newArray(size: Int): Array<AllAttemptData?> = arrayOfNulls(size)
        }
    }
}
