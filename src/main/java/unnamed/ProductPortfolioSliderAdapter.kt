package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.FileInfo
import com.squareup.picasso.Picasso
import java.io.File

/**
 * Pages of the product portfolio's image and video slider. An image shows itself, a video its
 * thumbnail with a play button ("Play"); a shareable item has a share button ("Share"). Actions
 * reach the screen with the file, the action and the file's type.
 */
class ProductPortfolioSliderAdapter(
    private val context: Context,
    private val onAction: (FileInfo, String, String) -> Unit
) : RecyclerView.Adapter<ProductPortfolioSliderAdapter.SliderViewHolder>() {

    private val items = ArrayList<FileInfo>()
    private var moduleId: String = "-1"

    fun setData(files: List<FileInfo>, moduleId: String) {
        items.clear()
        items.addAll(files)
        this.moduleId = moduleId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder =
        SliderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sales_assist_media, parent, false))

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        val fileInfo = items[position]
        val type = fileInfo.type ?: ""
        val isVideo = type.equals("video", ignoreCase = true)
        loadPreview(holder.thumbnail, if (isVideo) fileInfo.thumbnailURLPath else fileInfo.remoteURLPath,
            if (isVideo) fileInfo.thumbnailURL else fileInfo.remoteURL)
        holder.play.visibility = if (isVideo) View.VISIBLE else View.GONE
        holder.play.setOnClickListener { onAction(fileInfo, "Play", type) }
        holder.share.visibility = if (fileInfo.isSharing.toBoolean()) View.VISIBLE else View.GONE
        holder.share.setOnClickListener { onAction(fileInfo, "Share", type) }
    }

    /** The downloaded copy when there is one, else the server's. */
    private fun loadPreview(view: ImageView, localPath: String?, remoteUrl: String?) {
        when {
            AppUtils.fileExists(localPath) -> Picasso.get().load(File(localPath!!)).into(view)
            !remoteUrl.isNullOrEmpty() -> Picasso.get().load(remoteUrl).into(view)
            else -> view.setImageResource(R.drawable.ic_video_player)
        }
    }

    override fun getItemCount(): Int = items.size

    class SliderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.ivMediaThumbnail)
        val play: ImageView = view.findViewById(R.id.ivMediaPlay)
        val share: ImageView = view.findViewById(R.id.ivMediaShare)
    }
}
