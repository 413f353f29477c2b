/*
 * A share dialog for one certificate. It sets its layout when created, reformats date strings,
 * opens the certificate PDF in a viewer activity, and passes a file URL to the caller's share
 * callback when downloading.
 */
package unnamed

import com.application.R
import android.content.Context
import android.content.Intent
import android.view.View
import com.application.ui.kotlin.activity.certificate.core.utils.PDFViewer
import unnamed.CertificateData

class CertificateShareItem(
    context: Context,
    val certificateData: CertificateData,
    val shareTxt: String,
    private val onShareFile: (filePath: String, view: View) -> Unit
) : BaseShareDialog() {

    override fun onCreate() {
        setContentLayout(R.layout.item_share_certificate_layout2)
    }

    /**
     * Parses input in the "yyyy-MM-dd HH:mm:ss" pattern and renders it as day, full month name and
     * year.
     */
    fun formatDate(inputDate: String): String {
        return DateFormatter.format(inputDate, "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy")
    }

    /**
     * The certificateData parameter shadows the property of the same name, so the extras come from
     * the argument, not from the dialog's own certificate.
     */
    fun openPdfViewer(view: View, certificateData: CertificateData) {
        Logger.log(TAG, "${certificateData.getCertificateTitle()}")
        val intent = Intent(view.context, PDFViewer::class.java).apply {
            putExtra("id", certificateData.getBroadcastID())
            putExtra("moduleId", certificateData.getModuleID())
            putExtra("category", "Certificate")
            // The viewer downloads "filelink" to "path", where the share looks for the copy.
            putExtra("filelink", certificateData.getFileURL())
            putExtra("filesize", certificateData.getFileSize())
            // The local path is built from the pdf content type id and the last segment of the
            // same file URL passed as "filelink".
            putExtra("path", AppUtils.buildDownloadPath(AppUtils.getContentTypeId("pdf"), false,
                AppUtils.getLastPathSegment(certificateData.getFileURL())))
        }
        view.context.startActivity(intent)
    }

    /**
     * The background changes before the callback runs, and fileUrl is passed on as the callback's
     * filePath argument.
     */
    fun applyDownloadAction(downloadButton: View, fileUrl: String) {
        downloadButton.setBackgroundResource(R.drawable.ic_download_bg_cloud)
        onShareFile(fileUrl, downloadButton)
    }

    companion object {
        val TAG: String = CertificateShareItem::class.java.simpleName
    }
}
