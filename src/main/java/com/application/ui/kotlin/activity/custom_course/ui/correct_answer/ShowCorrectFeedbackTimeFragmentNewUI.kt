/*
 * Shows feedback for a time question, with its title, a preview of its first attached file and the
 * chosen time. newInstance supplies the QuizQuestion. onCreateView finds the views, copies the
 * title, answer and file list out of the question, then fills the title and media preview and
 * wires the preview click to a full-screen viewer. Each onResume shows the stored answer through
 * AppUtils.convertTimeToUser and attaches the time button's handler. A time picked in the dialog
 * is formatted as HH:mm:00 and shown in the same way, without touching the question. Every step
 * catches and logs its own exceptions, so a failure leaves the page partly filled instead of
 * ending it.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.application.R
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import java.util.Calendar
import unnamed.AppUtils
import unnamed.DialogUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class ShowCorrectFeedbackTimeFragmentNewUI : Fragment() {

    companion object {
        val TAG: String = ShowCorrectFeedbackTimeFragmentNewUI::class.java.simpleName

        /**
         * The question is set on the field for immediate use and also stored under "question" in
         * the arguments. When the system recreates the fragment from its arguments the field
         * starts null, and onCreateView reads it back from there.
         */
        fun newInstance(quizQuestion: QuizQuestion?): ShowCorrectFeedbackTimeFragmentNewUI {
            val fragment = ShowCorrectFeedbackTimeFragmentNewUI()
            fragment.quizQuestion = quizQuestion
            fragment.arguments = Bundle().apply { putParcelable("question", quizQuestion) }
            return fragment
        }
    }

    /**
     * The question may be null until onCreateView restores it. Methods reach it with !! inside try
     * blocks, so a missing question only logs an error.
     */
    private var quizQuestion: QuizQuestion? = null
    private var userAnswer: String? = null
    private var title: String? = null

    lateinit var titleView: AppCompatTextView

    private lateinit var mediaContainer: RelativeLayout
    private lateinit var mediaImage: ImageView
    private lateinit var playIcon: ImageView

    private lateinit var timeButton: ImageView
    private lateinit var timeText: AppCompatTextView

    /**
     * A copy of the question's file list. The preview and the video viewer use only its first
     * entry, while the image viewer receives the whole list starting at position 0.
     */
    private var mediaList: ArrayList<FileInfo> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (quizQuestion == null) quizQuestion = arguments?.getParcelable<QuizQuestion>("question")
        val view = inflater.inflate(2131558861, container, false)
        try {
            titleView = view.findViewById<View>(R.id.feedback_date_title) as AppCompatTextView
            timeButton = view.findViewById<View>(2131363161) as ImageView
            timeText = view.findViewById<View>(2131363162) as AppCompatTextView
            mediaContainer = view.findViewById<View>(R.id.media_container) as RelativeLayout
            mediaImage = view.findViewById<View>(R.id.media_image) as ImageView
            playIcon = view.findViewById<View>(R.id.media_play_icon) as ImageView

            // Binding must follow the view lookups, because bindTitle writes titleView and
            // showMediaPreview writes the media views. If a lookup throws, binding is skipped and
            // the bare view is still returned.
            bindData()
            AppUtils.boldAppCompatTextView(titleView)
            setupMediaClick()
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            // This runs on every resume, so timeText is reset to the stored answer each time, and
            // the time button's listener is replaced rather than added twice.
            updateViews()
            resumeHook()
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun showUserAnser() {
        try {
            val timeQuestionAnswerValue = quizQuestion!!.userAnswerValue
            // A null or empty stored answer leaves timeText as the layout set it.
            if (!TextUtils.isEmpty(timeQuestionAnswerValue)) {
                val inputTimestamp = timeQuestionAnswerValue!!

                val output24Format = AppUtils.convertTimeToUser(inputTimestamp)

                timeText.setText(output24Format)


            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun bindData() {
        try {
            title = quizQuestion!!.title
            userAnswer = quizQuestion!!.userAnswerValue

            // Clearing first keeps repeated calls from duplicating files. If getmArrayListFileInfo
            // returns null, addAll throws, the error is logged, and the title and preview stay
            // unbound.
            mediaList.clear()

            val mediaListValue = quizQuestion!!.getmArrayListFileInfo()
            mediaList.addAll(mediaListValue)

            bindTitle()

        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun hideMediaContainer() {

        mediaContainer.visibility = View.GONE

    }

    private fun setupMediaClick() {
        try {
            mediaImage.setOnClickListener { v ->
                openMediaFullScreen(v)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This does something only when the first file's type is "image" or "video", ignoring case.
     * Any other type, an empty list or a null first entry opens nothing.
     */
    fun openMediaFullScreen(v: View) {
        try {

            // Despite its name, this is the Intent that carries all the extras and the target
            // activity class.
            val bundle = Intent()

            mediaList?.let {
                if (it.size > 0 && it[0] != null) {
                    val mediaFileInfo = it[0]
                    val type = mediaFileInfo.type

                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("image", true)) {
                            bundle.putExtra("object", mediaList);
                            bundle.putExtra("position", 0);
                            bundle.putExtra("moduleId", mediaFileInfo.moduleID);
                            // The module key is looked up from the module ID as a string; for
                            // example, moduleID 5 becomes "5".
                            bundle.putExtra("category", AppUtils.getModuleKey(mediaFileInfo.moduleID.toString() + ""))
                            bundle.setClass(requireActivity(), ImageFullScreenActivity::class.java);
                            startActivity(bundle);
                            // The transition is applied right after startActivity, so it affects
                            // the launch that was just made.
                            DialogUtils.applyActivityTransition(activity)
                        } else if (type.equals("video", true)) {
                            bundle.putExtra("path", mediaFileInfo.remoteURLPath);
                            bundle.putExtra("filelink", mediaFileInfo.remoteURL);
                            bundle.putExtra("filesize", mediaFileInfo.size);
                            // The video opens at time 0 with "isShowNext" set to "0". Unlike the
                            // image case, it gets only this one file's fields, not the list.
                            bundle.putExtra("time", 0);
                            bundle.putExtra("fileid", mediaFileInfo.fileID);
                            bundle.putExtra("id", mediaFileInfo.broadcastID);
                            bundle.putExtra("moduleId", mediaFileInfo.moduleID);
                            bundle.putExtra(
                                "category",
                                AppUtils.getModuleKey(mediaFileInfo.moduleID.toString() + "")
                            );
                            bundle.putExtra("isShowNext", "0");
                            bundle.setClass(
                                requireActivity(),
                                VideoFullScreenActivity::class.java,
                            );
                            startActivity(bundle);
                            DialogUtils.applyActivityTransition(activity)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun updateViews() {
        showUserAnser()

        setupTimeButton();
    }

    private fun bindTitle() {
        try {

            // The title is set before the preview, so a failure in showMediaPreview (which catches
            // its own errors) still leaves the title visible.
            titleView.setText(title);



            if (!TextUtils.isEmpty(userAnswer)) {
                if (userAnswer.equals("like", ignoreCase = true)) {
                } else if (userAnswer.equals("dislike", ignoreCase = true)) {
                }
            }



            showMediaPreview()

        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * For an image, the remote URL is loaded. For a video, the thumbnail URL is loaded and the
     * play icon is shown. The placeholder covers both loading and load errors. Any missing, empty
     * or other type hides the whole container.
     */
    private fun showMediaPreview() {
        try {
            Logger.debug(TAG, "mArrayListMedia:" + mediaList!!.size)
            if (mediaList!!.size > 0) {
                val mediaFileInfo: FileInfo? = mediaList!![0]

                if (mediaFileInfo != null) {
                    val type = mediaFileInfo.type

                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("image", ignoreCase = true)) {
                            Picasso.get()
                                .load(mediaFileInfo.remoteURL)
                                .placeholder(R.drawable.ic_square_simple_ratio_placeholder)
                                .error(R.drawable.ic_square_simple_ratio_placeholder)
                                .into(mediaImage)
                            mediaImage.visibility = View.VISIBLE
                            mediaContainer.visibility = View.VISIBLE
                        } else if (type.equals("video", ignoreCase = true)) {
                            Picasso.get()
                                .load(mediaFileInfo.thumbnailURL)
                                .placeholder(R.drawable.ic_square_simple_ratio_placeholder)
                                .error(R.drawable.ic_square_simple_ratio_placeholder)
                                .into(mediaImage)
                            mediaImage.visibility = View.VISIBLE
                            playIcon.visibility = View.VISIBLE
                            mediaContainer.visibility = View.VISIBLE
                        } else {
                            hideMediaContainer()
                        }
                    } else {
                        hideMediaContainer()
                    }
                } else {
                    hideMediaContainer()
                }
            } else {
                hideMediaContainer()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setupTimeButton() {
        try {
            timeButton.setOnClickListener { view ->
                showTimePicker(view)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The dialog opens at the device's current time, not at the stored answer. The final false
     * asks for a 12-hour display, but onTimeSet still receives the hour as 0–23.
     */
    private fun showTimePicker(view: View) {

        // Get current time
        val cal = Calendar.getInstance()
        val currentHour = cal.get(Calendar.HOUR_OF_DAY)
        val currentMinute = cal.get(Calendar.MINUTE)

        // Create TimePickerDialog with OnTimeSetListener callback
        val timePickerDialog = TimePickerDialog(
            activity,
            R.style.TimepickerDialogTheme,
            TimePickerDialog.OnTimeSetListener { view1, hourOfDay, minute ->
                onTimeSet(view1, hourOfDay, minute)
            },
            currentHour,
            currentMinute,
            false // Use 12-hour format (AM/PM) if set to false
        )

        // Show the time picker dialog
        timePickerDialog.show()

        // Customize the dialog buttons text colors
        timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.sky_blue))
        // The dialog's buttons are fetched after show(), because an AlertDialog creates them only
        // once it is shown.
        timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.sky_blue))

    }

    /**
     * Only timeText changes here. The question's stored answer is untouched, so the next resume
     * shows the stored value again.
     */
    private fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {

        var hour = hourOfDay.toString()
        if (hourOfDay < 10)
            hour = "0$hour"

        var min = minute.toString()
        if (minute < 10)
            min = "0$min"
        // Zero-padding gives a fixed HH:mm:00 string. For example, 9 and 5 give "09:05:00", and 14
        // and 30 give "14:30:00".
        var time = hour + ":" + min + ":00"

        val timeQuestionAnswerValue = time
        var inputTimestamp = timeQuestionAnswerValue

        val output24Format = AppUtils.convertTimeToUser(inputTimestamp)

        timeText.setText(output24Format)

    }


    /**
     * Called on each resume after updateViews; its body is empty, so it adds no behavior.
     */
    private fun resumeHook() {
    }
}
