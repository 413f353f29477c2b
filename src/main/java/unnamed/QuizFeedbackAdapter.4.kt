package unnamed

import com.squareup.picasso.Picasso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity

// Quiz feedback list adapter.
class QuizFeedbackAdapter(
    private val listener: FeedbackListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    interface FeedbackListener {
        fun onFeedbackSubmitted(updatedQuestions: ArrayList<QuizFeedback>)
    }

    /**
     * Holder for the submit row, which hands the collected answers to the listener.
     */
    private inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tag = FeedbackViewHolder::class.java.simpleName
        private val submitButton: Button =
            itemView.findViewById(R.id.id_item_leadership_quiz_product_layout_button_submit)

        fun bindSubmit(updatedQuestions: List<QuizFeedback>?) {
            submitButton.setOnClickListener {
                Logger.log(tag, updatedQuestions.toString())
                // The caller must pass a non-null ArrayList: a null list or another List type
                // throws on click here, not at bind time.
                listener.onFeedbackSubmitted(updatedQuestions!! as ArrayList<QuizFeedback>)
            }
        }
    }

    /**
     * Holder for one question row: number input plus an optional image or video attachment.
     */
    private inner class QuizQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var questionTextView: AppCompatTextView? = null
        private var answerEditText: AppCompatEditText? = null

        private var currentQuestion: QuizQuestion? = null
        private val mArrayListFileInfo: ArrayList<FileInfo?> = ArrayList()
        private var quizQuestion: String? = null
        private var questionTypeId: String? = null
        private var limit_min: String? = null
        private var limit_max: String? = null

        private var fileThumbnailContainer: androidx.constraintlayout.widget.ConstraintLayout? = null
        private var imageViewThumbnail: ImageView? = null
        private var imageViewPlayIcon: ImageView? = null
        private var isFromOnboarding = false

        /**
         * Views are looked up again on every bind. Any failure is logged, and the row is left
         * partly bound.
         */
        fun bind(question: QuizQuestion) {
            try {
                currentQuestion = question

                questionTextView =
                    itemView.findViewById<View>(R.id.id_item_leadership_quiz_product_layout_text_view_question) as AppCompatTextView
                AppUtils.applyPrimaryTypeface(context, questionTextView)

                answerEditText =
                    itemView.findViewById<View>(R.id.id_item_leadership_quiz_product_layout_edit_text_comment) as AppCompatEditText

                fileThumbnailContainer =
                    itemView.findViewById<View>(R.id.id_item_poll_quiz_layout_layout_feedback_file) as ConstraintLayout

                imageViewThumbnail = itemView.findViewById<View>(R.id.id_layout_file_image_view_thumbnail) as ImageView

                imageViewPlayIcon = itemView.findViewById<View>(R.id.id_layout_file_image_view_play_icon) as ImageView

                setupInput()

                // The previous watcher is stored in the tag and removed before setText, so filling
                // in a recycled row does not fire updateAnswer or overwrite userAnswerValue.
                val tag = answerEditText?.getTag()
                if (tag is TextWatcher) {
                    answerEditText?.removeTextChangedListener(tag)
                }

                // Text is replaced only when it differs, so the cursor stays put when the model
                // already matches; a null answer shows as empty.
                if (answerEditText?.text.toString() != question.userAnswerValue) {
                    answerEditText?.setText(question.userAnswerValue ?: "")
                }

                // The watcher is attached only after the text is filled in, so the model's own
                // value is not echoed back as a user edit.
                setupThumbnailClick()
                addTextWatcher()
                loadMedia()

            } catch (e: Exception) {
                Logger.logException(this@QuizFeedbackAdapter.getTag(), e)
            }
        }

        private fun setupInput() {
            try {
                // Numeric keyboard, with the height held to one line by min/max lines rather than
                // single-line mode.
                answerEditText!!.inputType = InputType.TYPE_CLASS_NUMBER
                answerEditText!!.setMinLines(1)
                answerEditText!!.setMaxLines(1)
                answerEditText!!.isSingleLine = false

                currentQuestion?.let {
                    quizQuestion = it.title
                    questionTypeId = it.typeId
                    limit_min = it.minValue
                    limit_max = it.maxValue

                    // The holder is reused across rows, so the list is cleared first; otherwise
                    // one question's attachments would pile up on another's.
                    mArrayListFileInfo.apply {
                        clear()
                        addAll(it.getmArrayListFileInfo())
                    }
                }

            } catch (e: Exception) {
                Logger.logException(this@QuizFeedbackAdapter.getTag(), e)
            }
        }


        private fun loadMedia() {
            try {
                Logger.log(
                    this@QuizFeedbackAdapter.getTag(),
                    "mArrayListMedia:" + mArrayListFileInfo.size
                )

                if (mArrayListFileInfo.isEmpty()) {
                    hideContainer()
                    return
                }

                // Only the first attachment is shown. A null entry or a blank type hides the
                // thumbnail area.
                val fileInfo = mArrayListFileInfo[0]
                if (fileInfo == null) {
                    hideContainer()
                    return
                }
                val fileType = fileInfo.type

                if (TextUtils.isEmpty(fileType)) {
                    hideContainer()
                    return
                }

                when {
                    fileType.equals("image", ignoreCase = true) -> {

                        // Images load their remoteURL directly, while videos load thumbnailURL and
                        // also show the play icon.
                        Picasso.get().load(fileInfo.remoteURL).placeholder(R.drawable.open_book)
                            .error(R.drawable.open_book).into(imageViewThumbnail)

                        imageViewThumbnail!!.visibility = View.VISIBLE
                        fileThumbnailContainer!!.setVisibility(View.VISIBLE)
                    }

                    fileType.equals("video", ignoreCase = true) -> {

                        Picasso.get().load(fileInfo.thumbnailURL).placeholder(R.drawable.open_book)
                            .error(R.drawable.open_book).into(imageViewThumbnail)

                        imageViewThumbnail!!.visibility = View.VISIBLE
                        imageViewPlayIcon!!.visibility = View.VISIBLE
                        fileThumbnailContainer!!.setVisibility(View.VISIBLE)
                    }

                    else -> hideContainer()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Only the container is hidden; the thumbnail and play icon keep their last visibility.
         */
        private fun hideContainer() {
            fileThumbnailContainer!!.setVisibility(View.GONE)
        }

        private fun setupThumbnailClick() {
            try {
                imageViewThumbnail!!.setOnClickListener { v ->
                    openAttachment(v)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun openAttachment(v: View?) {
            try {
                val fullScreenIntent = Intent()
                // This uses the same first-attachment rule as loadMedia, so a tap opens whatever
                // the thumbnail shows.
                if (mArrayListFileInfo.size > 0 && mArrayListFileInfo[0] != null) {
                    val fileInfo = mArrayListFileInfo[0]!!
                    if (!TextUtils.isEmpty(fileInfo.type)) {

                        fullScreenIntent.putExtra(
                            "is_from_onboarding",isFromOnboarding)

                        if (fileInfo.type.equals("image", ignoreCase = true)) {
                            fullScreenIntent.putExtra("object", mArrayListFileInfo)
                            fullScreenIntent.putExtra("position", 0)
                            fullScreenIntent.putExtra("moduleId", fileInfo.moduleID)
                            fullScreenIntent.putExtra(
                                "category",
                                AppUtils.getModuleKey("" + fileInfo.moduleID)
                            )
                            fullScreenIntent.setClass(context, ImageFullScreenActivityTest::class.java)
                            context.startActivity(fullScreenIntent)
                            // The context must be an Activity. Otherwise the cast throws after the
                            // screen has already started, and the catch below absorbs it.
                            ActivityUtils.applyTransition(context as Activity)
                        } else if (fileInfo.type.equals("video", ignoreCase = true)) {
                            fullScreenIntent.putExtra("path", fileInfo.remoteURLPath)
                            fullScreenIntent.putExtra("filelink", fileInfo.remoteURL)
                            fullScreenIntent.putExtra("filesize", fileInfo.size)
                            fullScreenIntent.putExtra("time", 0)
                            fullScreenIntent.putExtra("fileid", fileInfo.fileID)
                            fullScreenIntent.putExtra("id", fileInfo.broadcastID)
                            fullScreenIntent.putExtra("moduleId", fileInfo.moduleID)
                            fullScreenIntent.putExtra(
                                "category",
                                AppUtils.getModuleKey("" + fileInfo.moduleID)
                            )
                            fullScreenIntent.putExtra("isShowNext", "0")

                            fullScreenIntent.setClass(context, VideoFullScreenActivity::class.java)
                            context.startActivity(fullScreenIntent)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun submitAnswer() {
            try {
                var answer = answerEditText!!.text.toString()

                if (!TextUtils.isEmpty(answer))
                    // This trims spaces and control characters at both ends, so an input of only
                    // whitespace is stored as "".
                    answer = answer.trim { it <= ' ' }

                val questionId = currentQuestion!!.questionID
                val typeId = currentQuestion!!.typeId
                // The fixed arguments "-1", 0f, 0f match those passed from afterTextChanged.
                updateAnswer(typeId, itemView, questionId.toString(), "-1", answer, 0f, 0f)
            } catch (e: java.lang.Exception) {
                Logger.logException(this@QuizFeedbackAdapter.getTag(), e)
            }
        }

        private fun addTextWatcher() {

            val textWatcher = object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // Each edit reaches updateAnswer twice: once here, reading the field, and
                        // once in afterTextChanged.
                        submitAnswer()
                    } catch (e: Exception) {
                        Logger.logException(this@QuizFeedbackAdapter.getTag(), e)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                    // A null Editable leaves the model's answer null, while updateAnswer receives
                    // "".
                    val value = s?.toString()?.trim()

                    currentQuestion?.userAnswerValue = value

                    updateAnswer(
                        currentQuestion!!.typeId,
                        itemView,
                        currentQuestion?.questionID.toString(),
                        "-1",
                        value ?: "",
                        0f,
                        0f
                    )

                    // The value is stored even when it is not numeric. The error only flags it on
                    // the field, and empty input gets no error.
                    if (!TextUtils.isEmpty(value) && !AnswerFormatter.isNumeric(value)) {
                        answerEditText?.error = "Please enter valid data"
                    }
                }
            }

            answerEditText?.apply {

                // The tag holds the active watcher so at most one stays attached, however often
                // the row is rebound.
                val existing = getTag()
                if (existing is TextWatcher) {
                    removeTextChangedListener(existing)
                }

                // Add new watcher
                addTextChangedListener(textWatcher)

                // Store reference for later cleanup
                tag = textWatcher
            }
        }
    }
}
