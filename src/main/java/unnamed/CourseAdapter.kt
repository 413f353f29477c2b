/*
 * Shows a list of CourseItem objects as RecyclerView rows, one ItemRecyclerCourseRevampBinding per
 * row. onBindViewHolder hands the whole list to CourseViewHolder.bind, which sets the localized
 * title, picks the lock icon and the quiz stats from the item's locked state and often from the
 * previous item, and shows download or delete buttons for content type keys 0 to 2. Downloads go
 * through downloadFile and FileDownloadTask, and the indicator icon comes from setIndicatorIcon. A
 * tap on a row's root layout is passed to the listener set through setListener.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseFontActivity
import `in`.dortevex.core.databinding.ItemRecyclerCourseRevampBinding

/**
 * The adapter and its holders read mArrayListCourse directly, so replacing or changing it needs a
 * notify call before rows show the new data.
 */
class CourseAdapter(
    private val mContext: BaseFontActivity,
    var mArrayListCourse: ArrayList<CourseItem>
) : RecyclerView.Adapter<CourseAdapter.CourseViewHolder>(), HeaderItemDecoration.ItemClickListener {

  companion object {
    private val TAG: String = CourseAdapter::class.java.simpleName
    /**
     * Looks up a drawable by content type key and puts it on imageView; keys outside the when,
     * such as 7 or 12, fall through with a null drawable. A null imageView makes this a no-op.
     */
    fun setIndicatorIcon(
      imageView: ImageView?,
      key: Int,
      mContext: BaseFontActivity
    ) {
      if (imageView == null) {
        return
      }

      try {
        // Switches the view to software rendering before the drawable is set; a failure here is
        // only logged and the icon is still set below.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
      } catch (e: Exception) {
        Logger.log(TAG, e)
      }
      try {
        var drawable: Drawable? = null
        when (key) {
          0 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_video_player)
          1 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_audio_icon_course_revamp)
          2 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_document_icon)
          3 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_html_icon)
          4 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_quiz_icon)
          5 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_feedback_icon2)
          6 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_url_icon)
          10 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_slides)
          11 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_folder_icon_revamp)
          27 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_text_icon_course_revamp)
          28 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_google_slides_course_revamp)
          49 -> drawable = ContextCompat.getDrawable(mContext, R.drawable.flashcard_vector)
        }
        // Keys without a mapping clear the image, so a recycled view does not keep its old
        // indicator.
        if (drawable != null) {
          try {
            imageView.setImageDrawable(drawable)
          } catch (e: Exception) {
            Logger.log(TAG, e)
          }
        } else {
          imageView.setImageDrawable(null)
        }
      } catch (ex: Exception) {
        // Catches failures from ContextCompat.getDrawable as well, so a bad resource never reaches
        // the caller.
        Logger.log(TAG, ex)
      }
    }
  }

  /**
   * Null until setListener is called; onClick checks for null, so taps are silently dropped while
   * no listener is set.
   */
  private var listener: OnItemClickListener? = null

  fun setListener(listener: OnItemClickListener?) {
    this.listener = listener
  }
  /**
   * Only read in bind's locked branch, where true picks ic_exp_lock tinted white and false picks
   * ic_lock_selected.
   */
  private var isUnlocked: Boolean = false

    /**
     * "Quiz" and "Feedback" match in any letter case and use the LanguagesKeySet text, with the
     * English word as fallback. Any other type is shown as is, and a null type throws here, which
     * ends bind early.
     */
    private fun getLocalizedTitle(item: CourseItem): String {
        return when {
            item.type.equals("Quiz", ignoreCase = true) ->
                LanguagesKeySet.getInstance().getApp_quiz("Quiz")!!
            item.type.equals("Feedback", ignoreCase = true) ->
                LanguagesKeySet.getInstance().getApp_feedback("Feedback")!!
            else -> item.type!!
        }
    }

    val actionCallback: ActionCallback?
    get() {
        return null
    }

  /**
   * Runs a FileDownloadTask for one course file, with results going to callback. A non-numeric
   * fileSize makes toLong throw NumberFormatException, which is logged, and no download starts.
   */
  private fun downloadFile(fileLink: String, filePath: String, fileSize: String, contentType: Int, callback: FileDownloadTask.OnDownloadListener) {
    try {
      // Offline, the user sees a short toast and no task is created, so callback is never called.
      if (!AppUtils.isNetworkConnected()) {
        Toast.makeText(mContext,
          LanguagesKeySet.getInstance().getApp_check_your_internet_connection(mContext.getString(R.string.app_check_your_internet_connection)),
          Toast.LENGTH_SHORT).show()
        return
      }
      val task = FileDownloadTask(mContext, false, false, fileLink, filePath, contentType, fileSize.toLong(), TAG)
      task.execute()
      task.setCallback(callback)
    } catch (ex: Exception) {
      Logger.log(TAG, ex)
    }

  }

  inner class CourseViewHolder(val binding: ItemRecyclerCourseRevampBinding)
    : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

    /**
     * One listener pair per holder, made at creation; bind never rebinds the root click, so the
     * holder itself stays the handler while it is recycled.
     */
    init {

      binding.itemRecyclerCourseRootLayout.setOnClickListener(this)
      binding.itemRecyclerCourseRootLayout.setOnLongClickListener(this)


    }

    /**
     * Takes the full list, not one item, because the lock icon rules look at the item before this
     * one.
     */
    fun bind(mArrayListCourse: ArrayList<CourseItem>) {
      try {

        // Reads the holder's layoutPosition rather than an argument from onBindViewHolder;
        // NO_POSITION ends the bind with the row left as it was.
        val position = layoutPosition
        if (position == RecyclerView.NO_POSITION) {
          return
        }
        val course = mArrayListCourse[position]
        binding.itemRecyclerCourseTitleLngTv.text = getLocalizedTitle(course)

        try {
          // Unlocked items choose the lock icon from their neighbor. For example, a quiz at
          // position 2 gets ic_unlock when item 1 is locked and ic_lock_un when item 1 is not.
          if (!course.isLocked) {
            if (course.type.equals("Quiz", ignoreCase = true)) {
              binding.containerBestScore!!.visibility = View.GONE
              binding.containerResult!!.visibility = View.GONE
              // The count and score are put inside bold tags, so for attempts 3 the text reads
              // "Attempts: " with 3 in bold.
              val attempts = "Attempts: <b>${course.attempts}</b>"
              val bestScore = "Best Score: <b>${course.bestScore}</b>"
              binding.tvAttempts!!.text = Html.fromHtml(attempts, Html.FROM_HTML_MODE_COMPACT)
              binding.tvBestScore!!.text = Html.fromHtml(bestScore, Html.FROM_HTML_MODE_COMPACT)
              binding.rlStats!!.visibility = View.VISIBLE
              // The first row has no previous item to check, so a first quiz always gets
              // ic_unlock.
              if (position == 0) {
                binding.containerBestScore!!.visibility = View.GONE
                binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unlock))
              } else if (mArrayListCourse.size > 1 && mArrayListCourse[position - 1].isLocked) {
                binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unlock))
              } else {
                binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_lock_un))
              }
            } else if (course.type.equals("Feedback", ignoreCase = true)) {
              // For feedback, both branches below give the same answer: an unlocked previous item
              // gives ic_lock_un and a locked one gives ic_unlock, whether that item is a quiz or
              // not.
              binding.rlStats!!.visibility = View.GONE
              binding.containerResult!!.visibility = View.GONE
              binding.containerBestScore!!.visibility = View.GONE
              if (position != 0 && mArrayListCourse.size > 1 && mArrayListCourse[position-1].type.equals("Quiz", ignoreCase = true)) {
                if (!mArrayListCourse[position - 1].isLocked) {
                  binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_lock_un))
                } else {
                  binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unlock))
                }
              } else if (position != 0 && mArrayListCourse.size > 1) {
                if (!mArrayListCourse[position - 1].isLocked) {
                  binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_lock_un))
                } else {
                  binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unlock))
                }
              } else if (position == 0 && !mArrayListCourse[position].isLocked) {
                // A feedback item at position 0 always gets ic_unlock here, since this branch only
                // runs for unlocked items.
                binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unlock))
              }
            } else {
              // Any other unlocked type hides all quiz stats and always shows ic_unlock.
              binding.rlStats!!.visibility = View.GONE
              binding.containerResult!!.visibility = View.GONE
              binding.containerBestScore!!.visibility = View.GONE
              binding.itemRecyclerCourseLockImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unlock))
            }
          } else {
            if (isUnlocked) {
              binding.itemRecyclerCourseLockImageView.setImageResource(R.drawable.ic_exp_lock)
              // The white tint is only set on this path; the other icon paths never clear a color
              // filter.
              binding.itemRecyclerCourseLockImageView.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN)
            } else {
              binding.itemRecyclerCourseLockImageView.setImageResource(R.drawable.ic_lock_selected)
            }
            // Locked quizzes show the result row and the stats; other locked types hide all three
            // containers.
            if (course.type.equals("Quiz", ignoreCase = true)) {
              binding.containerBestScore!!.visibility = View.VISIBLE
              binding.containerResult!!.visibility = View.VISIBLE
              binding.rlStats!!.visibility = View.VISIBLE
              // The match is exact and case-sensitive, so "passed", null or any other value shows
              // "Fail" with the red color.
              if (course.result == "Passed") {
                binding.tvResult!!.text = "Pass"
                binding.tvResultIcon!!.setImageResource(R.drawable.ic_success)
                binding.tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.green))
              } else {
                binding.tvResult!!.text = "Fail"
                binding.tvResultIcon!!.setImageResource(R.drawable.ic_fail)
                binding.tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.red))
              }
              val attempts = "Attempts: <b>${course.attempts}</b>"
              val bestScore = "Best Score: <b>${course.bestScore}</b>"
              binding.tvAttempts!!.text = Html.fromHtml(attempts, Html.FROM_HTML_MODE_COMPACT)
              binding.tvBestScore!!.text = Html.fromHtml(bestScore, Html.FROM_HTML_MODE_COMPACT)
            } else {
              binding.containerBestScore!!.visibility = View.GONE
              binding.containerResult!!.visibility = View.GONE
              binding.rlStats!!.visibility = View.GONE
            }
          }
        } catch (e: Exception) {
          // A failure in the lock and stats part is logged here, so the download part below still
          // runs.
          Logger.log(TAG, e)
        }

        try {
          val contentType = course.contentType
          // With a null content type, the buttons are hidden and their listeners cleared, and the
          // indicator is not touched.
          if (contentType != null) {
            // Maps the content type to the same integer keys that setIndicatorIcon uses.
            val key = AppUtils.getContentTypeId(contentType)

            // Content type keys 0, 1 and 2 can be downloaded and stored on the device
            if (key == 0 || key == 1 || key == 2) {
              // Hides the result row for keys 0 to 2, even for a locked quiz where the earlier
              // step made it visible.
              binding.containerResult!!.visibility = View.GONE
              // The stored file decides which of the two buttons is visible: delete when present,
              // download when not.
              if (mContext.isFileStoredInternally(mContext, course.getmFilePath())) {
                binding.itemRecyclerCourseDownloadImageView.visibility = View.GONE
                binding.itemRecyclerCourseDeleteImageView.visibility = View.VISIBLE
              } else {
                binding.itemRecyclerCourseDownloadImageView.visibility = View.VISIBLE
                binding.itemRecyclerCourseDeleteImageView.visibility = View.GONE
              }

              // Listeners are set on every bind so they hold the current course; a recycled holder
              // does not keep a closure for the previous item.
              binding.itemRecyclerCourseDownloadImageView.setOnClickListener {
                downloadFile(course.getmFileLink(), course.getmFilePath(), course.getmFileSize(), key, FileDownloadTask.OnDownloadListener { isSuccess, localPath ->
                  try {
                    if (isSuccess) {
                      // Sets localPath on the shared CourseItem, so later binds of this item see
                      // the new path.
                      course.localPath = localPath
                      // A success report alone is not enough: the file must also be found at the
                      // item's file path, or the user is asked to download again.
                      if (mContext.checkIfFileExists(course.getmFilePath())) {
                        // The callback may arrive off the main thread, so the view changes are
                        // posted to the UI thread. notifyDataSetChanged rebinds every row, and
                        // bind then picks the visible button from the stored file.
                        mContext.runOnUiThread {
                          notifyDataSetChanged()
                          binding.itemRecyclerCourseDownloadImageView.visibility = View.GONE
                          binding.itemRecyclerCourseDeleteImageView.visibility = View.VISIBLE
                        }
                      } else {
                        ActivityUtils.showMessage(mContext, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(mContext.resources.getString(R.string.app_please_download_again_by_clicking_download)))
                      }
                    } else {
                      ActivityUtils.showMessage(mContext, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(mContext.resources.getString(R.string.app_please_download_again_by_clicking_download)))
                    }
                  } catch (ex: Exception) {
                    Logger.log(TAG, ex)
                  }
                })
              }
              // Deletes the file at the item's path and swaps the buttons at once without
              // rebinding the row.
              binding.itemRecyclerCourseDeleteImageView.setOnClickListener {
                mContext.findAndDeleteFile(mContext, course.getmFilePath())
                binding.itemRecyclerCourseDownloadImageView.visibility = View.VISIBLE
                binding.itemRecyclerCourseDeleteImageView.visibility = View.GONE
              }
            } else {
              // Other keys can't be downloaded, so both buttons are hidden; their old click
              // listeners stay set but can't be tapped.
              binding.itemRecyclerCourseDownloadImageView.visibility = View.GONE
              binding.itemRecyclerCourseDeleteImageView.visibility = View.GONE
            }
            // Keys with no mapping clear the indicator, as setIndicatorIcon does for any unknown
            // key.
            setIndicatorIcon(binding.itemRecyclerCourseIndicatorImageView, key, mContext)
          } else {
            binding.itemRecyclerCourseDownloadImageView.setOnClickListener(null)
            binding.itemRecyclerCourseDeleteImageView.setOnClickListener(null)
            binding.itemRecyclerCourseDownloadImageView.visibility = View.GONE
            binding.itemRecyclerCourseDeleteImageView.visibility = View.GONE
          }
        } catch (e: Exception) {
          Logger.log(TAG, e)
        }

      } catch (e: Exception) {
        Logger.log(TAG, e)
      }

    }

    override fun onClick(v: View) {
      if (listener != null) {
        // bindingAdapterPosition may be NO_POSITION (-1) during layout changes, and that value is
        // passed on as is.
        listener!!.onItemClick(v, bindingAdapterPosition)
      }
    }

    override fun onLongClick(v: View): Boolean {
      // Reads the property and drops the value; returning true marks the long press as handled, so
      // no click follows it.
      actionCallback
      return true
    }
  }


  /**
   * Always returns false, so HeaderItemDecoration treats no row as a header.
   */
  override fun isHeaderPosition(position: Int, parent: RecyclerView): Boolean {
    return false
  }

  override fun getItemCount(): Int {
    return mArrayListCourse.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
    // attachToRoot is false because RecyclerView adds the view itself, while parent still provides
    // the layout params.
    val view = ItemRecyclerCourseRevampBinding.inflate(
      LayoutInflater.from(parent.context), parent, false)
    return CourseViewHolder(view)
  }


  override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
    // The position argument is not passed on; bind reads the holder's own position.
    holder.bind(mArrayListCourse)
  }

  interface ActionCallback

  /**
   * A fun interface, so callers of setListener can pass a lambda taking the view and the adapter
   * position.
   */
  fun interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
  }
}
