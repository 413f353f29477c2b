/*
 * Shows one subjective question for review: its title, an answer field whose keyboard and line
 * count follow the question's type, and a preview of its first attachment that opens full screen
 * when tapped. newInstance stores the question both in a field and in the arguments. onCreateView
 * falls back to the arguments, binds the views and then runs loadQuestion, which fills mediaList
 * and calls applyAnswerType, which in turn calls loadMedia. mediaList is the state shared by
 * loadMedia and openMedia, and both read only its first entry. The views must be bound before
 * loadQuestion runs, because every view access uses !!; each step catches its own exceptions and
 * logs them.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

import com.application.R
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.application.beans.FileInfo
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Questions

import unnamed.ActivityUtils
import unnamed.AnswerFormatter
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class ShowCorrectFeedbackSubjectiveFragmentNewUI : Fragment() {

    companion object {
        /**
         * Tag passed to Logger for every message and exception from this fragment.
         */
        val TAG = ShowCorrectFeedbackSubjectiveFragmentNewUI::class.java.simpleName

        /**
         * Sets the field for immediate use and also puts the question in the arguments, so a
         * recreated fragment, whose field starts null, can read it back in onCreateView. A null
         * question is accepted; loadQuestion then throws on its first !!, the exception is logged,
         * and the view stays unfilled.
         */
        fun newInstance(question: Questions?): ShowCorrectFeedbackSubjectiveFragmentNewUI {
            val fragment = ShowCorrectFeedbackSubjectiveFragmentNewUI()
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            return fragment
        }
        /**
         * Lives in the companion, so it takes the fragment as a parameter. It opens only
         * mediaList[0], choosing the screen by a case-insensitive type match: "image" opens the
         * image viewer and "video" opens the video player. An empty list, a null first entry, a
         * blank type or any other type does nothing.
         */
        private fun openMedia(activity: ShowCorrectFeedbackSubjectiveFragmentNewUI, view: View){

            try {
                val intent = Intent()
                val list = activity.mediaList
                if (list.size > 0) {
                    activity.mediaList[0]?.let { file ->
                        if (!TextUtils.isEmpty(file.type)) {
                            if (activity.mediaList[0]!!.type.equals(
                                    "image",
                                    ignoreCase = true
                                )
                            ) {

                                // The whole list goes to the image viewer with position 0, so the
                                // viewer starts at the first attachment.
                                intent.putExtra("object", activity.mediaList)

                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", activity.mediaList[0]!!.moduleID)
                                intent.putExtra(
                                    "category", AppUtils.getModuleKey(
                                        activity.mediaList[0]!!.moduleID.toString() + ""
                                    )
                                )
                                // activity.activity is the fragment's host; if the fragment is
                                // detached, !! throws and the catch below swallows the tap.
                                intent.setClass(activity.activity!!, ImageFullScreenActivity::class.java)
                                activity.startActivity(intent)
                                ActivityUtils.animateTransition(activity.activity)
                            } else if (activity.mediaList[0]!!.type.equals(
                                    "video",
                                    ignoreCase = true
                                )
                            ) {
                                // Unlike the image branch, the video player receives single fields
                                // of the first file rather than the list.
                                intent.putExtra("path", activity.mediaList[0]!!.remoteURLPath)
                                intent.putExtra("filelink", activity.mediaList[0]!!.remoteURL)
                                intent.putExtra("filesize", activity.mediaList[0]!!.size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", activity.mediaList[0]!!.fileID)
                                intent.putExtra("id", activity.mediaList[0]!!.broadcastID)
                                intent.putExtra("moduleId", activity.mediaList[0]!!.moduleID)
                                intent.putExtra(
                                    "category", AppUtils.getModuleKey(
                                        activity.mediaList[0]!!.moduleID.toString() + ""
                                    )
                                )
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(activity.activity!!, VideoFullScreenActivity::class.java)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure is only printed, so the tap has no visible effect.
                e.printStackTrace()
            }
        }
    }

    /**
     * These views stay null until onCreateView binds them.
     */
    private var questionView: AppCompatTextView? = null
    private var captionView: AppCompatTextView? = null
    private var answerInput: AppCompatEditText? = null

    private var question: Questions? = null
    /**
     * Both strings are copied from the question in loadQuestion; answerType holds typeID as text
     * for the matches in applyAnswerType.
     */
    private var questionText: String? = null
    private var answerType: String? = null

    /**
     * mediaLayout is the preview container; playIcon is made visible only for a video.
     */
    private var mediaLayout: RelativeLayout? = null
    private var mediaImage: ImageView? = null
    private var playIcon: ImageView? = null


    /**
     * Entries may be null. It is refilled on each loadQuestion, and only index 0 is ever shown or
     * opened.
     */
    private val mediaList = ArrayList<FileInfo?>()

    /**
     * A single instance, so that addTextWatcher can remove it and then add it back without
     * stacking copies.
     */
    private val inputWatcher: TextWatcher = InputTextWatcher()

    /**
     * Only the image view is clickable, and the listener is set even when the preview is hidden.
     */
    private fun bindMediaClick() {
        try {
            mediaImage!!.setOnClickListener {
                openMedia(this, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupInput() {
        addTextWatcher(answerInput)
    }
    /**
     * Writes the title, then configures the field by matching answerType without regard to case.
     * For example, "INPUT:NUMERIC" gives a numeric keyboard limited to one line. A null or
     * unmatched type falls through every branch and keeps the layout's own settings. loadMedia
     * runs in every case that does not throw.
     */
    private fun applyAnswerType() {

        try {
            questionView!!.text = questionText
            when {
                answerType.equals("textarea", ignoreCase = true) -> {
                    answerInput!!.minLines = 5
                    answerInput!!.maxLines = 10
                    // The multi-line flag allows line breaks in the 5 to 10 line text area.
                    answerInput!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                }
                answerType.equals("input:numeric", ignoreCase = true) -> {
                    answerInput!!.inputType = InputType.TYPE_CLASS_NUMBER
                    answerInput!!.minLines = 1
                    answerInput!!.maxLines = 1
                }
                answerType.equals(
                    "input:alphanumeric",
                    ignoreCase = true
                ) -> {
                    answerInput!!.inputType = InputType.TYPE_CLASS_TEXT
                    answerInput!!.minLines = 1
                    answerInput!!.maxLines = 3
                }
                answerType.equals("input:text", ignoreCase = true) -> {
                    answerInput!!.inputType = InputType.TYPE_CLASS_TEXT
                    answerInput!!.minLines = 1
                    answerInput!!.maxLines = 3
                }
                answerType.equals("input:email", ignoreCase = true) -> {
                    // The email variation gives the keyboard its address layout while keeping the
                    // input on one line.
                    answerInput!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    answerInput!!.minLines = 1
                    answerInput!!.maxLines = 1
                }
            }
            loadMedia()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Decides the preview from mediaList[0]. An empty list, a null entry, a blank type or an
     * unknown type hides the container. For "image", it loads remoteURL. For "video", it loads
     * thumbnailURL and shows the play icon, so an attachment list of [video] shows its thumbnail
     * with the icon on top.
     */
    private fun loadMedia() {
        try {
            Logger.log(TAG, "mArrayListMedia:${mediaList.size}")

            if (mediaList.size > 0) {
                val file = mediaList[0]
                if (file == null) {
                    hideMediaLayout()
                    return
                }
                val mediaType = file.type
                if (TextUtils.isEmpty(mediaType)) {
                    hideMediaLayout()
                } else if (mediaType.equals("image", ignoreCase = true)) {
                    // Picasso loads in the background and shows the placeholder while loading and
                    // on failure, so the views are made visible right away.
                    Picasso.get()
                        .load(file.remoteURL)
                        .placeholder(R.drawable.placeholder_image)
                        .error(R.drawable.placeholder_image)
                        .into(mediaImage)
                    mediaImage!!.visibility = View.VISIBLE
                    mediaLayout!!.visibility = View.VISIBLE
                } else if (mediaType.equals("video", ignoreCase = true)) {
                    Picasso.get()
                        .load(file.thumbnailURL)
                        .placeholder(R.drawable.placeholder_image)
                        .error(R.drawable.placeholder_image)
                        .into(mediaImage)
                    mediaImage!!.visibility = View.VISIBLE
                    playIcon!!.visibility = View.VISIBLE
                    mediaLayout!!.visibility = View.VISIBLE
                } else {
                    hideMediaLayout()
                }
            } else {
                hideMediaLayout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removing first means repeated calls, one per onResume, leave one copy attached; Android
     * ignores the removal of a listener it does not hold. A null field throws and is logged.
     */
    private fun addTextWatcher(editText: AppCompatEditText?) {
        try {
            editText!!.removeTextChangedListener(inputWatcher)
            editText.addTextChangedListener(inputWatcher)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun resetState() {

    }
    private fun loadQuestion() {
        try {
            // A null question throws here, so applyAnswerType never runs and the title stays
            // empty.
            questionText = question!!.title
            answerType = question!!.typeID.toString()
            // Refilled from the question's attachments before applyAnswerType, which ends by
            // calling loadMedia, so the preview reflects the list exactly as it stands here.
            mediaList.clear()
            // Each attachment is cast to FileInfo; one of any other type throws, which is logged,
            // and applyAnswerType is skipped.
            question!!.attachments?.forEach { mediaList.add(it as FileInfo) }
            applyAnswerType()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }
    /**
     * Hides only the container; the image and play icon keep their own visibility.
     */
    private fun hideMediaLayout() {
        mediaLayout!!.visibility = View.GONE
    }

    /**
     * Added once per view creation rather than through addTextWatcher. Empty text is not checked;
     * any other text that AnswerFormatter.isValid rejects gets an error on the field.
     */
    private fun addValidationWatcher() {
        answerInput!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (!AnswerFormatter.isValid(editable.toString())) {
                        answerInput!!.error = "Please enter valid data"
                    }
                }
            }
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The field is set when the fragment is built by newInstance; otherwise the question comes
        // from the arguments.
        if (question == null) question = arguments?.getParcelable<Questions>("question")
        // The view is not attached here, because the fragment manager adds the returned view to
        // the container.
        val rootView: View = inflater.inflate(R.layout.custom_course_activity_correct_feedback_subjective_fragment, container, false)
        try {
            questionView = rootView.findViewById<View>(R.id.question) as AppCompatTextView
            answerInput = rootView.findViewById<AppCompatEditText>(R.id.answer_input)
            captionView = rootView.findViewById<AppCompatTextView>(R.id.caption)
            mediaLayout = rootView.findViewById<View>(R.id.mediaLayout) as RelativeLayout
            mediaImage = rootView.findViewById<ImageView>(R.id.mediaImage)
            playIcon = rootView.findViewById<View>(R.id.playIcon) as ImageView
            // Runs only after all views are bound, since it writes to them.
            loadQuestion()
            // Called after loadQuestion, so it acts on the field once the title text is in place.
            AppUtils.applyTextStyle(questionView)
            bindMediaClick()
            addValidationWatcher()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
        // The root is returned even when binding or loading failed, so the screen still appears.
        return rootView
    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on every resume, replacing the InputTextWatcher that an earlier one added.
            setupInput()
            resetState()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /** The answer field's watcher; like the onboarding twin's, it reacts to no change. */
    private class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
}
