/*
 * Holds eight nullable strings about a certificate. Getters expose six of them; filePath and
 * isSent have no getter here but still take part in the generated equals, hashCode and toString.
 */
package unnamed

data class CertificateData(
    private val broadcastID: String?,
    private val moduleID: String?,
    private val certificateTitle: String?,
    private val certificateGeneratedOn: String?,
    private val fileURL: String?,
    private val filePath: String?,
    private val fileSize: String?,
    private val isSent: String?
) {
    fun getBroadcastID(): String? {
        return broadcastID
    }

    fun getCertificateGeneratedOn(): String? {
        return certificateGeneratedOn
    }

    fun getCertificateTitle(): String? {
        return certificateTitle
    }

    fun getFileSize(): String? {
        return fileSize
    }

    fun getFileURL(): String? {
        return fileURL
    }

    fun getModuleID(): String? {
        return moduleID
    }
}
