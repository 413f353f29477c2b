/*
 * Shows a list of ViltFiles with a title, a type icon and a lock, unlock or tick status icon, and
 * passes row clicks to a listener. The list and the unlockAll flag are the shared state.
 * updateFiles replaces both and then redraws every row. Quiz and feedback rows work out their
 * status from the other entries in the list, so their icon can change when any entry changes.
 * Clicks start a coroutine on the main thread, because the listener method suspends.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.ui.kotlin.data.vilt.ViltFiles
import `in`.dortevex.core.databinding.ItemSessionDataListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A null fileList is shown as an empty list. unlockAll changes how the status icon is picked for
 * ordinary files that have not been viewed.
 */
class FileListAdapter(
    private val context: Context,
    private var fileList: List<ViltFiles>?,
    private var unlockAll: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = FileListAdapter::class.java.simpleName
    /**
     * Stays null until setOnFileSelectionListener is called, and a click made before then does
     * nothing.
     */
    private var listener: FileSelectionListener? = null

    class FileViewHolder(val binding: ItemSessionDataListBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface FileSelectionListener {
        /**
         * Gets the whole current list, the clicked item and its adapter position.
         */
        suspend fun onFileSelected(list: List<ViltFiles>, file: ViltFiles, position: Int)
    }

    override fun getItemCount(): Int {
        Logger.debug(TAG, fileList?.size.toString())
        // A null list gives zero rows, so onBindViewHolder is never called in that case.
        return fileList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSessionDataListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding)
    }

    fun setOnFileSelectionListener(listener: FileSelectionListener) {
        this.listener = listener
    }

    fun updateFiles(newList: List<ViltFiles>, isUnlock: Boolean) {
        fileList = newList
        this.unlockAll = isUnlock
        // A full refresh is needed rather than a single-item update, because the quiz and feedback
        // icons depend on every entry and on unlockAll.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter creates only FileViewHolder, so the cast holds for every holder it binds.
        val fileHolder = holder as FileViewHolder
        bindFileItem(fileHolder, position)
    }

    private fun bindFileItem(holder: FileViewHolder, position: Int) {
        val item = fileList?.get(position)
        Logger.debug(TAG, item.toString())
        // The position comes from RecyclerView and is kept below getItemCount, so the list is
        // non-null here.
        holder.binding.fileName.text = item!!.FileTitle
        Logger.debug(TAG, item.FileType.toString())
        bindLockIcon(holder, item)
        // File types are matched ignoring case, so "PDF" and "pdf" pick the same drawable.
        when {
            item.FileType.equals("audio", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_audio))
            }

            item.FileType.equals("image", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_image))
            }

            item.FileType.equals("video", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_video))
            }

            item.FileType.equals("pdf", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_pdf))
            }

            item.FileType.equals("excel", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_excel))
            }

            item.FileType.equals("presentation", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_presentation))
            }

            item.FileType.equals("word", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_word))
            }

            item.FileType.equals("feedback", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_feedback))
            }

            item.FileType.equals("quiz", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_quiz))
            }

            item.FileType.equals("scorm", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_scrom))
            }

            item.FileType.equals("html", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.vector_html))
            }

            item.FileType.equals("flashcard", true) -> {
                holder.binding.imageViewVector.setImageDrawable(context.getDrawable(R.drawable.flashcard_vector))
            }

        }

        AppUtils.applyPrimaryTypeface(context, holder.binding.fileName)

        // The item and position are captured when the row is bound and reused on every later click
        // of this row.
        holder.binding.rootLayout.setOnClickListener {
            onFileClick(item, position, it)
        }

    }

    // Quiz and feedback items depend on the state of the other files in the list;
    // all other items depend only on their own viewed state.
    private fun bindLockIcon(
        holder: FileViewHolder,
        data: ViltFiles
    ) {
        // Cleared first so that a recycled row does not keep the previous item's icon. Any case
        // below that sets nothing leaves the icon empty.
        holder.binding.imageViewLockUnlock.setImageDrawable(null)
        // These comparisons are case-sensitive, so a type such as "Quiz" is handled by this
        // ordinary-file branch.
        if (!data.FileType.equals("quiz") && !data.FileType.equals("feedback")) {
            // An unviewed file shows a lock, or an unlock when unlockAll is set. A viewed file
            // shows a tick only when unlockAll is false; with unlockAll it shows no icon.
            if (!data.IsViewed && !unlockAll) {
                holder.binding.imageViewLockUnlock.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.vector_lock
                    )
                )
            } else if (!data.IsViewed && unlockAll) {
                holder.binding.imageViewLockUnlock.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.vector_unlock
                    )
                )
            } else if (data.IsViewed && !unlockAll) {
                holder.binding.imageViewLockUnlock.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.vector_tick
                    )
                )
            }
        } else if (data.FileType.equals("quiz")) {
            // Looks only at entries whose content type id is neither 10 nor 11. A null list counts
            // as everything viewed.
            val isAnyFileNotViewed: Boolean =
                fileList?.filter {
                    AppUtils.getContentTypeId(it.FileType) != 11 && AppUtils.getContentTypeId(
                        it.FileType
                    ) != 10
                }
                    ?.any { !it.IsViewed }
                    ?: false

            // A lock or a tick appears only once every counted file has been viewed: a lock with
            // no attempts, a tick after one or more. For example, one unviewed video in the list
            // leaves the quiz with no icon.
            if (!isAnyFileNotViewed && data.attemptCunt==0) {
                holder.binding.imageViewLockUnlock.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.vector_lock
                    )
                )
            } else if(!isAnyFileNotViewed && data.attemptCunt>0){
                holder.binding.imageViewLockUnlock.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.vector_tick
                    )
                )
            }
        } else if (data.FileType.equals("feedback")) {

            // The branch is chosen by whether any entry in the list has content type id 11.
            val isQuizPresent =
                fileList?.any { AppUtils.getContentTypeId(it.FileType) == 11 } ?: false
            if (isQuizPresent) {
                val isQuizAttempted =
                    fileList?.any { AppUtils.getContentTypeId(it.FileType) == 11 && it.attemptCunt > 0 }
                        ?: false
                // A lock is shown when some id-11 entry has attempts but this feedback has none. A
                // tick is shown when both have attempts.
                if (isQuizAttempted && data.feedBackAttemptCount==0){
                    holder.binding.imageViewLockUnlock.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context, R.drawable.vector_lock
                        )
                    )
                    return
                }else if(isQuizAttempted && data.feedBackAttemptCount>0){
                    holder.binding.imageViewLockUnlock.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.vector_tick
                        )
                    )
                }
                // When an id-11 entry is present, the code never reaches the tick or unlock steps
                // below. If no id-11 entry has been attempted, the icon stays empty.
                return
            } else {
                // Here a null list counts as having an unviewed file, which is the opposite of the
                // quiz branch. So with a null list this branch never shows a lock.
                val isAnyFileNotViewed: Boolean =
                    fileList?.filter { AppUtils.getContentTypeId(it.FileType) != 10 }
                        ?.any { !it.IsViewed } ?: true
                if (!isAnyFileNotViewed && data.feedBackAttemptCount==0) {
                    holder.binding.imageViewLockUnlock.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context, R.drawable.vector_lock
                        )
                    )
                    return
                }
            }
            // Reached only when there is no id-11 entry. For example, one unviewed file and zero
            // feedback attempts gives the unlock icon; one or more attempts gives a tick.
            if(data.feedBackAttemptCount>0){
                holder.binding.imageViewLockUnlock.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.vector_tick
                    )
                )
            }else{
                holder.binding.imageViewLockUnlock.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.vector_unlock
                    )
                )
            }
        }


    }

    private fun onFileClick(session: ViltFiles, position: Int, v: View) {
        // A new main-thread scope is created for each click so the suspending listener can run
        // from the click callback.
        CoroutineScope(Dispatchers.Main).launch {
            listener?.onFileSelected(fileList!!, session, position)
        }
    }

}
