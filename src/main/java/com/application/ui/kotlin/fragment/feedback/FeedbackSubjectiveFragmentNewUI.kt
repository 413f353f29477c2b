/*
 * Shows one free-text question, either feedback or a quiz question, shapes its answer box to the
 * question's element type, previews the first attached image or video, and passes each edit of the
 * answer to the hosting activity. The question arrives either as a field set by newInstance or,
 * after recreation, from the arguments bundle read in onCreateView. onCreateView finds the views
 * and then runs loadQuizQuestion, which copies the question's values and calls bindQuestion, and
 * that in turn calls setupMediaSection. onResume attaches the watcher that calls submitAnswer on
 * every text change. Tapping the preview opens a full-screen image or video screen for the first
 * file.
 */
package com.application.ui.kotlin.fragment.feedback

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
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.feedback.NewOnboardingFeedbackActivity
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AnswerFormatter
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackSubjectiveFragmentNewUI : Fragment() {

    private lateinit var questionTitle: AppCompatTextView

    private lateinit var answerInput: AppCompatEditText

    private lateinit var mediaContainer: ConstraintLayout
    private lateinit var mediaImage: ShapeableImageView
    private lateinit var playIcon: ImageView

    /**
     * Copy of the question's attached files. Only index 0 is ever previewed or opened.
     */
    private val fileInfos = ArrayList<FileInfo>()

    /**
     * Comes from newInstance or from the "is_from_onboarding" argument, and is forwarded to both
     * full-screen viewers.
     */
    private var fromOnboarding = false

    private var title: String? = null
    /**
     * The question's element string. It selects the input configuration in bindQuestion and the
     * submit rule in attachTextWatcher.
     */
    private var questionType: String? = null
    private var minValue: String? = null
    private var maxValue: String? = null

    private var position = 0

    private var sectionTitle: String?=null

    /**
     * Set directly by newInstance. When the fragment is recreated by the system this field is
     * null, so onCreateView reads it back from the arguments.
     */
    private var question: QuizQuestion?=null

    private var sectionId: String? = null
    /**
     * Holds the watcher added on the last onResume, so the next onResume can remove it first.
     * Without that, every resume would stack another watcher and submit the same edit several
     * times.
     */
    private var answerWatcher: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Falls back to the arguments only when the field is unset, so a question passed through
        // newInstance takes priority.
        if (question == null) arguments?.let { question = it.getParcelable<QuizQuestion>("question"); fromOnboarding = it.getBoolean("is_from_onboarding") }

        val layout = inflater.inflate(R.layout.fragment_feedback_subjective, container, false)

        // Any failure here is logged and the inflated layout is still returned, possibly only
        // partly bound.
        try {
            questionTitle = layout.findViewById(R.id.tv_question_title)
            AppUtils.applyPrimaryTypeface(requireActivity(), questionTitle)

            answerInput = layout.findViewById(R.id.document_edt)

            mediaContainer = layout.findViewById(R.id.container_media)
            mediaImage = layout.findViewById(R.id.image_media)

            playIcon = layout.findViewById(R.id.view_play_icon)

            // Must run after every view lookup above, because bindQuestion and setupMediaSection
            // write straight into these views.
            loadQuizQuestion()

            setupClickListener()

            // Added once per view creation, apart from the answer watcher that onResume re-adds.
            addErrorWatcher()

        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }

        return layout
    }

    override fun onResume() {
        super.onResume()
        try {
            setupInputValidation()

            resetState()

        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }
    }

    private fun resetState() {
    }
    private fun loadQuizQuestion() {
        try {
            // With no question nothing is bound, and the title and input keep their layout
            // defaults.
            if (question != null) {

                title = question!!.getTitle()

                questionType = question!!.getElement()

                minValue = question!!.getMinValue()

                maxValue = question!!.getMaxValue()

                // Cleared before refilling so that a repeated load does not duplicate files.
                fileInfos.clear()

                val list: ArrayList<FileInfo>? =
                    question?.getmArrayListFileInfo()

                // If the question has no file list this throws, the catch below logs it and
                // bindQuestion is skipped.
                fileInfos.addAll(list!!)

                bindQuestion()
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }
    private fun setupClickListener() {

        try {

            // Opens a viewer only when the first file has a type of "image" or "video",
            // case-insensitively. An empty list, a null entry, an empty type or any other type
            // does nothing.
            mediaImage.setOnClickListener {

                try {
                    val i = Intent()

                    if (fileInfos.size > 0 && fileInfos[0] != null) {
                        if (!TextUtils.isEmpty(fileInfos[0].type)) {
                            i.putExtra("is_from_onboarding", fromOnboarding)
                            if (fileInfos[0].type.equals("image", ignoreCase = true)) {
                                // The whole list is passed with position 0, so the viewer is
                                // handed every file and starts at the first.
                                i.putExtra("object", fileInfos)
                                i.putExtra("position", 0)
                                i.putExtra("moduleId", fileInfos[0].moduleID)
                                i.putExtra(
                                    "category",
                                    AppUtils.getModuleKey("" + fileInfos[0].moduleID)
                                )
                                i.setClass(
                                    requireActivity(),
                                    ImageFullScreenActivityTest::class.java
                                )
                                startActivity(i)
                                // Called only on the image branch. The video branch starts its
                                // activity without this call.
                                ActivityUtils.onActivityLaunched(activity)
                            } else if (fileInfos[0].type.equals("video", ignoreCase = true)) {
                                val lastWatched = 0
                                i.putExtra("path", fileInfos[0].remoteURLPath)
                                i.putExtra("filelink", fileInfos[0].remoteURL)
                                i.putExtra("filesize", fileInfos[0].size)
                                // The start time sent to the video screen is always 0.
                                i.putExtra("time", lastWatched)
                                i.putExtra("fileid", fileInfos[0].fileID)
                                i.putExtra("id", fileInfos[0].broadcastID)
                                i.putExtra("moduleId", fileInfos[0].moduleID)
                                i.putExtra(
                                    "category",
                                    AppUtils.getModuleKey("" + fileInfos[0].moduleID)
                                )
                                i.putExtra("isShowNext", "0")
                                i.setClass(
                                    requireActivity(),
                                    VideoFullScreenActivity::class.java
                                )
                                startActivity(i)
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

    private fun setupInputValidation() {

        attachTextWatcher(answerInput)
    }
    private fun bindQuestion() {

        try {
            questionTitle.text = title

            Logger.logMessage(TAG, "Line 231 -> QuestionType: $questionType")

            // Matching ignores case. A null or unknown type matches no branch and leaves the
            // layout's input settings in place, but media is still set up below.
            when {

                questionType.equals("textarea", true) -> {

                    // Multi-line text area that shows between 5 and 10 lines.
                    answerInput.minLines = 5
                    answerInput.maxLines = 10
                    answerInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    answerInput.isSingleLine = false
                }

                questionType.equals("input:numeric", true) -> {

                    answerInput.inputType = InputType.TYPE_CLASS_NUMBER

                    answerInput.minLines = 1
                    answerInput.maxLines = 1
                    // isSingleLine stays false even for one-line types, so only minLines and
                    // maxLines limit the height.
                    answerInput.isSingleLine = false
                }

                questionType.equals("input:alphanumeric", true) -> {

                    answerInput.inputType = InputType.TYPE_CLASS_TEXT

                    answerInput.minLines = 1
                    answerInput.maxLines = 3
                    answerInput.isSingleLine = false
                }

                // Configured the same as input:alphanumeric. The two types differ only in when
                // attachTextWatcher submits.
                questionType.equals("input:text", true) -> {

                    answerInput.inputType = InputType.TYPE_CLASS_TEXT

                    answerInput.minLines = 1
                    answerInput.maxLines = 3
                    answerInput.isSingleLine = false
                }

                questionType.equals("input:email", true) -> {

                    // Text class with the email variation, shown as a single line.
                    answerInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

                    answerInput.minLines = 1
                    answerInput.maxLines = 1
                    answerInput.isSingleLine = false
                }
            }

            setupMediaSection()

        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }
    }
    private fun setupMediaSection() {

        try {

            Logger.logMessage(TAG, "mArrayListMedia:" + fileInfos.size)

            // Only the first file is considered. A missing list entry, a null file, an empty type
            // or an unknown type all end in hideMedia.
            if (fileInfos.size > 0) {

                val media = fileInfos[0]

                if (media != null) {

                    val mediaType = media.type

                    if (!TextUtils.isEmpty(mediaType)) {

                        when {

                            mediaType.equals("image", true) -> {

                                // An image previews its remoteURL. The same drawable serves as
                                // placeholder and as error image.
                                Picasso.get()
                                    .load(media.remoteURL)
                                    .placeholder(R.drawable.ic_default_image)
                                    .error(R.drawable.ic_default_image)
                                    .into(mediaImage)

                                mediaImage.visibility = View.VISIBLE

                                mediaContainer.visibility = View.VISIBLE
                            }

                            mediaType.equals("video", true) -> {

                                // A video previews its thumbnailURL and additionally shows the
                                // play icon overlay.
                                Picasso.get()
                                    .load(media.thumbnailURL)
                                    .placeholder(R.drawable.ic_default_image)
                                    .error(R.drawable.ic_default_image)
                                    .into(mediaImage)

                                mediaImage.visibility = View.VISIBLE

                                // Only this branch sets the play icon, so for images it keeps
                                // whatever visibility the layout gives it.
                                playIcon.visibility = View.VISIBLE

                                mediaContainer.visibility = View.VISIBLE
                            }

                            else -> {

                                hideMedia()
                            }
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

        // Only the container is hidden. The image and play icon inside it disappear with it.
        mediaContainer.visibility = View.GONE
    }

    /**
     * Returns true only for non-empty text made up entirely of ASCII letters, digits and
     * whitespace. For example "Room 12" gives true, "a-b" gives false and "" gives false.
     */
    private fun isAlphanumeric(): Boolean {
        try {
            if (!TextUtils.isEmpty(answerInput.text.toString())) {
                val input = answerInput.text.toString()
                return input.matches(Regex("^[a-zA-Z0-9\\s]*$"))
            }
        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }
        return false
    }

    private fun submitAnswer() {

        try {

            var inputValue = answerInput.text.toString()

            if(!TextUtils.isEmpty(inputValue)) {
                // Strips characters up to and including space from both ends, so "  hi\n" becomes
                // "hi". An empty value is sent as it is.
                inputValue = inputValue.trim { it <= ' ' }
            }

            // A null question throws here, and the catch below logs it without submitting
            // anything.
            val id = question!!.getQuestionID()

            // The host activity type decides which method receives the answer, each called with
            // "-1" and, where taken, zeros for the two float values. The onboarding host gets the
            // raw ID, the others its string form. Any other host receives nothing.
            when (getActivity()) {

                is FeedbackActivityNewUI -> {
                    (getActivity() as FeedbackActivityNewUI).updateAnswer(id.toString(), "-1", inputValue,0f,0f)
                    return
                }


                is NewOnboardingFeedbackActivity -> {
                    (getActivity() as NewOnboardingFeedbackActivity).recordAnswer(id, "-1", inputValue, 0f,0f)
                    return
                }
                is AssessmentQuizActivity -> {
                    (getActivity() as AssessmentQuizActivity).setAnswer(id.toString(), "-1", inputValue)
                    return
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun addErrorWatcher() {
        // Shows an error only for non-empty text that AnswerFormatter rejects. It works apart from
        // the answer watcher, so text flagged here is still submitted.
        answerInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!AnswerFormatter.isValidInput(s.toString())) {
                        answerInput.error = "Please enter valid data"
                    }
                }
            }
        })
    }

    private fun attachTextWatcher(editText: AppCompatEditText) {
        try {
            // Removes the watcher from the previous onResume before adding a new one, keeping one
            // answer watcher per resume cycle.
            answerWatcher?.let { editText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {

                    try {
                        val type = questionType
                        // For every type except input:alphanumeric, each change submits the
                        // current text, including an empty field after deletion.
                        if (!type.equals("input:alphanumeric", true)) {
                            submitAnswer()
                            return
                        }

                        // Alphanumeric answers are submitted only while the whole text passes
                        // isAlphanumeric. After typing "ab" and then "-", the host keeps "ab", and
                        // clearing the field sends nothing.
                        if (isAlphanumeric()) {
                            submitAnswer()
                        }

                    } catch (e: Exception) {
                        Logger.logException(TAG, e)
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            }
            answerWatcher = watcher
            editText.addTextChangedListener(watcher)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }
    companion object {

        val TAG: String = FeedbackSubjectiveFragmentNewUI::class.java.simpleName

        /**
         * The question and the onboarding flag are also put into arguments, so they survive
         * recreation. Position, section title and section ID are set only as fields and return to
         * their defaults after recreation.
         */
        fun newInstance(
            position: Int,
            sectionTitle: String?,
            sectionId:String?,
            question: QuizQuestion?,
            fromOnboarding:Boolean
        ): FeedbackSubjectiveFragmentNewUI {

            val fragment = FeedbackSubjectiveFragmentNewUI()

            fragment.position = position

            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question); putBoolean("is_from_onboarding", fromOnboarding) }

            fragment.sectionTitle = sectionTitle

            fragment.sectionId = sectionId

            fragment.fromOnboarding = fromOnboarding

            return fragment
        }
    }
}
