/*
 * Shows a list of quiz or feedback questions in a RecyclerView and writes the user's answers back
 * into the same list. Each question's numeric typeId picks a layout and a row holder. The holder
 * draws the title, the saved answer and the first attachment. On user input it calls the adapter's
 * updateAnswer, which finds the question by id and overwrites its answer value, answer id and two
 * rating coordinates. A row of type 99 shows a submit button that hands that same list, answers
 * included, to the FeedbackListener. Attachments open full-screen viewers through Intents, and the
 * thumbs and smiley rows take their answer values and visibility from a feedback-types JSON read
 * from the application component.
 */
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
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.RatingBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.application.R
import com.application.beans.CheckBoxOption
import com.application.ui.activity.VideoFullScreenActivityTest
import com.application.ui.view.ObservableRecyclerView
import com.application.utils.ApplicationLoader
import com.google.gson.JsonParser
import com.application.ui.mvvm.onboarding.onboardingactivity.NewOnboardingListViewActivity

/**
 * The adapter both displays feedbackList and changes it: updateAnswer writes into its elements in
 * place, and the submit row passes the same list object to listener. context is used for
 * inflating, resources, dialogs and startActivity. Several media paths cast it to Activity, so
 * those paths need an Activity context.
 */
class QuizFeedbackAdapter(
    private val listener: FeedbackListener,
    private val context: Context,
    private val feedbackList: MutableList<QuizQuestion>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Log tag used by the adapter and returned by getTag(). Holders that declare no tag of their
     * own, such as AnswerViewHolder and QuizQuestionViewHolder, also resolve the bare name tag to
     * this value.
     */
    private val tag = QuizFeedbackAdapter::class.java.simpleName

    /**
     * Callback for the submit row. It receives the adapter's own feedbackList through a cast, not
     * a copy, so the answers stored by updateAnswer are already in the questions it gets.
     */
    interface FeedbackListener {
        fun onFeedbackSubmitted(feedback: ArrayList<*>)
    }

    /**
     * Holder for the view type 99 row, which holds only the submit button and no question content.
     */
    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val TAG: String = FeedbackViewHolder::class.java.simpleName
        val submitButton: Button = itemView.findViewById(R.id.feedback_submit_button)

        /**
         * A new click listener is set on every bind. The list is captured when the listener is
         * created, and onBindViewHolder always passes feedbackList itself, so the listener reads
         * the answers as they stand at click time.
         */
        fun bindSubmit(list: List<QuizQuestion>?) {
            submitButton.setOnClickListener {
                Logger.log(TAG, list.toString())
                // The cast works only when the list really is an ArrayList. Any other MutableList
                // type throws ClassCastException inside the click handler, and a null list fails
                // at the !! before the cast.
                listener.onFeedbackSubmitted(list!! as ArrayList<*>)
            }
        }
    }

    companion object {
        /**
         * Answer texts compared case-insensitively in QuestionViewHolder3.bindViews.
         */
        private const val DISLIKE = "dislike"
        private const val LIKE = "like"
    }

    /**
     * The holders send their answers here, each passing the question id as text. The first element
     * of feedbackList whose id text equals questionID gets all four values overwritten, and the
     * scan stops there. If no id matches, nothing changes. The single-value rows pass answerID
     * "-1" and zero ratings; only the scale row passes real pointer coordinates. Any exception is
     * logged and swallowed, so the caller never learns whether a question was updated.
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
            // typeId "1" and "2" are the two free-text rows created in onCreateViewHolder. Their
            // TextWatchers call here on every keystroke, so their focused field is left alone. For
            // any other typeId passed in, a focused EditText is cleared so a text field elsewhere
            // loses focus when a choice, date, time or rating is entered.
            if (typeId != "2") {
                if (typeId != "1") {
                    // findFocus on the root view searches the whole window, not just this row, so
                    // any focused EditText on screen is affected.
                    val editText = itemView.rootView.findFocus()
                    if (editText is EditText) {
                        editText.clearFocus()
                    }
                }
            }

            // Ids are compared as text: each element's questionID is converted with toString() and
            // must equal the argument exactly, with no trimming or case folding.
            for (i in 0 until feedbackList.size) {
                if (questionID == feedbackList[i].questionID.toString()) {
                    feedbackList[i].userAnswerValue = answer
                    feedbackList[i].userAnswerId = answerID
                    feedbackList[i].selectedXRating = xRating
                    feedbackList[i].selectedYRating = yRating
                    // Returning after the first match means that when ids repeat, only the
                    // earliest question with that id is updated.
                    return
                }
            }
        } catch (e: Exception) {
            Logger.error(tag, e)
        }
    }

    /**
     * Maps each numeric view type to a layout and a holder class. Type 1 and any type not listed
     * fall through to the text-answer layout with AnswerViewHolder, so an unknown type still
     * renders as a free-text row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        Logger.log(tag, viewType.toString())
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.item_feedback_text_answer, parent, false)
                AnswerViewHolder(view)
            }

            // Type 2 binds TextAnswerViewHolder. Its setupInput sets InputType.TYPE_CLASS_TEXT on
            // the field on every bind, whatever this layout declares.
            2 -> {
                val view = inflater.inflate(R.layout.item_feedback_numeric_answer, parent, false)
                TextAnswerViewHolder(view)
            }

            // Type 14 binds QuestionViewHolder, the date-picker row that stores its answers as
            // yyyy-MM-dd text.
            14 -> {
                val view = inflater.inflate(R.layout.item_feedback_date_answer, parent, false)
                QuestionViewHolder(view)
            }

            // Type 15 binds QuestionViewHolder3, the time-picker row that stores its answers as
            // HH:mm:00 text.
            15 -> {
                val view = inflater.inflate(R.layout.item_feedback_time_answer, parent, false)
                QuestionViewHolder3(view)
            }

            // Type 99 is the submit-button row. It appears wherever an element with that typeId
            // sits in feedbackList.
            99 -> {
                val view = inflater.inflate(R.layout.item_feedback_submit, parent, false)
                FeedbackViewHolder(view)
            }

            // Type 6 binds QuizQuestionViewHolder, a single-choice list of radio buttons that
            // keeps one option selected.
            6 -> {
                val view = inflater.inflate(R.layout.item_feedback_choice_answer, parent, false)
                QuizQuestionViewHolder(view)
            }

            // Type 7 binds MultipleCheckViewHolder, a checkbox list whose answer is a comma-joined
            // list of option ids and titles.
            7 -> {
                val view = inflater.inflate(R.layout.item_feedback_check_answer, parent, false)
                MultipleCheckViewHolder(view)
            }

            // Type 8 binds RatingViewHolder, a five-star bar whose value is stored as a whole
            // number.
            8 -> {
                val view = inflater.inflate(R.layout.item_feedback_rating_answer, parent, false)
                RatingViewHolder(view)
            }

            // Type 9 binds QuizQuestionViewHolder2, a row of ten numbered labels with a pointer
            // that moves onto the chosen label.
            9 -> {
                val view = inflater.inflate(R.layout.item_feedback_scale_answer, parent, false)
                QuizQuestionViewHolder2(view)
            }

            // Type 10 binds MediaFileViewHolder, which shows three smiley choices configured from
            // the feedback-types JSON.
            10 -> {
                val view = inflater.inflate(R.layout.item_feedback_smiley_answer, parent, false)
                MediaFileViewHolder(view)
            }

            // Type 11 binds QuestionViewHolder2, a thumbs-up or thumbs-down choice configured from
            // the same JSON.
            11 -> {
                val view = inflater.inflate(R.layout.item_feedback_thumbs_answer, parent, false)
                QuestionViewHolder2(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_feedback_text_answer, parent, false)
                AnswerViewHolder(view)
            }
        }
    }

    fun getTag(): String {
        return tag
    }

    /**
     * One row per element. A type 99 element counts as a row like any question.
     */
    override fun getItemCount(): Int = feedbackList.size

    /**
     * The view type is the question's typeId parsed with toInt(). A non-numeric or null-text
     * typeId throws NumberFormatException here, and this method does not catch it.
     */
    override fun getItemViewType(position: Int): Int = feedbackList[position].typeId.toInt()

    /**
     * Dispatches by holder class. Each class appears once and none extends another, so the order
     * of the branches does not change which bind runs. A holder class not listed is left unbound.
     * Only the submit row gets the whole list; every other holder gets its own element.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = feedbackList[position]
        when (holder) {
            is QuizQuestionViewHolder -> holder.bind(question)
            is MultipleCheckViewHolder -> holder.bind(question)
            is RatingViewHolder -> holder.bind(question)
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

    /**
     * Date answer row. bind looks up the views, then loadQuestion copies title, answer and files
     * and draws the title and media. refresh shows the saved date, and setListeners wires the
     * thumbnail and the date button. A picked date is saved through saveAnswer as yyyy-MM-dd and
     * shown through AppUtils.convertDateToUser.
     */
    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleText: AppCompatTextView? = null
        var userAnswer: String? = null
        var question: QuizQuestion? = null
        /**
         * Copy of the bound question's attachments, cleared and refilled on each bind. Only index
         * 0 is displayed or opened.
         */
        val fileInfos: ArrayList<FileInfo?> = ArrayList()
        var title: String? = null
        val TAG: String = QuestionViewHolder::class.java.simpleName
        var iconView: ImageView? = null
        var dateButton: AppCompatButton? = null
        var valueText: AppCompatTextView? = null
        private var mediaContainer: ConstraintLayout? = null
        private var thumbnail: ImageView? = null
        private var playIcon: ImageView? = null
        /**
         * Passed unchanged to the full-screen viewers as the is_from_onboarding extra.
         */
        var fromOnboarding = false

        /**
         * The view lookups run on every bind, before the helpers, because loadQuestion, refresh
         * and setListeners dereference these fields with !!. The helpers have their own try
         * blocks, so an exception inside one of them is logged there and the next step still runs.
         * Only a failure outside them, such as a lookup, ends the bind here.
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

                // loadQuestion comes first because it fills title, userAnswer and fileInfos, which
                // showTitle and loadMedia read. refresh then reads the answer straight from
                // question.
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
                // The listeners are replaced on every bind. The lambdas read fileInfos and
                // question when clicked, so a recycled view acts on the question it is currently
                // bound to, not the one it was first created for.
                thumbnail!!.setOnClickListener { view -> openMedia(view) }

                dateButton!!.setOnClickListener { view: View -> onDateButtonClick(view) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens the picker at today's date from the device calendar, not at the saved answer. The
         * chosen year, month and day come back through onDatePicked.
         */
        private fun showDatePicker() {
            val cal = Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]

            // R.style.DatePickerSpinner themes the dialog. The listener receives a zero-based
            // month, which onDatePicked corrects.
            val dialog = DatePickerDialog(context, R.style.DatePickerSpinner,
                OnDateSetListener { view: DatePicker?, y: Int, m: Int, d: Int ->
                    onDatePicked(view, y, m, d)
                }, year, month, day)

            // show() has to come first. An AlertDialog creates its buttons while it is being
            // shown, and getButton returns null before that, so the color calls below would throw.
            dialog.show()

            // ===== FORCE BUTTON COLORS =====
            val cancelBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            val okBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

            cancelBtn.setTextColor(context.getColor(R.color.theme_color))

            okBtn.setTextColor(context.getColor(R.color.theme_color))
        }

        private fun showUserAnswer() {
            try {
                // The text is updated when a saved answer exists. An empty answer clears
                // valueText.
                val saved = question!!.userAnswerValue
                if (!TextUtils.isEmpty(saved)) {
                    // When this holder stored the answer itself, the saved text is the yyyy-MM-dd
                    // string built in onDatePicked, and convertDateToUser turns it into display
                    // form.
                    val displayFormat = AppUtils.convertDateToUser(saved)
                    valueText!!.text = displayFormat
                } else {
                    valueText!!.text = ""
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        /**
         * Takes a snapshot of the question for the drawing helpers. The safe calls leave title and
         * userAnswer null and fileInfos empty when no question is set.
         */
        private fun loadQuestion() {
            try {
                title = question?.title
                userAnswer = question?.userAnswerValue

                // Cleared before filling so a recycled holder does not keep the previous
                // question's files.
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
        /**
         * Sets the title text and then loads the media. In this holder loadMedia is called only
         * from here, so skipping showTitle also skips the media.
         */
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
         * Only the first attachment is considered, and the type is matched ignoring case. "image"
         * loads remoteURL into the thumbnail, and "video" loads thumbnailURL and shows the play
         * icon. A null entry, an empty type or any other type collapses mediaContainer. Picasso
         * shows modulecolor while loading and on error.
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

                                // The image branch also hides the play icon, so a recycled view
                                // that last showed a video drops its overlay.
                                thumbnail!!.visibility = View.VISIBLE
                                playIcon!!.visibility = View.GONE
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
         * Builds an Intent for the first attachment only. Images open ImageFullScreenActivityTest
         * with the whole fileInfos list and start position 0. Videos open VideoFullScreenActivity
         * with the file's path, link, size, ids, a start time of 0 and isShowNext "0". An empty
         * list, a null entry, a blank type or any other type starts nothing.
         */
        private fun openMedia(view: View?) {
            try {
                val data = Intent()
                if (fileInfos.size > 0 && fileInfos[0] != null && !TextUtils.isEmpty(fileInfos[0]!!.type)
                ) {
                    // Put before the type branch, so both viewers receive the is_from_onboarding
                    // flag.
                    data.putExtra("is_from_onboarding", fromOnboarding)
                    if ("image".equals(fileInfos[0]!!.type, true)) {
                        data.putExtra("object", fileInfos)
                        data.putExtra("position", 0)
                        data.putExtra("moduleId", fileInfos[0]!!.moduleID)
                        data.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + fileInfos[0]!!.moduleID)
                        )
                        data.setClass(context, ImageFullScreenActivityTest::class.java)
                        context.startActivity(data)
                        // Only the image path applies a transition here, and it needs the
                        // adapter's context to be an Activity.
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

        /**
         * DatePicker months are zero-based, hence the +1. Month and day are zero-padded to two
         * digits: month index 2 and day 7 give "-03-" and "07", so the stored text always has the
         * yyyy-MM-dd shape. The raw text is saved first, and only then converted for display.
         */
        private fun onDatePicked(
            view: DatePicker?, year: Int, monthOfYear: Int,
            dayOfMonth: Int
        ) {
            val realMonth = monthOfYear + 1

            var date = year.toString() + "-"
            date += if (realMonth < 10) "0$realMonth-" else "$realMonth-"
            date += if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth

            saveAnswer(date)

            val formatted = AppUtils.convertDateToUser(date)
            valueText!!.text = formatted
        }

        /**
         * Sends the date as the answer value, with answer id "-1" and zero coordinates, because a
         * date has no option behind it. If questionID is null the !! throws, the catch logs it and
         * nothing is stored, although onDatePicked still shows the picked date.
         */
        private fun saveAnswer(date: String) {
            try {
                val questionID = question!!.questionID
                var answerID = "-1"
                val typeID = question!!.typeId

                updateAnswer(typeID, itemView, questionID!!, answerID, date, 0f, 0f)
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }




    /**
     * Thumbs row. bind first runs applyFeedbackConfig, which stores each button's answer value in
     * its view tag. bindQuestionData then draws the title, the thumbs state and the media by
     * comparing the saved answer with those tags. Finally the media and thumbs click handlers are
     * wired. A tap submits the tapped view's tag text as the answer.
     */
    inner class QuestionViewHolder2(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var question: QuizQuestion? = null
        val TAG: String = QuestionViewHolder2::class.java.simpleName
        lateinit var titleView: AppCompatTextView
        lateinit var thumbsUpView: ImageView
        lateinit var thumbsDownView: ImageView
        lateinit var feedbackLayout: ConstraintLayout
        lateinit var thumbnailView: ImageView
        lateinit var playIconView: ImageView
        /**
         * Attachments of the bound question, cleared and refilled on each bind. Index 0 is the one
         * shown and opened.
         */
        val fileInfoList: ArrayList<FileInfo> = ArrayList<FileInfo>()
        var title: String? = null
        var userAnswerValue: String? = null
        /**
         * Passed unchanged to the full-screen viewers as the is_from_onboarding extra.
         */
        var isFromOnboarding: Boolean = false

        /**
         * The order matters: applyFeedbackConfig must set the tags before bindQuestionData
         * compares the saved answer against them. applyFeedbackConfig has no try of its own, so
         * malformed config JSON throws into this catch. When that happens, the question data,
         * media and click handlers are not bound for this row.
         */
        fun bind(question: QuizQuestion) {
            try {
                this.question = question
                titleView = itemView.findViewById(R.id.row_title)
                AppUtils.applyPrimaryTypeface(context, titleView)

                thumbsUpView = itemView.findViewById(R.id.row_thumbsUp)
                thumbsDownView = itemView.findViewById(R.id.row_thumbsDown)
                feedbackLayout = itemView.findViewById(R.id.feedbackLayout)
                thumbnailView = itemView.findViewById(R.id.row_iv)
                playIconView = itemView.findViewById(R.id.row_play_icon)
                applyFeedbackConfig()
                bindQuestionData()
                setupVideoClick()
                setupViews()
            } catch (ex: Exception) {
                Logger.logException(TAG, ex)
            }
        }

        private fun bindQuestionData() {
            try {
                // With no question set, this returns at once and leaves the views showing whatever
                // they held before.
                if (question == null) return

                title = question!!.title
                userAnswerValue = question!!.userAnswerValue

                // Clear old file info list
                fileInfoList.clear()

                // Cache fresh file info
                val questionFiles: ArrayList<FileInfo> = question!!.getmArrayListFileInfo()
                fileInfoList.addAll(questionFiles)

                updateFeedbackState()
            } catch (ex: Exception) {
                Logger.logException(TAG, ex)
            }
        }


        private fun updateFeedbackState() {
            try {
                // -------------------------------------
                // 1. SHOW / BIND TITLE
                // -------------------------------------
                titleView.text = title

                // -------------------------------------
                // 2. SHOW USER ANSWER (THUMBS STATE)
                // -------------------------------------
                if (!TextUtils.isEmpty(userAnswerValue)) {
                    // The tag values come from applyFeedbackConfig. Concatenating with "" turns a
                    // null tag into the text "null". Matching ignores case, so a saved "like"
                    // matches a tag "Like".
                    val up = "" + thumbsUpView.tag
                    val down = "" + thumbsDownView.tag

                    // A saved answer that matches neither tag changes neither icon.
                    if (userAnswerValue.equals(up, true)) {
                        thumbsUpView.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_thumb_like_active)
                        )
                        thumbsDownView.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_thumb_dislike_inactive)
                        )
                    } else if (userAnswerValue.equals(down, true)) {
                        thumbsUpView.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_thumb_like_inactive)
                        )
                        thumbsDownView.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_thumb_dislike_active)
                        )
                    }
                } else {
                    // No saved answer: both icons are reset to their inactive drawables.
                    thumbsUpView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_thumb_like_inactive)
                    )
                    thumbsDownView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_thumb_dislike_inactive)
                    )
                }

                // -------------------------------------
                // 3. SHOW MEDIA (IMAGE OR VIDEO)
                // -------------------------------------
                loadMedia()

            } catch (ex: Exception) {
                Logger.logException(TAG, ex)
            }
        }

        /**
         * Same first-file rule as the other rows. An image shows remoteURL, a video shows
         * thumbnailURL with the play icon, and anything else collapses feedbackLayout, the
         * container that holds the thumbnail in this row. The placeholder and error image is
         * ic_placeholder_iv_dashboard.
         */
        private fun loadMedia() {
            try {
                if (fileInfoList == null || fileInfoList!!.size <= 0) {
                    hideFeedbackLayout()
                    return
                }

                val fi = fileInfoList!![0]

                if (fi == null) {
                    hideFeedbackLayout()
                    return
                }

                val type: String? = fi.type
                if (TextUtils.isEmpty(type)) {
                    hideFeedbackLayout()
                    return
                }
                // ✅ IMAGE FILE — show image preview
                if (type.equals(
                        "image",
                        ignoreCase = true
                    )
                ) {
                    Picasso.get()
                        .load(fi.remoteURL)
                        .placeholder(R.drawable.ic_placeholder_iv_dashboard).error(R.drawable.ic_placeholder_iv_dashboard)
                        .into(thumbnailView)

                    thumbnailView.visibility = View.VISIBLE
                    feedbackLayout.visibility = View.VISIBLE
                } else if (type.equals(
                        "video",
                        ignoreCase = true
                    )
                ) {
                    Picasso.get()
                        .load(fi.thumbnailURL)
                        .placeholder(R.drawable.ic_placeholder_iv_dashboard).error(R.drawable.ic_placeholder_iv_dashboard)
                        .into(thumbnailView)
                    thumbnailView.visibility = View.VISIBLE
                    playIconView.visibility = View.VISIBLE
                    feedbackLayout.visibility = View.VISIBLE
                } else {
                    hideFeedbackLayout()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        private fun hideFeedbackLayout() {
            feedbackLayout.setVisibility(View.GONE)
        }

        /**
         * THUMBS UP / DOWN click handling
         */
        private fun setupFeedbackClicks() {
            try {
                // Each tap submits the tag first and then sets the icons directly, instead of
                // redrawing from the stored answer. The icons therefore follow the tap even if
                // updateAnswer finds no question with this id.
                thumbsUpView.setOnClickListener { v ->
                    submitFeedback("" + thumbsUpView.getTag())

                    thumbsUpView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_thumb_like_active)
                    )
                    thumbsDownView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_thumb_dislike_inactive)
                    )
                }

                thumbsDownView.setOnClickListener { v ->
                    submitFeedback("" + thumbsDownView.getTag())

                    thumbsUpView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_thumb_like_inactive)
                    )
                    thumbsDownView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_thumb_dislike_active)
                    )
                }
            } catch (ex: Exception) {
                Logger.logException(TAG, ex)
            }
        }

        /**
         * Passes the selected answer to the adapter
         */
        private fun submitFeedback(selectedValue: String) {
            // getQuestionID().toString() sends the id as text, which is what updateAnswer
            // compares. The answer id is always "-1", and the tag text is the answer value.
            try {
                val questionID: String = question!!.getQuestionID().toString()
                val answerID = "-1"


                updateAnswer(question!!.typeId, itemView, questionID, answerID, selectedValue, 0f, 0f)
            } catch (ex: Exception) {
                Logger.logException(TAG, ex)
            }
        }

        /**
         * MEDIA CLICK — open full screen image or video
         */
        private fun setupVideoClick() {
            try {
                // The first file is checked again when clicked, because a later bind may have
                // refilled fileInfoList. A missing file or blank type only leaves the lambda,
                // through return@setOnClickListener.
                thumbnailView.setOnClickListener { v ->
                    try {
                        val intent = Intent()
                        if (fileInfoList == null || fileInfoList!!.size <= 0 || fileInfoList!![0] == null || TextUtils.isEmpty(
                                fileInfoList!![0].type
                            )
                        ) return@setOnClickListener

                        intent.putExtra("is_from_onboarding", isFromOnboarding)

                        if (fileInfoList!![0].type.equals(
                                "image",
                                ignoreCase = true
                            )
                        ) {

                            intent.putExtra("object", fileInfoList)
                            intent.putExtra("position", 0)
                            intent.putExtra("moduleId", fileInfoList!![0].moduleID)
                            intent.putExtra(
                                "category",
                                AppUtils.getModuleKey("" + fileInfoList!![0].moduleID)
                            )
                            intent.setClass(context, ImageFullScreenActivityTest::class.java)
                            context.startActivity(intent)

                            // Both branches of this row call ActivityUtils.onActivityLaunched,
                            // with the context cast to Activity, after the viewer is started.
                            ActivityUtils.onActivityLaunched(context as Activity)
                        } else if (fileInfoList!![0].type.equals(
                                "video",
                                ignoreCase = true
                            )
                        ) {
                            intent.putExtra("path", fileInfoList!![0].remoteURLPath)
                            intent.putExtra("filelink", fileInfoList!![0].remoteURL)
                            intent.putExtra("filesize", fileInfoList!![0].size)
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", fileInfoList!![0].fileID)
                            intent.putExtra("id", fileInfoList!![0].getBroadcastID())
                            intent.putExtra("moduleId", fileInfoList!![0].moduleID)
                            intent.putExtra(
                                "category",
                                AppUtils.getModuleKey("" + fileInfoList!![0].moduleID)
                            )
                            intent.putExtra("isShowNext", "0")
                            intent.setClass(context, VideoFullScreenActivity::class.java)
                            context.startActivity(intent)

                            ActivityUtils.onActivityLaunched(context as Activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Wires the thumbs click handlers
         */
        private fun setupViews() {
            onReset()
            setupFeedbackClicks()
        }

        private fun onReset() {
        }

        /**
         * Applies UI configuration for thumbs buttons
         */
        fun applyFeedbackConfig() {
            // Reads the feedback-types JSON from the app component and applies its Thumbs.ThumbsUp
            // and Thumbs.ThumbsDown entries. A null JSON or a missing Thumbs key returns without
            // touching the views, so the tags keep whatever the layout or a previous bind gave
            // them. Value becomes the view tag. The defaults "Like" and "Dislike" are used only
            // when an entry exists without Value. IsVisible must be exactly "1" or "true" to show
            // a button, any other text hides it, and an absent IsVisible leaves visibility
            // unchanged.
            val configJson = ApplicationLoader.getInstance().appComponent.getFeedbackTypes()
            if (configJson == null) return

            // parseString throws on text that is not valid JSON, and asJsonObject throws when the
            // root is not an object. Both exceptions propagate to bind's catch.
            val configObj = JsonParser.parseString(configJson).asJsonObject
            if (!configObj.has("Thumbs")) return

            val thumbs = configObj.get("Thumbs").asJsonObject
            // Example: {"Thumbs":{"ThumbsUp":{"Value":"Yes","IsVisible":"1"}}} tags the up button
            // "Yes" and shows it, while the down button keeps its previous tag and visibility
            // because ThumbsDown is absent.
            if (thumbs.has("ThumbsUp")) {
                val thumbsUp = thumbs.get("ThumbsUp").asJsonObject
                if (thumbsUp.has("Value")) thumbsUpView.tag =
                    thumbsUp.get("Value").asString
                else thumbsUpView.tag = "Like"
                if (thumbsUp.has("IsVisible")) {
                    val visible = thumbsUp.get("IsVisible").asString
                    if (visible == "1" || visible == "true") thumbsUpView.visibility =
                        View.VISIBLE
                    else thumbsUpView.visibility = View.GONE
                }
            }
            if (thumbs.has("ThumbsDown")) {
                val thumbsDown = thumbs.get("ThumbsDown").asJsonObject
                if (thumbsDown.has("Value")) thumbsDownView.tag =
                    thumbsDown.get("Value").asString
                else thumbsDownView.tag = "Dislike"
                if (thumbsDown.has("IsVisible")) {
                    val visible = thumbsDown.get("IsVisible").asString
                    if (visible == "1" || visible == "true") thumbsDownView.visibility =
                        View.VISIBLE
                    else thumbsDownView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Multi-select row. loadOptions builds one CheckBoxOption per parsed answer, marks the saved
     * ids as checked and copies the attachments. setupAdapter then shows the title and thumbnail
     * and attaches or refreshes the inner MultipleRecyclerAdapter, which reads this holder's
     * options list directly. Each checkbox tap resends the full selection through the adapter's
     * updateAnswer as comma-joined ids and titles.
     */
    inner class MultipleCheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var titleView: AppCompatTextView
        private lateinit var recyclerView: ObservableRecyclerView
        private lateinit var thumbnailContainer: androidx.constraintlayout.widget.ConstraintLayout
        private lateinit var thumbnail: ImageView
        private lateinit var playIcon: ImageView
        /**
         * Created on the first bind only. Later binds keep it and post a change notification
         * instead of attaching a new adapter.
         */
        private var adapter: MultipleRecyclerAdapter? = null
        private var layoutManager: GridLayoutManager? = null
        private var title: String? = null
        private var question: QuizQuestion? = null
        /**
         * Shared with MultipleRecyclerAdapter, which reads it by index. An option's answer field
         * holds "true" when it is checked.
         */
        private val options = java.util.ArrayList<CheckBoxOption>()
        private val files = java.util.ArrayList<FileInfo?>()
        var isFromOnboarding: Boolean = false

        fun bind(quizQuestion: QuizQuestion) {
            try {
                this.question = quizQuestion
                this.titleView = itemView.findViewById(R.id.txtQuestionTitleMultiCheck)
                AppUtils.boldAppCompatTextView(this.titleView)
                this.recyclerView = itemView.findViewById(R.id.feedbackQuestionOptionList)
                this.thumbnailContainer = itemView.findViewById(R.id.multiCheckThumbnailContainer)
                this.thumbnail = itemView.findViewById(R.id.questionThumb)
                this.playIcon = itemView.findViewById(R.id.play_icon)
                // A one-column grid, so the options stack one per row. A new layout manager is
                // assigned on every bind.
                this.layoutManager = GridLayoutManager(context, 1)
                this.recyclerView.layoutManager = this.layoutManager
                this.loadOptions()
                this.bindClickListener()
            } catch (e: Exception) {
                Logger.logError(getTag(), e)
            }
        }

        private fun loadOptions() {
            try {
                this.question?.let { q ->
                    this.title = q.title
                }
                this.question?.let { q ->
                    this.title = q.title
                    this.options.clear()
                    val answersArray = q.answers
                    // parseAnswers turns the question's answers field into a list whose items
                    // expose a title and an answerID. A null title becomes an empty option title
                    // below.
                    val answers = NewOnboardingListViewActivity.parseAnswers(answersArray)
                    for (a in answers) {
                        Logger.logDebug(getTag(), "ArrayList---> $a")
                    }
                    Logger.logDebug(getTag(), answers.toString())
                    for (a in answers) {
                        val opt = CheckBoxOption()
                        // Each option carries the question's module, broadcast and question ids,
                        // so the tap path can send questionID without going back to the question.
                        opt.moduleID = q.moduleID
                        opt.broadcastID = q.broadcastID
                        opt.questionID = q.questionID
                        opt.title = a.title ?: ""
                        opt.answerID = "${a.answerID}"
                        options.add(opt)
                    }
                    // Saved ids are matched exactly, ignoring case, with no trimming. userAnswerId
                    // "4,9" checks the options whose answerID is "4" and "9". "4, 9" checks only
                    // "4", because the second part is " 9" with a leading space. Options without a
                    // match are left as they were created.
                    val userAnswerId = q.userAnswerId
                    if (!TextUtils.isEmpty(userAnswerId)) {
                        if (userAnswerId.contains(",")) {
                            val parts = userAnswerId.split(",")
                            for (p in parts) {
                                for (o in options) {
                                    if (o.answerID.equals(p, ignoreCase = true)) {
                                        o.answer = "true"
                                    }
                                }
                            }
                        } else {
                            // Without a comma the single id is matched the same way. A split would
                            // give the same one-element list, so both branches agree.
                            for (o in options) {
                                if (o.answerID.equals(userAnswerId, ignoreCase = true)) {
                                    o.answer = "true"
                                }
                            }
                        }
                    }
                    // files is refilled before setupAdapter, because loadThumbnail reads files[0].
                    files.clear()
                    files.addAll(q.getmArrayListFileInfo())
                    setupAdapter()
                }
            } catch (e: Exception) {
                Logger.logError(getTag(), e)
            }
        }

        private fun hideThumbnail() {
            this.thumbnailContainer.visibility = View.GONE
        }

        /**
         * Sets the title and thumbnail, then either attaches a new adapter or schedules a refresh
         * of the existing one against the options just rebuilt.
         */
        private fun setupAdapter() {
            try {
                this.titleView.text = this.title
                loadThumbnail()
                if (this.adapter == null) {
                    this.adapter = MultipleRecyclerAdapter()
                    this.recyclerView.setHasFixedSize(false)
                    this.recyclerView.adapter = adapter
                } else {
                    // Handler() with no arguments posts to the current thread's looper, which is
                    // the main thread that binds rows. The refresh therefore runs after this bind
                    // returns, not during it.
                    Handler().post { refreshAdapter() }
                }
            } catch (e: Exception) {
                Logger.logError(getTag(), e)
            }
        }

        /**
         * notifyItemRangeChanged covers positions 0 up to the current option count. It rebinds the
         * rows that exist but reports no insertions or removals.
         */
        private fun refreshAdapter() {
            try {
                val it = this.adapter!!
                if (it.itemCount > 0) this.recyclerView.adapter!!.notifyItemRangeChanged(0, it.itemCount)
            } catch (e: Exception) {
                Logger.logError(getTag(), e)
            }
        }

        /**
         * First-file rule with early returns. An image shows remoteURL, a video shows thumbnailURL
         * and the play icon, and every other case falls through to hideThumbnail: an empty list, a
         * null file or a blank or unknown type.
         */
        private fun loadThumbnail() {
            try {
                if (this.files.size > 0) {
                    val fileInfo = this.files[0]
                    if (fileInfo != null) {
                        val type = fileInfo.type
                        if (!TextUtils.isEmpty(type)) {
                            if ("image".equals(type, ignoreCase = true)) {
                                Picasso.get().load(fileInfo.remoteURL).placeholder(R.drawable.ic_gallery_placeholder_2).error(R.drawable.ic_gallery_placeholder_2).into(this.thumbnail)
                                this.thumbnail.visibility = View.VISIBLE
                                this.thumbnailContainer.visibility = View.VISIBLE
                                return
                            }
                            if ("video".equals(type, ignoreCase = true)) {
                                Picasso.get().load(fileInfo.thumbnailURL).placeholder(R.drawable.ic_gallery_placeholder_2).error(R.drawable.ic_gallery_placeholder_2).into(this.thumbnail)
                                this.thumbnail.visibility = View.VISIBLE
                                this.playIcon.visibility = View.VISIBLE
                                this.thumbnailContainer.visibility = View.VISIBLE
                                return
                            }
                            hideThumbnail()
                            return
                        }
                        hideThumbnail()
                        return
                    }
                    hideThumbnail()
                    return
                }
                hideThumbnail()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun bindClickListener() {
            try {
                this.thumbnail.setOnClickListener {
                    openMedia(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun openMedia(view: View) {
            try {
                // Same extras as the other rows' viewers. Only files[0] decides the type, but the
                // image viewer receives the whole files list with start position 0.
                val intent = Intent()
                if (this.files.size > 0) {
                    val fileInfo = this.files[0]
                    if (fileInfo != null) {
                        val type = fileInfo.type
                        if (!TextUtils.isEmpty(type)) {
                            intent.putExtra("is_from_onboarding", isFromOnboarding)
                            if ("image".equals(type, ignoreCase = true)) {
                                intent.putExtra("object", this.files)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", fileInfo.moduleID)
                                intent.putExtra("category", AppUtils.getModuleKey("" + fileInfo.moduleID))
                                intent.setClass(context, ImageFullScreenActivityTest::class.java)
                                context.startActivity(intent)
                                // The context must be an Activity for this cast. The image viewer
                                // is started before the transition is applied, so a failed
                                // cast is logged after the viewer has already opened. The video
                                // path applies no transition.
                                ActivityUtils.applyTransition(context as Activity)
                                return
                            }
                            if ("video".equals(type, ignoreCase = true)) {
                                intent.putExtra("path", fileInfo.remoteURLPath)
                                intent.putExtra("filelink", fileInfo.remoteURL)
                                intent.putExtra("filesize", fileInfo.size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", fileInfo.fileID)
                                intent.putExtra("id", fileInfo.broadcastID)
                                intent.putExtra("moduleId", fileInfo.moduleID)
                                intent.putExtra("category", AppUtils.getModuleKey("" + fileInfo.moduleID))
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(context, VideoFullScreenActivity::class.java)
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Inner adapter for the option checkboxes. It keeps no data of its own: getItemCount and
         * bindOption read the enclosing holder's options list, so the holder must refill options
         * before this adapter is notified.
         */
        inner class MultipleRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            private val inflater = LayoutInflater.from(context)
            /**
             * Never reassigned in this class, so every row reports view type 0 and all rows use
             * the row_option_choice_item layout.
             */
            private var viewType: Int = 0
            private val tag = MultipleRecyclerAdapter::class.java.simpleName

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = inflater.inflate(R.layout.row_option_choice_item, parent, false)
                return AdapterViewHolder(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is AdapterViewHolder) {
                    bindOption(holder, position)
                }
            }

            override fun getItemCount(): Int = options.size

            override fun getItemViewType(position: Int): Int = getViewType(position)

            private fun getViewType(position: Int): Int = viewType

            /**
             * Draws the checked or unchecked style from options[index].answer, compared with
             * "true" ignoring case. Any other value, including null, is drawn unchecked. The click
             * listener is replaced on each bind and captures this index.
             */
            private fun bindOption(loadedHolder: AdapterViewHolder, index: Int) {
                try {
                    Logger.logDebug(tag, question.toString())
                    loadedHolder.checkBox.text = options[index].title
                    if ("true".equals(options[index].answer, ignoreCase = true)) {
                        loadedHolder.checkBox.isChecked = true
                        loadedHolder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.r_text_primary))
                        // The checked style uses 18sp text on the theme background. The unchecked
                        // branch sets 16sp back, so a recycled row does not keep the larger size.
                        loadedHolder.checkBox.textSize = 18f
                        loadedHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAppTheme))
                    } else {
                        loadedHolder.checkBox.isChecked = false
                        loadedHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.r_text_primary))
                        loadedHolder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.r_icon_tint))
                        loadedHolder.checkBox.textSize = 16f
                    }
                    loadedHolder.checkBox.setOnClickListener { onOptionClicked(index, loadedHolder, it) }
                } catch (e: Exception) {
                    Logger.logError(tag, e)
                }
            }

            /**
             * By the time an OnClickListener runs, the CheckBox has already toggled itself, so
             * isChecked is the new state the user just chose.
             */
            private fun onOptionClicked(index: Int, loadedHolder: AdapterViewHolder, view: View) {
                try {
                    updateAnswer(index, loadedHolder.checkBox.isChecked)
                } catch (e: Exception) {
                    Logger.logError(tag, e)
                }
            }

            /**
             * Shadows the adapter's own updateAnswer, which is why the final call is qualified
             * with this@QuizFeedbackAdapter. It stores the new state on the tapped option, then
             * rebuilds the whole selection from options in list order. Example: with ids 3, 5 and
             * 8, where 3 is already checked and 8 is tapped, answersCsv is "3,8" and answersText
             * is those two titles joined by a comma. Unchecking every option sends two empty
             * strings.
             */
            private fun updateAnswer(index: Int, checked: Boolean) {
                try {
                    val answerIDs = java.util.ArrayList<String>()
                    val answers = java.util.ArrayList<String>()
                    options[index].answer = checked.toString()
                    for (i in options.indices) {
                        if ("true".equals(options[i].answer, ignoreCase = true)) {
                            answerIDs.add(options[i].answerID)
                            answers.add(options[i].title)
                        }
                    }
                    // Posted so the list redraw happens after the click handler returns. The
                    // answer below is sent without waiting for it.
                    Handler().post { refreshAfterChange() }
                    // The question id comes from the option, which loadOptions copied from the
                    // question.
                    val questionId = options[index].questionID
                    val answersCsv = TextUtils.join(",", answerIDs)
                    val answersText = TextUtils.join(",", answers)
                    this@QuizFeedbackAdapter.updateAnswer(this@MultipleCheckViewHolder.question!!.typeId, this@MultipleCheckViewHolder.itemView, questionId, answersCsv, answersText, 0f, 0f)
                } catch (e: Exception) {
                    Logger.logError(tag, e)
                }
            }

            private fun refreshAfterChange() {
                try {
                    val it = this@MultipleCheckViewHolder.adapter!!
                    if (it.itemCount > 0) this@MultipleCheckViewHolder.recyclerView.adapter!!.notifyItemRangeChanged(0, it.itemCount)
                } catch (e: Exception) {
                    Logger.logError(tag, e)
                }
            }

            /**
             * Holds one option's checkbox and its background container, found once when the row is
             * inflated.
             */
            inner class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                val checkBox: AppCompatCheckBox = view.findViewById(R.id.optionCheckItem)
                val container: androidx.constraintlayout.widget.ConstraintLayout = view.findViewById(R.id.constraintOptionContainer)
            }
        }
    }

    /**
     * Holder for one question row: text input plus an optional image or video attachment.
     */
    inner class TextAnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views and question snapshot for this row, all replaced on each bind.
         */
        private var questionTextView: AppCompatTextView? = null
        private var answerEditText: AppCompatEditText? = null

        private var currentQuestion: QuizQuestion? = null
        /**
         * Attachments of the current question. Index 0 drives the thumbnail and the full-screen
         * viewer.
         */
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
         * The order matters. setupInput copies the question and configures the field. The previous
         * TextWatcher is detached before setText, so loading the saved answer does not submit it.
         * Only once the text is in place does addTextWatcher attach a new watcher. The EditText's
         * tag is reserved for holding that watcher.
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

                // The tag holds the watcher from the previous bind, if any.
                val tag = answerEditText?.getTag()
                if (tag is TextWatcher) {
                    answerEditText?.removeTextChangedListener(tag)
                }

                // setText runs only when the text differs, so an unchanged field keeps its cursor.
                // A null saved answer shows as an empty field.
                if (answerEditText?.text.toString() != question.userAnswerValue) {
                    answerEditText?.setText(question.userAnswerValue ?: "")
                }

                setupThumbnailClick()
                addTextWatcher()
                loadMedia()

            } catch (e: Exception) {
                Logger.logException(this@QuizFeedbackAdapter.getTag(), e)
            }
        }

        private fun setupInput() {
            try {
                // Text keyboard, with the height held to one line by min/max lines rather than
                // single-line mode.
                answerEditText!!.inputType = InputType.TYPE_CLASS_TEXT
                answerEditText!!.setMinLines(1)
                answerEditText!!.setMaxLines(1)
                answerEditText!!.isSingleLine = false

                // The question's fields are copied only when currentQuestion is set, which bind
                // does before calling here.
                currentQuestion?.let {
                    quizQuestion = it.title
                    questionTextView!!.text = it.title
                    questionTypeId = it.typeId
                    limit_min = it.minValue
                    limit_max = it.maxValue

                    // Cleared and refilled so the list matches the current question and not a
                    // previous one on this recycled view.
                    mArrayListFileInfo.apply {
                        clear()
                        addAll(it.getmArrayListFileInfo())
                    }
                }

            } catch (e: Exception) {
                Logger.logException(this@QuizFeedbackAdapter.getTag(), e)
            }
        }


        /**
         * Logs the attachment count, then applies the first-file rule. An image shows remoteURL, a
         * video shows thumbnailURL and the play icon, and an empty list, null entry or blank or
         * unknown type collapses the container. open_book is the placeholder and error image.
         */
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

        /**
         * Opens the first attachment full screen. Images get the whole list, start position 0 and
         * ActivityUtils.applyTransition on the Activity-cast context. Videos get the file's link
         * fields and no transition call.
         */
        private fun openAttachment(v: View?) {
            try {
                val fullScreenIntent = Intent()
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

        /**
         * Reads the field when called and trims every character up to and including the space from
         * both ends, so tabs and newlines go too. The result is stored with answer id "-1": "
         * 42\n" is sent as "42". A null currentQuestion throws at the !! and is logged.
         */
        fun submitAnswer() {
            try {
                var answer = answerEditText!!.text.toString()

                if (!TextUtils.isEmpty(answer))
                    answer = answer.trim { it <= ' ' }

                val questionId = currentQuestion!!.questionID
                val typeId = currentQuestion!!.typeId
                updateAnswer(typeId, itemView, questionId.toString(), "-1", answer, 0f, 0f)
            } catch (e: java.lang.Exception) {
                Logger.logException(this@QuizFeedbackAdapter.getTag(), e)
            }
        }

        /**
         * Each keystroke reaches updateAnswer twice. onTextChanged calls submitAnswer, then
         * afterTextChanged trims the text again with Kotlin's trim(), writes it into
         * currentQuestion.userAnswerValue and sends it. Because afterTextChanged runs last, its
         * value is the one left in the list.
         */
        private fun addTextWatcher() {

            val textWatcher = object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        submitAnswer()
                    } catch (e: Exception) {
                        Logger.logException(this@QuizFeedbackAdapter.getTag(), e)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                    val value = s?.toString()?.trim()

                    // The bound question is an element of feedbackList, so this write and the
                    // updateAnswer call below change the same object whenever question ids are
                    // unique.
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

                    // The value is stored even when it is not valid text. The error only flags it on
                    // the field, and empty input gets no error.
                    if (!TextUtils.isEmpty(value) && !AnswerFormatter.isValid(value)) {
                        answerEditText?.error = "Please enter valid data"
                    }
                }
            }

            answerEditText?.apply {

                // Removing the tagged watcher here too means this holder never leaves more than
                // one of its watchers on the field, even if addTextWatcher runs without the
                // removal in bind.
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

    /**
     * Single-choice row. bind finds the views and sets a one-column grid. bindQuestion then builds
     * options from the parsed answers, marks the saved ids and copies the files. populateOptions
     * shows the title and thumbnail and attaches or refreshes OptionsAdapter. A radio tap clears
     * every option, marks the tapped one and sends its answer id and title to updateAnswer.
     */
    inner class QuizQuestionViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private var question: QuizQuestion? = null
        var titleView: AppCompatTextView? = null
        private var recyclerView: ObservableRecyclerView? = null
        var scrollView: NestedScrollView? = null
        var fromOnboarding: Boolean = false

        /**
         * Created on the first bind. Later binds post notifyItemRangeChanged instead of replacing
         * it.
         */
        private var optionsAdapter: OptionsAdapter? = null
        /**
         * Option state read by OptionsAdapter. After a tap, answer holds "true" or "false";
         * bindOption also treats "1" as selected.
         */
        private val options = ArrayList<CheckBoxOption>()
        val files: ArrayList<FileInfo?>? = ArrayList()
        var layoutManager: GridLayoutManager? = null

        var title: String? = null
        private var container: ConstraintLayout? = null
        private var thumbnailView: ImageView? = null
        private var playIconView: ImageView? = null

        fun bind(question: QuizQuestion) {
            try {
                this.question = question
                this.titleView = itemView.findViewById<View>(R.id.quizTitleView) as AppCompatTextView
                AppUtils.boldAppCompatTextView(titleView)

                this.recyclerView =
                    itemView.findViewById<View>(R.id.question_option_recycler_view) as ObservableRecyclerView
                this.scrollView = itemView.findViewById<View>(R.id.scrollView) as NestedScrollView
                this.container = itemView.findViewById<View>(R.id.file_container_layout) as ConstraintLayout
                this.thumbnailView = itemView.findViewById<View>(R.id.imgThumb) as ImageView
                this.playIconView = itemView.findViewById<View>(R.id.imgPlayIcon) as ImageView

                this.layoutManager = GridLayoutManager(context, 1)
                this.recyclerView!!.layoutManager = layoutManager

                bindQuestion()
                this.setThumbnailClickListener()
            } catch (e: Exception) {
                Logger.error(this@QuizFeedbackAdapter.tag, e)
            }

        }


        private fun setThumbnailClickListener() {
            try {
                thumbnailView!!.setOnClickListener {
                    openFullScreen()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens the first attachment full screen. Images get the whole files list, position 0 and
         * ActivityUtils.applyOpenTransition on the Activity-cast context. Videos get the link
         * fields and no transition call.
         */
        fun openFullScreen() {
            try {
                val i = Intent()
                val files = this.files
                if (files != null && files.size > 0 && files[0] != null) {
                    if (!TextUtils.isEmpty(files[0]!!.type)) {
                        i.putExtra("is_from_onboarding", fromOnboarding)
                        if ("image".equals(files[0]!!.type, ignoreCase = true)) {
                            i.putExtra("object", files)
                            i.putExtra("position", 0)
                            i.putExtra("moduleId", files[0]!!.moduleID)
                            i.putExtra("category", AppUtils.getModuleKey("" + files[0]!!.moduleID))
                            i.setClass(context, ImageFullScreenActivityTest::class.java)
                            this@QuizFeedbackAdapter.context.startActivity(i)
                            ActivityUtils.applyOpenTransition(this@QuizFeedbackAdapter.context as Activity)
                        } else if ("video".equals(files[0]!!.type, ignoreCase = true)) {
                            i.putExtra("path", files[0]!!.remoteURLPath)
                            i.putExtra("filelink", files[0]!!.remoteURL)
                            i.putExtra("filesize", files[0]!!.size)
                            i.putExtra("time", 0)
                            i.putExtra("fileid", files[0]!!.fileID)
                            i.putExtra("id", files[0]!!.broadcastID)
                            i.putExtra("moduleId", files[0]!!.moduleID)
                            i.putExtra("category", AppUtils.getModuleKey("" + files[0]!!.moduleID))
                            i.putExtra("isShowNext", "0")
                            i.setClass(context, VideoFullScreenActivity::class.java)
                            context.startActivity(i)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Rebuilds options from scratch on each bind. The saved userAnswerId may hold several
         * comma-separated ids and every match is marked, even though this row's tap path leaves
         * only one option set.
         */
        private fun bindQuestion() {
            try {
                if (question != null) {
                    title = question!!.title

                    options.clear()

                    val resultsList =
                        NewOnboardingListViewActivity.parseAnswers(question!!.answers)
                    Logger.debug(tag, resultsList.toString())

                    for (j in resultsList.indices) {
                        val option = CheckBoxOption()
                        option.moduleID = question!!.moduleID
                        option.broadcastID = question!!.broadcastID
                        option.questionID = question!!.questionID
                        option.title = if (resultsList[j].title != null) resultsList[j].title
                        else ""
                        option.answerID = resultsList[j].answerID.toString()
                        options.add(option)
                    }

                    val answerId = question!!.userAnswerId

                    // Example: userAnswerId "7" marks the option whose answerID is "7", ignoring
                    // case. Ids with no matching option are ignored.
                    if (!TextUtils.isEmpty(answerId)) {
                        if (answerId!!.contains(",")) {
                            val answersArray =
                                answerId.split(",").toTypedArray()
                            for (i in answersArray.indices) {
                                for (j in options.indices) {
                                    if (options[j].answerID.equals(answersArray[i], ignoreCase = true)) {
                                        options[j].answer = "true"
                                    }
                                }
                            }
                        } else {
                            for (j in options.indices) {
                                if (options[j].answerID.equals(answerId, ignoreCase = true)) {
                                    options[j].answer = "true"
                                }
                            }
                        }
                    }
                    this.files?.clear()
                    this.files?.addAll(question!!.getmArrayListFileInfo())

                    populateOptions()
                }

            } catch (e: Exception) {
                Logger.error(this@QuizFeedbackAdapter.tag, e)
            }
        }


        private fun populateOptions() {
            try {
                titleView!!.text = title
                loadThumbnail()

                if (optionsAdapter == null) {
                    optionsAdapter = OptionsAdapter()
                    recyclerView!!.setHasFixedSize(false)
                    recyclerView!!.adapter = optionsAdapter
                } else {
                    // Posted so the rebind of the radio rows happens after the current bind pass
                    // has returned.
                    Handler().post {
                        try {
                            if (optionsAdapter!!.itemCount > 0)
                                recyclerView!!.adapter!!.notifyItemRangeChanged(
                                    0,
                                    optionsAdapter!!.itemCount
                                )
                        } catch (e: Exception) {
                            Logger.error(tag, e)
                        }
                    }

                }

            } catch (e: Exception) {
                Logger.error(this@QuizFeedbackAdapter.tag, e)
            }
        }

        private fun loadThumbnail() {
            try {
                if (files != null && files.size > 0) {
                    val mFileInfo = files[0]//get first
                    if (mFileInfo != null && !TextUtils.isEmpty(mFileInfo.type)) {
                        if ("image".equals(mFileInfo.type, ignoreCase = true)) {
                            Picasso.get()
                                .load(mFileInfo.remoteURL)
                                .placeholder(R.drawable.ic_placeholder_landscape)
                                .error(R.drawable.ic_placeholder_landscape)
                                .into(thumbnailView)
                            thumbnailView!!.visibility = View.VISIBLE
                            container!!.visibility = View.VISIBLE
                        } else if ("video".equals(mFileInfo.type, ignoreCase = true)) {
                            Picasso.get()
                                .load(mFileInfo.thumbnailURL)
                                .placeholder(R.drawable.ic_placeholder_landscape)
                                .error(R.drawable.ic_placeholder_landscape)
                                .into(thumbnailView)
                            thumbnailView!!.visibility = View.VISIBLE
                            playIconView!!.visibility = View.VISIBLE
                            container!!.visibility = View.VISIBLE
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

        private fun hideContainer() {
            container!!.visibility = View.GONE
        }

        /**
         * Radio list over the holder's options. It keeps no copy, so changes to options show only
         * after a notify.
         */
        inner class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {
            private val inflater: LayoutInflater = LayoutInflater.from(context)
            private val tag = OptionsAdapter::class.java.simpleName

            inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                var radioButton: AppCompatRadioButton =
                    view.findViewById<AppCompatRadioButton>(R.id.radioButton)
                var optionLayout: ConstraintLayout = view.findViewById(R.id.findlayout)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
                val v = inflater.inflate(R.layout.list_item_row_question_option_feedback, parent, false)
                return OptionViewHolder(v)
            }

            override fun onBindViewHolder(viewHolder: OptionViewHolder, position: Int) {
                bindOption(viewHolder, position)
            }

            override fun getItemCount(): Int {
                return options.size
            }

            /**
             * An option is drawn as selected when answer is "true" or "1", ignoring case. The
             * selected style is a moduleColor background with theme_white text at 18sp. The other
             * style resets to a theme_white background with portionBackgroundColor text at 16sp.
             * The tap listener captures position at bind time.
             */
            fun bindOption(holder: OptionViewHolder, position: Int) {
                try {
                    holder.radioButton.text = options[position].title
                    Logger.debug(tag, " -> " + options[position].title)

                    if ("true".equals(options[position].answer, ignoreCase = true)
                        || "1".equals(options[position].answer, ignoreCase = true)
                    ) {
                        holder.radioButton.isChecked = true
                        holder.optionLayout.setBackgroundResource(R.color.moduleColor)
                        holder.radioButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.theme_white
                            )
                        )
                        holder.radioButton.textSize = 18f

                    } else {
                        holder.radioButton.isChecked = false
                        holder.optionLayout.setBackgroundResource(R.color.theme_white)
                        holder.radioButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.portionBackgroundColor
                            )
                        )
                        holder.radioButton.textSize = 16f
                    }

                    // Tapping a RadioButton only checks it and never unchecks it, so isChecked is
                    // true here and the tapped option ends up selected.
                    holder.radioButton
                        .setOnClickListener {
                            try {
                                setOptionChecked(position, holder.radioButton.isChecked)
                            } catch (e: Exception) {
                                Logger.error(tag, e)
                            }
                        }
                } catch (e: Exception) {
                    Logger.error(tag, e)
                }

            }

            /**
             * Keeps a single selection in the data: every option is set to "false", then the
             * tapped one to isChecked. Example: with options A, B and C and A saved, tapping C
             * leaves "false", "false", "true" and sends C's answerID and title. The posted notify
             * redraws all rows.
             */
            fun setOptionChecked(position: Int, isChecked: Boolean) {
                try {
                    for (j in options.indices) {
                        options[j].answer = ("false")
                    }
                    options[position].answer = isChecked.toString()

                    Handler().post {
                        try {
                            if (optionsAdapter!!.itemCount > 0)
                                recyclerView!!.adapter!!.notifyItemRangeChanged(
                                    0,
                                    optionsAdapter!!.itemCount
                                )
                        } catch (e: Exception) {
                            Logger.error(tag, e)
                        }
                    }

                    val questionID = options[position].questionID
                    val answerID = options[position].answerID
                    val title = options[position].title
                    // The first argument is the question's type field, which updateAnswer checks
                    // against "1" and "2" for its focus rule. A null questionID, answerID or title
                    // throws at the !! into the catch, and then no answer is sent.
                    updateAnswer(
                        question!!.type, itemView, questionID!!, answerID!!,
                        title!!, 0f, 0f
                    )
                } catch (e: Exception) {
                    Logger.error(tag, e)
                }

            }
        }
    }



    /**
     * Star rating row. bind finds the views, and populateFromQuestion copies title, limits and
     * files and draws the title, the stored rating and the thumbnail. bindThumbnailClick then
     * wires the thumbnail and, last, the rating listener. Ratings are sent as whole numbers with
     * answer id "-1".
     */
    inner class RatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tag: String = RatingViewHolder::class.java.simpleName
        var question: QuizQuestion? = null
        var title: String? = null
        var maxValue: String? = null
        var minValue: String? = null
        val fileInfos: ArrayList<FileInfo> = ArrayList()

        lateinit var titleView: AppCompatTextView
        lateinit var ratingBar: AppCompatRatingBar
        lateinit var ratingContainer: ConstraintLayout
        lateinit var thumbnailView: ImageView
        lateinit var playIconView: ImageView
        var fromOnboarding: Boolean = false

        /**
         * The rating listener is attached at the end of bind, after applyTitle has removed the old
         * one and set the saved rating. Restoring a saved value during bind therefore does not
         * submit it.
         */
        fun bind(item: QuizQuestion) {
            try {
                question = item
                titleView = itemView.findViewById(R.id.tv_title)
                AppUtils.applyPrimaryTypeface(context, titleView)
                ratingBar = itemView.findViewById(R.id.ratingBar)
                ratingContainer = itemView.findViewById(R.id.ll_rating)
                thumbnailView = itemView.findViewById(R.id.thumbnail2)
                playIconView = itemView.findViewById(R.id.iv_play)
                populateFromQuestion()
                bindThumbnailClick()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        fun bindRating() {
            bindRatingListener(ratingBar)
        }

        private fun populateFromQuestion() {
            try {
                val data = question
                if (data != null) {
                    title = data.title
                    maxValue = data.maxValue
                    minValue = data.minValue
                    fileInfos.clear()
                    val attachments = data.getmArrayListFileInfo()
                    fileInfos.addAll(attachments)
                    applyTitle()
                    showThumbnail()
                }
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun applyTitle() {
            try {
                titleView.text = title
                ratingBar.numStars = 5
                // The listener is cleared before rating is set, so restoring the saved value is
                // not reported as a new answer. bindRating attaches it again afterwards.
                ratingBar.onRatingBarChangeListener = null
                // Five stars on every bind. A saved answer of "4" shows 4 stars; a missing answer,
                // or one that does not parse as a float, shows 0.
                ratingBar.rating = question?.userAnswerValue?.toFloatOrNull() ?: 0f
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        /**
         * Uses the first file only, with no placeholder or error image. An image hides the play
         * icon and a video shows it. Anything else hides both views, and ratingContainer keeps its
         * current visibility.
         */
        private fun showThumbnail() {
            val file = fileInfos.firstOrNull()
            if (file != null && "image".equals(file.type, ignoreCase = true)) {
                Picasso.get().load(file.remoteURL).into(thumbnailView)
                thumbnailView.visibility = View.VISIBLE
                playIconView.visibility = View.GONE
                ratingContainer.visibility = View.VISIBLE
            } else if (file != null && "video".equals(file.type, ignoreCase = true)) {
                Picasso.get().load(file.thumbnailURL).into(thumbnailView)
                thumbnailView.visibility = View.VISIBLE
                playIconView.visibility = View.VISIBLE
                ratingContainer.visibility = View.VISIBLE
            } else {
                thumbnailView.visibility = View.GONE
                playIconView.visibility = View.GONE
            }
        }

        /**
         * While attached, the listener fires for user changes and for any code that sets the
         * rating. A rating above 0 tints the progress drawable with primary, otherwise with
         * pre_quiz_neg, and the value is then submitted.
         */
        fun bindRatingListener(ratingBar: AppCompatRatingBar?) {
            ratingBar!!.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    Logger.log(tag, " Rating Bar clicked --> ")
                    if (rating > 0) {
                        ratingBar.progressDrawable?.setTint(
                            ContextCompat.getColor(
                                context,
                                R.color.primary
                            )
                        )
                    } else {
                        ratingBar.progressDrawable?.setTint(
                            ContextCompat.getColor(
                                context,
                                R.color.pre_quiz_neg
                            )
                        )
                    }
                    onRatingUpdated(ratingBar, rating)
                }
        }

        fun onRatingUpdated(ratingBar: AppCompatRatingBar?, rating: Float) {
            try {
                sendRating()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        /**
         * Reads ratingBar.rating, not the listener's argument, and truncates it: 3.5 becomes "3"
         * and 0.5 becomes "0". A null question throws at the !!, and onRatingUpdated's catch logs
         * it.
         */
        private fun sendRating() {
            val likertScale = ratingBar.rating.toInt().toString()
            updateAnswer(
                question!!.typeId, itemView, question!!.questionID.toString(), "-1", likertScale,
                0f, 0f
            )
        }

        private fun bindThumbnailClick() {
            try {
                thumbnailView.setOnClickListener { view -> openFileInfo(view) }
                bindRating()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        /**
         * Opens the first attachment full screen. Only the image path calls
         * ActivityUtils.afterLaunch, which needs the context to be an Activity.
         */
        private fun openFileInfo(view: View?) {
            try {
                val intent = Intent()
                if (fileInfos.size > 0 && fileInfos[0] != null && !TextUtils.isEmpty(
                        fileInfos[0].type
                    )
                ) {
                    intent.putExtra("is_from_onboarding", fromOnboarding)
                    if (fileInfos[0].type.equals("image", ignoreCase = true)) {
                        intent.putExtra("object", fileInfos)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", fileInfos[0].moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + fileInfos[0].moduleID)
                        )
                        intent.setClass(context, ImageFullScreenActivityTest::class.java)
                        context.startActivity(intent)
                        ActivityUtils.afterLaunch(context as Activity)
                    } else if (fileInfos[0].type.equals(
                            "video",
                            ignoreCase = true
                        )
                    ) {
                        intent.putExtra("path", fileInfos[0].remoteURLPath)
                        intent.putExtra("filelink", fileInfos[0].remoteURL)
                        intent.putExtra("filesize", fileInfos[0].size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", fileInfos[0].fileID)
                        intent.putExtra("id", fileInfos[0].broadcastID)
                        intent.putExtra("moduleId", fileInfos[0].moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + fileInfos[0].moduleID)
                        )
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(context, VideoFullScreenActivity::class.java)
                        context.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ── ViewHolder 2: Question Label type - ──────────────────────────────────────
    inner class QuizQuestionViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ten-label scale row. bind finds the ten option views and the pointer, adds the views to
         * optionViews in order, and restores the saved answer and pointer through loadUserAnswer.
         * When nothing is saved it submits option 0, then wires the media and option taps. A tap
         * moves the pointer onto the label, stores its x and y, and submits the label's text with
         * those coordinates.
         */
        private var title: String? = null
        private val tag: String = QuizQuestionViewHolder2::class.java.simpleName
        /**
         * Overwritten with the saved answer by loadUserAnswer on each bind.
         */
        private var userAnswer: String? = "1"
        lateinit var titleView: AppCompatTextView

        private var fromOnboarding: Boolean = false
        lateinit var question: QuizQuestion
        val mediaFiles = ArrayList<FileInfo>()
        /**
         * Option label views in scale order, so index i is the label tv(i+2): index 0 is tv2 and
         * index 9 is tv11. The tap, label and submit paths all index into this list.
         */
        private val optionViews = ArrayList<AppCompatTextView?>()
        val itemList = ArrayList<Any?>()
        /**
         * Pointer position of the last selection. It travels to the question as selectedXRating
         * and selectedYRating through updateAnswer and is read back on the next bind.
         */
        var selectedX= 0F
        var selectedY= 0F
        /**
         * Copies title, answer, pointer position and files from question, then redraws. question
         * is lateinit, so bind must assign it before this runs.
         */
        private fun loadUserAnswer() {
            try {
                title = question.title
                Logger.log(tag, "Line 288 -> userAnswer: " + question.userAnswerValue)
                userAnswer = question.userAnswerValue
                selectedX = question.selectedXRating
                selectedY = question.selectedYRating
                mediaFiles.clear()
                val list: ArrayList<FileInfo> = question.getmArrayListFileInfo()
                mediaFiles.addAll(list)
                refreshViews()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun hideRatingContainer() {
            // Hides the media block.
            ratingContainer.visibility = View.GONE
        }

        private fun setupThumbnailClick() {
            try {
                thumbnailView.setOnClickListener(View.OnClickListener { v: View? -> openMediaFullScreen() })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens the first attachment full screen. Both the image and the video path call
         * ActivityUtils.afterLaunch with the context cast to Activity.
         */
        private fun openMediaFullScreen() {
            try {
                val intent = Intent()
                if ((mediaFiles != null) && (mediaFiles!!.size > 0) && (mediaFiles!!.get(0) != null) && !(TextUtils.isEmpty(mediaFiles!!.get(
                        0
                    ).type))
                ) {
                    intent.putExtra(
                        "is_from_onboarding",
                        fromOnboarding
                    )
                    if (mediaFiles!!.get(0).type.equals("image", ignoreCase = true)) {
                        intent.putExtra("object", mediaFiles)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", mediaFiles!!.get(0).moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey(mediaFiles!!.get(0).moduleID.toString() + "")
                        )
                        intent.setClass(context!!,
                            ImageFullScreenActivityTest::class.java)
                        context!!.startActivity(intent)
                        ActivityUtils.afterLaunch(context as Activity)
                    } else if (mediaFiles!!.get(0).type.equals("video", ignoreCase = true)) {
                        intent.putExtra("path", mediaFiles!!.get(0).remoteURLPath)
                        intent.putExtra(
                            "filelink",
                            mediaFiles!!.get(0).remoteURL
                        )
                        intent.putExtra("filesize", mediaFiles!!.get(0).size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", mediaFiles!!.get(0).fileID)
                        intent.putExtra("id", mediaFiles!!.get(0).broadcastID)
                        intent.putExtra("moduleId", mediaFiles!!.get(0).moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey(mediaFiles!!.get(0).moduleID.toString() + "")
                        )
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(context!!,
                            VideoFullScreenActivity::class.java)
                        context!!.startActivity(intent)
                        ActivityUtils.afterLaunch(context as Activity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun setupOptionClicks() {
            try {
                for (i in optionViews!!.indices) {
                    optionViews!!.get(i)!!.setOnClickListener(
                        View.OnClickListener { v: View? -> onOptionClicked(i) })
                }
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        /**
         * updateSelection must run before submitAnswer, because it sets the selectedX and
         * selectedY that submitAnswer sends.
         */
        private fun onOptionClicked(index: Int) {
            updateSelection(index, true)
            submitAnswer(index)
        }

        // ───────── UI BINDING ─────────
        private fun refreshViews() {
            // Labels at indices 1 to 9 are made visible; index 0 keeps the visibility its layout
            // gives it. A saved answer is parsed as an Int and, when it is above 0, used as the
            // optionViews index with hasToSwitch false. That places the pointer at the stored
            // coordinates rather than at the label. A non-numeric answer throws
            // NumberFormatException into the catch, which also skips loadThumbnail.
            try {
                titleView.setText(title)
                for (i in 0..9) {
                    if (i != 0) {
                        optionViews!!.get(i)!!.visibility = View.VISIBLE
                    }
                }
                if (!TextUtils.isEmpty(userAnswer)) {
                    // Example: a saved "4" selects optionViews[4], the tv6 label. A saved "0"
                    // selects nothing here.
                    if (Integer.parseInt(userAnswer) > 0) {
                        updateSelection(Integer.parseInt(userAnswer), false)
                    }
                }
                // ✅ Media thumbnails update
                loadThumbnail()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        // Loads thumbnails or hides media views based on the first media entry.
        private fun loadThumbnail() {
            try {
                if ((mediaFiles != null) && (mediaFiles!!.size > 0)) {
                    val fileInfo = mediaFiles!!.get(0)
                    // 🔥 NULL CHECK
                    if (fileInfo == null) {
                        hideRatingContainer()
                        return
                    }
                    // 🔥 TYPE NULL / EMPTY
                    if (TextUtils.isEmpty(fileInfo.type)) {
                        hideRatingContainer()
                        return
                    }
                    // The type is matched ignoring case. A video also shows the play icon, while
                    // an image leaves the play icon as it was.
                    if (fileInfo.type.equals("image", ignoreCase = true)) {
                        Picasso.get().load(fileInfo.remoteURL).placeholder(R.drawable.ic_square_grey).error(R.drawable.ic_square_grey).into(thumbnailView)
                        thumbnailView.visibility = View.VISIBLE
                        // 🔥 IMAGE case → show media block
                        ratingContainer.visibility = View.VISIBLE
                    } else if (fileInfo.type.equals("video", ignoreCase = true)) {
                        // Snapshot
                        Picasso.get().load(fileInfo.thumbnailURL).placeholder(R.drawable.ic_square_grey).error(R.drawable.ic_square_grey).into(thumbnailView)
                        thumbnailView.visibility = View.VISIBLE
                        playIconView.visibility = View.VISIBLE
                        // Show overlay
                        ratingContainer.visibility = View.VISIBLE
                    } else {
                        hideRatingContainer()
                    }
                } else {
                    hideRatingContainer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The ten lookups fill optionView1 to optionView10 before they are added to optionViews.
         * loadUserAnswer runs only after that, because refreshViews and updateSelection index the
         * list.
         */
        fun bind(question: QuizQuestion) {
            try {
                this.question = question
                titleView = itemView.findViewById(R.id.tv_title)
                AppUtils.applyPrimaryTypeface(context, titleView)
                optionsLayout = itemView.findViewById(R.id.cl_label_emoji)
                pointerView = itemView.findViewById(R.id.emoji)
                // bringToFront keeps the pointer drawn above the labels it is moved onto.
                pointerView.bringToFront()
                selectedValueView = itemView.findViewById(R.id.tv1)
                AppUtils.boldAppCompatTextView(selectedValueView)
                selectedLabelView = itemView.findViewById(R.id.emoji_txt)
                AppUtils.boldAppCompatTextView(selectedLabelView)
                optionView1 = itemView.findViewById(R.id.tv2)
                optionView2 = itemView.findViewById(R.id.tv3)
                optionView3 = itemView.findViewById(R.id.tv4)
                optionView4 = itemView.findViewById(R.id.tv5)
                optionView5 = itemView.findViewById(R.id.tv6)
                optionView6 = itemView.findViewById(R.id.tv7)
                optionView7 = itemView.findViewById(R.id.tv8)
                optionView8 = itemView.findViewById(R.id.tv9)
                optionView9 = itemView.findViewById(R.id.tv10)
                optionView10 = itemView.findViewById(R.id.tv11)
                ratingContainer = itemView.findViewById(R.id.fl_rating)
                thumbnailView = itemView.findViewById(R.id.iv_file)
                playIconView = itemView.findViewById(R.id.iv_play_button)
                selectedColor = context!!.resources.getColor(R.color.text_color_red_dark)
                unselectedColor = context!!.resources.getColor(R.color.text_color_black)
                selectedIcon = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_circle_teal_filled
                )
                unselectedIcon = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_circle_orange_outline
                )
                // Appended in scale order, so index 0 is optionView1 (tv2) and index 9 is
                // optionView10 (tv11).
                optionViews!!.add(optionView1)
                optionViews!!.add(optionView2)
                optionViews!!.add(optionView3)
                optionViews!!.add(optionView4)
                optionViews!!.add(optionView5)
                optionViews!!.add(optionView6)
                optionViews!!.add(optionView7)
                optionViews!!.add(optionView8)
                optionViews!!.add(optionView9)
                optionViews!!.add(optionView10)

                // 🔥 COMMON CALLS
                loadUserAnswer()
                // Runs only when no answer is saved. It moves the pointer to option 0 and sets
                // selectedX and selectedY, and the next line submits option 0's text.
                if (TextUtils.isEmpty(question.userAnswerValue)) {
                    updateSelection(0, true)
                    submitAnswer(0)
                }
                setupThumbnailClick()
                setupOptionClicks()

            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        // Submit answer for option
        fun submitAnswer(value: Int) {
            // Sends the label's text, not the index, as the answer value, together with the
            // current pointer coordinates. updateAnswer stores those coordinates in the question's
            // selectedXRating and selectedYRating.
            try {
                updateAnswer(
                    question.typeId, itemView,
                    question.questionID,
                    "-1", optionViews!!.get(value)!!.text.toString(),
                    selectedX, selectedY
                )
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        /**
         * Clears any focused EditText, then writes the selected label's number as two digits plus
         * a slash: "7" becomes "07 /" and "10" becomes "10 /". With hasToSwitch false the pointer
         * returns to the stored selectedX and selectedY. With true it moves to the label's own x
         * and y, and those become the new stored coordinates. A label text that is not an integer
         * throws into the catch before the pointer moves.
         */
        fun updateSelection(index: Int, hasToSwitch: Boolean) {
            try {
                var editText: EditText? = null
                val view = itemView.rootView.findFocus()
                if (view is EditText) {
                    editText = view
                }
                editText?.clearFocus()
                Logger.log(tag, "Line 345 -> uiChangeOnSelect: " + optionViews!!.get(index)!!.text)
                var text: String = optionViews!!.get(index)!!.text.toString()
                if (Integer.parseInt(text) < 10) {
                    text = "0$text /"
                } else {
                    text = text + " /"
                }
                selectedLabelView!!.setText(text)
                if (!hasToSwitch) {
                    pointerView.x = selectedX
                    // The 50-pixel upward shift applies only when restoring a stored position, not
                    // when a tap moves the pointer.
                    pointerView.y = selectedY - 50F
                } else {
                    val moveToX = optionViews!!.get(index)!!.x
                    val moveToY = optionViews!!.get(index)!!.y
                    pointerView.x = moveToX
                    pointerView.y = moveToY
                    selectedX = moveToX
                    selectedY = moveToY
                    Logger.log(tag, "")
                }
                selectedValueView!!.text = optionViews!!.get(index)!!.text
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        /**
         * View and drawing fields filled in bind. Kotlin lets them be declared after the methods
         * that use them.
         */
        private var selectedValueView: AppCompatTextView? = null
        private var optionView1: AppCompatTextView? = null
        private var optionView2: AppCompatTextView? = null
        private var optionView3: AppCompatTextView? = null
        private var optionView4: AppCompatTextView? = null
        private var optionView5: AppCompatTextView? = null
        private var optionView6: AppCompatTextView? = null
        private var optionView7: AppCompatTextView? = null
        private var optionView8: AppCompatTextView? = null
        private var optionView9: AppCompatTextView? = null
        private var optionView10: AppCompatTextView? = null

        private lateinit var pointerView: ConstraintLayout
        private var selectedColor = 0
        private var unselectedColor = 0
        private var unselectedIcon: Drawable? = null
        private var selectedIcon: Drawable? = null
        var selectedLabelView: AppCompatTextView? = null
        private var optionsLayout: ConstraintLayout? = null
        private lateinit var ratingContainer: ConstraintLayout
        private lateinit var thumbnailView: ImageView
        private lateinit var playIconView: ImageView
    }


    /**
     * Three-choice smiley row. bindQuestion finds the views, and loadSmileys sets each container's
     * label, value tag and visibility from the Smileys section of the feedback-types JSON.
     * loadQuestionData then redraws the saved choice by matching it against those tags, and the
     * click listeners are set. A tap calls highlightOption with 0, 1 or 2, which restyles the
     * cards and submits the tapped container's tag.
     */
    inner class MediaFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tag: String = MediaFileViewHolder::class.java.simpleName

        val fileInfoList = ArrayList<FileInfo?>()
        /**
         * Passed unchanged to the full-screen viewers as the is_from_onboarding extra.
         */
        var answerFlag = false

        //Views
        lateinit var labelView: AppCompatTextView

        /**
         * Icons, containers, labels and cards are paired crosswise. happyContainer goes with
         * happyIcon, card3 and firstTextView. neutralContainer goes with centerImageView, card2
         * and label2. option3Container goes with icon3, card1 and label3.
         */
        lateinit var happyIcon: ImageView
        lateinit var centerImageView: ImageView
        lateinit var icon3: ImageView

        lateinit var happyContainer: ConstraintLayout
        lateinit var neutralContainer: ConstraintLayout
        lateinit var option3Container: ConstraintLayout

        lateinit var firstTextView: TextView
        lateinit var label2: TextView
        lateinit var label3: TextView

        lateinit var card1: CardView
        lateinit var card2: CardView
        lateinit var card3: CardView

        lateinit var mediaContainer: ConstraintLayout
        lateinit var actionView: ImageView
        lateinit var extraIcon: ImageView

        //Data
        lateinit var question: QuizQuestion
        /**
         * Saved answer text, matched against the container tags in updateOptionStyles.
         */
        var selectedValue: String? = null
        var questionText: String? = null

        //MEDIA DISPLAY
        private fun loadMedia() {
            // First-file rule. An image loads remoteURL into actionView, a video loads
            // thumbnailURL and shows extraIcon, and an empty list, null entry or blank or unknown
            // type collapses mediaContainer.
            try {
                if (fileInfoList.isNullOrEmpty()) {
                    hideOverlay()
                    return
                }

                val info = fileInfoList[0] ?: run {
                    hideOverlay()
                    return
                }

                val type = info.type
                if (TextUtils.isEmpty(type)) {
                    hideOverlay()
                    return
                }

                when {
                    type.equals("image", true) -> {
                        Picasso.get()
                            .load(info.remoteURL)
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)
                            .into(actionView)

                        actionView.visibility = View.VISIBLE
                        mediaContainer.visibility = View.VISIBLE
                    }

                    type.equals("video", true) -> {
                        Picasso.get()
                            .load(info.thumbnailURL)
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)
                            .into(actionView)

                        actionView.visibility = View.VISIBLE
                        extraIcon.visibility = View.VISIBLE
                        mediaContainer.visibility = View.VISIBLE
                    }

                    else -> hideOverlay()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reads everything through the holder and adapter passed in. Videos here open
         * VideoFullScreenActivityTest, and both paths call ActivityUtils.applyTransition on the
         * context cast to Activity.
         */
        fun openAttachment(holder: MediaFileViewHolder, adapter: QuizFeedbackAdapter, view: View) {
            try {
                val intent = Intent()
                if (holder.fileInfoList != null && holder.fileInfoList.size > 0 && holder.fileInfoList[0] != null && !TextUtils.isEmpty(holder.fileInfoList[0]!!.type)) {
                    intent.putExtra("is_from_onboarding", holder.answerFlag)
                    if (holder.fileInfoList[0]!!.type.equals("image", true)) {
                        intent.putExtra("object", holder.fileInfoList)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", holder.fileInfoList[0]!!.moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + holder.fileInfoList[0]!!.moduleID)
                        )
                        intent.setClass(adapter.context, ImageFullScreenActivityTest::class.java)
                        adapter.context.startActivity(intent)
                        ActivityUtils.applyTransition(adapter.context as Activity)
                    } else if (holder.fileInfoList[0]!!.type.equals("video", true)) {
                        intent.putExtra("path", holder.fileInfoList[0]!!.remoteURLPath)
                        intent.putExtra("filelink", holder.fileInfoList[0]!!.remoteURL)
                        intent.putExtra("filesize", holder.fileInfoList[0]!!.size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", holder.fileInfoList[0]!!.fileID)
                        intent.putExtra("id", holder.fileInfoList[0]!!.broadcastID)
                        intent.putExtra("moduleId", holder.fileInfoList[0]!!.moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + holder.fileInfoList[0]!!.moduleID)
                        )
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(adapter.context, VideoFullScreenActivityTest::class.java)
                        adapter.context.startActivity(intent)
                        ActivityUtils.applyTransition(adapter.context as Activity)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * option3Container maps to position 2, neutralContainer to 1 and happyContainer to 0 in
         * highlightOption.
         */
        private fun bindClickListeners() {
            try {
                option3Container.setOnClickListener { view: View? ->
                    onSadClicked(
                        this,
                        view
                    )
                }
                neutralContainer.setOnClickListener { view: View? ->
                    onNeutralClicked(
                        this,
                        view
                    )
                }
                happyContainer.setOnClickListener { view: View? ->
                    onHappyClicked(
                        this,
                        view
                    )
                }
            } catch (e: java.lang.Exception) {
                Logger.logError(tag, e)
            }
        }

        //SMILEYS LOAD FROM JSON
        private fun loadSmileys() {
            // A null JSON or a missing Smileys key leaves labels, tags and visibility as they
            // were. For each entry present among Happy, Sad and Neutral: DisplayName sets the
            // label, or clears it when absent. Value becomes the container tag and is the answer a
            // tap sends. IsVisible of exactly "1" or "true" shows the container, and other text
            // hides it. Example: {"Smileys":{"Sad":{"Value":"S","IsVisible":"0"}}} clears label3,
            // tags option3Container "S" and hides it.
            val smileysJson =
                ApplicationLoader.getInstance().getAppComponent().getFeedbackTypes() ?: return

            // Malformed JSON or a non-object root throws here. The exception reaches
            // bindQuestion's catch and skips loadQuestionData and the listeners.
            val obj = JsonParser.parseString(smileysJson).asJsonObject
            if (!obj.has("Smileys")) return

            val root = obj.get("Smileys").asJsonObject

            //Happy
            if (root.has("Happy")) {
                val happy = root.get("Happy").asJsonObject

                if (happy.has("DisplayName")) firstTextView.text =
                    happy.get("DisplayName").asString
                else firstTextView.text = ""

                // A missing Value leaves the tag unchanged. A tap then sends "" + tag, which is
                // the text "null" for a tag that was never set.
                if (happy.has("Value")) happyContainer.tag =
                    happy.get("Value").asString

                if (happy.has("IsVisible")) {
                    if (happy.get("IsVisible").asString == "1" || happy.get("IsVisible").asString == "true"
                    ) {
                        happyContainer.visibility = View.VISIBLE
                    } else happyContainer.visibility = View.GONE
                }
            }

            //Sad
            if (root.has("Sad")) {
                val sad = root.get("Sad").asJsonObject

                if (sad.has("DisplayName")) label3.text =
                    sad.get("DisplayName").asString
                else label3.text = ""

                if (sad.has("Value")) option3Container.tag =
                    sad.get("Value").asString

                if (sad.has("IsVisible")) {
                    if (sad.get("IsVisible").asString == "1" || sad.get("IsVisible").asString == "true"
                    ) option3Container.visibility = View.VISIBLE
                    else option3Container.visibility = View.GONE
                }
            }

            //Neutral
            if (root.has("Neutral")) {
                val neutral = root.get("Neutral").asJsonObject

                if (neutral.has("DisplayName")) label2.text =
                    neutral.get("DisplayName").asString
                else label2.text = ""

                if (neutral.has("Value")) neutralContainer.tag =
                    neutral.get("Value").asString

                if (neutral.has("IsVisible")) {
                    if (neutral.get("IsVisible").asString == "1" || neutral.get("IsVisible")
                            .asString == "true"
                    ) neutralContainer.visibility = View.VISIBLE
                    else neutralContainer.visibility = View.GONE
                }
            }
        }

        /**
         * Finds every view first, because the helpers use these lateinit fields without checks.
         */
        fun bindQuestion(question: QuizQuestion) {
            try {
                this.question = question

                labelView = itemView.findViewById(R.id.tv_question_label)
                AppUtils.applyPrimaryTypeface(this@QuizFeedbackAdapter.context, labelView)

                // ICONS
                happyIcon = itemView.findViewById(R.id.icon_1)
                centerImageView = itemView.findViewById(R.id.icon_2)
                icon3 = itemView.findViewById(R.id.icon_3)

                // CONTAINERS
                happyContainer = itemView.findViewById(R.id.board_1)
                neutralContainer = itemView.findViewById(R.id.board_2)
                option3Container = itemView.findViewById(R.id.board_3)

                // TEXT LABELS
                firstTextView = itemView.findViewById(R.id.TV_option_3)
                label2 = itemView.findViewById(R.id.TV_option_1)
                label3 = itemView.findViewById(R.id.TV_option_2)

                // MEDIA
                mediaContainer = itemView.findViewById(R.id.media_container)
                actionView = itemView.findViewById(R.id.action_view)
                extraIcon = itemView.findViewById(R.id.extra_icon)

                // CARDS
                card1 = itemView.findViewById(R.id.card1)
                card2 = itemView.findViewById(R.id.card2)
                card3 = itemView.findViewById(R.id.card3)

                // loadSmileys must run before loadQuestionData, because the saved answer is
                // matched against the tags it sets.
                loadSmileys()
                loadQuestionData()
                setupActionClick()
                bindClickListeners()
            } catch (e: java.lang.Exception) {
                Logger.logError(tag, e)
            }
        }

        /**
         * The smiley handlers take the holder explicitly and forward a fixed position to
         * highlightOption.
         */
        fun onSadClicked(holder: MediaFileViewHolder, view: View?) {
            holder.highlightOption(2)
        }

        fun onNeutralClicked(holder: MediaFileViewHolder, view: View?) {
            holder.highlightOption(1)
        }

        fun onHappyClicked(holder: MediaFileViewHolder, view: View?) {
            holder.highlightOption(0)
        }

        /**
         * Draws the choice at bind time. It resets all three cards, icons and label colors, then
         * highlights the first container whose tag equals selectedValue, ignoring case. If two
         * tags are equal the earlier branch wins, and a value matching none leaves everything
         * reset. It uses a different drawable set from highlightOption, so changing the look means
         * editing both.
         */
        private fun updateOptionStyles() {

            labelView.text = questionText

            //Default reset
            card1.setBackgroundResource(R.drawable.transparent_background)
            card2.setBackgroundResource(R.drawable.transparent_background)
            card3.setBackgroundResource(R.drawable.transparent_background)
            happyIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this@QuizFeedbackAdapter.context, R.drawable.new_face_unselected
                )
            )
            centerImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    this@QuizFeedbackAdapter.context, R.drawable.neutral_face_unselected
                )
            )
            icon3.setImageDrawable(
                ContextCompat.getDrawable(
                    this@QuizFeedbackAdapter.context, R.drawable.next_face_unselected
                )
            )

            //Unselected text color
            label3.setTextColor(ContextCompat.getColor(this@QuizFeedbackAdapter.context, R.color.color_text_primary))
            label2.setTextColor(ContextCompat.getColor(this@QuizFeedbackAdapter.context, R.color.color_text_primary))
            firstTextView.setTextColor(ContextCompat.getColor(this@QuizFeedbackAdapter.context, R.color.color_text_primary))

            // An empty saved answer skips the matching and leaves every choice in its reset style.
            if (!TextUtils.isEmpty(selectedValue)) {
                when {
                    selectedValue.equals("" + happyContainer.tag, true) -> {
                        happyIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@QuizFeedbackAdapter.context, R.drawable.new_smile_selected
                            )
                        )
                        card3.setBackgroundResource(R.drawable.quiz_selector_bg_one)
                        firstTextView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizFeedbackAdapter.context, R.color.color_text_primary
                            )
                        )
                    }

                    selectedValue.equals("" + neutralContainer.tag, true) -> {
                        centerImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@QuizFeedbackAdapter.context, R.drawable.new_smile_selected
                            )
                        )
                        card2.setBackgroundResource(R.drawable.quiz_selector_bg_one)
                        label2.setTextColor(
                            ContextCompat.getColor(
                                this@QuizFeedbackAdapter.context, R.color.color_text_primary
                            )
                        )
                    }

                    selectedValue.equals("" + option3Container.tag, true) -> {
                        icon3.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@QuizFeedbackAdapter.context, R.drawable.next_selected
                            )
                        )
                        card1.setBackgroundResource(R.drawable.quiz_selector_bg_one)
                        label3.setTextColor(
                            ContextCompat.getColor(
                                this@QuizFeedbackAdapter.context, R.color.color_text_primary
                            )
                        )
                    }
                }
            }
            //refresh media also
            loadMedia()
        }



        private var optionsContainer: ConstraintLayout? = null

        private fun hideOverlay() {
            mediaContainer!!.visibility = View.GONE
        }

        /**
         * Copies the title, saved answer and files from question, then redraws the choice and the
         * media through updateOptionStyles.
         */
        private fun loadQuestionData() {
            try {
                questionText = if (question != null) question!!.title else null
                selectedValue = if (question != null) question!!.userAnswerValue else null
                if (fileInfoList != null) {
                    fileInfoList!!.clear()
                }
                val mediaList = if (question != null) question!!.getmArrayListFileInfo() else null
                if (mediaList != null) {
                    if (fileInfoList != null) {
                        fileInfoList!!.addAll(mediaList)
                    }
                }
                updateOptionStyles()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        // ─── Submit answer based on selected option ───────────────────────────
        private fun submitAnswer(value: String) {
            // Sends the tag text as the answer value, with answer id "-1" and zero coordinates.
            try {
                updateAnswer(
                    question!!.typeId, itemView,
                    question!!.questionID,
                    "-1", value, 0F, 0F
                )
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun setupActionClick() {
            try {
                actionView!!.setOnClickListener(
                    View.OnClickListener { v: View? -> openAttachment(this, this@QuizFeedbackAdapter, v!!) })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        lateinit var option1Container: ConstraintLayout
        private val TAG: String = this::class.java.simpleName

        // 0 green, 1 plain, 2 red
        fun highlightOption(position: Int) {
            // Resets all three choices to the plain drawables with default_control_bg text, then
            // highlights one and submits its container's tag. Positions outside 0 to 2 only reset
            // and submit nothing.
            try {
                // Reset defaults
                happyIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.smiley))
                card3.setBackgroundResource(R.drawable.transparent_background)
                centerImageView.setImageDrawable( ContextCompat.getDrawable(context,R.drawable.neutral))
                card2.setBackgroundResource(R.drawable.transparent_background)
                icon3.setImageDrawable( ContextCompat.getDrawable(context,R.drawable.disapointed))
                card1.setBackgroundResource(R.drawable.transparent_background)
                label3.setTextColor( ContextCompat.getColor(context,com.application.R.color.default_control_bg))
                label2.setTextColor( ContextCompat.getColor(context, com.application.R.color.default_control_bg))
                firstTextView.setTextColor( ContextCompat.getColor(context, com.application.R.color.default_control_bg))

                // Highlight selected
                when (position) {
                    0 -> { // Happy/green
                        happyIcon.setImageDrawable( ContextCompat.getDrawable(context,R.drawable.green_smiley))
                        card3.setBackgroundResource(R.drawable.green_icon_background)
                        firstTextView.setTextColor( ContextCompat.getColor(context,com.application.R.color.default_control_bg))
                        submitAnswer(""+happyContainer.tag)
                    }
                    1 -> { // Neutral/plain
                        centerImageView.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.plain_icon))
                        card2.setBackgroundResource(R.drawable.green_icon_background)
                        label2.setTextColor( ContextCompat.getColor(context,com.application.R.color.default_control_bg))
                        submitAnswer(""+neutralContainer.tag)

                    }
                    2 -> { // Sad/red
                        icon3.setImageDrawable( ContextCompat.getDrawable(context,R.drawable.red_icon))
                        card1.setBackgroundResource(R.drawable.green_icon_background)
                        label3.setTextColor( ContextCompat.getColor(context, com.application.R.color.default_control_bg))
                        submitAnswer(""+option3Container.tag)

                    }
                }
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        }
    }

    /**
     * Free-text row, used for type 1 and for any type onCreateViewHolder does not list. bind
     * copies the question and loads the saved text with the previous watcher detached, then
     * attaches a new watcher and shows the media. Every edit is sent to updateAnswer with answer
     * id "-1".
     */
    inner class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var question: QuizQuestion? = null

        var title: String? = null
        var typeId: String? = null
        var minValue: String? = null
        var maxValue: String? = null
        lateinit var questionText: AppCompatTextView
        lateinit var answerInput: AppCompatEditText
        lateinit var mediaContainer: ConstraintLayout
        lateinit var mediaImage: ImageView
        lateinit var mediaThumb: ImageView
        var fromOnboarding =false

        val mediaList = ArrayList<FileInfo?>()

        private fun loadQuestion(){
            try {
                question?.let {
                    this.title = it.title
                    this.typeId = it.typeId
                    this.minValue = it.minValue
                    this.maxValue = it.maxValue
                    this.mediaList.clear()
                    this.mediaList.addAll(it.getmArrayListFileInfo())
                }
            }catch (e: Exception) {
                // This holder declares no tag, so tag here is the adapter's.
                Logger.logException(tag, e)
            }
        }
        private fun hideMedia(){
            this.mediaContainer.visibility=View.GONE
        }

        /**
         * Trims the field, then stores it with answer id "-1" and zero coordinates. A null
         * question throws at the !! and is logged.
         */
        private fun submitAnswer(){
            try {
                var str: String =answerInput.text.toString()
                if (!TextUtils.isEmpty(str)) {
                    var end: Int = str.length - 1
                    var start: Int = 0
                    var startFound = false
                    // A hand-written trim. start moves past leading characters up to ' ', then end
                    // moves back past trailing ones. For "  ab " start stops at 2 on 'a', end
                    // drops from 4 to 3 on 'b', and subSequence(2, 4) gives "ab". All-blank input
                    // leaves start past end and yields an empty string.
                    while (if (start <= end) true else false) {
                        val match: Boolean =
                            if ((if (startFound == false) str[start] else str[end]) <= ' ') true else false
                        if (startFound == false) {
                            if (match == false) {
                                startFound = true
                            } else {
                                start++
                            }
                        } else {
                            if (match == false) {
                                break
                            }
                            end -= 1
                        }
                    }
                    str = str.subSequence(start, end + 1).toString()
                }
                val questionID = question!!.questionID
                val typeId: String = question!!.typeId
                updateAnswer(typeId,itemView, questionID.toString(), "-1", str, 0f, 0f)

            }catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }
        /**
         * Same double path as TextAnswerViewHolder. onTextChanged submits the loop-trimmed text,
         * then afterTextChanged writes the Kotlin-trimmed text into the question and submits
         * again, so its value is the one left in the list.
         */
        private fun bindAnswerWatcher() {
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val value = s?.toString()?.trim()
                    question?.userAnswerValue = value
                    val typeId: String = question!!.typeId
                    updateAnswer(typeId,itemView, "" + question?.questionID, "-1", value ?: "", 0f, 0f)
                    if (!TextUtils.isEmpty(value) && !value?.let { AnswerFormatter.isValid(it) }!!){
                        answerInput.error="Please enter valid data"
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        submitAnswer()
                    }catch (e: Exception) {
                        Logger.logException(tag, e)
                    }
                }
            }
            // The tag holds this field's current watcher. It is swapped out so only one watcher
            // from this holder stays attached.
            val oldWatcher = answerInput.tag
            if (oldWatcher is TextWatcher) {
                answerInput.removeTextChangedListener(oldWatcher)
            }
            answerInput.addTextChangedListener(watcher)
            answerInput.tag = watcher
        }
        /**
         * Opens the first attachment full screen. Only the image path calls
         * ActivityUtils.onActivityLaunched, which needs the context to be an Activity.
         */
        private fun setMediaClickListener() {
            try {
                mediaImage.setOnClickListener {
                    try {
                        var intent = Intent()
                        if (mediaList.size > 0 && mediaList.get(0) != null) {
                            var postFile = mediaList.get(0)!!;
                            if (!TextUtils.isEmpty(postFile.getType())) {
                                intent.putExtra("is_from_onboarding", fromOnboarding)
                                if (postFile.getType().equals("image", ignoreCase = true)) {
                                    intent.putExtra("object", mediaList)
                                    intent.putExtra("position", 0)
                                    intent.putExtra("moduleId", postFile.getModuleID())
                                    intent.putExtra(
                                        "category",
                                        AppUtils.getModuleKey("" + postFile.getModuleID())
                                    )
                                    intent.setClass(context, ImageFullScreenActivityTest::class.java)
                                    context.startActivity(intent)
                                    ActivityUtils.onActivityLaunched(context as Activity)
                                } else if (postFile.getType().equals("video", ignoreCase = true)) {

                                    intent.putExtra("path", postFile.getRemoteURLPath())
                                    intent.putExtra("filelink", postFile.getRemoteURL())
                                    intent.putExtra("filesize", postFile.getSize())
                                    intent.putExtra("time", 0)
                                    intent.putExtra("fileid", postFile.getFileID())
                                    intent.putExtra("id", postFile.getBroadcastID())
                                    intent.putExtra("moduleId", postFile.getModuleID())
                                    intent.putExtra(
                                        "category",
                                        AppUtils.getModuleKey("" + postFile.getModuleID())
                                    )
                                    intent.putExtra("isShowNext", "0")
                                    intent.setClass(context, VideoFullScreenActivity::class.java)
                                    context.startActivity(intent)
                                }
                            }
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Logs the attachment count, then applies the first-file rule. An image shows remoteURL, a
         * video shows thumbnailURL and mediaThumb, and anything else collapses mediaContainer.
         * default_image is the placeholder and error image.
         */
        private fun showMedia(){
            try {
                Logger.logMessage(tag,"mArrayListMedia:${mediaList.size}" )
                if (mediaList.size > 0) {
                    val postFile = mediaList.get(0)
                    if (postFile != null) {
                        val type = postFile.getType()
                        if (!TextUtils.isEmpty(type)) {
                            if (type.equals("image", ignoreCase = true)) {
                                Picasso.get().load(postFile.remoteURL).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(mediaImage)
                                mediaImage.visibility = View.VISIBLE
                                mediaContainer.visibility = View.VISIBLE
                            } else if (type.equals("video", ignoreCase = true)) {
                                Picasso.get().load(postFile.thumbnailURL).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(mediaImage)
                                mediaImage.visibility = View.VISIBLE
                                mediaThumb.visibility =View.VISIBLE
                                mediaContainer.visibility = View.VISIBLE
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
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        /**
         * The views must be found before loadQuestion and the title text. The watcher is removed
         * before setText and attached again by bindAnswerWatcher afterwards, so loading the saved
         * text does not submit it.
         */
        fun bind(question: QuizQuestion) {
            try {

                this.question = question
                this.questionText = itemView.findViewById(R.id.question_text)
                // Apply custom font
                AppUtils.applyPrimaryTypeface(context, questionText)
                this.answerInput = itemView.findViewById(R.id.answer_input)
                this.mediaContainer = itemView.findViewById(R.id.media_container)
                this.mediaImage = itemView.findViewById(R.id.post_media)
                this.mediaThumb = itemView.findViewById(R.id.post_media_thumb)

                loadQuestion()
                questionText.text = title

                // Remove the previous TextWatcher before updating the text
                val oldWatcher = answerInput.tag
                if (oldWatcher != null && oldWatcher is TextWatcher) {
                    answerInput.removeTextChangedListener(oldWatcher)
                }
                // setText runs only when the text differs. A null saved answer shows as an empty
                // field.
                if (answerInput.text.toString() != question.userAnswerValue) {
                    answerInput.setText(question.userAnswerValue ?: "")
                }
                setMediaClickListener()
                bindAnswerWatcher()
                showMedia()


            }catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }
    }

    /**
     * Time answer row. bind finds the views, and loadQuestion copies title, answer and files and
     * draws the title and media. refreshAnswer shows a saved time, and the click listeners open
     * the media or a time picker. A picked time is stored as HH:mm:00 and shown through
     * AppUtils.convertTimeToUser.
     */
    inner class QuestionViewHolder3(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val TAG = QuestionViewHolder3::class.java.simpleName

        private lateinit var thumbnail: ImageView
        private lateinit var playIcon: ImageView
        private lateinit var mediaContainer: ConstraintLayout
        lateinit var titleView: AppCompatTextView
        private var typeIcon: ImageView? = null
        private lateinit var timeButton: AppCompatButton

        private var title: String? = null
        private lateinit var timeView: AppCompatTextView
        private var question: QuizQuestion? = null
        private val mediaFiles = ArrayList<FileInfo>()
        private var userAnswer: String? = null
        private var fromOnboarding = false

        /**
         * titleView and the media views are assigned before loadQuestion, because its bindViews
         * writes titleView and its loadMedia uses these lateinit fields.
         */
        fun bind(question: QuizQuestion) {

            try {

                this.question = question

                titleView = itemView.findViewById<AppCompatTextView>(R.id.title)
                AppUtils.applyPrimaryTypeface(context, titleView)

                typeIcon = itemView.findViewById<View>(R.id.type_image) as ImageView
                timeButton = itemView.findViewById<AppCompatButton>(R.id.timepicker_btn)
                timeView = itemView.findViewById<AppCompatTextView>(R.id.time_txt)

                AppUtils.boldAppCompatTextView(timeView)

                mediaContainer = itemView.findViewById<ConstraintLayout>(R.id.media_container)
                thumbnail = itemView.findViewById<ImageView>(R.id.thumbnail)
                playIcon = itemView.findViewById<ImageView>(R.id.play_icon)

                loadQuestion()
                refreshAnswer()
                setClickListeners()

            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        private fun loadQuestion() {

            try {

                val q = question

                title = q?.title
                userAnswer = q?.userAnswerValue

                mediaFiles.clear()
                q?.getmArrayListFileInfo()?.let { mediaFiles.addAll(it) }

                bindViews()

            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        private fun refreshAnswer() {

            showUserAnswer()
            hideExtras()
        }

        private fun hideExtras() {
        }

        /**
         * Only a non-empty answer updates timeView. An empty one leaves whatever text the view
         * already shows.
         */
        private fun showUserAnswer() {

            try {

                val currentQuestion = question!!

                val value = currentQuestion.userAnswerValue

                if (!TextUtils.isEmpty(value)) {
                    val actualTime = AppUtils.convertTimeToUser(value)
                    timeView.text = actualTime
                }

            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        /**
         * Logs the attachment count, then applies the first-file rule with the placeholder
         * drawable for loading and errors.
         */
        private fun loadMedia() {

            try {

                Logger.debug(TAG, "mArrayListMedia:" + mediaFiles.size)

                if (mediaFiles.size > 0) {

                    val fileInfo = mediaFiles[0]

                    // The elvis calls hideMedia only when the first entry is null, because for a
                    // non-null entry the let block always yields Unit.
                    fileInfo?.let { file ->

                        val type = file.type

                        if (!TextUtils.isEmpty(type)) {

                            if (type.equals("image", ignoreCase = true)) {

                                Picasso.get()
                                    .load(file.remoteURL)
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.placeholder)
                                    .into(thumbnail)

                                thumbnail.visibility = View.VISIBLE

                                mediaContainer.visibility = View.VISIBLE

                            } else if (type.equals("video", ignoreCase = true)) {

                                Picasso.get()
                                    .load(file.thumbnailURL)
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.placeholder)
                                    .into(thumbnail)

                                thumbnail.visibility = View.VISIBLE
                                playIcon.visibility = View.VISIBLE

                                mediaContainer.visibility = View.VISIBLE

                            } else {
                                hideMedia()
                            }

                        } else hideMedia()

                    } ?: hideMedia()

                } else hideMedia()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun hideMedia() {
            mediaContainer.visibility = View.GONE
        }

        /**
         * Starts at the current hour and minute. Buttons are colored only after show(), because
         * getButton returns null until the dialog has been shown.
         */
        fun showTimePicker() {

            val calendar = Calendar.getInstance()

            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            // false selects 12-hour display, but the callback still delivers hourOfDay in the
            // range 0 to 23.
            val dialog = TimePickerDialog(
                context,
                R.style.LightTimePickerTheme,
                { _: TimePicker?, hourOfDay: Int, minutes: Int -> onTimeSet(hourOfDay, minutes) },
                hour,
                minute,
                false // false = AM/PM mode, true = 24h mode
            )

            dialog.show()

            val btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            btnCancel.setTextColor(context.getColor(R.color.color_fb8c00))

            val btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            btnOk.setTextColor(context.getColor(R.color.color_fb8c00))
        }

        /**
         * Zero-pads both parts and appends seconds: hourOfDay 9 and minutes 5 give "09:05:00", and
         * 21 and 30 give "21:30:00". The raw text is saved first and then converted for display.
         */
        private fun onTimeSet(hourOfDay: Int, minutes: Int) {

            val hour = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
            val min = if (minutes < 10) "0$minutes" else minutes.toString()
            val time = "$hour:$min"
            submitTimeAnswer("$time:00")

            val actualTime: String = AppUtils.convertTimeToUser("$time:00")

            timeView.text = actualTime
        }


        private fun setClickListeners() {

            try {

                thumbnail.setOnClickListener { view -> openMediaFullScreen(view) }
                timeButton.setOnClickListener { view -> onTimeButtonClick(view) }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens the first attachment full screen. Both paths call ActivityUtils.applyTransition
         * with the context cast to Activity.
         */
        private fun openMediaFullScreen(view: View) {

            try {

                val intent = Intent()

                if (mediaFiles.size > 0) {

                    val fileInfo = mediaFiles[0]

                    fileInfo?.let {

                        val type = it.type

                        if (!TextUtils.isEmpty(type)) {

                            intent.putExtra("is_from_onboarding", fromOnboarding)

                            if (mediaFiles[0].type.equals("image", ignoreCase = true)) {

                                intent.putExtra("object", mediaFiles)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", mediaFiles[0].moduleID)
                                intent.putExtra(
                                    "category",
                                    AppUtils.getModuleKey("" + mediaFiles[0].moduleID)
                                )
                                intent.setClass(context, ImageFullScreenActivityTest::class.java)
                                context.startActivity(intent)
                                ActivityUtils.applyTransition(context as Activity)

                            } else if (mediaFiles[0].type.equals("video", ignoreCase = true)) {

                                intent.putExtra("path", mediaFiles[0].remoteURLPath)
                                intent.putExtra("filelink", mediaFiles[0].remoteURL)
                                intent.putExtra("filesize", mediaFiles[0].size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", mediaFiles[0].fileID)
                                intent.putExtra("id", mediaFiles[0].broadcastID)
                                intent.putExtra("moduleId", mediaFiles[0].moduleID)
                                intent.putExtra(
                                    "category",
                                    AppUtils.getModuleKey("" + mediaFiles[0].moduleID)
                                )
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(context, VideoFullScreenActivity::class.java)
                                context.startActivity(intent)
                                ActivityUtils.applyTransition(context as Activity)
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onTimeButtonClick(view: View) {
            showTimePicker()
        }

        /**
         * Sends the time text with answer id "-1" and zero coordinates. A null question or
         * questionID throws at the !!, is logged, and stores nothing, while onTimeSet still shows
         * the time.
         */
        private fun submitTimeAnswer(time: String) {
            try {
                val currentQuestion = question!!
                updateAnswer(
                    currentQuestion.typeId,
                    itemView,
                    currentQuestion.questionID!!,
                    "-1",
                    time,
                    0f,
                    0f
                )

            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        /**
         * Sets the title and loads the media. In this holder loadMedia is called only from here,
         * after loadQuestion has filled mediaFiles.
         */
        private fun bindViews() {
            try {
                titleView.text = title

                if (!TextUtils.isEmpty(userAnswer)) {
                    when {
                        userAnswer.equals(LIKE, ignoreCase = true) -> {
                        }

                        userAnswer.equals(DISLIKE, ignoreCase = true) -> {
                        }
                    }
                }

                loadMedia()
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }
}
