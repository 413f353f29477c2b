/*
 * One titled table section of the response, with its rows given as key-value pairs.
 */
package com.application.ui.kotlin.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataItem (
    @SerializedName(value = "Title")
    val Title: String,
    @SerializedName(value = "tableData")
    val tableData: List<TableData>
)
