/*
 * Shows one date-type feedback question: its title, an optional preview of the first attached
 * image or video, and a button that opens a date picker. onCreateView binds the views, then
 * loadQuestionData copies the question's title, answer and files into fields, and updateViews and
 * updatePreview render them. A picked date becomes a yyyy-MM-dd string that submitAnswer passes to
 * whichever supported host activity holds the fragment, and it is shown through
 * AppUtils.convertDateToUser_. onResume shows the question's stored answer again. The view fields
 * are lateinit and only assigned in onCreateView, so the listeners and the refresh methods rely on
 * that having run first.
 */
package com.application.ui.kotlin.fragment.feedback

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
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
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackDateFragmentNewUI : Fragment() {

    var index: Int = 0
    var question: QuizQuestion? = null
    /**
     * A copy of the question's attachments, refilled on each load. Only the first entry drives the
     * preview and the full-screen launch.
     */
    var files: ArrayList<FileInfo> = ArrayList()
    var label: String? = null
    var userAnswer: String? = null
    var subtitle: String? = null
    private var questionTitle: String? = null

    /**
     * These views are assigned in onCreateView. Any method that touches them earlier throws, and
     * the surrounding try blocks log or print that exception.
     */
    lateinit var titleView: AppCompatTextView
    lateinit var iconView: ImageView
    lateinit var selectDateButton: AppCompatButton
    lateinit var dateView: AppCompatTextView
    lateinit var containerLayout: ConstraintLayout
    lateinit var previewImage: ShapeableImageView
    lateinit var playIconView: ImageView
    /**
     * Forwarded as an intent extra when the preview is opened full screen.
     */
    var fromOnboarding = false

    companion object {
        val TAG: String = FeedbackDateFragmentNewUI::class.java.simpleName

        /**
         * The fields are assigned directly on the new instance; the question and fromOnboarding
         * also go into the arguments Bundle, so that a fragment the system recreates reads them
         * back in onCreateView.
         */
        fun newInstance(
            index: Int,
            label: String?,
            subtitle: String?,
            question: QuizQuestion?,
            fromOnboarding: Boolean
        ): FeedbackDateFragmentNewUI {
            val subjectiveFragment = FeedbackDateFragmentNewUI()
            subjectiveFragment.index = index
            subjectiveFragment.question = question
            // index, label and subtitle are not put in the Bundle, so a fragment that the system
            // recreates keeps their defaults of 0 and null.
            subjectiveFragment.arguments = Bundle().apply { putParcelable("question", question); putBoolean("is_from_onboarding", fromOnboarding) }
            subjectiveFragment.label = label
            subjectiveFragment.subtitle = subtitle
            subjectiveFragment.fromOnboarding = fromOnboarding

            return subjectiveFragment
        }

    }


    private fun prepareData() {
    }

    private fun refreshState() {
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The question is null only when the fragment was built without newInstance, as on system
        // recreation. In that case both values come from the arguments, and fromOnboarding is read
        // only in this branch.
        if (question == null) arguments?.let { question = it.getParcelable<QuizQuestion>("question"); fromOnboarding = it.getBoolean("is_from_onboarding") }
        // This local shadows the dateView field, which is why the text view below is assigned
        // through this.dateView.
        val dateView = inflater.inflate(R.layout.feedback_scale_layout_new_ui, container, false)
        // If any lookup fails, the error is logged and the inflated view is still returned, and
        // the later lateinit fields stay unassigned.
        try {
            titleView = dateView.findViewById<AppCompatTextView>(R.id.titleView)
            AppUtils.applyPrimaryTypeface(requireActivity(), titleView)
            iconView = dateView.findViewById<ImageView>(R.id.icon)
            selectDateButton = dateView.findViewById<AppCompatButton>(R.id.selectDateButton)
            // The button label comes from LanguagesKeySet, and the bundled string resource is
            // passed as the argument to that call.
            selectDateButton.text = LanguagesKeySet.getInstance()
                .getApp_select_date(ApplicationLoader.getInstance().resources.getString(R.string.app_select_date))
            this.dateView = dateView.findViewById<AppCompatTextView>(R.id.dateView)
            AppUtils.boldAppCompatTextView(this.dateView)
            containerLayout = dateView.findViewById<ConstraintLayout>(R.id.constraintContainer)
            previewImage = dateView.findViewById<ShapeableImageView>(R.id.preview_img)
            playIconView = dateView.findViewById<ImageView>(R.id.play_icon_vie)
            // This runs after the lookups because updateViews writes to titleView and the preview
            // views. setClickListeners needs previewImage and selectDateButton.
            loadQuestionData()
            setClickListeners()

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return dateView
    }

    override fun onResume() {
        super.onResume()
        try {
            // Reading the answer from the question again means a date saved on this question is
            // shown when the fragment resumes.
            refreshUi()
            refreshState()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun showUserAnswer() {
        try {
            // A null question throws here, and the catch logs it. A null or empty answer leaves
            // dateView's current text unchanged.
            val answer: String? = question!!.getUserAnswerValue()
            if (!TextUtils.isEmpty(answer)) {
                val date = AppUtils.convertDateToUser_(answer)
                dateView.setText(date)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun loadQuestionData() {
        try {
            questionTitle = question?.title
            userAnswer = question?.userAnswerValue
            // Clearing before addAll keeps repeated loads from duplicating attachments. A null
            // list from the question leaves files empty.
            files.clear()
            var tfiles: ArrayList<FileInfo>? = question?.getmArrayListFileInfo()
            if (tfiles != null) {
                files.addAll(tfiles)
            }
            updateViews()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }


    }


    private fun hideContainer() {
        containerLayout.visibility = View.GONE
    }


    /**
     * The host activity type decides which method receives the answer. Each call passes the fixed
     * "-1" and, where taken, two 0.0f values. Any other host gets nothing, and a null question is
     * caught and logged.
     */
    private fun submitAnswer(answer: String) {
        try {
            val questionId = question!!.getQuestionID()
            val activity = activity
            if (activity is FeedbackActivityNewUI) {
                activity.updateAnswer(questionId, "-1", answer, 0.0f, 0.0f)
            } else if (activity is NewOnboardingFeedbackActivity) {
                activity.recordAnswer(questionId, "-1", answer, 0.0f, 0.0f)
            } else if (activity is AssessmentQuizActivity) {
                activity.setAnswer(questionId, "-1", answer)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    fun setClickListeners() {
        try {
            // A click only acts when the first file is non-null and has a non-empty type. An
            // "image" opens the whole list at position 0, a "video" opens that one file's details,
            // and any other type does nothing.
            previewImage.setOnClickListener {
                try {

                    var intent = Intent()
                    if (files.size > 0 && files.get(0) != null && !TextUtils.isEmpty(files.get(0).type)) {
                        intent.putExtra("is_from_onboarding", fromOnboarding)

                        if (files.get(0).type.equals("image", ignoreCase = true)) {
                            intent.putExtra("object", files)
                            intent.putExtra("position", 0)
                            intent.putExtra("moduleId", files[0].moduleID)
                            intent.putExtra(
                                "category",
                                AppUtils.getModuleKey("" + files[0].moduleID)
                            )

                            intent.setClass(
                                requireActivity(),
                                ImageFullScreenActivityTest::class.java
                            )
                            startActivity(intent)
                            ActivityUtils.applyTransition(activity)
                        } else if (files.get(0).type.equals("video", ignoreCase = true)) {
                            intent.putExtra("path", files.get(0).remoteURLPath)
                            intent.putExtra("filelink", files.get(0).remoteURL)
                            intent.putExtra("filesize", files.get(0).size)
                            // The video screen is asked to start at time 0, with "isShowNext" set
                            // to the string "0".
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", files.get(0).fileID)
                            intent.putExtra("id", files.get(0).broadcastID)
                            intent.putExtra("moduleId", files[0].moduleID)
                            intent.putExtra(
                                "category",
                                AppUtils.getModuleKey("" + files[0].moduleID)
                            )
                            intent.putExtra("isShowNext", "0")

                            intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                            startActivity(intent)
                            ActivityUtils.applyTransition(activity)

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Every click opens a new picker dialog.
            selectDateButton.setOnClickListener(View.OnClickListener {
                showDatePicker()
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun refreshUi() {
        // Only showUserAnswer does work here, because prepareData has an empty body.
        showUserAnswer()
        prepareData()
    }


    /**
     * Sets the title and then hands off to updatePreview. The preview is driven by files, so
     * loadQuestionData must fill files before this runs.
     */
    private fun updateViews() {
        try {
            titleView.text = questionTitle
            if (!TextUtils.isEmpty(userAnswer) && !userAnswer.equals("like", ignoreCase = true)) {
                userAnswer.equals("dislike", ignoreCase = true)
            }
            updatePreview()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * The container is visible only when the first file is an image or a video, matched
     * case-insensitively. Every other case ends in hideContainer: an empty list, a null entry, an
     * empty type or any other type.
     */
    private fun updatePreview() {
        try {
            if (files.size > 0) {
                val fileInfo: FileInfo? = files[0]
                if (fileInfo != null) {
                    val type = fileInfo.type
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("image", ignoreCase = true)) {
                            // Images load their remoteURL, while videos load thumbnailURL and also
                            // show the play icon. Both use bg_image_fill as the placeholder and as
                            // the error image.
                            Picasso.get().load(fileInfo.remoteURL)
                                .placeholder(R.drawable.bg_image_fill)
                                .error(R.drawable.bg_image_fill)
                                .into(previewImage)

                            previewImage.visibility = View.VISIBLE
                            containerLayout.visibility = View.VISIBLE
                        } else if (type.equals("video", ignoreCase = true)) {
                            Picasso.get().load(fileInfo.thumbnailURL)
                                .placeholder(R.drawable.bg_image_fill)
                                .error(R.drawable.bg_image_fill)
                                .into(previewImage)
                            previewImage.visibility = View.VISIBLE
                            playIconView.visibility = View.VISIBLE
                            containerLayout.visibility = View.VISIBLE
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


    /**
     * The picker always opens on the current date from Calendar.getInstance(), not on the stored
     * answer.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            R.style.PickerDialogTheme,
            OnDateSetListener { _: DatePicker?, year: Int, month: Int, day: Int ->
                // Builds the answer as yyyy-MM-dd
                var dateStr: String = "$year-"
                // Calendar months are 0-based, so 1 is added. For example, month 2 and day 5 in
                // year Y give "Y-03-05", because both parts below 10 are padded with a leading
                // zero.
                if (month + 1 < 10) {
                    dateStr += "0" + (month + 1) + "-"
                } else {
                    dateStr += (month + 1).toString() + "-"
                }

                if (day < 10) {
                    dateStr += "0$day"
                } else {
                    dateStr += day
                }
                // The answer is sent to the host before dateView is updated, so a host that finds
                // no matching activity branch still shows the picked date.
                submitAnswer(dateStr)
                val date = AppUtils.convertDateToUser_(dateStr)
                dateView.setText(date)
            }, year, month, day
        )
        // The dialog's buttons exist only after show(), so the color calls must come after it.
        datePickerDialog.show()
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_color))
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_color))
    }
}
