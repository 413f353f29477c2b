/*
 * Shows a quiz question whose answer is a date: the title, the user's stored answer formatted for
 * display, and an optional media thumbnail taken from the first attached file. onCreateView finds
 * the views and then calls bindQuestion, which copies the title, answer and file list out of
 * mQuizQuestion and draws the thumbnail. onResume then writes the stored answer into the date
 * label and wires the date button. Choosing a date in the picker only changes the label text;
 * nothing is written back to mQuizQuestion. Tapping the thumbnail opens a full-screen image or
 * video screen, chosen by the first file's type.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

import com.application.R
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import java.util.ArrayList
import java.util.Calendar
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class ShowCorrectFeedbackDateFragmentNewUI : Fragment() {

    private var value: String? = null
    private var choice: String? = null

    /**
     * Must be assigned by the caller before the view is created, because bindQuestion and
     * displayUserAnswer read it; if it is unset, the lateinit access throws inside their try
     * blocks and is only logged.
     */
    lateinit var mQuizQuestion: QuizQuestion
    private lateinit var mTxtViewQuestionTitle: AppCompatTextView
    private lateinit var btnDate: ImageView
    private lateinit var txtViewCurrentDate: AppCompatTextView

    private lateinit var mediaPlaceholder: RelativeLayout
    private lateinit var imgViewThumb: ImageView
    private lateinit var imgViewPlay: ImageView
    /**
     * Copy of the question's file list. Only index 0 is ever used, for both the thumbnail and the
     * full-screen screen.
     */
    private val mFileInfo = ArrayList<FileInfo?>()

    // ===== Lifecycle =====
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.show_correct_feedback_date_item_new_ui, container, false)

        // bindQuestion has to run after the findViewById calls, since loadThumbnail writes into
        // those views. Any exception skips the remaining setup steps, but the root view is still
        // returned.
        try {
            mTxtViewQuestionTitle = rootView.findViewById(R.id.txt_view_question_title)
            btnDate = rootView.findViewById(R.id.img_view_expand_gray)
            txtViewCurrentDate = rootView.findViewById(R.id.txt_view_current_date)
            mediaPlaceholder = rootView.findViewById(R.id.relative_layout_media_placeholder)
            imgViewThumb = rootView.findViewById(R.id.image_view_course_thubmnail)
            imgViewPlay = rootView.findViewById(R.id.custom_course_video_icon)
            bindQuestion()
            AppUtils.applyTextStyle(mTxtViewQuestionTitle)
            setupThumbnailClick()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        try {

            // Runs on every resume, so a non-empty stored answer overwrites any date picked
            // earlier in the dialog, and the date button's listener is set again.
            updateContent()
            onResumeExtra()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun updateContent() {
        displayUserAnswer()
        setupDatePicker()
    }

    // ===== Data Loading =====

    fun bindQuestion() {
        try {
            value = mQuizQuestion.title
            choice = mQuizQuestion.userAnswerValue
            // The list is cleared before filling, so repeated calls replace the files instead of
            // appending duplicates.
            mFileInfo.clear()
            mFileInfo.addAll(mQuizQuestion.getmArrayListFileInfo())
            loadThumbnail()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun loadThumbnail() {
        try {
            mTxtViewQuestionTitle.text = value
            when {
                !TextUtils.isEmpty(choice) && choice.equals("like", ignoreCase = true) -> {
                }

                !TextUtils.isEmpty(choice) && choice.equals("dislike", ignoreCase = true) -> {
                }
            }
            loadThumbnailImage()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun loadThumbnailImage() {
        try {
            // The type is matched case-insensitively. For example, "Video" loads thumbnailURL and
            // shows the play icon, "IMAGE" loads remoteURL, and an empty list, a null first entry,
            // an empty type or any other type hides the placeholder.
            if (mFileInfo.size > 0) {
                val fileInfo = mFileInfo[0]
                if (fileInfo != null) {
                    val fileType = fileInfo.type
                    if (!TextUtils.isEmpty(fileType)) {
                        when {
                            fileType.equals("image", ignoreCase = true) -> {
                                Picasso.get()
                                    .load(fileInfo.remoteURL)
                                    .placeholder(R.drawable.placeholder_square)
                                    .error(R.drawable.placeholder_square)
                                    .into(imgViewThumb)

                                // The image branch never touches imgViewPlay, so the play icon
                                // keeps the visibility it already has.
                                imgViewThumb.visibility = android.view.View.VISIBLE
                                mediaPlaceholder.visibility = android.view.View.VISIBLE
                            }

                            fileType.equals("video", ignoreCase = true) -> {

                                Picasso.get()
                                    .load(fileInfo.thumbnailURL)
                                    .placeholder(R.drawable.placeholder_square)
                                    .error(R.drawable.placeholder_square)
                                    .into(imgViewThumb)

                                imgViewThumb.visibility = android.view.View.VISIBLE
                                imgViewPlay.visibility = android.view.View.VISIBLE
                                mediaPlaceholder.visibility = android.view.View.VISIBLE

                            }

                            else -> hideMedia()

                        }
                    } else hideMedia()
                } else hideMedia()

            } else hideMedia()

        } catch (e: Exception) {
            // Failures here are only printed to the stack trace, not sent through Logger like the
            // other methods.
            e.printStackTrace()
        }
    }

    private fun displayUserAnswer() {
        try {
            val textAnswer = mQuizQuestion.userAnswerValue
            // A null or empty answer leaves the label with whatever text it already has.
            if (!TextUtils.isEmpty(textAnswer)) {
                val formattedNewDate =
                    AppUtils.convertDateToUser_(textAnswer)
                txtViewCurrentDate.text = formattedNewDate
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    // ===== Date Picker =====

    private fun setupDatePicker() {
        try {
            btnDate.setOnClickListener { v -> showDatePicker(v) }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun showDatePicker(v: View?) {
        // The dialog always opens at today's date, not at the stored answer.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            activity!!,
            R.style.CustomDatePickerStyle,
            DatePickerDialog.OnDateSetListener { view: DatePicker?, year1: Int, month1: Int, dayOfMonth: Int ->
                // Builds a zero-padded yyyy-MM-dd string before converting it for display
                val monthStr = month1 + 1
                // month1 is zero-based, so it is shifted by one before padding; for month1 = 2 and
                // dayOfMonth = 5, the string ends in "-03-05".
                var dateWithMonth = "$year1-"
                dateWithMonth += if (monthStr < 10) "0$monthStr-" else "$monthStr-"
                val finalNewDate = if (dayOfMonth < 10) "${dateWithMonth}0$dayOfMonth" else "$dateWithMonth$dayOfMonth"
                val formattedNewDate =
                    AppUtils.convertDateToUser_(finalNewDate)
                txtViewCurrentDate.text = formattedNewDate
            },
            year,
            month,
            day
        )
        // The dialog's buttons only exist after show(), so the two color calls must come after it.
        datePickerDialog.show()
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.colorPrimary))
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    private fun onResumeExtra() {}

    private fun hideMedia() {
        // Only the container is hidden. The thumbnail and play icon keep their own visibility and
        // show again if the container is later made visible.
        mediaPlaceholder.visibility = android.view.View.GONE
    }

    private fun setupThumbnailClick() {
        try {
            imgViewThumb.setOnClickListener { v ->
                openFullScreen(v)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openFullScreen(v: View?) {
        try {
            val intent = Intent()
            // Uses the same first-file checks as loadThumbnailImage. A type other than image or
            // video starts nothing.
            if (mFileInfo.size > 0 && mFileInfo[0] != null && !TextUtils.isEmpty(mFileInfo[0]!!.type)) {
                if (mFileInfo[0]!!.type.equals("image", ignoreCase = true)) {
                    // The image viewer gets the whole list with position 0. The module id is
                    // turned into a string before being passed to getModuleKey.
                    intent.putExtra("object", mFileInfo)
                    intent.putExtra("position", 0)
                    intent.putExtra("moduleId", mFileInfo[0]!!.moduleID)
                    intent.putExtra("category", AppUtils.getModuleKey("" + mFileInfo[0]!!.moduleID))
                    intent.setClass(activity!!, ImageFullScreenActivity::class.java)
                    startActivity(intent)
                    ActivityUtils.applyTransition(activity)
                } else if (mFileInfo[0]!!.type.equals("video", ignoreCase = true)) {
                    // The video screen gets the first file's path, link, size, ids and module key,
                    // with a start time of 0 and the flag "0" passed as a string.
                    intent.putExtra("path", mFileInfo[0]!!.remoteURLPath)
                    intent.putExtra("filelink", mFileInfo[0]!!.remoteURL)
                    intent.putExtra("filesize", mFileInfo[0]!!.size)
                    intent.putExtra("time", 0)
                    intent.putExtra("fileid", mFileInfo[0]!!.fileID)
                    intent.putExtra("id", mFileInfo[0]!!.broadcastID)
                    intent.putExtra("moduleId", mFileInfo[0]!!.moduleID)
                    intent.putExtra("category", AppUtils.getModuleKey("" + mFileInfo[0]!!.moduleID))
                    intent.putExtra("isShowNext", "0")
                    intent.setClass(activity!!, VideoFullScreenActivity::class.java)
                    startActivity(intent)
                    ActivityUtils.applyTransition(activity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        val TAG = ShowCorrectFeedbackDateFragmentNewUI::class.java.simpleName
    }

}
