/*
 * Shows one free-text question, lets the user type an answer and passes each accepted edit to the
 * hosting activity. newInstance stores the question. onCreateView binds the views and runs
 * loadQuestion, which fills mediaList and calls configureInput and then loadMediaPreview.
 * bindMediaClick opens the first media item full screen. onResume attaches a ValidationWatcher,
 * and on every text change it checks the text and calls submitAnswer, which forwards the trimmed
 * text to the host. The question, questionType and mediaList are set during view creation and then
 * read by the watcher, submitAnswer and the media click handler.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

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
import com.application.beans.FileInfo
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.adapter.tts.TtsBottomSheet
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUI
import com.google.android.material.floatingactionbutton.FloatingActionButton
import unnamed.ActivityUtils
import unnamed.AnswerFormatter
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

/**
 * Every step here catches its own exceptions and logs them, so one failing step leaves the screen
 * partly set up instead of crashing the host.
 */
class OnboardingFeedbackSubjectiveFragmentNewUI : Fragment() {

    private lateinit var questionTitleView: AppCompatTextView
    private lateinit var answerInput: AppCompatEditText
    private lateinit var charCountView: AppCompatTextView

    /* ---------- media ---------- */
    private lateinit var mediaContainer: ConstraintLayout
    private lateinit var mediaImage: ImageView
    private lateinit var playIcon: ImageView
    /**
     * Nullable because it comes from findViewById. It is made visible only when
     * AppUtils.isSupported() is true, but its click listener is set in every case.
     */
    private var speakFab: FloatingActionButton? = null
    /* ---------- data ---------- */

    private lateinit var speakButton: ImageView
    private var position = 0
    private var pageTitle: String? = null
    private var pageSubtitle: String? = null
    private var question: Question? = null
    private var questionTitle: String? = null
    /**
     * Holds typeID as a string, so the checks below compare it against both a type name and a
     * numeric id such as "3".
     */
    private var questionType: String? = null
    private var maxLength: String? = null
    /**
     * Filled from the question's fileInfos. Only element 0 is ever previewed or opened.
     */
    private val mediaList = ArrayList<FileInfo>()
    /**
     * Kept so the watcher attached by an earlier resume can be removed before a new one is added.
     */
    private var validationWatcher: ValidationWatcher? = null

    companion object {

        private val TAG = OnboardingFeedbackSubjectiveFragmentNewUI::class.java.simpleName

        // The arguments are stored through setters; the question also goes into a Bundle, so
        // that a fragment the system recreates reads it back in onCreateView.
        fun newInstance(
            position: Int,
            pageTitle: String?,
            pageSubtitle: String?,
            question: Question?
        ): OnboardingFeedbackSubjectiveFragmentNewUI {
            val fragment = OnboardingFeedbackSubjectiveFragmentNewUI()
            fragment.setPosition(position)
            fragment.setQuestion(question)
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.setPageTitle(pageTitle)
            fragment.setPageSubtitle(pageSubtitle)
            return fragment
        }
    }

    /* ---------------------------------------------------------
                              Validation Watcher
     --------------------------------------------------------- */

    private class ValidationWatcher(
        private val answerInput: AppCompatEditText,
        private val fragment: OnboardingFeedbackSubjectiveFragmentNewUI
    ) : TextWatcher {
        /**
         * Runs on every edit. Text that AnswerFormatter rejects only gets an error shown and
         * returns early, so the host keeps the last answer it accepted.
         */
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            try {
                val text = s.toString()
                if (!AnswerFormatter.isValid(text)) {
                    answerInput.error = "Please enter valid data"
                    return
                }
                // The alphanumeric gate applies when the type string equals the name form or its id.
                // Every other type submits on each valid change, including when the text is empty.
                if (fragment.getQuestionType().equals(
                        "input:alphanumeric",
                        true
                    ) || fragment.getQuestionType()?.toIntOrNull() == 3
                ) {
                    // For the alphanumeric type an empty or non-matching field is never submitted.
                    // Clearing the box therefore does not send an empty answer for type 3, while
                    // other types do.
                    if (fragment.isAlphanumericInput()) {
                        fragment.submitAnswer()
                    }
                } else {
                    fragment.submitAnswer()
                }
            } catch (e: Exception) {
                // A failure while checking or submitting is logged, and the edit itself still goes
                // through.
                Logger.e(TAG, e)
            }
        }

