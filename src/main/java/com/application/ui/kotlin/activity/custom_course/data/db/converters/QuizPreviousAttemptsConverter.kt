/*
 * Lets Room keep a list of QuizPreviousAttempts in one text column as JSON and rebuild it on read,
 * with Gson and a TypeToken for the generic list type. A null list is stored as null, and a null
 * column reads back as null.
 */
package com.application.ui.kotlin.activity.custom_course.data.db.converters

import com.application.ui.kotlin.activity.custom_course.data.model.QuizPreviousAttempts
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.room.TypeConverter

class QuizPreviousAttemptsConverter {

    @TypeConverter
    fun fromQuizPreviousAttemptsList(
        value: List<QuizPreviousAttempts>?
    ): String? {
        return if (value != null) {
            Gson().toJson(
                value,
                object : TypeToken<List<QuizPreviousAttempts>>() {}.type
            )
        } else null
    }

    @TypeConverter
    fun toQuizPreviousAttemptsList(
        value: String?
    ): List<QuizPreviousAttempts>? {
        return if (value != null) {
            // Malformed JSON makes Gson throw here rather than return null.
            Gson().fromJson(
                value,
                object : TypeToken<List<QuizPreviousAttempts>>() {}.type
            )
        } else null
    }
}
