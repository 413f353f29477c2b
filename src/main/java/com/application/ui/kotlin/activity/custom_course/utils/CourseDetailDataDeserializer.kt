/*
 * Maps a JSON element onto a CourseDetailData for Gson, giving null instead of a value or an error
 * whenever the element is absent, is not an object, or cannot be parsed.
 */
package com.application.ui.kotlin.activity.custom_course.utils

import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CourseDetailDataDeserializer : JsonDeserializer<CourseDetailData?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CourseDetailData? {
        if (json == null || json.isJsonNull) {
            // Missing or JSON null value
            return null
        }

        // Only a JSON object is mapped; arrays and primitives yield null
        return try {
            if (json.isJsonArray) {
                null
            } else if (json.isJsonObject) {
                // A fresh default Gson has none of the outer adapters registered, so this call
                // does not route back into this deserializer for the same type.
                Gson().fromJson(json, CourseDetailData::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            // The exception is logged and swallowed, so one malformed course detail becomes null
            // instead of failing the whole enclosing parse.
            e.printStackTrace()
            null
        }

    }
}
