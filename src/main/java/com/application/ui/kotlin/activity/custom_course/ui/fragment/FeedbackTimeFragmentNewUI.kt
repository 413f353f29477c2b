/*
 * Shows one time-answer question: its title, an optional image or video preview built from the
 * first attached file, and a button that opens a 12-hour time picker. newInstance fills the fields
 * and puts the question in the arguments. onCreateView binds the views, then loadQuestionData
 * fills the title and mediaFiles and loadMedia shows the preview. A picked time is formatted as
 * HH:mm:00, passed to the host activity by submitAnswer and shown through
 * AppUtils.convertTimeToUser, while onResume shows the question's stored answer. Almost every step
 * sits in its own try/catch that logs or prints failures instead of letting them escape.
 */
package com.application.ui.kotlin.activity.custom_course.ui.fragment

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.R
import com.application.beans.FileInfo
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.FeedbackActivityNewUI
import com.application.ui.kotlin.activity.custom_course.ui.activities.QuizActivityNewUI
import com.application.utils.ApplicationLoader
import com.google.android.material.imageview.ShapeableImageView
import java.util.ArrayList
import java.util.Calendar
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackTimeFragmentNewUI : Fragment() {

    private lateinit var titleView: AppCompatTextView
    private lateinit var iconView: ImageView
    private lateinit var selectTimeButton: AppCompatButton
    private lateinit var timeView: AppCompatTextView

    private var position = 0
    private var question: Question? = null
    private var category: String? = null
    private var description: String? = null
    private var answerValue: String? = null
    private var questionTitle: String? = null
    private lateinit var mediaContainer: ConstraintLayout
    private lateinit var previewImage: ShapeableImageView
    private lateinit var playIcon: ImageView

    /**
     * Holds the question's attached files after conversion; only the first entry decides the
     * preview and what a tap on it opens.
     */
    private val mediaFiles = ArrayList<FileInfo>()
    companion object {

        private val TAG: String = FeedbackTimeFragmentNewUI::class.java.simpleName

        // Values are kept in fields set here; the question also goes into the arguments bundle,
        // so that a fragment the system recreates reads it back in onCreateView. Later reads use
        // question!!, so a null question ends in a caught, logged exception.
        fun newInstance(position: Int, category: String?, description: String?, question: Question?): FeedbackTimeFragmentNewUI {
            val fragment = FeedbackTimeFragmentNewUI()
            fragment.setPosition(position)
            fragment.setQuestion(question)
            // The key "question" must match the one read back in onCreateView.
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.setCategory(category)
            fragment.setDescription(description)
            return fragment
        }

        // Opens the first file by its type, ignoring case: "image" sends the whole list with
        // position 0 to the image screen, "video" sends the first file's URLs, size and ids to the
        // video screen. An empty list, a null or empty type, or any other type does nothing.
        private fun onPreviewClicked(ui: FeedbackTimeFragmentNewUI, v: View?) {
            try {
                val intent = Intent()
                // The size check comes before indexing, so an empty list never reaches
                // mediaFiles[0]; TextUtils.isEmpty also covers a null type.
                if (ui.mediaFiles.size > 0 && ui.mediaFiles[0] != null && !TextUtils.isEmpty(ui.mediaFiles[0].type)) {
                    if (ui.mediaFiles[0].type.equals("image", ignoreCase = true)) { // Show image in full screen
                        intent.putExtra("object", ui.mediaFiles)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", ui.mediaFiles[0].moduleID)
                        intent.putExtra("category", AppUtils.getModuleKey("" + ui.mediaFiles[0].moduleID))
                        intent.setClass(ui.requireActivity(), ImageFullScreenActivity::class.java)
                        ui.startActivity(intent)
                        ActivityUtils.overridePendingTransition(ui.activity)
                    } else if (ui.mediaFiles[0].type.equals("video", ignoreCase = true)) {
                        intent.putExtra("path", ui.mediaFiles[0].remoteURLPath)
                        intent.putExtra("filelink", ui.mediaFiles[0].remoteURL)
                        intent.putExtra("filesize", ui.mediaFiles[0].size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", ui.mediaFiles[0].fileID)
                        intent.putExtra("id", ui.mediaFiles[0].broadcastID)
                        intent.putExtra("moduleId", ui.mediaFiles[0].moduleID)
                        intent.putExtra("category", AppUtils.getModuleKey("" + ui.mediaFiles[0].moduleID))
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(ui.requireActivity(), VideoFullScreenActivity::class.java)
                        ui.startActivity(intent)
                        ActivityUtils.overridePendingTransition(ui.activity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onSelectTimeClicked(ui: FeedbackTimeFragmentNewUI, v: View?) {
            ui.showTimePicker()
        }

        // The hour variable ends up holding the whole time, each part zero-padded: h=9, m=5 gives
        // "09", then "09:05", and "09:05:00" is submitted; h=14, m=30 submits "14:30:00". The
        // submitted value keeps this 24-hour form, and only the text shown on screen goes through
        // convertTimeToUser.
        private fun onTimeSet(ui: FeedbackTimeFragmentNewUI, v: TimePicker?, h: Int, m: Int) {
            var hour = ""+h
            hour = if (h < 10) "0$hour" else hour
            hour = if (m < 10) "$hour:0$m" else "$hour:$m"
            ui.submitAnswer("$hour:00")
            hour = AppUtils.convertTimeToUser("$hour:00")
            ui.timeView.text = hour
        }
    }

    /**
     * Reads the answer stored on the question, not the one picked in this session; a null or empty
     * answer leaves timeView's text unchanged.
     */
    private fun displayTime() {
        try {
             val value = question!!.userAnswerValue
            if (!TextUtils.isEmpty(value)) {
                val time = AppUtils.convertTimeToUser(value)
                timeView.text = time
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fields set by newInstance are lost when the system recreates the fragment, so the
        // question is then read back from the arguments.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        val view: View = inflater.inflate(R.layout.layout_date_time_fragment_custom_course, container, false)
        // If any lookup or step here throws, the steps after it in this block are skipped and the
        // inflated view is still returned.
        try {
            titleView = view.findViewById(R.id.text_question)
            iconView = view.findViewById(R.id.image_icon)
            selectTimeButton = view.findViewById(R.id.button_select_time)
            selectTimeButton.setText(
                LanguagesKeySet.getInstance().getApp_select_time(
                    ApplicationLoader.getInstance().getResources().getString(R.string.menu_selecttime)
                )
            )
            timeView = view.findViewById(R.id.text_question_rating)
            mediaContainer = view.findViewById(R.id.themeGuideFileLayout)
            previewImage = view.findViewById(R.id.imageView)
            playIcon = view.findViewById(R.id.imagePlay)
            // Must run after the views are bound, because it ends in loadQuestionText and
            // loadMedia, which write to titleView, previewImage and mediaContainer.
            loadQuestionData()
            setupClickListeners()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
        return view
    }

    private fun loadQuestionData() {
        try {
            questionTitle = question!!.title
            answerValue = question!!.userAnswerValue
            // Clearing first keeps the list from doubling when the view is created again for the
            // same fragment.
            mediaFiles.clear()

            // A null fileInfos becomes an empty list, which later hides the media container; each
            // entry is converted to the bean FileInfo that the preview and full-screen screens
            // use.
            val receivedArray = question!!.fileInfos.orEmpty().map { it.toBeanFileInfo() }
            mediaFiles.addAll(receivedArray)
            loadQuestionText()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    private fun setupClickListeners() {
        try {
            previewImage.setOnClickListener { v: View? -> onPreviewClicked(this, v) }
            selectTimeButton.setOnClickListener { v: View? -> onSelectTimeClicked(this, v) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadQuestionText() {
        try {
            titleView.text = questionTitle
            if (!TextUtils.isEmpty(answerValue) && (answerValue.equals("like", ignoreCase = true))) {
            } else if (!TextUtils.isEmpty(answerValue) && (answerValue.equals("dislike", ignoreCase = true))) {
            }
            // The preview is set up only after the title, and only if setting the title did not
            // throw.
            loadMedia()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * The picker opens at the current hour and minute, and the false argument selects 12-hour
     * display.
     */
    fun showTimePicker() {
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]
        val dialog = TimePickerDialog(
            activity, R.style.MyTimePickerStyle,
            TimePickerDialog.OnTimeSetListener { view: TimePicker?, hours: Int, minutes: Int ->
                onTimeSet(
                    this,
                    view,
                    hours,
                    minutes
                )
            }, hour, minute, false
        )
        // The dialog is shown before its buttons are recoloured, because AlertDialog.getButton
        // returns null until the dialog has been created.
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.bgcolor))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.bgcolor))
    }

    /**
     * Runs after onCreateView and again each time the fragment resumes, so the stored answer is
     * shown whenever the question comes back into view.
     */
    override fun onResume() {
        super.onResume()
        try {
            displayTime()
            refreshState()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    private fun refreshState() {
    }

    /**
     * With an image, remoteURL is loaded into the preview and the play icon is left as it is; with
     * a video, thumbnailURL is loaded and the play icon is shown. Any other case hides the
     * container. The placeholder shows while loading and on a failed load. Example: a first file
     * of type "VIDEO" matches the video branch.
     */
    private fun loadMedia() {
        try {
            Logger.d(TAG, "mArrayListMedia:" + mediaFiles.size)
            if (mediaFiles.size > 0) {
                if (!TextUtils.isEmpty(mediaFiles.get(0).getType())) {
                    if (mediaFiles.get(0).getType().equals("image", ignoreCase = true)) {
                        Picasso.get().load(mediaFiles[0].remoteURL).placeholder(R.drawable.placeholder_small).error(R.drawable.placeholder_small).into(previewImage)
                        previewImage.visibility = View.VISIBLE
                        mediaContainer.visibility = View.VISIBLE
                    } else if (mediaFiles.get(0).getType().equals("video", ignoreCase = true)) {
                        Picasso.get().load(mediaFiles[0].thumbnailURL).placeholder(R.drawable.placeholder_small).error(
                            R.drawable.placeholder_small).into(previewImage)
                        previewImage.visibility = View.VISIBLE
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * GONE rather than INVISIBLE, so the empty preview takes no space in the layout.
     */
    private fun hideMediaContainer() {
        mediaContainer.visibility = View.GONE
    }

    /**
     * This setter and the three below are called only from newInstance, before the fragment is
     * added.
     */
    private fun setPosition(position: Int) {
        this.position = position
    }

    private fun setQuestion(question: Question?) {
        this.question = question
    }

    private fun setDescription(description: String?) {
        this.description = description
    }

    private fun setCategory(category: String?) {
        this.category = category
    }

    /**
     * submit user answer in the callback
     */
    private fun submitAnswer(option: String) {
        try {
            // A null question throws here, and the exception is logged, so no answer is sent.
            val questionID = question!!.questionID
            Logger.d(TAG, " " + activity)
            // The answer goes to whichever of the three known hosts holds the fragment, with "-1"
            // as the option id and the HH:mm:00 string as the value; the feedback host also gets
            // two 0f arguments. With any other host, or none, nothing is sent.
            if (activity is FeedbackActivityNewUI) {
                (activity as FeedbackActivityNewUI).updateAnswer(questionID.toString(), "-1", option, 0f, 0f)
            } else if (activity is QuizActivityNewUI) {
                (activity as QuizActivityNewUI).updateAnswer(questionID.toString(), "-1", option)
            } else if (activity is AssessmentQuizActivity) {
                (activity as AssessmentQuizActivity).setAnswer(questionID.toString(), "-1", option)
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }
}
