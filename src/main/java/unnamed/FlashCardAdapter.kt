/*
 * Shows a RecyclerView list of flash cards in five layouts chosen by each item's type: image,
 * video thumbnail, text, image with text, and video thumbnail with text. Binding an image card
 * first shows a file already on disk at the item's path; otherwise it starts a Picasso load into a
 * Target object that is kept in the image view's tag, so a later rebind of the same view can
 * cancel it. On success the Target hands the bitmap to AppUtils.saveToTarget and fills the second
 * image view. Binding a text-only card also launches a job on an IO coroutine scope that records
 * the card as opened in the local database and sends view statistics; recycling the holder cancels
 * that job, and detaching from the RecyclerView cancels the whole scope. Clicks on a card's main
 * image go to one OnItemClickListener, with code 0 for image cards and 1 for video cards.
 */
package unnamed

import com.squareup.picasso.Target

import com.squareup.picasso.Picasso

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.Actions
import com.application.beans.Course
import com.application.beans.MixPanel
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.pagerui.RoundishImageView
import com.application.utils.ApplicationLoader
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FlashCardAdapter(private val activity: BaseFontActivity, private val listItems: ArrayList<FlashCardItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnItemClickListener? = null

    /**
     * Created on first access, which in this class happens only inside openFile on the IO scope,
     * so binding a card doesn't build the database on the main thread.
     */
    private val database by lazy { createDatabase() }
    /**
     * Shared by every text card's openFile job, so one cancel in onDetachedFromRecyclerView stops
     * all of them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val inflater = LayoutInflater.from(activity)


    private fun createDatabase(): AppDatabase {
        val context = ApplicationLoader.getInstance().applicationContext!!
        return AppDatabaseProvider.get(context).database
    }

    override fun getItemCount() = listItems.size

    /**
     * Values 11 to 14 select the image, video, video-text and image-text layouts in
     * onCreateViewHolder; any other value gets the text-only layout.
     */
    override fun getItemViewType(position: Int): Int {
        return listItems[position]!!.type
    }


    /**
     * The else branch can cast safely because onCreateViewHolder creates only these five holder
     * classes, and the four listed above are matched first.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is ImageViewHolder -> bindImageHolder(holder, position)
            is VideoViewHolder -> bindVideoHolder(holder, position)
            is ImageTextViewHolder -> bindImageTextHolder(holder, position)
            is VideoTextViewHolder -> bindVideoTextHolder(holder, position)
            else -> bindTextHolder(holder as TextViewHolder, position)
        }
    }

    /**
     * Example: type 13 inflates flash_card_video_text_item, while a type of 0 or 15 falls through
     * to flash_card_text_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            11 -> ImageViewHolder(inflater.inflate(R.layout.flash_card_image_item, parent, false))
            12 -> VideoViewHolder(inflater.inflate(R.layout.flash_card_video_item, parent, false))
            13 -> VideoTextViewHolder(inflater.inflate(R.layout.flash_card_video_text_item, parent, false))
            14 -> ImageTextViewHolder(inflater.inflate(R.layout.flash_card_image_text_item, parent, false))
            else -> TextViewHolder(inflater.inflate(R.layout.flash_card_text_item, parent, false))
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }

    /**
     * Only text holders carry a job, so this cancels a pending openFile for a card scrolled away
     * before that job finished.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Every view type outside 11..14 uses the text-only card
        if (holder is TextViewHolder) {
            holder.job?.cancel()
        }
    }

    /**
     * Shows the cached file in both image views if it exists; otherwise it downloads the file link
     * through ImageTarget. A tap on the left image reports code 0.
     */
    private fun bindImageHolder(holder: ImageViewHolder, position: Int) {
        val item = listItems[position]
        val course = item!!.course
        holder.title.text = item.getTitle()

        val path = course.getmFilePath()
        (holder.leftImage.tag as? Target)?.let { Picasso.get().cancelRequest(it) }

        // The Target cancelled just above belongs to whatever item this holder showed before;
        // without the cancel, that older download could finish later and overwrite this card's
        // images.
        if (AppUtils.fileExists(path)) {

            holder.leftImage.setImageURI(Uri.parse(path))
            holder.rightImage.setImageURI(Uri.parse(path))

        } else {

            val target = ImageTarget(item, holder)

            Picasso.get()
                    .load(course.getmFileLink())
                    .into(target as Target)

            // Picasso holds Targets only weakly, so storing it in the view's tag keeps it alive
            // until the load ends and lets the next bind find it to cancel.
            holder.leftImage.tag = target
        }

        // The listener is read at click time, so one set after binding still receives the click.
        // The position is the one captured at bind time.
        holder.leftImage.setOnClickListener {
            listener?.onItemClick(0, position, course)
        }
    }

    /**
     * Uses the video's thumbnail: thumbnailURLPath is where the local copy is looked for and
     * saved, and thumbnailURL is the remote source.
     */
    private fun bindVideoHolder(holder: VideoViewHolder, position: Int) {
        val item = listItems[position]
        val course = item!!.course
        holder.title.text = item.getTitle()

        val path = course.flashCardFileInfo.thumbnailURLPath
        (holder.leftImage.tag as? Target)?.let { Picasso.get().cancelRequest(it) }
        // With an empty thumbnailURL the card's image and click listener are cleared in this bind.
        if(!TextUtils.isEmpty(course.flashCardFileInfo.thumbnailURL)){

            if (AppUtils.fileExists(path)) {
                holder.leftImage.setImageURI(Uri.parse(path))
                holder.rightImage.setImageURI(Uri.parse(path))

            } else {

                val target = VideoTarget(item, holder)
                Picasso.get()
                    .load(course.flashCardFileInfo.thumbnailURL)
                    .into(target as Target)

                holder.leftImage.tag = target
            }

            // Code 1 tells the listener this card is a video.
            holder.leftImage.setOnClickListener { listener?.onItemClick(1, position, course) }
        } else {
            holder.leftImage.setImageDrawable(null)
            holder.rightImage.setImageDrawable(null)
            holder.leftImage.setOnClickListener(null)
        }
    }

    /**
     * Each bind of a text card, including a rebind after scrolling back, launches a new openFile
     * job for that position.
     */
    private fun bindTextHolder(holder: TextViewHolder, position: Int) {
        val item = listItems[position]
        holder.title.text = item!!.getTitle()

        // With a null base URL, relative links in the item's HTML have no site to resolve against.
        holder.webView.loadDataWithBaseURL(null, item.getHTML(), "text/html", "UTF-8", null)

        holder.job = scope.launch { openFile(position) }
    }

    /**
     * Same caching and loading as the video card, but into the thumbnail and icon views. With an
     * empty thumbnailURL, this bind leaves the thumbnail, icon and click listener as they were.
     */
    private fun bindVideoTextHolder(holder: VideoTextViewHolder, position: Int) {
        val item = listItems[position]
        val course = item!!.course
        holder.title.text = item.getTitle()

        holder.webView.loadDataWithBaseURL(null, item.getHTML(), "text/html", "UTF-8", null)

        val path = course.flashCardFileInfo.thumbnailURLPath
        (holder.thumbnail.tag as? Target)?.let { Picasso.get().cancelRequest(it) }
        if(!TextUtils.isEmpty(course.flashCardFileInfo.thumbnailURL)){

            if (AppUtils.fileExists(path)) {

                holder.thumbnail.setImageURI(Uri.parse(path))
                holder.icon.setImageURI(Uri.parse(path))

            } else {

                val target = VideoTextTarget(item, holder)
                Picasso.get()
                    .load(course.flashCardFileInfo.thumbnailURL)
                        .into(target as Target)

                holder.thumbnail.tag = target
            }

            holder.thumbnail.setOnClickListener { listener?.onItemClick(1, position, course) }
        }
    }

    /**
     * Same as the image card, but the picture goes to the thumbnail and icon views beside the HTML
     * body. The debug log records the position and file link of each bind.
     */
    private fun bindImageTextHolder(holder: ImageTextViewHolder, position: Int) {
        val item = listItems[position]
        val course = item!!.course
        Logger.debug(mTag, position.toString() + " : " + course.getmFileLink())
        holder.title.text = item.getTitle()

        holder.webView.loadDataWithBaseURL(null, item.getHTML(), "text/html", "UTF-8", null)

        val path = course.getmFilePath()
        (holder.thumbnail.tag as? Target)?.let { Picasso.get().cancelRequest(it) }

        if (AppUtils.fileExists(path)) {

            holder.thumbnail.setImageURI(Uri.parse(path))
            holder.icon.setImageURI(Uri.parse(path))

        } else {

            val target = ImageTextTarget(item, holder)

            Picasso.get()
                    .load(course.getmFileLink())
                    .into(target as Target)

            holder.thumbnail.tag = target
        }

        holder.thumbnail.setOnClickListener { listener?.onItemClick(0, position, course) }
    }


    /**
     * Passing null stops click delivery, because each click handler checks the listener with a
     * safe call.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Looks up the item by position when the job runs. It marks the file opened and stamps the
     * broadcast with the current time in milliseconds, then reports a view with the time in whole
     * seconds. For example, Date().time of 12,345,678 ms is sent as "12345". Any exception in
     * these steps is caught and logged, and the steps after it are skipped.
     */
    private suspend fun openFile(position: Int) {

        try {
            val singleItem = listItems[position]
            val fileInfo = singleItem!!.course.getFieInfo()

            database.getContentDao().markFileOpened(fileInfo.fileID.toInt(), true)
            database.getContentDao().markBroadcastOpened(fileInfo.broadcastID.toInt(), System.currentTimeMillis())

            val time = Date().time / 1000
            BroadcastStatsReporter.updateStatistics(fileInfo.getFileID(), Actions.getInstance().view, time.toString(), singleItem.course.getmBroadcastID(), singleItem.course.getmModuleID())

            // The analytics event runs only when a MixPanel instance exists. Its name is the file
            // ID followed by " File Opened".
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed(fileInfo.getFileID() + " File Opened", null, null, null, fileInfo.getName(), fileInfo.getFileID(), fileInfo.getType(), null, null, null, null, null, singleItem.getTitle(), AppUtils.getModuleKey(singleItem.course.getmModuleID()), null)
            }
        } catch (e: Exception) {
            Logger.error(mTag, e)
        }

    }

    /**
     * Title colour and bold style are set once when the holder is created, not on each bind. Image
     * and video cards use bluish_grey_9, and the three text-bearing cards use bluish_grey_1.
     */
    inner class ImageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: AppCompatTextView = v.findViewById<AppCompatTextView>(R.id.title).apply {
            setTextColor(activity.getColor(R.color.bluish_grey_9))
            AppUtils.boldAppCompatTextView(this)
        }

        val leftImage: AppCompatImageView = v.findViewById(R.id.left_iview)
        val rightImage: AppCompatImageView = v.findViewById(R.id.right_iview)
    }

    inner class VideoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: AppCompatTextView = v.findViewById<AppCompatTextView>(R.id.title).apply {
            setTextColor(activity.getColor(R.color.bluish_grey_9))
            AppUtils.boldAppCompatTextView(this)
        }

        val leftImage: AppCompatImageView = v.findViewById(R.id.left_iview)
        val rightImage: AppCompatImageView = v.findViewById(R.id.right_iview)
    }

    inner class TextViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val title: AppCompatTextView = v.findViewById<AppCompatTextView>(R.id.title).apply {
            setTextColor(activity.getColor(R.color.bluish_grey_1))
            AppUtils.boldAppCompatTextView(this)
        }

        val webView: WebView = v.findViewById(R.id.webView)

        /**
         * Set by bindTextHolder and cancelled in onViewRecycled.
         */
        var job: Job? = null
    }

    inner class ImageTextViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val title: AppCompatTextView = v.findViewById<AppCompatTextView>(R.id.title).apply {
            setTextColor(activity.getColor(R.color.bluish_grey_1))
            AppUtils.boldAppCompatTextView(this)
        }

        val webView: WebView = v.findViewById(R.id.webView)
        /**
         * Looked up with the same left_iview id as the image cards' left image, but as a
         * RoundishImageView in this layout.
         */
        val thumbnail: RoundishImageView = v.findViewById(R.id.left_iview)
        val icon: AppCompatImageView = v.findViewById(R.id.right_iview)
    }

    inner class VideoTextViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val title: AppCompatTextView = v.findViewById<AppCompatTextView>(R.id.title).apply {
            setTextColor(activity.getColor(R.color.bluish_grey_1))
            AppUtils.boldAppCompatTextView(this)
        }

        val webView: WebView = v.findViewById(R.id.webView)
        val thumbnail: RoundishImageView = v.findViewById(R.id.left_iview)
        val icon: AppCompatImageView = v.findViewById(R.id.right_iview)
    }

    /**
     * Declared as a fun interface so callers can pass a lambda to setOnItemClickListener.
     */
    fun interface OnItemClickListener {
        // itemType is 0 for image cards and 1 for video cards
        fun onItemClick(itemType: Int, position: Int, course: Course)
    }

    private companion object {

        /**
         * Private to the companion, but the nested Target classes can still reach it, so the
         * adapter and its Targets log under the same simple class name.
         */
        private val mTag = FlashCardAdapter::class.java.simpleName
    }

    /**
     * The binds always pass a non-null holder. On success, the bitmap, the item's file path and
     * the left view go to saveToTarget, and then the same bitmap fills the right view. Errors
     * there are logged, not thrown. No placeholder is set in onPrepareLoad, so the views keep
     * their current image until the load ends.
     */
    private class ImageTarget(private val item: FlashCardItem, private val holder: ImageViewHolder?) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, loadedFrom: Picasso.LoadedFrom?) {
            try {
                AppUtils.saveToTarget(bitmap, item.course.getmFilePath(), holder!!.leftImage)
                holder!!.rightImage.setImageBitmap(bitmap)
            } catch (e: Exception) {
                Logger.error(mTag, e)
            }

        }

        override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {
            holder?.leftImage?.setImageResource(R.drawable.ic_default_icon_rect)
            holder?.rightImage?.setImageResource(R.drawable.ic_default_icon_rect)
        }

        override fun onPrepareLoad(drawable: Drawable?) {}
    }

    /**
     * Same flow as ImageTarget, but it stores the video thumbnail at thumbnailURLPath.
     */
    private class VideoTarget(private val item: FlashCardItem, private val holder: VideoViewHolder?) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
            try {
                AppUtils.saveToTarget(bitmap, item.course.flashCardFileInfo.thumbnailURLPath, holder!!.leftImage)
                holder!!.rightImage.setImageBitmap(bitmap)
            } catch (e: Exception) {
                Logger.error(mTag, e)
            }

        }

        override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {
            holder?.leftImage?.setImageResource(R.drawable.ic_default_icon_rect)
            holder?.rightImage?.setImageResource(R.drawable.ic_default_icon_rect)
        }

        override fun onPrepareLoad(drawable: Drawable?) {}
    }

    /**
     * On failure, only the thumbnail gets the default icon; the icon view keeps its current image.
     */
    private class VideoTextTarget(private val item: FlashCardItem, private val holder: VideoTextViewHolder?) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
            try {
                AppUtils.saveToTarget(bitmap, item.course.flashCardFileInfo.thumbnailURLPath, holder!!.thumbnail)
                holder!!.icon.setImageBitmap(bitmap)
            } catch (e: Exception) {
                Logger.error(mTag, e)
            }

        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            holder?.thumbnail?.setImageResource(R.drawable.ic_default_icon_rect)
        }

        override fun onPrepareLoad(drawable: Drawable?) {

        }
    }

    /**
     * Same flow as ImageTarget, into the thumbnail and icon views. On failure both views get the
     * default icon.
     */
    private class ImageTextTarget(private val item: FlashCardItem, private val holder: FlashCardAdapter.ImageTextViewHolder?) : Target {

        override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
            try {
                AppUtils.saveToTarget(bitmap, item.course.getmFilePath(), holder!!.thumbnail)
                holder!!.icon.setImageBitmap(bitmap)
            } catch (e: Exception) {
                Logger.error(mTag, e)
            }

        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            holder?.thumbnail?.setImageResource(R.drawable.ic_default_icon_rect)
            holder?.icon?.setImageResource(R.drawable.ic_default_icon_rect)
        }

        override fun onPrepareLoad(drawable: Drawable?) {

        }
    }
}
