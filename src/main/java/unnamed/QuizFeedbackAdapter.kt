package unnamed

import com.squareup.picasso.Picasso

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import java.util.Calendar

/**
 * Feeds one row per QuizQuestion in feedbackList, picking the row layout from the question's
 * typeId. Answers are written back into feedbackList itself, so the list handed to the submit row
 * already holds them.
 */
class QuizFeedbackAdapter(
    private val listener: FeedbackListener,
    private val context: Context,
    private val feedbackList: MutableList<QuizQuestion>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = QuizFeedbackAdapter::class.java.simpleName

    /**
     * Receives the whole feedbackList, with its stored answers, when the submit row's button is
     * tapped.
     */
    interface FeedbackListener {
        fun onFeedbackSubmitted(feedback: ArrayList<*>)
    }

    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val TAG: String = FeedbackViewHolder::class.java.simpleName
        val submitButton: Button = itemView.findViewById(2131362248)

        fun bindSubmit(list: List<QuizQuestion>?) {
            submitButton.setOnClickListener {
                Logger.log(TAG, list.toString())
                // The list must really be an ArrayList. Any other MutableList makes this cast
                // throw ClassCastException on click.
                listener.onFeedbackSubmitted(list!! as ArrayList<*>)
            }
        }
    }

    companion object {}

    /**
     * Stores an answer on the first question whose questionID, as a string, equals questionID,
     * then stops. If nothing matches, nothing changes. Exceptions are logged and not rethrown.
     */
    fun updateAnswer(
        typeId: String,
        itemView: View,
        questionID: String,
        answerID: String,
        answer: String,
        xRating: Float,
        yRating: Float
    ) {
        Logger.log(tag, "Question-Ans----->QID: $questionID questionID:$questionID answerID:$answerID answer:$answer")

        try {
            // Only for typeIds other than "1" and "2": whatever EditText holds focus anywhere in
            // the window loses it.
            if (typeId != "2") {
                if (typeId != "1") {
                    val editText = itemView.rootView.findFocus()
                    if (editText is EditText) {
                        editText.clearFocus()
                    }
                }
            }

            for (i in 0 until feedbackList.size) {
                if (questionID == feedbackList[i].questionID.toString()) {
                    feedbackList[i].userAnswerValue = answer
                    feedbackList[i].userAnswerId = answerID
                    feedbackList[i].selectedXRating = xRating
                    feedbackList[i].selectedYRating = yRating
                    return
                }
            }
        } catch (e: Exception) {
            Logger.error(tag, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        Logger.log(tag, viewType.toString())
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(2131558922, parent, false)
                AnswerViewHolder(view)
            }

            2 -> {
                val view = inflater.inflate(2131558917, parent, false)
                TextAnswerViewHolder(view)
            }

            14 -> {
                val view = inflater.inflate(2131558914, parent, false)
                QuestionViewHolder(view)
            }

            15 -> {
                val view = inflater.inflate(2131558924, parent, false)
                QuestionViewHolder3(view)
            }

            // Type 99 is the submit row. It is bound with the full list, not with its own
            // question.
            99 -> {
                val view = inflater.inflate(2131558923, parent, false)
                FeedbackViewHolder(view)
            }

            6 -> {
                val view = inflater.inflate(2131558918, parent, false)
                QuizQuestionViewHolder(view)
            }

            7 -> {
                val view = inflater.inflate(2131558916, parent, false)
                MultipleCheckViewHolder(view)
            }

            8 -> {
                val view = inflater.inflate(2131558919, parent, false)
                DropdownViewHolder(view)
            }

            9 -> {
                val view = inflater.inflate(2131558920, parent, false)
                QuizQuestionViewHolder2(view)
            }

            10 -> {
                val view = inflater.inflate(2131558921, parent, false)
                MediaFileViewHolder(view)
            }

            11 -> {
                val view = inflater.inflate(2131558915, parent, false)
                QuestionViewHolder2(view)
            }

            else -> {
                val view = inflater.inflate(2131558922, parent, false)
                AnswerViewHolder(view)
            }
        }
    }

    fun getTag(): String {
        return tag
    }

    override fun getItemCount(): Int = feedbackList.size

    /**
     * typeId is parsed as an Int, so a non-numeric typeId throws NumberFormatException here. The
     * value must be one of the cases in onCreateViewHolder, or it falls to the default layout.
     */
    override fun getItemViewType(position: Int): Int = feedbackList[position].typeId.toInt()

    /**
     * Each holder is dispatched by its runtime class. Branches after the first match are skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = feedbackList[position]
        when (holder) {
            is QuizQuestionViewHolder -> holder.bind(question)
            is MultipleCheckViewHolder -> holder.bind(question)
            is DropdownViewHolder -> holder.bind(question)
            is QuizQuestionViewHolder2 -> holder.bind(question)
            is MediaFileViewHolder -> holder.bindQuestion(question)
            is QuestionViewHolder2 -> holder.bind(question)
            is QuestionViewHolder -> holder.bind(question)
            is QuestionViewHolder3 -> holder.bind(question)
            is TextAnswerViewHolder -> holder.bind(question)
            is AnswerViewHolder -> holder.bind(question)
            is FeedbackViewHolder -> holder.bindSubmit(feedbackList)
        }
    }

    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleText: AppCompatTextView? = null
        var userAnswer: String? = null
        var question: QuizQuestion? = null
        val fileInfos: ArrayList<FileInfo?> = ArrayList()
        var title: String? = null
        val TAG: String = QuestionViewHolder::class.java.simpleName
        var iconView: ImageView? = null
        var dateButton: AppCompatButton? = null
        var valueText: AppCompatTextView? = null
        private var mediaContainer: ConstraintLayout? = null
        private var thumbnail: ImageView? = null
        private var playIcon: ImageView? = null
        var fromOnboarding = false

        /**
         * Views are looked up again on every bind because holders are reused across positions.
         * loadQuestion must run before setListeners, because openMedia reads the fileInfos it
         * fills.
         */
        fun bind(question: QuizQuestion) {
            try {
                this.question = question

                titleText = itemView.findViewById(R.id.question_txt_id)
                AppUtils.applyPrimaryTypeface(context, titleText)

                iconView = itemView.findViewById(R.id.icon_view)
                dateButton = itemView.findViewById(R.id.date_button)
                valueText = itemView.findViewById(R.id.date_value_text)
                AppUtils.boldAppCompatTextView(valueText)

                mediaContainer = itemView.findViewById(R.id.media_container)
                thumbnail = itemView.findViewById(R.id.media_thumbnail)
                playIcon = itemView.findViewById(R.id.media_play_icon)

                loadQuestion()
                refresh()
                setListeners()
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        private fun hideMedia() {
            mediaContainer!!.visibility = View.GONE
        }

        private fun setListeners() {
            try {
                thumbnail!!.setOnClickListener { view -> openMedia(view) }

                dateButton!!.setOnClickListener { view: View -> onDateButtonClick(view) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun showDatePicker() {
            val cal = Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]

            // The dialog opens on the current date from the default-locale Calendar. Only
            // onDatePicked sees the chosen date.
            val dialog = DatePickerDialog(context, R.style.DatePickerSpinner,
                OnDateSetListener { view: DatePicker?, y: Int, m: Int, d: Int ->
                    onDatePicked(view, y, m, d)
                }, year, month, day)

            dialog.show()

            // ===== FORCE BUTTON COLORS =====
            val cancelBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            val okBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

            cancelBtn.setTextColor(context.getColor(R.color.theme_color))

            okBtn.setTextColor(context.getColor(R.color.theme_color))
        }

        private fun showUserAnswer() {
            try {
                // The text is updated only when a saved answer exists. An empty answer leaves
                // valueText as it is.
                val saved = question!!.userAnswerValue
                if (!TextUtils.isEmpty(saved)) {
                    val displayFormat = AppUtils.convertDateToUser(saved)
                    valueText!!.text = displayFormat
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        private fun loadQuestion() {
            try {
                title = question?.title
                userAnswer = question?.userAnswerValue

                // Cleared first so a reused holder does not keep the previous question's files.
                fileInfos.clear()
                val files = question?.getmArrayListFileInfo()
                if (files != null) {
                    fileInfos.addAll(files)
                }

                showTitle()
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        private fun refresh() {
            showUserAnswer()
            refreshState()
        }

        private fun refreshState() {}
        private fun showTitle() {
            try {
                titleText!!.text = title

                if (!TextUtils.isEmpty(userAnswer)) {
                    if (
                        "like".equals(
                            userAnswer,
                            true
                        ) || "dislike".equals(
                            userAnswer,
                            true
                        )
                    ) {
                    }
                }

                loadMedia()
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        /**
         * Only the first file is shown. An image uses its remoteURL, a video uses its thumbnailURL
         * plus the play icon. A missing file, blank type or any other type hides the whole
         * container.
         */
        private fun loadMedia() {
            try {
                if (fileInfos.size > 0) {
                    val info = fileInfos[0]
                    if (info != null) {
                        val type = info.type
                        if (!TextUtils.isEmpty(type)) {
                            if ("image".equals(type, true)) {
                                Picasso.get().load(info.remoteURL)
                                    .placeholder(R.drawable.modulecolor).error(R.drawable.modulecolor)
                                    .into(thumbnail)

                                thumbnail!!.visibility = View.VISIBLE
                                mediaContainer!!.visibility = View.VISIBLE
                            } else if ("video".equals(type, true)) {
                                Picasso.get().load(info.thumbnailURL)
                                    .placeholder(R.drawable.modulecolor).error(R.drawable.modulecolor)
                                    .into(thumbnail)

                                thumbnail!!.visibility = View.VISIBLE
                                playIcon!!.visibility = View.VISIBLE
                                mediaContainer!!.visibility = View.VISIBLE
                            } else {
                                hideMedia()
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

        /**
         * Opens only the first file, and only when its type is "image" or "video". Other types do
         * nothing. The context must be an Activity for the transition. Otherwise the cast throws,
         * and the catch below prints the stack trace.
         */
        private fun openMedia(view: View?) {
            try {
                val data = Intent()
                if (fileInfos.size > 0 && fileInfos[0] != null && !TextUtils.isEmpty(fileInfos[0]!!.type)
                ) {
                    data.putExtra("is_from_onboarding", fromOnboarding)
                    if ("image".equals(fileInfos[0]!!.type, true)) {
                        // The image viewer gets the whole file list with position 0, so it starts
                        // on the file shown as the thumbnail.
                        data.putExtra("object", fileInfos)
                        data.putExtra("position", 0)
                        data.putExtra("moduleId", fileInfos[0]!!.moduleID)
                        data.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + fileInfos[0]!!.moduleID)
                        )
                        data.setClass(context, ImageFullScreenActivityTest::class.java)
                        context.startActivity(data)
                        ActivityUtils.applyTransition(context as Activity)
                    } else if ("video".equals(
                            fileInfos[0]!!.type,
                            true
                        )
                    ) {
                        data.putExtra("path", fileInfos[0]!!.remoteURLPath)
                        data.putExtra("filelink", fileInfos[0]!!.remoteURL)
                        data.putExtra("filesize", fileInfos[0]!!.size)
                        data.putExtra("time", 0)
                        data.putExtra("fileid", fileInfos[0]!!.fileID)
                        data.putExtra("id", fileInfos[0]!!.broadcastID)
                        data.putExtra("moduleId", fileInfos[0]!!.moduleID)
                        data.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + fileInfos[0]!!.moduleID)
                        )
                        data.putExtra("isShowNext", "0")
                        data.setClass(context, VideoFullScreenActivity::class.java)
                        context.startActivity(data)
                        ActivityUtils.applyTransition(context as Activity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onDateButtonClick(view: View?) {
            showDatePicker()
        }

        private fun onDatePicked(
            view: DatePicker?, year: Int, monthOfYear: Int,
            dayOfMonth: Int
        ) {
            // DatePicker months are zero-based. A month index of 2 with day 5 becomes "-03-05",
            // giving a zero-padded yyyy-MM-dd string.
            val realMonth = monthOfYear + 1

            var date = year.toString() + "-"
            date += if (realMonth < 10) "0$realMonth-" else "$realMonth-"
            date += if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth

            // The answer is stored before the display text is set. If saving fails, its own catch
            // logs the error, and the picked date is still shown.
            saveAnswer(date)

            val formatted = AppUtils.convertDateToUser(date)
            valueText!!.text = formatted
        }

        private fun saveAnswer(date: String) {
            try {
                val questionID = question!!.questionID
                // A date answer has no option id, so "-1" is stored, along with zero ratings.
                var answerID = "-1"
                val typeID = question!!.typeId

                // A null questionID throws here and is caught below. In that case no answer is
                // stored.
                updateAnswer(typeID, itemView, questionID!!, answerID, date, 0f, 0f)
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }

}
