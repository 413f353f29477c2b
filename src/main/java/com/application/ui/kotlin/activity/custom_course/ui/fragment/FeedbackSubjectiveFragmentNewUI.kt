/*
 * Shows one free-text question inside a quiz, feedback or assessment screen and pushes the typed
 * answer to whichever of those activities hosts it. The question comes from the factory or, after
 * recreation, from the arguments bundle, and onCreateView binds the views and then runs
 * loadQuestion, which chains into applyInputType and showMedia to set the editor shape and show an
 * image or video preview. Tapping the preview opens a full-screen image or video activity built
 * from the first media entry. From onResume on, a text watcher sends the trimmed answer to the
 * host on every edit, filtering through validateAnswer only for the alphanumeric type.
 */
package com.application.ui.kotlin.activity.custom_course.ui.fragment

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
import com.application.R
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.adapter.tts.TtsBottomSheet
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseImageFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseVideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.ui.activities.FeedbackActivityNewUI
import com.application.ui.kotlin.activity.custom_course.ui.activities.QuizActivityNewUI
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackSubjectiveFragmentNewUI : Fragment() {

    private var title: String? = null
    private var question: Question? = null
    private var index: Int = 0
    private var subtitle: String? = null

    private lateinit var questionTextView: AppCompatTextView
    private lateinit var answerInput: AppCompatEditText
    private lateinit var charCounter: AppCompatTextView
    private lateinit var controlsLayout: ConstraintLayout
    private lateinit var mediaImage: ShapeableImageView
    private lateinit var playIcon: ImageView
    private var fab: FloatingActionButton? = null
    private lateinit var ttsButton: ImageView

    /**
     * Copy of the question's file list; only index 0 is ever shown or opened, and entries may be
     * null.
     */
    private val mediaList = arrayListOf<FileInfo?>()

    private var questionText: String? = null
    private var inputType: String? = null
    private var maxLength: String? = null
    /**
     * Kept so the next attachTextWatcher can detach it before adding a new one.
     */
    private var textWatcher: TextWatcher? = null

    companion object {

        private val TAG = FeedbackSubjectiveFragmentNewUI::class.java.simpleName

        /**
         * Builds the fragment with the question held both in a field and in the arguments bundle,
         * so onCreateView can recover the question when the system recreates the fragment and the
         * field starts out null.
         */
        fun create(
            index: Int,
            title: String?,
            subtitle: String?,
            question: Question?
        ): FeedbackSubjectiveFragmentNewUI {
            val fragment = FeedbackSubjectiveFragmentNewUI()
            fragment.index = index
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.title = title
            fragment.subtitle = subtitle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reached when the fragment was rebuilt without the factory; the parcelable stored by
        // create is the only surviving copy.
        if (question == null) question = arguments?.getParcelable<Question>("question")

        val root = inflater.inflate(R.layout.custom_course_ui_subjective_question, container, false)

        try {
            questionTextView = root.findViewById(R.id.ui_custom_course_sq_tv_question)
            AppUtils.styleTextView(questionTextView)
            answerInput = root.findViewById(R.id.ui_custom_course_sq_et_answer)
            charCounter = root.findViewById(R.id.ui_custom_course_sq_tv_counter)
            controlsLayout = root.findViewById(R.id.ui_custom_course_sq_cl_controls)
            mediaImage = root.findViewById(R.id.ui_custom_course_sq_siv_media)
            playIcon = root.findViewById(R.id.ui_custom_course_sq_iv_play)
            fab = root.findViewById(R.id.fragment_feedback_question_subjective_fab)
            ttsButton = root.findViewById(R.id.ui_custom_course_sq_iv_speaker)

            ttsButton.setOnClickListener { view ->
                onTtsButtonClick(view)
            }

            // The floating button is only made visible here; when TTS is off it keeps whatever
            // visibility the layout gives it.
            if (AppUtils.isTtsEnabled()) fab!!.visibility = View.VISIBLE

            fab!!.setOnClickListener {
                onFabClick(it)
            }

            // Must run after every view above is bound, since loadQuestion goes on to
            // applyInputType and showMedia, which write to those views.
            loadQuestion()

            bindMediaClick()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return root
    }

    private fun loadQuestion() {

        try {

            questionText = question!!.title
            // Kept as a string so the branches in applyInputType can match either a keyword name
            // or a numeric code.
            inputType = question!!.typeID.toString()

            // Clearing first keeps a repeated load from adding the same files twice.
            mediaList.clear()

            // MEDIA
            val fileInfos = question!!.fileInfos
            if (fileInfos != null) {
                mediaList.addAll(fileInfos)
            }

            applyInputType()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun applyInputType() {

        try {

            questionTextView.text = questionText

            when {

                // Each branch accepts a keyword or its numeric code, for example a code of 2 turns
                // "2" into 2 and selects the number keypad on a single line. A value matching no
                // branch leaves the editor as the layout defines it.
                inputType.equals("textarea", true) || inputType?.toInt() == 1 -> {
                    answerInput.minLines = 5
                    answerInput.maxLines = 10
                    answerInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    answerInput.isSingleLine = false
                }

                inputType.equals("input:numeric", true) || inputType?.toInt() == 2 -> {
                    answerInput.inputType = InputType.TYPE_CLASS_NUMBER
                    answerInput.minLines = 1
                    answerInput.maxLines = 1
                    answerInput.isSingleLine = false
                }

                inputType.equals("input:alphanumeric", true) || inputType?.toInt() == 3 -> {
                    answerInput.inputType = InputType.TYPE_CLASS_TEXT
                    answerInput.minLines = 1
                    answerInput.maxLines = 3
                    answerInput.isSingleLine = false
                }

                inputType.equals("input:text", true) || inputType?.toInt() == 4 -> {
                    answerInput.inputType = InputType.TYPE_CLASS_TEXT
                    answerInput.minLines = 1
                    answerInput.maxLines = 3
                    answerInput.isSingleLine = false
                }

                inputType.equals("input:email", true) || inputType?.toInt() == 5 -> {
                    answerInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    answerInput.minLines = 1
                    answerInput.maxLines = 1
                    answerInput.isSingleLine = false
                }
            }

            showMedia()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun showMedia() {

        try {

            Logger.log(TAG, "mArrayListMedia:" + mediaList.size)

            if (mediaList.size > 0) {

                // Only the first file decides the preview; any later entries are ignored.
                val file = mediaList[0]

                if (file != null && !TextUtils.isEmpty(file.type)) {

                    // Images preview their full remote URL, while videos preview their thumbnail
                    // and also show the play icon; both fall back to the default image drawable
                    // while loading or on error.
                    if (file.type.equals("image", true)) {

                        Picasso.get()
                            .load(file.remoteURL)
                            .placeholder(R.drawable.icon_default_image)
                            .error(R.drawable.icon_default_image)
                            .into(mediaImage)

                        mediaImage.visibility = View.VISIBLE
                        controlsLayout.visibility = View.VISIBLE

                    } else if (file.type.equals("video", true)) {

                        Picasso.get()
                            .load(file.thumbnailURL)
                            .placeholder(R.drawable.icon_default_image)
                            .error(R.drawable.icon_default_image)
                            .into(mediaImage)

                        mediaImage.visibility = View.VISIBLE
                        playIcon.visibility = View.VISIBLE
                        controlsLayout.visibility = View.VISIBLE

                    } else {
                        // An unknown type, a null entry, a blank type or an empty list all end
                        // here and collapse the whole controls area.
                        hideControls()
                    }

                } else {
                    hideControls()
                }

            } else {
                hideControls()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideControls() {
        controlsLayout.visibility = View.GONE
    }

    private fun bindMediaClick() {

        try {
            mediaImage.let {
                it.setOnClickListener { view ->
                    openMediaFullScreen(view)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openMediaFullScreen(view: View) {

        try {

            val intent = Intent()

            // Repeats the checks from showMedia, so a tap does nothing unless the first file is a
            // non-null image or video.
            if (mediaList.size > 0 && mediaList[0] != null && !TextUtils.isEmpty(mediaList[0]!!.type)) {

                if (mediaList[0]!!.type.equals("image", true)) {

                    val listFiles = ArrayList<FileInfo>()

                    val list = question?.fileInfos

                    // The image viewer gets a one-item list taken from the question's own file
                    // list, converted to the bean type it expects, opened at position 0.
                    listFiles.add(list?.get(0)!!)

                    intent.putExtra("object", convertFileInfos(listFiles))
                    intent.putExtra("position", 0)
                    intent.putExtra("moduleId", question?.moduleID.toString())
                    intent.putExtra("category", "training")

                    intent.setClass(requireActivity(), CustomCourseImageFullScreenActivity::class.java)
                    startActivity(intent)
                    ActivityUtils.applyTransition(activity)

                } else if (mediaList[0]!!.type.equals("video", true)) {

                    // The video screen gets the same remote URL as both path and link, starts at
                    // time 0, and gets "0" for isShowNext.
                    intent.putExtra("path", mediaList[0]!!.remoteURL)
                    intent.putExtra("filelink", mediaList[0]!!.remoteURL)
                    intent.putExtra("filesize", mediaList[0]!!.size)
                    intent.putExtra("time", 0)
                    intent.putExtra("fileid", mediaList[0]!!.fileID)
                    intent.putExtra("id", question?.broadcastID.toString())
                    intent.putExtra("moduleId", question?.moduleID.toString())
                    intent.putExtra("category", "training")
                    intent.putExtra("isShowNext", "0")

                    intent.setClass(requireActivity(), CustomCourseVideoFullScreenActivity::class.java)
                    startActivity(intent)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps course-model files to the bean type field by field. Numeric IDs, size, order and the
     * viewed and shareable flags become strings through toString. The remote and thumbnail URLs
     * are also copied into the matching path fields, fileOrder becomes the priority and isViewed
     * becomes the read flag.
     */
    private fun convertFileInfos(list: ArrayList<FileInfo>): ArrayList<com.application.beans.FileInfo> {

        val result = arrayListOf<com.application.beans.FileInfo>()

        list.forEachIndexed { _, src ->

            val fileInfo = com.application.beans.FileInfo()

            fileInfo.setFileID(src.fileID.toString())
            fileInfo.setModuleID(src.moduleID.toString())
            fileInfo.setBroadcastID(src.broadcastID.toString())
            fileInfo.setType(src.type)
            fileInfo.setFCType(src.fcType)
            fileInfo.setFCDescription(src.fcDescription)
            fileInfo.setName(src.name)
            fileInfo.setRemoteURL(src.remoteURL)
            fileInfo.setRemoteURLPath(src.remoteURL)
            fileInfo.setThumbnailURL(src.thumbnailURL)
            fileInfo.setThumbnailURLPath(src.thumbnailURL)
            fileInfo.setSize(src.size.toString())
            fileInfo.setDuration(src.duration)
            fileInfo.setLanguage(src.language)
            fileInfo.setPriority(src.fileOrder.toString())
            fileInfo.setIsRead(src.isViewed.toString())
            fileInfo.setIsSharing(src.isShareable.toString())

            result.add(fileInfo)
        }

        return result
    }

    /**
     * answerInput is bound in onCreateView, so the watcher can only be attached once the view
     * exists; doing it here means answer pushing starts when the page becomes visible.
     */
    override fun onResume() {
        super.onResume()
        try {
            attachTextWatcher(answerInput)
            clearHandler()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun attachTextWatcher(text: AppCompatEditText?) {

        try {
            // Each resume replaces the watcher that an earlier one added.
            textWatcher?.let { text!!.removeTextChangedListener(it) }
            textWatcher = object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Runs on every keystroke, so the host always holds the latest text and no
                // separate submit step exists.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    try {

                        // Every type except the keyword "input:alphanumeric" is submitted without
                        // checks. For that type an input that fails validateAnswer is not sent,
                        // and the host keeps whatever answer it received earlier.
                        if (!inputType.equals("input:alphanumeric", true)) {
                            submitAnswer()
                            return
                        }

                        if (validateAnswer()) {
                            submitAnswer()
                        }

                    } catch (e: Exception) {
                        Logger.logException(TAG, e)
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            }
            text!!.addTextChangedListener(textWatcher)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Reads the editor, trims it, and hands the result to the host activity under this question's
     * ID. An empty field skips the trim and is sent as an empty string.
     */
    private fun submitAnswer() {
        try {

            var answer: String? = null
            answer = answerInput.text.toString()
            var start = 0
            if (!TextUtils.isEmpty(answer)) {
                // Strip leading and trailing characters up to and including ' '
                var end = answer.length - 1
                var startFound = false
                while (start <= end) {
                    var value: Char
                    if (startFound) value = answer[end] else value = answer[start]
                    // Any character at or below the space code, such as tab or newline, counts as
                    // blank. Example: "  ab\n" moves start to 2 and end to 3, giving "ab".
                    val isSpace = value <= ' '
                    if (!startFound) {
                        if (!isSpace) startFound = true else start++
                    } else {
                        if (!isSpace) break else end--
                    }
                }
                answer = answer.subSequence(start, end + 1).toString()
            }

            val questionId = question!!.questionID

            // The counter shows the trimmed length over maxLength but is hidden straight away.
            charCounter.text = answer.length.toString() + "/" + maxLength
            charCounter.visibility = View.GONE

            // The host is found by its type; the "-1" second argument and the two 0f values are
            // fixed for every free-text answer, and any other host gets nothing.
            if(activity is FeedbackActivityNewUI)
                (activity as FeedbackActivityNewUI).updateAnswer(questionId.toString(), "-1", answer, 0f, 0f)
            else if(activity is QuizActivityNewUI)
                (activity as QuizActivityNewUI).updateAnswer(questionId.toString(), "-1", answer)
            else if(activity is AssessmentQuizActivity)
                (activity as AssessmentQuizActivity).setAnswer(questionId.toString(), "-1", answer)

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * The speaker icon and the floating button open the same bottom sheet, reading the question
     * text currently shown.
     */
    private fun onTtsButtonClick(view: View) {
        val bottomSheet = TtsBottomSheet.newInstance(questionTextView.text.toString())
        bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
    }

    private fun onFabClick(view: View) {
        val bottomSheet = TtsBottomSheet.newInstance(questionTextView.text.toString())
        bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
    }

    private fun clearHandler() {
    }

    /**
     * Returns false for empty text or any exception; otherwise the whole untrimmed text must match
     * the pattern.
     */
    private fun validateAnswer(): Boolean {

        try {

            if (TextUtils.isEmpty(answerInput.text.toString())) {
                return false
            }

            // Allows only ASCII letters, digits and whitespace. For example "Room 12" passes,
            // while "a-b" or "café" fail.
            val regex = Regex("^[a-zA-Z0-9\\s]*$")

            return regex.matches(answerInput.text.toString())

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return false
    }
}
