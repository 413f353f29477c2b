package com.application.ui.kotlin.activity.custom_course.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A previous attempt of a course quiz, kept as a list in CustomCourseDetailsData and stored as JSON
 * by QuizPreviousAttemptsConverter. No caller reads a field of it, so it carries none.
 */
class QuizPreviousAttempts() : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizPreviousAttempts> = object : Parcelable.Creator<QuizPreviousAttempts> {
            override fun createFromParcel(parcel: Parcel): QuizPreviousAttempts = QuizPreviousAttempts()

            override fun newArray(size: Int): Array<QuizPreviousAttempts?> = arrayOfNulls(size)
        }
    }
}
