/*
 * Shows one subjective assessment question. It displays the title and shapes the answer field to
 * the question's element type. It previews the first attached media item, which can be opened full
 * screen, and offers a text-to-speech sheet for the question text. newInstance stores the
 * question, and onCreateView finds the views before bindQuestion copies the question's data,
 * configures the input and loads the preview. onResume attaches an auto-submit watcher that trims
 * each edit and hands it to the hosting NewAssessmentQuizActivity, while a separate watcher flags
 * input that fails validation. The view fields must be bound in onCreateView before the later
 * methods use them through !!.
 */
package com.application.ui.kotlin.fragment.assessment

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
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.adapter.tts.TtsBottomSheet
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AnswerFormatter
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class NewAssessmentSubjectiveFragment : Fragment() {

    companion object {
        /**
         * Log tag passed to every Logger call in this class.
         */
        private val TAG: String = NewAssessmentSubjectiveFragment::class.java.simpleName

        /**
         * Values are stored directly on the new instance before it is attached; the question also
         * goes into the arguments, so that a fragment the system recreates reads it back in
         * onCreateView.
         */
        fun newInstance(
            position: Int,
            examId: String?,
            courseName: String?,
            question: QuizQuestion?
        ): NewAssessmentSubjectiveFragment {
            val fragment = NewAssessmentSubjectiveFragment()
            fragment.mIntPosition = position
            fragment.mQuestion = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.examId = examId
            fragment.courseName = courseName
            return fragment
        }
    }

    /**
     * Set by newInstance, or read back from the arguments in onCreateView; bindQuestion skips a
     * null question, and submitAnswer's !! on it then throws, which its catch logs.
     */
    private var mQuestion: QuizQuestion? = null
    private var examId: String? = null
    private var mIntPosition: Int = 0
    private var text: AppCompatTextView? = null
    private var speakButton: ImageView? = null
    private var answerInput: AppCompatEditText? = null
    /**
     * title, questionType, minValue and maxValue are copied from the question by bindQuestion;
     * questionType drives both configureInputType and the auto-submit rule.
     */
    private var title: String? = null
    private var questionType: String? = null
    private var courseName: String? = null
    private var minValue: String? = null
    private var maxValue: String? = null

    // Media views
    private var mediaContainer: ConstraintLayout? = null
    private var mediaImage: ShapeableImageView? = null
    private var playIcon: ImageView? = null
    private var speakFab: FloatingActionButton? = null
    /**
     * Refilled by bindQuestion; preview and full-screen opening look only at index 0, while the
     * image viewer receives the whole list.
     */
    private val mArrayListMedia = arrayListOf<FileInfo>()
    /**
     * Remembers the auto-submit watcher so each onResume can remove the previous one first;
     * otherwise every resume would stack another watcher and submit several times per keystroke.
     */
    private var inputWatcher: TextWatcher? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When newInstance set the field it is kept; a fragment recreated by the system starts
        // with null fields, so the argument restores the question.
        if (mQuestion == null) mQuestion = arguments?.getParcelable<QuizQuestion>("question")

        val view = inflater.inflate(R.layout.new_assessment_subjective_fragment, container, false)

        // Any failure while finding views or binding is logged, and the inflated view is still
        // returned, possibly only partly set up.
        try {

            // ------------------------------
            // INITIALIZE VIEWS
            // ------------------------------
            text = view.findViewById<AppCompatTextView>(R.id.text)
            AppUtils.boldAppCompatTextView(text)

            answerInput = view.findViewById<AppCompatEditText>(R.id.answerInput)

            mediaContainer = view.findViewById<ConstraintLayout>(R.id.mediaContainer)
            mediaImage = view.findViewById<ShapeableImageView>(R.id.mediaImage)
            playIcon = view.findViewById<ImageView>(R.id.playIcon)
            speakFab = view.findViewById(R.id.speakFab)
            speakButton = view.findViewById(R.id.speakButton)
            speakButton!!.setOnClickListener { onSpeakClick(it) }

            // FAB visibility
            if (AppUtils.isSupported()) {
                // When AppUtils.isSupported() returns false, the FAB keeps the visibility given in
                // the layout.
                speakFab!!.visibility = View.VISIBLE
            }

            speakFab!!.setOnClickListener { onSpeakFabClick(it) }

            // Must run after the views are found, since configureInputType writes the title and
            // input settings into them and loadMediaPreview uses the media views.
            bindQuestion()
            setupMediaClickListener()
            addValidationWatcher()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        return view
    }


    private fun onSpeakClick(view: View) {
        // Reads the text view at click time, so the sheet speaks whatever title is currently
        // displayed.
        val questionText = text!!.text.toString()

        val ttsSheet = TtsBottomSheet.newInstance(questionText)
        ttsSheet.show(requireActivity().supportFragmentManager, ttsSheet.tag)
    }

    private fun onSpeakFabClick(view: View) {
        // Same behaviour as onSpeakClick, wired to the floating button instead.
        val questionText = text!!.text.toString()

        val ttsSheet = TtsBottomSheet.newInstance(questionText)
        ttsSheet.show(requireActivity().supportFragmentManager, ttsSheet.tag)
    }


    /**
     * Load media preview (image + video thumbnail)
     */
    private fun loadMediaPreview() {
        try {
            Logger.log(TAG, "mArrayListMedia:" + mArrayListMedia.size)
            // Only the first media item is previewed
            if (mArrayListMedia.size > 0 && mArrayListMedia[0] != null) {
                val fileInfo = mArrayListMedia[0]

                val type: String? = fileInfo.type
                if (!TextUtils.isEmpty(type)) {

                    if (type.equals("image", ignoreCase = true)) {
                        Picasso.get().load(
                            fileInfo.remoteURL
                        ).placeholder(R.drawable.ic_placeholder_square)
                            .error(R.drawable.ic_placeholder_square)
                            .into(mediaImage)
                        mediaImage!!.visibility = View.VISIBLE
                        mediaContainer!!.visibility = View.VISIBLE
                    } else if (type.equals("video", ignoreCase = true)) {
                        // Videos show their thumbnailURL rather than the file itself, plus the
                        // play icon overlay that images do not get.
                        Picasso.get().load(
                            fileInfo.thumbnailURL
                        ).placeholder(R.drawable.ic_placeholder_square)
                            .error(R.drawable.ic_placeholder_square)
                            .into(mediaImage)
                        mediaImage!!.visibility = View.VISIBLE
                        playIcon!!.visibility = View.VISIBLE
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

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindQuestion() {
        try {
            if (mQuestion != null) {
                title = mQuestion!!.title
                questionType = mQuestion!!.element
                minValue = mQuestion!!.minValue
                maxValue = mQuestion!!.maxValue
                // Clearing first keeps a second bind from duplicating the media entries.
                mArrayListMedia.clear()
                mArrayListMedia.addAll(mQuestion!!.getmArrayListFileInfo())
                configureInputType()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Setup click listeners for media
     */
    private fun setupMediaClickListener() {
        try {
            // Only the image view is wired; the handler decides from the first item's type which
            // viewer to launch.
            mediaImage!!.setOnClickListener { view ->
                openMediaFullScreen(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Open media in full screen
     */
    private fun openMediaFullScreen(view: View) {
        try {

            val intentObj = Intent()

            if (mArrayListMedia.size > 0 && mArrayListMedia[0] != null) {
                if (!TextUtils.isEmpty(mArrayListMedia[0]!!.type)
                ) {
                    if (mArrayListMedia[0]!!.type.equals(
                            "image",
                            ignoreCase = true
                        )
                    ) {
                        // Open image in full screen
                        intentObj.putExtra("object", mArrayListMedia)
                        // The image viewer starts at index 0 of the full list; the category comes
                        // from AppUtils.getModuleKey applied to the moduleID turned into a string.
                        intentObj.putExtra("position", 0)
                        intentObj.putExtra("moduleId", mArrayListMedia[0].moduleID)
                        intentObj.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + mArrayListMedia[0].moduleID)
                        )
                        intentObj.setClass(requireActivity(), ImageFullScreenActivityTest::class.java)
                        startActivity(intentObj)

                        // Called only after the image viewer is launched, not after the video one.
                        ActivityUtils.onActivityLaunched(activity)

                    } else if (mArrayListMedia[0]!!.type.equals(
                            "video",
                            ignoreCase = true
                        )) {
                        // Open video in full screen
                        intentObj.putExtra("path", mArrayListMedia[0].remoteURLPath)
                        intentObj.putExtra("filelink", mArrayListMedia[0].remoteURL)
                        intentObj.putExtra("filesize", mArrayListMedia[0].size)
                        // The video viewer gets the first item's location, size and ids, starts at
                        // time 0, and receives "0" as a string for isShowNext.
                        intentObj.putExtra("time", 0)
                        intentObj.putExtra("fileid", mArrayListMedia[0].fileID)
                        intentObj.putExtra("id", mArrayListMedia[0].broadcastID)
                        intentObj.putExtra("moduleId", mArrayListMedia[0].moduleID)
                        intentObj.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + mArrayListMedia[0].moduleID)
                        )
                        intentObj.putExtra("isShowNext", "0")
                        intentObj.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                        startActivity(intentObj)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideMediaContainer() {
        mediaContainer!!.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on every resume; because addInputWatcher removes the old watcher, one
            // auto-submit watcher stays active.
            setupInputListeners()
            resetState()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun resetState() {
    }


    private fun setupInputListeners() {
        addInputWatcher(answerInput!!)
    }

    /**
     * Add text watcher to input
     */
    private fun addInputWatcher(editText: AppCompatEditText) {
        try {
            inputWatcher?.let { editText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {

                // Auto submission on every change
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    try {

                        if (!questionType.equals("input:alphanumeric", ignoreCase = true)) {
                            submitAnswer()
                            return
                        }
                        if (isAlphanumeric()) {
                            submitAnswer()
                            return
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                }
            }
            inputWatcher = watcher
            editText.addTextChangedListener(watcher)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Accepts letters, digits and whitespace only; empty text returns false, as does any
     * exception, which is logged.
     */
    private fun isAlphanumeric(): Boolean {
        try {
            if (!TextUtils.isEmpty(answerInput!!.text.toString())) {
                val text = answerInput!!.text.toString()
                val alphanumericPattern = Regex("^[a-zA-Z0-9\\s]*$")

                return alphanumericPattern.matches(text)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return false
    }

    /**
     * Submit answer
     */
    private fun submitAnswer() {
        try {
            // The loop strips characters with code 32 or below from both ends. For "  hi \n",
            // firstPos stops at 2 and lastPos falls from 5 to 3, giving "hi". For "   ", firstPos
            // passes lastPos at 3, and subSequence(3, 3) gives "".
            var response = answerInput!!.getText().toString()
            if (!TextUtils.isEmpty(response)) {
                var firstPos: Int
                var lastPos: Int
                firstPos = 0
                lastPos = response.length - 1
                var start = false
                while (firstPos <= lastPos) {
                    val asciiCode = if (start) response[lastPos].code else response[firstPos].code
                    val greaterThanZero = asciiCode <= 32
                    if (!start) {
                        if (!greaterThanZero) start = true else firstPos++
                    } else {
                        if (greaterThanZero) lastPos-- else break
                    }
                }
                response = response.subSequence(firstPos, lastPos + 1).toString()
            }
            // Throws if no question was bound; the catch logs it and nothing is recorded.
            val questionId = mQuestion!!.questionID

            val activity = getActivity()

            // The answer is recorded only when the host is NewAssessmentQuizActivity. It passes
            // the question id as text, "-1" as the second argument, and the trimmed response.
            if (activity is NewAssessmentQuizActivity) {
                activity.setQuestionAnswer(
                    questionId.toString(), "-1",
                    response
                )

            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }


    }

    /**
     * Types are matched ignoring case; an unknown or null type leaves the layout's own input
     * settings. textarea allows 5 to 10 lines, numeric and email 1, and alphanumeric and text up
     * to 3. Every branch calls setSingleLine(false), and the preview loads whatever the type.
     */
    private fun configureInputType() {
        try {
            text!!.text = title

            Logger.log(TAG, "Line 231 -> QuestionType: $questionType")

            if (questionType.equals("textarea", ignoreCase = true)) {
                answerInput!!.minLines = 5
                answerInput!!.maxLines = 10
                answerInput!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                answerInput!!.setSingleLine(false)
            } else if (questionType.equals("input:numeric", ignoreCase = true)) {
                answerInput!!.inputType = InputType.TYPE_CLASS_NUMBER
                answerInput!!.minLines = 1
                answerInput!!.maxLines = 1
                answerInput!!.setSingleLine(false)
            } else if (questionType.equals("input:alphanumeric", ignoreCase = true)) {
                answerInput!!.inputType = InputType.TYPE_CLASS_TEXT
                answerInput!!.minLines = 1
                answerInput!!.maxLines = 3
                answerInput!!.setSingleLine(false)
            } else if (questionType.equals("input:text", ignoreCase = true)) {
                answerInput!!.inputType = InputType.TYPE_CLASS_TEXT
                answerInput!!.minLines = 1
                answerInput!!.maxLines = 3
                answerInput!!.setSingleLine(false)
            } else if (questionType.equals("input:email", ignoreCase = true)) {
                answerInput!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                answerInput!!.minLines = 1
                answerInput!!.maxLines = 1
                answerInput!!.setSingleLine(false)
            }

            loadMediaPreview()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Added once per onCreateView and never removed, unlike the auto-submit watcher.
     */
    private fun addValidationWatcher() {
        answerInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Marks non-empty text that AnswerFormatter.isValidInput rejects, but it does not
                // stop the auto-submit watcher from sending that text.
                if (!TextUtils.isEmpty(s.toString()) && !AnswerFormatter.isValidInput(s.toString())) {
                    answerInput!!.error = "Please enter valid data"
                }
            }
        })
    }


}
