package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.FileInfo

/**
 * Pages of the product portfolio's PDF pager: one page a file, with its name and the Open, Email
 * and Share actions. Email and Share show only for a shareable file. Each action is handed to the
 * screen as "Open", "Email" or "Share" with the file.
 */
class ProductPortfolioPdfViewAdapter(
    private val context: Context,
    private val onAction: (String, FileInfo) -> Unit
) : RecyclerView.Adapter<ProductPortfolioPdfViewAdapter.PdfViewHolder>() {

    private val files = ArrayList<FileInfo>()

    fun setFiles(items: List<FileInfo>) {
        files.clear()
        files.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfViewHolder =
        PdfViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_portfolio_pdf, parent, false))

    override fun onBindViewHolder(holder: PdfViewHolder, position: Int) {
        val fileInfo = files[position]
        holder.title.text = fileInfo.name
        val shareable = fileInfo.isSharing.toBoolean()
        holder.email.visibility = if (shareable) View.VISIBLE else View.GONE
        holder.share.visibility = if (shareable) View.VISIBLE else View.GONE
        holder.open.setOnClickListener { onAction("Open", fileInfo) }
        holder.email.setOnClickListener { onAction("Email", fileInfo) }
        holder.share.setOnClickListener { onAction("Share", fileInfo) }
    }

    override fun getItemCount(): Int = files.size

    class PdfViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: AppCompatTextView = view.findViewById(R.id.tvPdfTitle)
        val open: View = view.findViewById(R.id.btnPdfOpen)
        val email: View = view.findViewById(R.id.btnPdfEmail)
        val share: View = view.findViewById(R.id.btnPdfShare)
    }
}
