/*
 * Holds one certificate record as Gson parses it from JSON, with each field bound to a capitalized
 * key and every value kept as a nullable string. toModel turns it into the app's CertificateData.
 */
package com.application.ui.kotlin.activity.certificate.data.model.dto

import com.google.gson.annotations.SerializedName
import unnamed.CertificateData

/**
 * Every field defaults to an empty string, and FileSize and IsSent stay strings rather than
 * numbers or booleans. A key that arrives as JSON null still leaves its field null, which is why
 * the types stay nullable.
 */
data class CertificateDto(
    @SerializedName("CertificateTitle")
    private val certificateTitle: String? = "",

    @SerializedName("CertificateGeneratedOn")
    private val certificateGeneratedOn: String? = "",

    @SerializedName("FileURL")
    private val fileURL: String? = "",

    @SerializedName("FilePath")
    private val filePath: String? = "",

    @SerializedName("FileSize")
    private val fileSize: String? = "",

    @SerializedName("IsSent")
    private val isSent: String? = "",

    @SerializedName("Status")
    private val status: String? = "",

    @SerializedName("EmployeeID")
    private val employeeID: String? = "",

    @SerializedName("BroadcastID")
    private val broadcastID: String? = "",

    @SerializedName("ModuleID")
    private val moduleID: String? = "",

    @SerializedName("EntryID")
    private val entryID: String? = ""
) {

    /**
     * Only eight fields carry over. Status, EmployeeID and EntryID are read from JSON but are not
     * passed to CertificateData.
     */
    fun toModel(): CertificateData = CertificateData(
        broadcastID = broadcastID,
        moduleID = moduleID,
        certificateTitle = certificateTitle,
        certificateGeneratedOn = certificateGeneratedOn,
        fileURL = fileURL,
        filePath = filePath,
        fileSize = fileSize,
        isSent = isSent
    )
}
