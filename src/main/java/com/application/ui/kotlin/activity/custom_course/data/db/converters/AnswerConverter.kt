/*
 * Lets Room store a list of Answer objects as one JSON string column and read it back, using Gson
 * with a TypeToken so the list's element type is kept; null maps to null both ways.
 */
package com.application.ui.kotlin.activity.custom_course.data.db.converters

import com.application.ui.kotlin.activity.custom_course.data.model.Answer
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AnswerConverter {

    @TypeConverter
    fun fromAnswerList(
        value: List<Answer>?
    ): String? {
        return if (value != null) {
            Gson().toJson(
                value,
                object : TypeToken<List<Answer>>() {}.type
            )
        } else null
    }

    @TypeConverter
    fun toAnswerList(
        value: String?
    ): List<Answer>? {
        return if (value != null) {
            // A new Gson instance is built on every call.
            Gson().fromJson(
                value,
                object : TypeToken<List<Answer>>() {}.type
            )
        } else null
    }
}