        /**
         * Left empty; only onTextChanged does work.
         */
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /* ---------------------------------------------------------
                              Lifecycle
     --------------------------------------------------------- */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The question is the only value kept in arguments, so it is the only one read back when
        // the setters were not called on this instance.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        val view = inflater.inflate(
            R.layout.fragment_slide_current_affairs_feedback_subjective_new_ui, container, false
        )
        // If a view id is missing from the layout, the lookup throws and the catch logs it. The
        // later setup steps are skipped and the inflated view is still returned.
        try {
            questionTitleView = view.findViewById(R.id.question)
            AppUtils.boldAppCompatTextView(questionTitleView)
            answerInput = view.findViewById(R.id.input_text)
            charCountView = view.findViewById(R.id.char_count)
            mediaContainer = view.findViewById(R.id.media_container)
            mediaImage = view.findViewById(R.id.media_image)
            playIcon = view.findViewById(R.id.play_icon)
            speakFab = view.findViewById(R.id.speak)
            speakButton = view.findViewById(R.id.speakbtn)
            speakButton.setOnClickListener(View.OnClickListener {
                // Reads the title text at click time, so it speaks whatever loadQuestion put into
                // the title view.
                val bottomSheet = TtsBottomSheet.newInstance(questionTitleView.text.toString())
                bottomSheet.show(requireActivity().supportFragmentManager,bottomSheet.tag)
            })
            if (AppUtils.isSupported()) speakFab!!.visibility = View.VISIBLE
            speakFab!!.setOnClickListener{
                val bottomSheet = TtsBottomSheet.newInstance(questionTitleView.text.toString())
                bottomSheet.show(requireActivity().supportFragmentManager,bottomSheet.tag)
            }
            // Must run after every view above is bound, because loadQuestion writes to the title,
            // the input and the media views.
            loadQuestion()
            bindMediaClick()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            // This runs on every resume and replaces the ValidationWatcher attached earlier,
            // so only one stays attached to answerInput.
            attachInputWatcher()
            resetState()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /* ---------------------------------------------------------
                              Core Logic
     --------------------------------------------------------- */

    private fun resetState() {
    }

    /**
     * With a null question the !! throws and the catch logs it. Nothing below runs, so the title,
     * input and media keep their layout defaults.
     */
    private fun loadQuestion() {
        try {
            questionTitle = question!!.title
            questionType = question!!.typeID.toString()
            // Cleared before refilling so that calling this again does not add the same files
            // twice.
            mediaList.clear()
            question!!.fileInfos?.forEach { mediaList.add(it.toBeanFileInfo()) }

            // Runs only after questionTitle and questionType are set, because configureInput reads
            // both.
            configureInput()


        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    private fun configureInput() {
        try {
            questionTitleView.text = (questionTitle)
            Logger.d(TAG, "Line 285 -> mQueType: $questionType")
            // Each type may come as a name or as its numeric id
            when {
                // Example: typeID 1 gives "1", which matches here, so the field becomes a 5 to 10
                // line multi-line text box. A type that matches no branch leaves the input as the
                // layout defines it.
                questionType.equals(
                    "textarea",
                    true
                ) || questionType?.toInt() == 1 -> {
                    answerInput.setMinLines(5)
                    answerInput.setMaxLines(10)
                    answerInput.setInputType(
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    )
                }
                // Example: typeID 2 gives a number keyboard limited to a single line.
                questionType.equals(
                    "input:numeric",
                    true
                ) || questionType?.toInt() == 2 -> {
                    answerInput.setInputType(InputType.TYPE_CLASS_NUMBER)
                    answerInput.setMinLines(1)
                    answerInput.setMaxLines(1)
                }
                questionType.equals(
                    "input:alphanumeric",
                    true
                ) || questionType?.toInt() == 3 -> {
                    answerInput.setInputType(
                        InputType.TYPE_CLASS_TEXT
                    )
                    answerInput.setMinLines(1)
                    answerInput.setMaxLines(3)
                }
                questionType.equals("input:text", true) || questionType?.toInt() == 4 -> {
                    answerInput.setInputType(
                        InputType.TYPE_CLASS_TEXT
                    )
                    answerInput.setMinLines(1)
                    answerInput.setMaxLines(3)
                }
                questionType.equals(
                    "input:email",
                    true
                ) || questionType?.toInt() == 5 -> {
                    answerInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    answerInput.setMinLines(1)
                    answerInput.setMaxLines(1)
                }
            }
            // Placed inside the same try, so a failure while configuring the input also skips the
            // media preview.
            loadMediaPreview()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    private fun attachInputWatcher() {
        addValidationWatcher(answerInput)
    }

    /**
     * Removing the stored watcher first keeps at most one ValidationWatcher from this fragment on
     * the field. Without it, each resume would add another watcher and multiply the submits per
     * keystroke.
     */
    private fun addValidationWatcher(text: AppCompatEditText) {
        try {
            validationWatcher?.let { text.removeTextChangedListener(it) }
            val watcher = ValidationWatcher(text, this)
            validationWatcher = watcher
            text.addTextChangedListener(watcher)
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * True only for non-empty text made of ASCII letters, digits and whitespace. Example: "ab 12"
     * passes, "ab-12" fails on the hyphen, and "" fails the isEmpty check before the regex runs.
     */
    private fun isAlphanumericInput(): Boolean {
        return try {
            !TextUtils.isEmpty(answerInput.text.toString()) &&
                    Regex("^[a-zA-Z0-9\\s]*\$").matches(answerInput.text.toString())
        } catch (e: Exception) {
            Logger.e(TAG, e)
            false
        }
    }

    private fun submitAnswer() {
        try {
            var text = answerInput.text.toString()
            // Strips every character at or below ' ' from both ends, which covers spaces, tabs and
            // newlines. Example: "  hi \n" becomes "hi".
            if (!TextUtils.isEmpty(text)) text = text.trim { it <= ' ' }
            // Throws if the question is null. The catch below then logs it and nothing is sent.
            val idPart = question!!.questionID.toString()

            // The counter text is set and then hidden in the same call, so the label stays GONE
            // after every submit.
            charCountView.text = "${text.length}/$maxLength"
            charCountView.visibility = View.GONE

            // Picks the host by its class. Each supported host gets the question id, "-1" as the
            // second argument and the text, and the feedback host also gets two 0f values. Any
            // other host receives nothing.
            when (activity) {
                is OnboardingFeedbackActivityNewUI -> {
                    (activity as OnboardingFeedbackActivityNewUI).setAnswer(
                        idPart,
                        "-1",
                        text, 0f, 0f
                    )
                }

                is OnboardingQuizActivityNewUI -> {
                    (activity as OnboardingQuizActivityNewUI).setAnswerForQuestion(
                        idPart,
                        "-1",
                        text
                    )
                }
                is AssessmentQuizActivity -> {
                    (activity as AssessmentQuizActivity).setAnswer(
                        idPart,
                        "-1",
                        text
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /* ---------------------------------------------------------
                                  Media
     --------------------------------------------------------- */
    private fun loadMediaPreview() {
        // Only the first media item is previewed. An image loads its remoteURL, while a video
        // loads its thumbnailURL and also shows the play icon. The placeholder is shown both while
        // loading and on failure.
        try {
            Logger.d(TAG, "mArrayListMedia:" + mediaList.size)
            if (mediaList.size > 0) {
                val info = mediaList[0]
                if (info != null) {
                    val type = info.type
                    if (!TextUtils.isEmpty(type)) {
                        // A type other than image or video, or a blank type, hides the whole media
                        // container.
                        when {
                            type.equals("image", true) -> {
                                Picasso.get().load(info.remoteURL)
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.placeholder)
                                    .into(mediaImage)
                                mediaImage.visibility = View.VISIBLE
                                mediaContainer.visibility = View.VISIBLE
                            }

                            type.equals("video", true) -> {
                                Picasso.get().load(info.thumbnailURL)
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.placeholder)
                                    .into(mediaImage)
                                mediaImage.visibility = View.VISIBLE
                                playIcon.visibility = View.VISIBLE
                                mediaContainer.visibility = View.VISIBLE
                            }

                            else -> hideMedia()
                        }
                    } else {
                        hideMedia()

                    }
                } else {
                    hideMedia()

                }
            } else hideMedia()
        } catch (e: Exception) {
            // Unlike the other handlers, this one prints the stack trace instead of using Logger.
            e.printStackTrace()
        }
    }

    private fun hideMedia() {
        mediaContainer.visibility = View.GONE
    }

    private fun bindMediaClick() {
        try {
            // The checks run again at click time against the current mediaList, so the click
            // always follows the latest loadQuestion.
            mediaImage.setOnClickListener { view: View? ->
                try {
                    val intent = Intent()
                    if (mediaList.size > 0 && mediaList[0] != null &&
                        !TextUtils.isEmpty(mediaList[0].type)
                    ) {
                        if (mediaList[0].type.equals("image", true)) {
                            // Images pass the whole list with position 0, so the full-screen
                            // viewer opens on the first file.
                            intent.putExtra("object", mediaList)
                            intent.putExtra("position", 0)
                            intent.putExtra("moduleId", mediaList[0].moduleID)
                            intent.putExtra(
                                "category",
                                AppUtils
                                    .getModuleKey("" + mediaList[0].moduleID)
                            )
                            intent.setClass(
                                requireActivity(),
                                ImageFullScreenActivity::class.java
                            )
                            startActivity(intent)
                            ActivityUtils.applyTransition(activity)
                        } else if (mediaList[0].type.equals("video", true)) {
                            // Videos pass single fields of the first file. Playback starts at time
                            // 0, and "isShowNext" is "0".
                            intent.putExtra("path", mediaList[0].getRemoteURLPath())
                            intent.putExtra("filelink", mediaList[0].getRemoteURL())
                            intent.putExtra("filesize", mediaList[0].getSize())
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", mediaList[0].getFileID())
                            intent.putExtra("id", mediaList[0].getBroadcastID())
                            intent.putExtra("moduleId", mediaList[0].moduleID)
                            intent.putExtra(
                                "category",
                                AppUtils
                                    .getModuleKey("" + mediaList[0].moduleID)
                            )
                            intent.putExtra("isShowNext", "0")
                            intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                            startActivity(intent)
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

    /* ---------------------------------------------------------
                              Getter / Setter
     --------------------------------------------------------- */

    private fun setPosition(position: Int) {
        this.position = position
    }

    private fun setQuestion(question: Question?) {
        this.question = question
    }

    private fun setPageTitle(pageTitle: String?) {
        this.pageTitle = pageTitle
    }

    private fun setPageSubtitle(pageSubtitle: String?) {
        this.pageSubtitle = pageSubtitle
    }



    /**
     * Read by ValidationWatcher to pick the type-specific submit rule.
     */
    private fun getQuestionType(): String? {
        return questionType
    }
}
