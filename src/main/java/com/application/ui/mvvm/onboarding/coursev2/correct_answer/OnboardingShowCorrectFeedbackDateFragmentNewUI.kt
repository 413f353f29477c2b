/*
 * Shows a quiz question's title, the user's stored date answer and the question's first attached
 * media item, and lets the user pick another date to display. onCreateView binds the views and
 * then calls loadQuestion, which copies the title, answer and file list out of quizQuestion and
 * renders them through showQuestion and loadMedia. Tapping the media opens a full-screen image or
 * video activity for the first file. quizQuestion must be set before the view is created, because
 * each step reads it with !!. Every onResume writes the formatted stored answer into dateText
 * again (when it is non-empty) and reattaches the date picker listener.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

import android.app.DatePickerDialog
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
import com.application.R
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import java.util.Calendar
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingShowCorrectFeedbackDateFragmentNewUI() : Fragment() {
    /**
     * Read with !! in loadQuestion and displayUserAnswer; if it is null there, the exception is
     * caught and logged, and the views stay unfilled.
     */
    var quizQuestion: QuizQuestion? = null
    var dateText: AppCompatTextView? = null
    var datePickerButton: ImageView? = null
    var mediaContainer: RelativeLayout? = null
    var mediaImage: ImageView? = null
    var playIcon: ImageView? = null
    var titleView: AppCompatTextView? = null
    var questionTitle: String? = null
    var userAnswer: String? = null
    /**
     * Copy of the question's file list. Only index 0 is shown or opened, but the image viewer
     * receives the whole list.
     */
    val fileInfos: ArrayList<FileInfo> = ArrayList<FileInfo>()

    /**
     * Called on every resume through initViews, so the click listener is replaced each time. If
     * the button is not bound yet, the exception is logged.
     */
    private fun setupDatePicker() {
        try {
            datePickerButton!!.setOnClickListener(View.OnClickListener { view -> showDatePicker(view) })
        } catch (e: Exception) {
            Logger.logException(Companion.TAG, e)
        }
    }

    /**
     * The dialog opens on the device's current date, not on the stored answer. Its callback
     * forwards the chosen values to onDateSet.
     */
    fun showDatePicker(view: View?) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(activity!!, R.style.DatePickerDialogTheme, { view, selectedYear, selectedMonth, selectedDay ->
            onDateSet(view, selectedYear, selectedMonth, selectedDay)
        }, year, month, day)
        // getButton only returns the dialog's buttons after show() has created them, so the
        // tinting must come after this call.
        datePickerDialog.show()

        // Tint both dialog buttons with the app color
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.login_submit_enabled))

        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.login_submit_enabled))
    }

    /**
     * Builds a zero-padded year-month-day string before formatting it. For example, month index 2
     * and day 5 become "-03-05" after the year.
     */
    fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        var month = month
        // DatePicker months are zero-based
        month++
        var dateString = ("" + year) + "-"
        if (month < 10) {
            dateString = "$dateString" + "0" + month + "-"
        } else {
            dateString = dateString + month + "-"
        }
        if (dayOfMonth < 10) {
            dateString = "$dateString" + "0" + dayOfMonth
        } else {
            dateString = dateString + dayOfMonth
        }
        // The picked date only changes the displayed text. It is not stored in quizQuestion or
        // userAnswer, so the next onResume shows the stored answer again if one exists.
        val formattedDate: String = AppUtils.convertDateToUser_(dateString)
        dateText!!.text = formattedDate
    }

    /**
     * The list is cleared before adding so that repeated loads do not duplicate files. Any
     * exception here skips showQuestion and is logged.
     */
    private fun loadQuestion() {
        try {
            this.questionTitle = quizQuestion!!.title
            this.userAnswer = quizQuestion!!.userAnswerValue
            this.fileInfos.clear()
            this.fileInfos.addAll(quizQuestion!!.getmArrayListFileInfo())
            showQuestion()
        } catch (e: Exception) {
            Logger.logException(Companion.TAG, e)
        }
    }

    private fun showQuestion() {
        try {
            this.titleView!!.text = this.questionTitle
            // Like/dislike answers need no extra handling here
            if (!TextUtils.isEmpty(this.userAnswer)) {
                if (this.userAnswer.equals("like", ignoreCase = true)) {
                } else if (this.userAnswer.equals("dislike", ignoreCase = true)) {
                }
            }
            loadMedia()
        } catch (e: Exception) {
            Logger.logException(Companion.TAG, e)
        }
    }

    /**
     * Looks only at the first file. An image loads its remoteURL, a video loads its thumbnailURL
     * and shows the play icon, and any other case, including an empty list, null entry or blank
     * type, hides the container. The placeholder drawable is shown while loading and on error.
     */
    private fun loadMedia() {
        try {
            if (this.fileInfos.size > 0) {
                val fileInfo: FileInfo? = this.fileInfos[0]
                if (fileInfo != null) {
                    val type = fileInfo.type
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("image", ignoreCase = true)) {
                            Picasso.get().load(fileInfo.remoteURL)
                                .placeholder(R.drawable.media_placeholder)
                                .error(R.drawable.media_placeholder)
                                .into(mediaImage)
                            mediaImage!!.visibility = View.VISIBLE
                            mediaContainer!!.visibility = View.VISIBLE
                        } else if (type.equals("video", ignoreCase = true)) {
                            Picasso.get().load(fileInfo.thumbnailURL)
                                .placeholder(R.drawable.media_placeholder)
                                .error(R.drawable.media_placeholder)
                                .into(mediaImage)
                            mediaImage!!.visibility = View.VISIBLE
                            playIcon!!.visibility = View.VISIBLE
                            mediaContainer!!.visibility = View.VISIBLE
                        } else {
                            hideMedia()
                        }
                    } else {
                        hideMedia()
                    }
                } else {
                    hideMedia()
                }
            } else {
                hideMedia()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideMedia() {
        mediaContainer!!.visibility = View.GONE
    }

    /**
     * Attached once from onCreateView, after loadQuestion has filled fileInfos, so taps act on the
     * list as it was loaded.
     */
    private fun setupMediaClick() {
        try {
            mediaImage!!.setOnClickListener(View.OnClickListener { it -> openMediaFullScreen(it) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Chooses the target activity by the first file's type, matched without regard to case. An
     * empty list, a blank type or any type other than image or video starts nothing.
     */
    fun openMediaFullScreen(view: View?) {
        try {
            val intent = Intent()
            if (this.fileInfos.size > 0 && this.fileInfos[0] != null) {
                if (!TextUtils.isEmpty(this.fileInfos[0].type)) {
                    if (this.fileInfos[0].type.equals("image", ignoreCase = true)) {
                        // The image viewer gets the full list with position 0, plus the module id
                        // and the category key that AppUtils.getModuleKey derives from that id.
                        intent.putExtra("object", this.fileInfos)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", this.fileInfos[0].moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + this.fileInfos[0].moduleID)
                        )
                        intent.setClass(this.activity!!, ImageFullScreenActivity::class.java)
                        this.startActivity(intent)
                        // The transition is applied to the host activity right after the new
                        // activity is started.
                        ActivityUtils.applyTransition(activity)
                        return
                    } else if (this.fileInfos[0].type.equals("video", ignoreCase = true)) {
                        // The video viewer gets only the first file's path, link, size and ids, a
                        // start time of 0, and "isShowNext" as the string "0" rather than a
                        // number.
                        intent.putExtra("path", this.fileInfos[0].remoteURLPath)
                        intent.putExtra("filelink", this.fileInfos[0].remoteURL)
                        intent.putExtra("filesize", this.fileInfos[0].size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", this.fileInfos[0].fileID)
                        intent.putExtra("id", this.fileInfos[0].broadcastID)
                        intent.putExtra("moduleId", this.fileInfos[0].moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + this.fileInfos[0].moduleID)
                        )
                        intent.putExtra(
                            "isShowNext",
                            "0"
                        )

                        intent.setClass(this.activity!!, VideoFullScreenActivity::class.java)
                        this.startActivity(intent)
                        ActivityUtils.applyTransition(activity)
                        return
                    } else {
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        displayUserAnswer()
        setupDatePicker()
    }

    /**
     * Formats the stored answer with the same converter that onDateSet uses. An empty answer
     * leaves dateText unchanged.
     */
    private fun displayUserAnswer() {
        try {
            val userAnswer = quizQuestion!!.userAnswerValue
            if (!TextUtils.isEmpty(userAnswer)) {
                val formattedDate: String? = AppUtils.convertDateToUser_(userAnswer)
                dateText!!.text = formattedDate
            }
        } catch (e: Exception) {
            Logger.logException(Companion.TAG, e)
        }
    }


    private fun onResumeHook() {
    }

    /**
     * Runs after onCreateView has bound the views, so initViews can safely write to dateText and
     * datePickerButton.
     */
    override fun onResume() {
        super.onResume()
        try {
            initViews()
            onResumeHook()
        } catch (e: Exception) {
            Logger.logException(Companion.TAG, e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?,
                               bundle: Bundle?): View {
        // The views are bound by id from this layout; a missing id or a wrong view type throws,
        // which is logged, and the view is still returned.
        val view: View = inflater.inflate(2131558853, viewGroup, false)
        try {
            titleView = view.findViewById<View>(R.id.title_text) as AppCompatTextView
            datePickerButton = view.findViewById<View>(R.id.date_picker_button) as ImageView
            dateText = view.findViewById<View>(R.id.date_text) as AppCompatTextView
            mediaContainer = view.findViewById<View>(R.id.main_layout) as RelativeLayout
            mediaImage = view.findViewById<View>(R.id.first_photo_image_view) as ImageView
            playIcon = view.findViewById<View>(R.id.video_play_image_view) as ImageView
            // The views must be bound before this call, because showQuestion and loadMedia write
            // into them.
            loadQuestion()
            setupMediaClick()
        } catch (e: Exception) {
            Logger.logException(Companion.TAG, e)
        }
        return view
    }

    companion object {
         /**
          * Log tag passed to Logger.logException by every catch block that logs.
          */
         val TAG: String = OnboardingShowCorrectFeedbackDateFragmentNewUI::class.java.simpleName
    }
}
