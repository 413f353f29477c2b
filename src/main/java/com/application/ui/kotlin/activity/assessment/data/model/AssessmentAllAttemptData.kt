/*
 * Holds one assessment attempt read from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds the object by
 * reading the same values back in the same order. Nullable Ints carry a presence flag, and Strings
 * rely on the Parcel's null-aware string methods.
 */
package com.application.ui.kotlin.activity.assessment.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssessmentAllAttemptData(

  @SerializedName("BroadcastID")
  var broadcastID: Int? = null,

  @SerializedName("AttemptID")
  var attemptID: Int? = null,

  @SerializedName("AttemptNumber")
  var attemptNumber: Int? = null,

  @SerializedName("ScoredPoints")
  var scoredPoints: String? = null,

  @SerializedName("SubmitTime")
  var submitTime: String? = null,

  @SerializedName("TotalQuestions")
  var totalQuestions: String? = null,

  @SerializedName("CorrectQuestions")
  var correctQuestions: String? = null,

  @SerializedName("TimeTaken")
  var timeTaken: String? = null,

  @SerializedName("TotalPoints")
  var totalPoints: String? = null,

  @SerializedName("PassingPoints")
  var passingPoints: Int? = null
) : Parcelable {

  /**
   * This write order is the layout; createFromParcel must read the same sequence, or every later
   * value shifts.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
          // A nullable Int needs a flag first: null writes only 0, while 7 writes 1 then 7.
          if (broadcastID == null) {
              writeInt(0)
          } else {
              writeInt(1)
              writeInt(broadcastID!!)
          }
          if (attemptID == null) {
              writeInt(0)
          } else {
              writeInt(1)
              writeInt(attemptID!!)
          }
          if (attemptNumber == null) {
              writeInt(0)
          } else {
              writeInt(1)
              writeInt(attemptNumber!!)
          }
          // writeString accepts null, so strings need no flag.
          writeString(scoredPoints)
          writeString(submitTime)
          writeString(totalQuestions)
          writeString(correctQuestions)
          writeString(timeTaken)
          writeString(totalPoints)
          if (passingPoints == null) {
              writeInt(0)
          } else {
              writeInt(1)
              writeInt(passingPoints!!)
          }
      }
  }

  override fun describeContents(): Int {
      return 0
  }

  /**
   * Android looks up a static field named CREATOR to rebuild this class from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<AssessmentAllAttemptData> {
      override fun createFromParcel(parcel: Parcel): AssessmentAllAttemptData {
          with(parcel) {
              // Each flag is read before its value; a flag of 0 means no value follows and the
              // field stays null.
              val broadcastID = if (readInt() == 0) null else readInt()
              val attemptID = if (readInt() == 0) null else readInt()
              val attemptNumber = if (readInt() == 0) null else readInt()

              return AssessmentAllAttemptData(
                  broadcastID = broadcastID,
                  attemptID = attemptID,
                  attemptNumber = attemptNumber,
                  scoredPoints = readString(),
                  submitTime = readString(),
                  totalQuestions = readString(),
                  correctQuestions = readString(),
                  timeTaken = readString(),
                  totalPoints = readString(),
                  passingPoints = if (readInt() == 0) null else readInt()
              )
          }
      }

      /**
       * Returns an array of size nulls for arrays of this type.
       */
      override fun newArray(size: Int): Array<AssessmentAllAttemptData?> {
          return arrayOfNulls(size)
      }
  }
}
