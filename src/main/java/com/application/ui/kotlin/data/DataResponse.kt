/*
 * Gson model of the whole response: message, status code, quarter and year labels, the table
 * sections, and the list read from the "5-pointers" key.
 */
package com.application.ui.kotlin.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataResponse (
    @SerializedName(value="message")
    val msg: String,
    @SerializedName(value="status_code")
    val status_code: Int,
    @SerializedName(value="Quarter")
    val Quarter: String,
    @SerializedName(value="Year")
    val Year: String,
    @SerializedName(value = "data")
    val data: List<DataItem>,
    @SerializedName(value = "5-pointers")
    val fivePointers: ArrayList<FivePointers>
)
