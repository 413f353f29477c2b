/*
 * Shows one time-type question: a title, an optional image or video preview taken from the first
 * attached file, and a button that opens a time picker. The question arrives either through the
 * fields set by newInstance or, after the system recreates the fragment, through the arguments
 * Bundle read in onCreateView. onCreateView finds the views, then loadQuestionData copies the
 * question's title, answer and files into fields before bindViews and loadMediaPreview draw them.
 * A picked time becomes an HH:mm:00 string, is sent to whichever supported host activity is
 * attached, and is shown through AppUtils.convertTimeToUser. onResume redraws a stored answer in
 * the same way.
 */
package com.application.ui.kotlin.fragment.feedback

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
import com.application.beans.QuizQuestion
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.feedback.NewOnboardingFeedbackActivity
import com.application.utils.ApplicationLoader
import com.google.android.material.imageview.ShapeableImageView
import java.util.Calendar
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackTimeFragmentNewUI : Fragment() {
    private var mediaContainer: ConstraintLayout? = null
    private var mediaImage: ShapeableImageView? = null
    private var playIcon: ImageView? = null

 /**
  * Passed on to both full-screen media screens as is_from_onboarding. It is set by newInstance and
  * restored from the arguments after recreation.
  */
 private  var fromOnboarding : Boolean = false
    private var titleView: AppCompatTextView? = null
    private var thumbnailView: ImageView? = null
    private var selectTimeButton: AppCompatButton? = null
    private var timeText: AppCompatTextView? = null
    private var questionIndex: Int = 0

    private var userAnswer: String? = null
    private var title: String? = null

    private var question: QuizQuestion? = null
    /**
     * Refilled on each loadQuestionData call. Only element 0 is previewed or decides which screen
     * opens, but the image viewer receives the whole list.
     */
    private val mediaFiles: ArrayList<FileInfo> = ArrayList<FileInfo>()
    private var subtitle: String? = null
    private fun clearPendingState() {
    }


    /**
     * Runs on every return to the fragment, so a stored answer is redrawn after coming back from a
     * media screen or after recreation. Errors are only logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            refreshAnswerDisplay()
            clearPendingState()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun refreshAnswerDisplay() {
        showFormattedAnswer()
        resetAnswerState()
    }

    private fun resetAnswerState() {
    }

    /**
     * Reads the answer from the question object each time rather than from the userAnswer field. A
     * null or empty value leaves timeText unchanged. question!! throws when no question was
     * supplied, and the catch logs it.
     */
    private fun showFormattedAnswer() {
        try {
            val value = question!!.getUserAnswerValue()
            if (!TextUtils.isEmpty(value)) {
                // This uses the same conversion as onTimeSet, so a restored answer and a freshly
                // picked one are displayed in the same format.
                val formattedTime: String = AppUtils.convertTimeToUser(value)
                timeText!!.text = formattedTime
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Bundle is read only while question is still null, so an instance built by
        // newInstance keeps its directly assigned question. A recreated fragment has lost its
        // fields and gets them back from the Bundle under the keys newInstance wrote.
        if (question == null) arguments?.let { question = it.getParcelable<QuizQuestion>("question"); fromOnboarding = it.getBoolean("is_from_onboarding") }
        val v: View = inflater.inflate(R.layout.feedback_time_question_fragment_layout_new, container, false)
        try {
            titleView = v.findViewById<AppCompatTextView?>(R.id.tvTitle)
            AppUtils.applyTextStyle(requireActivity(), titleView)
            thumbnailView = v.findViewById<ImageView?>(R.id.ivThumbnail)
            selectTimeButton = v.findViewById<AppCompatButton?>(R.id.btnSelectTime)
            // The label comes from LanguagesKeySet, with the app_select_time string resource
            // passed as the argument to that lookup.
            selectTimeButton!!.setText(
                LanguagesKeySet.getInstance().getApp_select_time(
                    ApplicationLoader.getInstance().resources.getString(R.string.app_select_time)
                )
            )
            timeText = v.findViewById<AppCompatTextView?>(R.id.tvTime)
            AppUtils.applyTimeTextStyle(timeText)
            mediaContainer = v.findViewById<ConstraintLayout?>(R.id.mediaContainer)


            mediaImage = v.findViewById<ShapeableImageView?>(R.id.mediaImage)
            playIcon = v.findViewById<ImageView?>(R.id.playIcon)

            // Must run after every findViewById above, because bindViews, loadMediaPreview and the
            // listeners use these view fields with !!. A failure is logged and the inflated view
            // is still returned.
            loadQuestionData()
            setupClickListeners()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return v
    }

    private fun loadQuestionData() {
        try {
            title = question?.title
            userAnswer = question?.getUserAnswerValue()
            // Cleared first so that a repeated call does not append the same files twice.
            mediaFiles.clear()
            val media = question?.getmArrayListFileInfo()
            if (media != null) {
                mediaFiles.addAll(media)
            }
            bindViews()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun hideMediaContainer() {
        mediaContainer!!.visibility = View.GONE
    }


    /**
     * Dispatches on the concrete type of the host activity. With any other host the answer is
     * dropped without error. The first two hosts unwrap questionId with !!, so a null ID throws
     * and is logged, while AssessmentQuizActivity receives it as nullable. The "-1" and the 0.0f
     * values are fixed for every call from here.
     */
    private fun submitAnswer(s: String) {
        try {
            val questionId: String? = question!!.questionID

            Logger.debug(TAG," "+activity)


            if (activity is FeedbackActivityNewUI) {
                (activity as FeedbackActivityNewUI).updateAnswer(
                    questionId!!,
                    "-1",
                    s, 0.0f, 0.0f
                )
            } else if (activity is NewOnboardingFeedbackActivity) {
                (activity as NewOnboardingFeedbackActivity).recordAnswer(
                    questionId!!,
                    "-1",
                    s, 0.0f, 0.0f
                )
            } else if (activity is AssessmentQuizActivity) {
                (activity as AssessmentQuizActivity).setAnswer(
                    questionId,
                    "-1",
                    s
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * Errors here are printed to the stack trace instead of going through Logger.
     */
    private fun setupClickListeners() {
        try {
            mediaImage!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    openMediaFullScreen(v)
                }
            })
            selectTimeButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onTimeButtonClick(v)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts on the first file only. An image opens ImageFullScreenActivityTest with the whole list
     * starting at position 0, and a video opens VideoFullScreenActivity with that file's URLs,
     * size and IDs. An empty list, a blank type or any other type opens nothing.
     */
    private fun openMediaFullScreen(v: View) {
        try {
            val intent = Intent()
            if (mediaFiles.size > 0 && mediaFiles[0] != null) {
                if (!TextUtils.isEmpty(mediaFiles[0].type)) {
                    intent.putExtra("is_from_onboarding", fromOnboarding)
                    if (mediaFiles[0].type
                            .equals("image", ignoreCase = true)
                    ) {
                        intent.putExtra("object", mediaFiles)
                        intent.putExtra("position", 0)
                        // The category is looked up from the module ID after it has been
                        // concatenated into a string.
                        intent.putExtra("moduleId", mediaFiles[0].moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getCategoryForModule(
                                "" + mediaFiles[0].moduleID
                            )
                        )
                        intent.setClass(
                            requireActivity(),
                            ImageFullScreenActivityTest::class.java
                        )

                        startActivity(intent)
                        ActivityUtils.applyEnterTransition(activity)
                    } else {
                        if (mediaFiles[0].type
                                .equals("video", ignoreCase = true)
                        ) {
                            intent.putExtra("path", mediaFiles[0].remoteURLPath)
                            intent.putExtra("filelink", mediaFiles[0].remoteURL)
                            intent.putExtra("filesize", mediaFiles[0].size)
                            // The time value of 0 and the isShowNext value of "0" are the same for
                            // every video opened from this fragment.
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", mediaFiles[0].fileID)
                            intent.putExtra("id", mediaFiles[0].broadcastID)
                            intent.putExtra("moduleId", mediaFiles[0].moduleID)
                            intent.putExtra(
                                "category",
                                AppUtils.getCategoryForModule(
                                    "" + mediaFiles[0].moduleID
                                )
                            )

                            intent.putExtra("isShowNext", "0")
                            intent.setClass(
                                requireActivity(),
                                VideoFullScreenActivity::class.java
                            )
                            startActivity(intent)
                            ActivityUtils.applyEnterTransition(activity)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onTimeButtonClick(v: View) {
        showTimePicker()
    }

    /**
     * Writes the title and then hands the media to loadMediaPreview. The time text is not set
     * here; showFormattedAnswer fills it in onResume.
     */
    private fun bindViews() {
        try {
            titleView!!.setText(title)
            if (!TextUtils.isEmpty(userAnswer)) {
                if (userAnswer.equals("like", ignoreCase = true)) {
                } else if (userAnswer.equals("dislike", ignoreCase = true)) {
                }
            }
            loadMediaPreview()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Each case where the first file is missing, is null, has no type or has a type other than
     * image or video ends in hideMediaContainer, so the container is shown only for a previewable
     * first file. Images load remoteURL and videos load their thumbnail URL. Both use the same
     * placeholder while loading and on error.
     */
    private fun loadMediaPreview() {
        try {
            Logger.debug(TAG, "mArrayListMedia:" + mediaFiles.size)
            if (mediaFiles.size > 0) {
                val fileInfo: FileInfo? = mediaFiles[0]
                if (fileInfo != null) {
                    val type = fileInfo.type
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("image", ignoreCase = true)) {
                            Picasso.get().load(fileInfo.remoteURL)
                                .placeholder(R.mipmap.place_holder_image)
                                .error(R.mipmap.place_holder_image)
                                .into(mediaImage)
                            mediaImage!!.visibility = View.VISIBLE // Show the image view
                            mediaContainer!!.visibility = View.VISIBLE

                            // No need to show playIcon for images
                        } else if (type.equals("video", ignoreCase = true)) {
                            Picasso.get().load(fileInfo.getThumbnailURL())
                                .placeholder(R.mipmap.place_holder_image)
                                .error(R.mipmap.place_holder_image)
                                .into(mediaImage)
                            mediaImage!!.visibility = View.VISIBLE // Show the image view
                            playIcon!!.visibility = View.VISIBLE // Show the play icon for videos
                            mediaContainer!!.visibility = View.VISIBLE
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Used as the log tag by every Logger call in this class.
         */
        val TAG: String? = FeedbackTimeFragmentNewUI::class.java.getSimpleName()

        /**
         * Values are assigned directly to the new instance's fields; the question and
         * fromOnboarding also go into the arguments Bundle, so that a fragment the system
         * recreates reads them back in onCreateView.
         */
        fun newInstance(
            index: Int,
            questionType: String?,
            subtitle: String?,
            question: QuizQuestion?,
            fromOnboarding : Boolean
        ): FeedbackTimeFragmentNewUI {
            val f = FeedbackTimeFragmentNewUI()
            f.questionIndex=(index)
            f.question =(question)
            f.arguments = Bundle().apply { putParcelable("question", question); putBoolean("is_from_onboarding", fromOnboarding) }
            // questionType is stored as sourceId. sourceId, subtitle and questionIndex are kept
            // only in fields and not in the Bundle, so they are not restored after recreation.
            f.sourceId =(questionType)
            f.subtitle =(subtitle)
            f.fromOnboarding = fromOnboarding
            return f
        }


    }
    private var sourceId: String? = null

    /**
     * Show the TimePicker
     */
    private fun showTimePicker() {
        // The picker opens at the device's current hour and minute, not at a previously chosen
        // answer.
        val calendar: Calendar = Calendar.getInstance()
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)

        // Create and show the TimePicker
        val timePicker = TimePickerDialog(
            activity,
            R.style.DatePickerDialog,
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(
                    view: TimePicker?,
                    hourOfDay: Int,
                    minute: Int
                ) {
                    // Forwards to the fragment's own onTimeSet. The qualified this is needed
                    // because the anonymous listener has a method with the same name.
                    this@FeedbackTimeFragmentNewUI.onTimeSet(view, hourOfDay, minute)
                }
            },
            hour,
            minute,
            false
        )

        // getButton returns the buttons only after show() has created the dialog, so the colour
        // calls must follow it. The final false constructor argument makes the dialog use a
        // 12-hour clock, but onTimeSet still receives hourOfDay from 0 to 23.
        timePicker.show()

        timePicker.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.colorPrimary))
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Handle Time Set
     */
    private fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Builds a 24-hour HH:mm:00 string with zero-padded fields. For example, hourOfDay 9 and
        // minute 5 give "09:05:00", and hourOfDay 14 and minute 30 give "14:30:00". Seconds are
        // always "00".
        val paddedHour: String
        val paddedMinute: String
        val time: String
        val selectedTime: String

        // Formatting hour and minute to have leading zero
        paddedHour = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
        paddedMinute = if (minute < 10) "0$minute" else minute.toString()

        // Create the time string to be shown as selected time
        selectedTime = "$paddedHour:$paddedMinute:00"

        time = "$selectedTime"
        // Hosts receive the raw HH:mm:00 string. Only the text shown in timeText goes through
        // convertTimeToUser, and that happens after the answer has been submitted.
        submitAnswer(time)
        val formattedTime: String = AppUtils.convertTimeToUser(time)
        timeText!!.setText(formattedTime)
    }
}
