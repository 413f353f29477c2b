/*
 * Presents a feedback or quiz question whose answer is a date: it shows the question title, a
 * preview of the first attachment and the stored answer, and lets the user pick a new date.
 * newInstance sets fields and also puts the question into arguments, and onCreateView reads it
 * back from there when the field is empty. onCreateView binds the views, then loadQuestionData
 * copies the title, answer and attachments and fills the views through updateViews and
 * loadPreview. onResume shows the stored answer formatted for the user. A picked date is built as
 * a yyyy-MM-dd string, sent to whichever host activity type is present, and shown in its formatted
 * form.
 */
package com.application.ui.kotlin.activity.custom_course.ui.fragment

import android.app.DatePickerDialog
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
import `in`.dortevex.core.R
import java.util.Calendar
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackDateFragmentNewUI : Fragment() {

    companion object {
        private val TAG = FeedbackDateFragmentNewUI::class.java.simpleName

        /**
         * Only the question goes into arguments; position, type and dateAnswer live only in
         * fields, so after the system recreates the fragment they are back at their defaults.
         */
        fun newInstance(
            position: Int,
            type: String?,
            dateAnswer: String?,
            question: Question?
        ): FeedbackDateFragmentNewUI {
            return FeedbackDateFragmentNewUI().apply {
                this.position = position
                this.question = question
                this.arguments = Bundle().apply { putParcelable("question", question) }
                this.type = type
                dateValue = dateAnswer
            }
        }
    }

    private lateinit var questionText: AppCompatTextView
    private var position: Int = 0
    /**
     * This is filled from the question's attachments, and only index 0 is ever previewed or
     * opened.
     */
    private val files: ArrayList<FileInfo> = ArrayList()
    private var question: Question? = null
    private lateinit var iconView: ImageView
    private lateinit var selectDateButton: AppCompatButton
    private lateinit var dateText: AppCompatTextView
    private lateinit var container: ConstraintLayout
    private lateinit var image: ShapeableImageView
    private lateinit var playIcon: ImageView

    private var type: String? = null
    private var questionTitle: String? = null
    private var dateValue: String? = null
    private var answerText: String? = null

    private fun showQuestionText() {
        try {
            // This reads the answer stored on the question, not dateValue; an empty value leaves
            // dateText as it is.
            val userAnswerValue = question!!.userAnswerValue
            if (!TextUtils.isEmpty(userAnswerValue)) {
                val formattedDate = AppUtils.convertDateToUser_(userAnswerValue)
                dateText.text = formattedDate
            }
        } catch (e: Exception) {
            Logger.log(TAG, e)
        }
    }

    private fun loadQuestionData() {
        try {
            // answerText gets the question title, which updateViews puts into questionText, and
            // questionTitle gets the user's answer value.
            answerText = question!!.title
            questionTitle = question!!.userAnswerValue
            // The question's own attachments (numbers as strings, remoteURL also as the path),
            // which loadPreview shows.
            files.clear()
            files.addAll(question!!.fileInfos.orEmpty().map { it.toBeanFileInfo() })
            // This must run after the views are bound, because updateViews and loadPreview write
            // into them.
            updateViews()
        } catch (e: Exception) {
            Logger.log(TAG, e)
        }
    }

    private fun hideContainer() {
        container.visibility = View.GONE
    }

    private fun submitAnswer(text: String) {
        try {
            // If the question is null this throws, and the answer is only logged, never sent.
            val currentQuestion = question!!
            val questionId = currentQuestion.questionID
            val activity = activity

            // Every host gets the question ID and "-1" before the text, and FeedbackActivityNewUI
            // also gets two zero floats; any other host activity receives nothing, because the
            // when has no else branch.
            when (activity) {
                is FeedbackActivityNewUI -> {
                    activity.updateAnswer(questionId.toString(), "-1", text, 0.0f, 0.0f)
                }
                is QuizActivityNewUI -> {
                    activity.updateAnswer(questionId.toString(), "-1", text)
                }
                is AssessmentQuizActivity -> {
                    activity.setAnswer(questionId.toString(), "-1", text)
                }
            }
        } catch (e: Exception) {
            Logger.log(TAG, e)
        }
    }

    private fun setClickListeners() {
        try {
            // Tapping the preview opens the first attachment full-screen.
            image.setOnClickListener {
                openFile(it)
            }
            selectDateButton.setOnClickListener {
                openDatePicker()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openFile(view: View) {
        try {
            val intent = Intent()
            if (files != null && files.size > 0 && files[0] != null) {
                val firstFile = files[0]
                if (!TextUtils.isEmpty(firstFile.type)) {
                    // For images the whole attachment list goes to the viewer with position 0, so
                    // it opens on the previewed file.
                    if (firstFile.type.equals("image", ignoreCase = true)) {
                        intent.putExtra("object", files)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", firstFile.moduleID)
                        intent.putExtra("category", AppUtils.getModuleKey("" + firstFile.moduleID))
                        intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                        startActivity(intent)
                        ActivityUtils.applyTransition(activity)
                        return
                    }
                    // For videos only the first file's path, link, size and IDs are passed; a type
                    // other than image or video does nothing on tap.
                    if (firstFile.type.equals("video", ignoreCase = true)) {
                        intent.putExtra("path", firstFile.remoteURLPath)
                        intent.putExtra("filelink", firstFile.remoteURL)
                        intent.putExtra("filesize", firstFile.size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", firstFile.fileID)
                        intent.putExtra("id", firstFile.broadcastID)
                        intent.putExtra("moduleId", firstFile.moduleID)
                        intent.putExtra("category", AppUtils.getModuleKey("" + firstFile.moduleID))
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

    private fun updateTitle() {
        showQuestionText()
    }

    private fun updateViews() {
        try {
            questionText.text = answerText
            // Whatever questionTitle holds, this block only gets as far as loadPreview.
            if (!TextUtils.isEmpty(questionTitle) &&
                !questionTitle.equals("like", ignoreCase = true) &&
                questionTitle.equals("dislike", ignoreCase = true)
            ) {
            }
            loadPreview()
        } catch (e: Exception) {
            Logger.log(TAG, e)
        }
    }

    private fun loadPreview() {
        try {
            // An image is shown from its remote URL, and a video from its thumbnail with the play
            // icon. An empty list, a null first entry, an empty type or any other type hides the
            // whole container.
            if (files.size > 0) {
                val fileInfo = files[0]
                if (fileInfo != null) {
                    val fileType = fileInfo.type
                    if (!TextUtils.isEmpty(fileType)) {
                        if (fileType.equals("image", ignoreCase = true)) {
                            Picasso.get()
                                .load(fileInfo.remoteURL)
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(image)
                            image.visibility = View.VISIBLE
                            container.visibility = View.VISIBLE
                        } else if (fileType.equals("video", ignoreCase = true)) {
                            Picasso.get()
                                .load(fileInfo.thumbnailURL)
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(image)
                            image.visibility = View.VISIBLE
                            // This is the only place playIcon's visibility is set, so the layout's
                            // initial value holds for every type except video.
                            playIcon.visibility = View.VISIBLE
                            container.visibility = View.VISIBLE
                        } else {
                            hideContainer()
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

    fun openDatePicker() {
        // The picker always opens on today's date, not on any earlier answer.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            R.style.ThemeOverlay_App_MaterialAlertDialog,
            { view, selectedYear, selectedMonth, selectedDay ->
                val actualMonth = selectedMonth + 1
                val dateString = StringBuilder()
                dateString.append(selectedYear).append("-")
                if (actualMonth < 10) {
                    dateString.append("0").append(actualMonth).append("-")
                } else {
                    dateString.append(actualMonth).append("-")
                }
                if (selectedDay < 10) {
                    dateString.append("0").append(selectedDay)
                } else {
                    dateString.append(selectedDay)
                }

                val selectedDate = dateString.toString()
                // The host receives the raw yyyy-MM-dd string, while dateText shows the same date
                // after convertDateToUser_.
                submitAnswer(selectedDate)
                val formattedDate: String = AppUtils.convertDateToUser_(selectedDate)
                dateText.text = formattedDate
            },
            year,
            month,
            day
        )

        // The dialog's buttons can only be looked up once it is shown, so they are recoloured
        // after show().
        datePickerDialog.show()
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.colorPrimary))
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.colorPrimary))
    }

    private fun onResumeHook() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The field is null after recreation, so the question is taken from the parcel that
        // newInstance saved.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        val rootView = inflater.inflate(R.layout.layout_feedback_type_date, container, false)

        try {
            questionText = rootView.findViewById(R.id.questionText)
            iconView = rootView.findViewById(R.id.iconView)
            selectDateButton = rootView.findViewById(R.id.selectDateButton)
            selectDateButton.text =
                LanguagesKeySet.getInstance()
                    .getApp_select_date(ApplicationLoader.getInstance().resources.getString(R.string.app_select_date))
            dateText = rootView.findViewById(R.id.dateText)
            this.container = rootView.findViewById(R.id.container)
            image = rootView.findViewById(R.id.image)
            playIcon = rootView.findViewById(R.id.play_icon)

            // This runs only if every view lookup above succeeds; an exception there skips both
            // calls and is only logged.
            loadQuestionData()
            setClickListeners()
        } catch (e: Exception) {
            Logger.log(TAG, e)
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        try {
            // The stored answer is shown again on every resume, replacing any text the picker put
            // there if the question's value differs.
            updateTitle()
            onResumeHook()
        } catch (e: Exception) {
            Logger.log(TAG, e)
        }
    }
}
