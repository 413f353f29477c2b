/*
 * Shows one time-type question: its title, an optional preview of the first attached media item
 * and a button that opens a time picker, then sends the picked time to the host activity as the
 * answer. newInstance stores the inputs in fields and also puts the question in the arguments
 * bundle, and onCreateView falls back to that bundle. onCreateView binds the views and then runs
 * loadQuestion, which fills mediaList and hands off to updateUi and loadMedia. onResume re-shows
 * the stored answer through showUserTime, and the picker callback formats the chosen time, submits
 * it and displays it.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.R
import com.application.beans.FileInfo
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUI
import java.util.ArrayList
import java.util.Calendar
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingFeedbackTimeFragmentNewUI : Fragment() {
    private var position: Int = 0
    private var category: String? = null
    private var subtitle: String? = null
    /**
     * Source of the title, stored answer, id and media; the methods dereference it with !!, so a
     * missing question ends in a logged exception rather than a crash.
     */
    private var question: Question? = null
    private var questionText: String? = null
    private var reaction: String? = null

    private lateinit var iconView: ImageView
    private lateinit var titleView: AppCompatTextView
    private lateinit var timeView: AppCompatTextView
    private lateinit var submitButton: AppCompatButton
    private lateinit var containerLayout: ConstraintLayout
    private lateinit var mediaView: ImageView
    private lateinit var playIcon: ImageView
    /**
     * Filled by loadQuestion with converted beans; only index 0 is previewed and opened, but the
     * image viewer receives the whole list.
     */
    private val mediaList = ArrayList<FileInfo>()

    companion object {
        val TAG: String = OnboardingFeedbackTimeFragmentNewUI::class.java.simpleName

        // The arguments are kept in plain fields that onCreateView reads; the question also goes
        // into the fragment's arguments bundle, for a fragment the system recreates.
        fun newInstance(
            position: Int,
            category: String?,
            subtitle: String?,
            question: Question?
        ): OnboardingFeedbackTimeFragmentNewUI {
            return OnboardingFeedbackTimeFragmentNewUI().apply {
                this.position = position
                this.question = question
                this.arguments = Bundle().apply { putParcelable("question", question) }
                this.category = category
                this.subtitle = subtitle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fragment recreated by the system has default fields, and only the question is restored
        // here, from the bundle newInstance wrote; a question already set by newInstance takes
        // priority.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        val view = inflater.inflate(
            R.layout.fragment_onboarding_feedback_layout_time_new_ui,
            container, false
        )

        // Every lateinit view is assigned before loadQuestion and setClickListeners touch them; if
        // any step throws, the exception is logged and the inflated view is still returned.
        try {
            titleView = view.findViewById(R.id.tv_title)
            iconView = view.findViewById(R.id.iv_icon)
            submitButton = view.findViewById(R.id.btn_submit)
            timeView = view.findViewById(R.id.tv_time)
            containerLayout = view.findViewById(R.id.cl_container)
            mediaView = view.findViewById(R.id.iv_media)
            playIcon = view.findViewById(R.id.iv_play)

            loadQuestion()
            setClickListeners()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return view
    }

    private fun refresh() {
    }

    /**
     * Runs from onResume via updateTitle; an empty stored answer leaves the time text unchanged,
     * otherwise AppUtils.convertTimeToUser formats it for display.
     */
    private fun showUserTime() {
        try {
            val data = question!!.userAnswerValue
            if (!TextUtils.isEmpty(data)) {
                val timeAmPm = AppUtils.convertTimeToUser(data)
                timeView.setText(timeAmPm)
            }
        } catch (e: java.lang.Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicates; when fileInfos is null the
     * list stays empty, and loadMedia then hides the media container.
     */
    private fun loadQuestion() {
        try {
            questionText = question!!.title
            reaction = question!!.userAnswerValue

            mediaList.clear()
            val files = ArrayList<FileInfo>()
            question!!.fileInfos?.forEach { files.add(it.toBeanFileInfo()) }
            mediaList.addAll(files)

            updateUi()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun hideContainer() {
        containerLayout.visibility = View.GONE
    }

    /**
     * Chooses the answer call by the host activity's runtime type, passing the id as a string,
     * "-1" and the time; only the feedback host also gets two 0f values. Under any other host
     * nothing is sent, yet the picker callback still shows the time.
     */
    private fun submitAnswer(time: String) {
        try {
            val id = question!!.questionID
            Logger.log(TAG, " " + activity)

            if (activity is OnboardingFeedbackActivityNewUI) {
                (activity as OnboardingFeedbackActivityNewUI).setAnswer(
                    id.toString(),
                    "-1",
                    time, 0f, 0f
                )
            } else if (activity is OnboardingQuizActivityNewUI) {
                (activity as OnboardingQuizActivityNewUI).setAnswerForQuestion(
                    id.toString(),
                    "-1",
                    time
                )
            } else if (activity is AssessmentQuizActivity) {
                (activity as AssessmentQuizActivity).setAnswer(
                    id.toString(),
                    "-1",
                    time
                )
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun setClickListeners() {
        try {
            // The submit button does not send anything itself; an answer goes out only after a
            // time is set in the picker.
            mediaView.setOnClickListener { view -> openMedia(view) }
            submitButton.setOnClickListener { view -> openTimePicker(view) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun updateTitle() {
        showUserTime()
    }

    private fun updateUi() {
        try {
            titleView.text = questionText

            if (!TextUtils.isEmpty(reaction) &&
                !reaction.equals("like", ignoreCase = true)
            ) {
                reaction.equals("dislike", ignoreCase = true)
            }

            loadMedia()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Only the first item is shown: an image loads its remote URL, while a video loads its
     * thumbnail and reveals the play icon. An empty list, a blank type or any other type hides the
     * container, and the placeholder covers both loading and failure.
     */
    private fun loadMedia() {
        try {
            Logger.log(TAG, "mArrayListMedia:" + mediaList.size)
            if (mediaList.size > 0 && mediaList[0] != null && !TextUtils.isEmpty(mediaList[0].getType())) {
                val mediaObject = mediaList[0]

                if (mediaObject.getType().equals("image", ignoreCase = true)) {
                    Picasso.get()
                        .load(mediaObject.getRemoteURL())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(mediaView)
                    mediaView.visibility = View.VISIBLE
                    containerLayout.visibility = View.VISIBLE
                } else if (mediaObject.getType().equals("video", ignoreCase = true)) {
                    Picasso.get()
                        .load(mediaObject.getThumbnailURL())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(mediaView)
                    mediaView.visibility = View.VISIBLE
                    playIcon.visibility = View.VISIBLE
                    containerLayout.visibility = View.VISIBLE
                } else {
                    hideContainer()
                }
            } else {
                hideContainer()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Repeats loadMedia's type checks, so a tap does nothing unless the preview was an image or
     * video. Images open the full-screen viewer at position 0 of the whole list; videos pass the
     * file's path, link, size and ids with a start time of 0 and isShowNext "0".
     */
    private fun openMedia(view: View) {
        try {
            val intent = Intent()

            if (mediaList.size > 0 && mediaList[0] != null && !TextUtils.isEmpty(mediaList[0].getType())) {
                if (mediaList[0].getType().equals("image", ignoreCase = true)) {
                    intent.putExtra("object", mediaList)
                    intent.putExtra("position", 0)
                    intent.putExtra("moduleId", mediaList[0].getModuleID())
                    intent.putExtra(
                        "category", AppUtils.getModuleKey(
                            "" + mediaList[0].getModuleID()
                        )
                    )
                    // requireActivity throws if the fragment is detached, and the surrounding
                    // catch turns that into a printed stack trace.
                    intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                    startActivity(intent)
                    ActivityUtils.applyTransition(activity)
                } else if (mediaList[0].getType().equals("video", ignoreCase = true)) {
                    intent.putExtra("path", mediaList[0].getRemoteURLPath())
                    intent.putExtra("filelink", mediaList[0].getRemoteURL())
                    intent.putExtra("filesize", mediaList[0].getSize())
                    intent.putExtra("time", 0)
                    intent.putExtra("fileid", mediaList[0].getFileID())
                    intent.putExtra("id", mediaList[0].getBroadcastID())
                    intent.putExtra("moduleId", mediaList[0].getModuleID())
                    intent.putExtra(
                        "category", AppUtils.getModuleKey(
                            "" + mediaList[0].getModuleID()
                        )
                    )
                    intent.putExtra("isShowNext", "0")
                    intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                    startActivity(intent)
                    ActivityUtils.applyTransition(activity)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun openTimePicker(view: View) {
        showTimePicker()
    }

    private fun showTimePicker() {
        // The picker opens at the device's current hour and minute, not at the stored answer; the
        // final false argument selects 12-hour display mode.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(
            activity,
            R.style.TimePickerTheme,
            TimePickerDialog.OnTimeSetListener { timePicker, hour, minute ->
                var startNewTime: String? = ""

                // The callback's hour is 0 to 23 and is padded to two digits. For example, hour 7
                // with minute 5 gives "07:05", and hour 14 with minute 30 gives "14:30"; the else
                // branch appends to the empty string, so it yields just the hour.
                if (hour < 10) {
                    startNewTime = "0" + hour
                } else {
                    startNewTime = startNewTime + hour.toString()
                }

                startNewTime = if (minute < 10) {
                    "$startNewTime:0$minute"
                } else {
                    "$startNewTime:$minute"
                }

                // The submitted value is 24-hour with seconds fixed at zero, as in "07:05:00", and
                // the same string is converted separately for display.
                submitAnswer("$startNewTime:00")

                val startTimeNew = AppUtils.convertTimeToUser("$startNewTime:00")
                timeView.text = startTimeNew
            },
            hour,
            minute,
            false
        )

        // The dialog's buttons are reachable only once it has been shown, so the tint is applied
        // after show().
        timePickerDialog.show()
        timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.colorPrimary))
        timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Each time the fragment resumes, the time text is redrawn from the question's stored answer;
     * exceptions are logged so the fragment stays up.
     */
    override fun onResume() {
        super.onResume()
        try {
            updateTitle()
            refresh()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }
}
