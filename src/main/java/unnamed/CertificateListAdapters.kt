/*
 * Builds a fresh adapter for the given list each time setItems is called, keeping only
 * CertificateShareItem entries. Each row takes its layout from its item and hands date formatting,
 * opening and downloading to that item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R

/** The certificate list: one row a CertificateShareItem, in the row's own layout. */
object CertificateListAdapters {
    fun setItems(recyclerView: RecyclerView, items: List<*>) {
        recyclerView.adapter = Adapter(items.filterIsInstance<CertificateShareItem>())
    }

    private class Adapter(private val items: List<CertificateShareItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The layout id doubles as the view type, so onCreateViewHolder inflates it directly and
         * rows of different layouts are never recycled into each other.
         */
        override fun getItemViewType(position: Int) = items[position].layoutId

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            val data = item.certificateData
            view.findViewById<TextView>(R.id.tvCertificateName).text = data.getCertificateTitle()
            // A missing date or file URL is passed on as an empty string.
            view.findViewById<TextView>(R.id.tvCertificateDate).text =
                item.formatDate(data.getCertificateGeneratedOn() ?: "")
            view.findViewById<TextView>(R.id.tvShareCertificate).text = item.shareTxt
            // A tap anywhere on the row opens the viewer; only the share button starts the
            // download action.
            view.setOnClickListener { item.openPdfViewer(it, data) }
            view.findViewById<View>(R.id.btnShareCertificate).setOnClickListener {
                item.applyDownloadAction(it, data.getFileURL() ?: "")
            }
        }
    }
}
