/*
 * Pairs a tag ID with its question limit, mapped from the JSON keys TagID and QuestionLimit.
 */
package com.application.ui.kotlin.activity.assessment.data.model

import com.google.gson.annotations.SerializedName

data class TagsData(
    @SerializedName("TagID") val tagID: Int,
    @SerializedName("QuestionLimit") val questionLimit: Int
)
