/*
 * Shows one date question: its title, an optional image or video thumbnail taken from the
 * question's first file, and a button that opens a date picker. The picked date is built as a
 * zero-padded yyyy-MM-dd string and handed to whichever of three host activities contains the
 * fragment. It is then shown through AppUtils.convertDateToUser_. In onCreateView the question is
 * restored from the arguments if needed, and the views are bound before loadQuestionData runs
 * bindAnswer and loadThumbnail. onResume shows any answer already stored on the question.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.beans.FileInfo
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUI
import `in`.dortevex.core.R
import java.util.ArrayList
import java.util.Calendar
import kotlin.text.equals
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingFeedbackDateFragmentNewUI : Fragment() {
    private lateinit var textView_head: AppCompatTextView
    private lateinit var myimageView: ImageView
    private lateinit var submitButton: AppCompatButton
    private lateinit var select_date_button: AppCompatTextView
    private var position = 0
    /**
     * Null until newInstance or the arguments supply it. Every use goes through question!!, and
     * the resulting exceptions are caught and logged by the caller's try block.
     */
    private var question: Question? = null
    private var category: String? = null
    private var response: String? = null
    private var type: String? = null
    private var title: String? = null
    private lateinit var ll_thumb: ConstraintLayout
    private lateinit var iv_thumb: ImageView
    private lateinit var iv_play: ImageView

    /**
     * Holds beans converted from the question's file list. Only the element at index 0 is read, by
     * loadThumbnail and openFullScreen.
     */
    private var files: ArrayList<FileInfo?> = ArrayList()
    private fun refreshState() {}
    private fun setDateText() {
        try {

            // The stored answer goes through the same converter onDateSet uses on its yyyy-MM-dd
            // string. An empty answer leaves the label's layout text unchanged.
            val answerValue = question!!.userAnswerValue
            if (!TextUtils.isEmpty(answerValue)) {
                val formattedDate = AppUtils.convertDateToUser_(answerValue)
                select_date_button.text = formattedDate
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun loadQuestionData() {
        try {
            title = question!!.title
            response = question!!.userAnswerValue
            // files is refilled from the question's files; loadThumbnail hides the thumbnail when
            // it has none.
            files.clear()
            files.addAll(ArrayList())
            // A null fileInfos list leaves files empty, and loadThumbnail then hides the thumbnail
            // row.
            question!!.fileInfos?.forEach { files.add(it.toBeanFileInfo()) }
            // bindAnswer writes to textView_head and the thumbnail views. loadQuestionData must
            // therefore run after the findViewById calls in onCreateView, or the lateinit access
            // throws.
            bindAnswer()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }


    private fun hideLayout() {
        ll_thumb.visibility = View.GONE
    }

    private fun submitresponse(value: String) {
        try {
            val questionID = question!!.questionID
            // The answer is routed by the host's type. Each host receives the question ID as a
            // string, "-1" and the date string, and the feedback host also gets two 0.0f values.
            // Under any other host nothing is sent, but onDateSet still updates the label.
            if (activity is OnboardingFeedbackActivityNewUI) {
                val activity = activity as OnboardingFeedbackActivityNewUI?
                activity!!.setAnswer(questionID.toString(), "-1", value, 0.0f, 0.0f)
            } else if (activity is OnboardingQuizActivityNewUI) {
                val activity = activity as OnboardingQuizActivityNewUI?
                activity!!.setAnswerForQuestion(questionID.toString(), "-1", value)
            } else if (activity is AssessmentQuizActivity) {
                val activity = activity as AssessmentQuizActivity?
                activity!!.setAnswer(questionID.toString(), "-1", value)
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun setupListeners() {
        try {
            iv_thumb.setOnClickListener { v -> openFullScreen(v) }
            // submitButton is bound to button_select_date, so this click opens the date picker
            // rather than submitting anything.
            submitButton.setOnClickListener { v -> onDateClick(v) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openFullScreen(view: View) {
        try {
            val intent = Intent()
            // For an image, the whole list is passed as a Serializable with position 0. For a
            // video, only the first file's fields are passed. Any other type, or an empty list,
            // does nothing.
            if (files.size > 0 && files[0] != null && !TextUtils.isEmpty(files[0]!!.type) && files[0]!!.type.equals("image", ignoreCase = true)) {
                intent.putExtra("object", files as java.io.Serializable)
                intent.putExtra("position", 0)
                intent.putExtra("moduleId", files[0]!!.moduleID)
                intent.putExtra("category", AppUtils.getModuleKey("" + files[0]!!.moduleID))
                intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                startActivity(intent)
                ActivityUtils.applyEnterTransition(activity)
            } else if (files.size > 0 && files[0] != null && !TextUtils.isEmpty(files[0]!!.type) && files[0]!!.type.equals("video", ignoreCase = true)) {
                intent.putExtra("path", files[0]!!.remoteURLPath)
                intent.putExtra("filelink", files[0]!!.remoteURL)
                intent.putExtra("filesize", files[0]!!.size)
                intent.putExtra("time", 0)
                intent.putExtra("fileid", files[0]!!.fileID)
                intent.putExtra("id", files[0]!!.broadcastID)
                intent.putExtra("moduleId", files[0]!!.moduleID)
                intent.putExtra("category", AppUtils.getModuleKey("" + files[0]!!.moduleID))
                intent.putExtra("isShowNext", "0")
                intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                startActivity(intent)
                ActivityUtils.applyEnterTransition(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onDateClick(view: View) {
        showDatePicker()
    }

    private fun showDate() {
        setDateText()
    }


    private fun bindAnswer() {
        try {
            textView_head.text = title

            if (!TextUtils.isEmpty(response)) {
                if (response.equals("like", ignoreCase = true)) {
                }
                if (response.equals("dislike", ignoreCase = true)) {
                }
            }
            loadThumbnail()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun loadThumbnail() {
        try {
            // Images load from remoteURL, while videos load from thumbnailURL and also show the
            // play icon. Neither case, or no file at all, hides the thumbnail row.
            if (files.size > 0 && files[0] != null && !TextUtils.isEmpty(files[0]!!.type) && files[0]!!.type.equals("image", ignoreCase = true)) {
                val request = Picasso.get()
                        .load(files[0]!!.remoteURL)
                        .placeholder(R.drawable.placeholder_logo)
                        .error(R.drawable.placeholder_logo)
                request.into(iv_thumb)
                iv_thumb.visibility = View.VISIBLE
                ll_thumb.visibility = View.VISIBLE
            } else if (files.size > 0 && files[0] != null && !TextUtils.isEmpty(files[0]!!.type) && files[0]!!.type.equals("video", ignoreCase = true)) {
                val request = Picasso.get()
                        .load(files[0]!!.thumbnailURL)
                        .placeholder(R.drawable.placeholder_logo)
                        .error(R.drawable.placeholder_logo)
                request.into(iv_thumb)
                iv_thumb.visibility = View.VISIBLE
                iv_play.visibility = View.VISIBLE
                ll_thumb.visibility = View.VISIBLE
            } else {
                hideLayout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showDatePicker() {
        // The picker always opens at the current day, not at a previously stored answer.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(requireActivity(),
                R.style.DialogTheme, DatePickerDialog.OnDateSetListener { view: DatePicker?, year1: Int, month1: Int, dayOfMonth1: Int -> onDateSet(view, year1, month1, dayOfMonth1) },
                year, month, dayOfMonth)
        datePickerDialog.show()
        // The dialog's buttons exist only after show() has created it, so the colours are applied
        // after the call; calling getButton earlier returns null.
        datePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.primaryText))
        datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.primaryText))
    }

    private fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so one is added. For example, month index 8 with day 9
        // becomes "09" and "09".
        val month2 = month + 1
        var strDate = year.toString() + "-"
        // Padding keeps month and day at two digits, so a four-digit year always yields a
        // yyyy-MM-dd string.
        strDate = if (month2 < 10) {
            strDate + "0" + month2 + "-"
        } else {
            strDate + month2 + "-"
        }
        strDate = if (dayOfMonth < 10) {
            strDate + "0" + dayOfMonth
        } else {
            strDate + dayOfMonth
        }
        // submitresponse catches its own exceptions, so the label below is still updated when
        // sending the answer fails.
        submitresponse(strDate)
        val formattedDate: String = AppUtils.convertDateToUser_(strDate)
        select_date_button.text = formattedDate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The arguments are read only when the field is still null. A question set by newInstance
        // wins, while a fragment recreated by the system gets it back from the bundle.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        val v = inflater.inflate(R.layout.fragment_date_feedback_new_ui, container, false)
        try {
            textView_head = v.findViewById(R.id.tv_title)
            myimageView = v.findViewById(R.id.imageViewQuizReview)
            submitButton = v.findViewById(R.id.button_select_date)
            select_date_button = v.findViewById(R.id.select_date_button)
            ll_thumb = v.findViewById(R.id.ll_thumb)
            iv_thumb = v.findViewById(R.id.iv_thumb)
            iv_play = v.findViewById(R.id.iv_play)
            loadQuestionData()
            setupListeners()
        } catch (ex: Exception) {
            Logger.logError(TAG, ex)
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on every resume. It shows whatever question.userAnswerValue holds at that
            // moment and leaves the label alone when it is empty.
            showDate()
            refreshState()
        } catch (ex: Exception) {
            Logger.logError(TAG, ex)
        }
    }

    companion object {
        private val TAG = OnboardingFeedbackDateFragmentNewUI::class.java.simpleName
        /**
         * Fields are set directly; the question also goes into the arguments, so that a fragment
         * the system recreates reads it back in onCreateView.
         */
        fun newInstance(position: Int, category: String?, type: String?, question: Question?): OnboardingFeedbackDateFragmentNewUI {
            val self = OnboardingFeedbackDateFragmentNewUI()
            self.position = position
            self.question = question
            self.arguments = Bundle().apply { putParcelable("question", question) }
            self.category = category
            self.type = type
            return self
        }
    }
}
