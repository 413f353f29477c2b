/*
 * One row of a DataItem table, holding a key and a value, both as strings.
 */
package com.application.ui.kotlin.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TableData(
    @SerializedName(value = "Key")
    val Key: String,
    @SerializedName(value = "Value")
    val Value: String
)
