/*
 * Shows a time question on the correct-answer feedback screen: its title, the stored answer
 * rendered as a time, a picker that can replace that text, and a preview of the first attachment
 * that opens full screen on tap. onCreateView binds the views, then loadQuestion copies title,
 * answer and attachments from quizQuestion, and bindTitle sets the title and calls showMedia. Each
 * onResume calls refreshData, which writes the stored answer into timeView and attaches the picker
 * listener. quizQuestion must be set before the view is created.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class OnboardingShowCorrectFeedbackTimeFragmentNewUI : Fragment() {
    lateinit var titleView: AppCompatTextView
    lateinit var timeButton: ImageView
    lateinit var timeView: AppCompatTextView
    /**
     * Must be assigned before onCreateView; otherwise reading it throws
     * UninitializedPropertyAccessException, which loadQuestion and showUserAnswer catch and log.
     */
    lateinit var quizQuestion: QuizQuestion
    var userAnswer: String? = null
    var title: String? = null

    lateinit var containerLayout: RelativeLayout
    lateinit var imageView: ImageView
    lateinit var playIcon: ImageView
    /**
     * Attachments of quizQuestion; only index 0 is previewed, and its type decides what a tap
     * opens.
     */
    val mediaList = ArrayList<FileInfo>()

    private fun bindTitle() {
        try {
            titleView.text = title

            if (!TextUtils.isEmpty(userAnswer)) {
                if (userAnswer.equals("like", true)) {

                } else if (userAnswer.equals("dislike", true)) {

                }
            }

            showMedia()

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun hideContainer() {
        containerLayout.visibility = View.GONE
    }

    private fun showMedia() {
        try {
            Logger.debug(TAG, "mArrayListMedia:" + mediaList.size)
            // Only the first attachment counts: with [image, video] the image's full remote URL is
            // loaded and the play icon keeps the layout's visibility, while an empty list, a null
            // first entry, an empty type or any other type hides the container.
            if (mediaList.size > 0) {
                val info = mediaList[0]
                if (info != null) {
                    val type = info.type
                    if (!TextUtils.isEmpty(type)) {
                        when {
                            type.equals("image", true) -> {
                                Picasso.get().load(info.remoteURL)
                                    .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)
                                    .into(imageView)
                                imageView.visibility = View.VISIBLE
                                containerLayout.visibility = View.VISIBLE
                            }

                            type.equals("video", true) -> {
                                // For video the thumbnail URL is loaded instead, and the play icon
                                // is made visible over it.
                                Picasso.get().load(info.thumbnailURL)
                                    .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)
                                    .into(imageView)
                                imageView.visibility = View.VISIBLE
                                playIcon.visibility = View.VISIBLE
                                containerLayout.visibility = View.VISIBLE
                            }

                            else -> {
                                hideContainer()
                            }
                        }
                    } else {
                        hideContainer()
                    }
                } else {
                    hideContainer()
                }
            } else {
                hideContainer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setTimeClickListener() {
        try {
            timeButton.setOnClickListener {
                // The picker opens at the device's current hour and minute, not at the stored
                // answer.
                val calendar = Calendar.getInstance()
                val hrs = calendar.get(Calendar.HOUR_OF_DAY)
                val mins = calendar.get(Calendar.MINUTE)
                // The final false argument makes the dialog a 12-hour picker, but the callback
                // still receives the hour as 0 to 23.
                val timePickerDialog = TimePickerDialog(
                    activity,
                    R.style.TimePickerDialogThemeActivity,
                    { _, hrs, mins ->
                        var timeText = ""
                        // Hours and minutes are zero-padded and seconds fixed at 00, so 9 and 5
                        // become "09:05:00" and 14 and 30 become "14:30:00"; that string then goes
                        // to AppUtils.convertTimeToUser for display.
                        timeText = if (hrs < 10) timeText + "0" + hrs else timeText + hrs
                        timeText = if (mins < 10) "$timeText:0$mins" else "$timeText:$mins"
                        timeText += ":00"
                        timeText = AppUtils.convertTimeToUser(timeText)
                        // The picked time changes only timeView; quizQuestion is not updated here.
                        timeView.text = timeText
                    }, hrs, mins, false
                )
                // The buttons are recoloured after show() because AlertDialog.getButton returns
                // null until the dialog has been created.
                timePickerDialog.show()
                timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE)
                    .setTextColor(resources.getColor(R.color.spend_btn_text_blue))
                timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE)
                    .setTextColor(resources.getColor(R.color.spend_btn_text_blue))
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun showUserAnswer() {
        try {

            val answerText = quizQuestion.userAnswerValue
            // An empty stored answer leaves timeView's current text in place; otherwise the stored
            // answer replaces it, including any time picked before the fragment was paused.
            if (!TextUtils.isEmpty(answerText)) {
                timeView.text = AppUtils.convertTimeToUser(answerText)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun refreshData() {
        // Runs on every resume; setOnClickListener replaces the previous listener, so only one
        // picker handler stays attached.
        showUserAnswer()
        setTimeClickListener()
    }

    private fun onAfterResume() {

    }

    private fun loadQuestion() {
        try {
            title = quizQuestion.title
            userAnswer = quizQuestion.userAnswerValue
            // Cleared before adding so a repeated load does not duplicate attachments.
            mediaList.clear()
            mediaList.addAll(quizQuestion.getmArrayListFileInfo())
            bindTitle()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setMediaClickListener() {
        try {
            imageView.setOnClickListener {
                try {
                    val intent = Intent()
                    // Evaluated at tap time; nothing opens for an empty list, a null first entry,
                    // an empty type, or a type other than image or video.
                    if (mediaList.size > 0 && mediaList[0] != null) {
                        if (!TextUtils.isEmpty(mediaList[0].type)) {
                            if (mediaList[0].type.equals("image", true)) {
                                // The image viewer gets the whole list and position 0, matching
                                // the item shown in the preview.
                                intent.putExtra("object", mediaList)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", mediaList[0].moduleID)
                                intent.putExtra("category", AppUtils.getModuleKey("" + mediaList[0].moduleID))
                                // requireActivity() throws IllegalStateException if the fragment
                                // is detached; the inner catch prints it and nothing opens.
                                intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                                startActivity(intent)
                                ActivityUtils.applyTransition(activity)
                            } else if (mediaList[0].type.equals("video", true)) {
                                // The video player receives the first file's path, link, size,
                                // file, broadcast and module IDs and module key, with time 0 and
                                // isShowNext "0"; a transition is applied after starting it, as
                                // for images.
                                intent.putExtra("path", mediaList[0].remoteURLPath)
                                intent.putExtra("filelink", mediaList[0].remoteURL)
                                intent.putExtra("filesize", mediaList[0].size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", mediaList[0].fileID)
                                intent.putExtra("id", mediaList[0].broadcastID)
                                intent.putExtra("moduleId", mediaList[0].moduleID)
                                intent.putExtra("category", AppUtils.getModuleKey("" + mediaList[0].moduleID))
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                                startActivity(intent)
                                ActivityUtils.applyTransition(activity)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Views must be bound before loadQuestion, since bindTitle and showMedia write into them;
        // the inflated view is returned even if this block fails.
        val view = inflater.inflate(R.layout.layout_onboarding_feedback_time, container, false)
        try {
            titleView = view.findViewById(R.id.questionTextView)
            timeButton = view.findViewById(R.id.datePickerButton)
            timeView = view.findViewById(R.id.datePickerTextView)

            containerLayout = view.findViewById(R.id.media_container)
            imageView = view.findViewById(R.id.media_image)
            playIcon = view.findViewById(R.id.media_play_icon)
            loadQuestion()
            setMediaClickListener()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            // refreshData needs timeView and timeButton, which onCreateView binds before the first
            // resume.
            refreshData()
            onAfterResume()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    companion object {
        /**
         * Log tag used by every Logger call in this class, taken from the class's simple name.
         */
        val TAG: String = OnboardingShowCorrectFeedbackTimeFragmentNewUI::class.java.simpleName
    }
}
