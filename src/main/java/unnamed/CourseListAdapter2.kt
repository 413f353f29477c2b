/*
 * Binds course items to RecyclerView rows, showing a title, a lock-state icon, a type indicator
 * icon and, for some file types, a download or delete control. onBindViewHolder goes through
 * bindCourse to CourseViewHolder.bind. bind receives the whole courseList and reads the holder's
 * current adapter position, because a row's lock state depends on the item before it. A download
 * click goes from the holder to startDownload, which starts a FileDownloadTask. The task's
 * callback comes back to the holder, stores the downloaded path on the item and rebinds the row
 * with notifyItemChanged. Row clicks go to the listener set through setListener.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseFontActivity
import `in`.dortevex.core.databinding.ItemRecyclerCourseRevampBinding

/**
 * Adapter for course rows. lockingEnabled decides whether every row, or only Quiz and Feedback
 * rows, waits on the previous row's isRead().
 */
class CourseListAdapter2(
    private val context: BaseFontActivity,
    private var courseList: ArrayList<CourseItem>,
    private val lockingEnabled: Boolean
) : RecyclerView.Adapter<CourseListAdapter2.CourseViewHolder>(), FlexibleDividerDecoration.VisibilityProvider {

    companion object {
        /**
         * Used as the tag for every Logger call here and passed to each FileDownloadTask that
         * startDownload creates.
         */
        val TAG: String = CourseListAdapter2::class.java.simpleName
        /**
         * Maps a content type id to an indicator icon. A null image is ignored and unknown ids
         * clear the image. Every step catches and logs, so nothing propagates to bind.
         */
        fun setIndicatorIcon(image: ImageView?, contentType: Int, mContext: BaseFontActivity) {
            // Stays null for any id the when does not match, so the image is cleared below instead
            // of keeping an icon from a recycled row.
            var contentIcon: Drawable? = null
            if (image != null) {
                try {
                    // A failure while switching to a software layer is logged on its own and does
                    // not stop the icon from being chosen.
                    image.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                } catch (e: Exception) {
                    Logger.e(TAG, e)
                }
                try {
                    // For example, 4 loads ic_quiz_icon, 27 takes the tinted branch below, and 12
                    // matches nothing and clears the image.
                    when (contentType) {
                        0 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_video_player)
                        10 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_slides)
                        11 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_folder_icon_revamp)
                        1 -> contentIcon =
                            ContextCompat.getDrawable(mContext, R.drawable.ic_audio_icon_course_revamp)
                        2 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_document_icon)
                        3 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_html_icon)
                        4 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_quiz_icon)
                        5 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_feedback_icon2)
                        6 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_url_icon)
                        27 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_text_icon_course_revamp)
                        28 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_google_slides_course_revamp)
                        49 -> contentIcon = ContextCompat.getDrawable(mContext, R.drawable.flashcard_vector)
                        else -> {}
                    }
                    if (contentIcon != null) {
                        if (contentType == 27) { // Means text type
                            try {
                                val color = ContextCompat.getColor(mContext, R.color.black)
                                val wrapDrawable2: Drawable =
                                    DrawableCompat.wrap(contentIcon).mutate()
                                DrawableCompat.setTint(wrapDrawable2, color)
                                // SRC_IN keeps the icon's shape and draws it entirely in the tint
                                // colour.
                                DrawableCompat.setTintMode(wrapDrawable2, PorterDuff.Mode.SRC_IN)
                                image.setImageDrawable(wrapDrawable2)
                            } catch (ex: Exception) {
                                Logger.e(TAG, ex)
                            }
                        } else {
                            try {
                                image.setImageDrawable(contentIcon)
                            } catch (e: Exception) {
                                Logger.e(TAG, e)
                            }
                        }
                    } else {
                        image.setImageDrawable(null)
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, e)
                }
            }
        }
    }

    /**
     * Null until setListener is called; onClick does nothing while it is null.
     */
    private var listener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    interface OnItemLongClickListener {

    }

    /**
     * There is one holder per visible row. It registers itself once, at creation, as the click and
     * long-click handler of the root layout. Because it is an inner class, it reads the adapter's
     * context, listener, lockingEnabled and lockIconsEnabled directly.
     */
    inner class CourseViewHolder(val binding: ItemRecyclerCourseRevampBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        init {
            binding.itemRecyclerCourseRootLayout.setOnClickListener(this)
            binding.itemRecyclerCourseRootLayout.setOnLongClickListener(this)
        }

        /**
         * Takes the link, path and size from the item and passes them to startDownload. The
         * callback sends the result back to handleDownloadResult for the same course and the
         * position captured at bind time.
         */
        private fun handleDownloadClick(
            adapter: CourseListAdapter2,
            course: CourseItem,
            contentType: Int,
            position: Int,
            view: View
        ) {
            // Get the necessary download details
            val fileLink = course.getmFileLink()
            val filePath = course.getmFilePath()
            val fileSize = course.getmFileSize()

            // Start downloading the file
            adapter.startDownload(
                fileLink!!, filePath!!, fileSize!!, contentType
            , object : FileDownloadTask.DownloadCallback {
                override fun onDownloadResult(success: Boolean, downloadedPath: String) {
                    handleDownloadResult(course, adapter, position, success, downloadedPath)
                }
            })
        }

        /**
         * The callback may arrive off the main thread, so the row refresh is posted with
         * runOnUiThread. A reported success still shows the retry message when no file exists at
         * course.getmFilePath().
         */
        private fun handleDownloadResult(
            course: CourseItem,
            adapter: CourseListAdapter2,
            position: Int,
            success: Boolean, downloadedPath: String
        ) {
            try {
                if (success) {
                    // The path reported by the task replaces the stored one before the existence
                    // check, so the check and every later bind use the downloaded location.
                    course.setmFilePath(downloadedPath)
                    if (adapter.context.checkIfFileExists(course.getmFilePath())) {
                        adapter.context.runOnUiThread {
                            refreshItem(adapter, position)
                        }
                    } else {
                        // The localized text comes from LanguagesKeySet, with the string resource
                        // passed as the fallback; a reported failure below shows the same message.
                        ActivityUtils.showToast(adapter.context, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(adapter.context.resources.getString(R.string.app_please_download_again_by_clicking_download)))
                    }
                } else {
                    ActivityUtils.showToast(adapter.context, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(adapter.context.resources.getString(R.string.app_please_download_again_by_clicking_download)))
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
        }

        /**
         * Rebinding makes bind repeat the storage check, so after a successful download the delete
         * control takes the place of the download control.
         */
        private fun refreshItem(adapter: CourseListAdapter2, position: Int) {
            adapter.notifyItemChanged(position)
        }

        /**
         * Deletes the item's stored file and rebinds the row, which shows the download control
         * again once the storage check no longer finds the file.
         */
        private fun handleDeleteClick(
            adapter: CourseListAdapter2,
            course: CourseItem,
            position: Int,
            view: View
        ) {
            adapter.context.findAndDeleteFile(adapter.context, course.getmFilePath())
            adapter.notifyItemChanged(position)
        }

        /**
         * Takes the full list, not one item, because the lock state needs the previous item. The
         * position comes from adapterPosition; when it is NO_POSITION the row is left as it was.
         * Any exception, such as a null name thrown from getDisplayName, is logged here and leaves
         * the row partly bound.
         */
        fun bind(courses: ArrayList<CourseItem>) {
            try {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val course = courses[pos]

                    binding.itemRecyclerCourseTitleLngTv.text = getDisplayName(course)

                    try {
                        // Completed rows (isRead() true) get an open lock. The first row is always
                        // unlocked. Other rows depend on the previous row's isRead().
                        binding.itemRecyclerCourseLockImageView.clearColorFilter()
                        // The colour filter was cleared just above, so only the tinted open-lock
                        // branch keeps a filter and a recycled view does not carry the black tint
                        // into another state.
                        if (course.isRead()) {
                            if (!lockIconsEnabled) {
                                binding.itemRecyclerCourseLockImageView.setImageResource(R.drawable.ic_lock_selected)
                            } else {
                                binding.itemRecyclerCourseLockImageView.setImageResource(R.drawable.ic_open_lock)
                                binding.itemRecyclerCourseLockImageView.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN)
                            }
                        } else if (pos > 0) {
                            // Example for an unread item at pos 3: with lockingEnabled,
                            // courses[2].isRead() false gives ic_lock. Without it, a name of
                            // "quiz" in any case checks courses[2] the same way, and any other
                            // name gets ic_unlocked_icon.
                            if (lockingEnabled) {
                                if (courses[pos-1].isRead()) {
                                    binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unlocked_icon))
                                } else {
                                    binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock))
                                }
                            } else {
                                // Here contentType holds the item's name, not the numeric id used
                                // further down.
                                val contentType = course.getmName()
                                if (("Quiz".equals(contentType, ignoreCase = true) || "Feedback".equals(contentType, ignoreCase = true))) {
                                    // Check if the previous course is completed
                                    val previousCourseCompleted = courses[pos - 1].isRead()
                                    if (previousCourseCompleted) {
                                        // Unlock the current quiz or feedback
                                        binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unlocked_icon))
                                    } else {
                                        // Keep the current item locked if the previous is not completed
                                        binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock))
                                    }
                                } else {
                                    // Other content types stay unlocked
                                    binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unlocked_icon))
                                }
                            }
                        } else {
                            binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unlocked_icon))
                        }
                    } catch (e: Exception) {
                        Logger.d(TAG, "Error setting lock icon: $e")
                        // If choosing the lock icon fails, the row is shown as unlocked.
                        binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unlocked_icon))
                    }

                    // Rows with a null getmFileType() hide the download controls and skip the indicator
                    // icon.
                    binding.itemRecyclerCourseDownloadImageView.visibility = View.GONE
                    binding.itemRecyclerCourseDeleteImageView.visibility = View.GONE
                    course.getmFileType()?.let {
                        // getContentTypeId converts the file type into the numeric ids that
                        // setIndicatorIcon switches on.
                        val contentType = AppUtils.getContentTypeId(course.getmFileType())
                        // Only ids 0, 1 and 2 offer download or delete; setIndicatorIcon draws
                        // them with the video player, audio and document icons.
                        val isConditionMatched =
                            ((contentType == 0 ||
                                    contentType == 1 ||
                                    contentType == 2)
                                    )

                        if (isConditionMatched) {
                            // The check is repeated on every bind, so rebinding after a download
                            // or delete swaps the control shown.
                            val isFileStoredOffline = context.isFileStoredInternally(context, course.getmFilePath())
                            // Exactly one of download and delete is shown, depending on whether
                            // the file at course.getmFilePath() is stored.
                            if (isFileStoredOffline) {
                                binding.itemRecyclerCourseDownloadImageView.visibility = View.GONE
                                binding.itemRecyclerCourseDeleteImageView.visibility = View.VISIBLE
                            } else {
                                binding.itemRecyclerCourseDownloadImageView.visibility = View.VISIBLE
                                binding.itemRecyclerCourseDeleteImageView.visibility = View.GONE
                            }

                            // Both listeners capture pos and course as bound. notifyItemChanged rebinds
                            // them.
                            binding.itemRecyclerCourseDownloadImageView.setOnClickListener { v ->
                                handleDownloadClick(this@CourseListAdapter2, course, contentType, pos, v)
                            }

                            binding.itemRecyclerCourseDeleteImageView.setOnClickListener { v ->
                                handleDeleteClick(this@CourseListAdapter2, course, pos, v)
                            }

                        } else {
                            // Repeats the reset made before the let; other types keep both
                            // controls hidden.
                            binding.itemRecyclerCourseDownloadImageView.visibility = View.GONE
                            binding.itemRecyclerCourseDeleteImageView.visibility = View.GONE
                        }

                        // Runs for every non-null file type, including types without download
                        // controls; ids with no matching icon clear the indicator.
                        setIndicatorIcon(
                            binding.itemRecyclerCourseIndicatorImageView,
                            contentType,
                            context
                        )
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
        }

        override fun onClick(v: View) {
             // The position is read when the click happens, not captured at bind time.
             listener?.onItemClick(v, adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            // Returning true marks the long press as consumed.
            getLongClickListener()
            return true
        }
    }

    /**
     * Returning false keeps a divider under every row.
     */
    override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
        return false
    }

    override fun getItemCount(): Int {
        return courseList.size
    }


    /**
     * Without a network connection, shows a toast and starts nothing. fileSize must hold a whole
     * number; a value such as "12kb" makes toLong throw, which is logged with no toast and no
     * download, and the callback never fires.
     */
    private fun startDownload(
        fileLink: String,
        filePath: String,
        fileSize: String,
        type: Int,
        callback: FileDownloadTask.DownloadCallback
    ) {
        try {
            if (AppUtils.isNetworkConnected()) {
                val downloadFileTask = FileDownloadTask(
                    context, false, false,
                    fileLink, filePath, type, fileSize.toLong(), TAG
                )
                downloadFileTask.execute()
                downloadFileTask.setCallback(callback)
            } else {
                Toast.makeText(
                    context,
                   LanguagesKeySet.getInstance().getApp_check_your_internet_connection(context.getString(R.string.app_check_your_internet_connection)),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Quiz and Feedback titles come from LanguagesKeySet with an English fallback. Other rows show
     * getmName() unchanged and throw if it is null.
     */
    fun getDisplayName(course: CourseItem): String {
        if ("Quiz".equals(course.getmName(), ignoreCase = true)) {
            return LanguagesKeySet.getInstance().getApp_quiz("Quiz")!!
        } else if ("Feedback".equals(course.getmName(), ignoreCase = true)) {
            return LanguagesKeySet.getInstance().getApp_feedback("Feedback")!!
        }
        return course.getmName()!!
    }

    fun getListener(): OnItemClickListener? {
        return listener
    }

    fun getLongClickListener(): OnItemLongClickListener? {
        return null
    }

    /**
     * position is not passed on; bind receives the whole courseList and reads the holder's own
     * adapterPosition instead.
     */
    fun bindCourse(holder: CourseViewHolder, position: Int) {
        holder.bind(courseList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        // The parent supplies layout params, but the view is not attached to it, because
        // RecyclerView attaches rows itself.
        val binding = ItemRecyclerCourseRevampBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        bindCourse(holder, position)
    }


    /**
     * Fixed for each adapter when it is constructed; in bind it only chooses which icon marks a
     * read item.
     */
    private val lockIconsEnabled : Boolean = AppUtils.isMotorolaDevice()



    /**
     * Can be set or replaced at any time; onClick reads the field on every click, so existing rows
     * use the new listener right away.
     */
    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
