package unnamed

import com.squareup.picasso.Picasso

import android.app.Activity
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import java.util.Calendar

// View holders for the feedback section and for the question layout that shows
// media and a time picker.
class QuizFeedbackAdapter(
    private val mArrayListQuestions: ArrayList<Any>,
    private val listener: FeedbackListener,
    mActivity: Activity,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared against userAnswer with case ignored.
     */
    companion object {
        private const val DISLIKE = "dislike"
        private const val LIKE = "like"
    }

    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val TAG = FeedbackViewHolder::class.java.simpleName

        private val submitButton: Button = itemView.findViewById(R.id.btn_submit)

        /**
         * answers must be a non-null ArrayList by the time the button is tapped; the !! and the
         * cast run inside the click and are not caught here.
         */
        fun bind(answers: List<QuizQuestion>?) {
            submitButton.setOnClickListener {
                Logger.debug(TAG, answers.toString())
                listener.onFeedbackSubmitted(answers!! as ArrayList<QuizQuestion>)
            }
        }
    }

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

        fun bind(question: QuizQuestion) {

            try {

                this.question = question

                // Views are looked up on every bind, before loadQuestion, because bindViews and
                // loadMedia write to these lateinit fields and would throw if they were unset.
                titleView = itemView.findViewById<View>(R.id.title) as AppCompatTextView
                AppUtils.applyPrimaryTypeface(context, titleView)

                typeIcon = itemView.findViewById<View>(R.id.type_image) as ImageView
                timeButton = itemView.findViewById<View>(R.id.timepicker_btn) as AppCompatButton
                timeView = itemView.findViewById<View>(R.id.time_txt) as AppCompatTextView

                AppUtils.boldAppCompatTextView(timeView)

                mediaContainer = itemView.findViewById<View>(R.id.media_container) as ConstraintLayout
                thumbnail = itemView.findViewById<View>(R.id.thumbnail) as ImageView
                playIcon = itemView.findViewById<View>(R.id.play_icon) as ImageView

                // Order matters: loadQuestion reads the question set above, and setClickListeners
                // needs thumbnail and timeButton to be assigned.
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

                // Cleared first so a recycled holder never keeps the previous question's files.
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

        private fun showUserAnswer() {

            try {

                val currentQuestion = question!!

                val value = currentQuestion.userAnswerValue

                // A null or empty answer skips conversion and leaves timeView's current text in
                // place.
                if (!TextUtils.isEmpty(value)) {
                    val actualTime = AppUtils.convertTimeToUser(value)
                    timeView.text = actualTime
                }

            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        private fun loadMedia() {

            try {

                Logger.debug(TAG, "mArrayListMedia:" + mediaFiles.size)

                // Only the first file is shown; the type match ignores case, and an empty list, a
                // null entry, an empty type or an unknown type all hide the container.
                if (mediaFiles.size > 0) {

                    val fileInfo = mediaFiles[0]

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
            // GONE also drops the container from layout, so it takes no space.
            mediaContainer.visibility = View.GONE
        }

        fun showTimePicker() {

            // The picker opens at the device's current time, not at any earlier answer.
            val calendar = Calendar.getInstance()

            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            val dialog = TimePickerDialog(
                context,
                R.style.LightTimePickerTheme,
                { _: TimePicker?, hourOfDay: Int, minutes: Int -> onTimeSet(hourOfDay, minutes) },
                hour,
                minute,
                false // false = AM/PM mode, true = 24h mode
            )

            dialog.show()

            // Dialog buttons exist only after show(), so getButton must come after it or it
            // returns null.
            val btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            btnCancel.setTextColor(context.getColor(R.color.color_fb8c00))

            val btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            btnOk.setTextColor(context.getColor(R.color.color_fb8c00))
        }

        private fun onTimeSet(hourOfDay: Int, minutes: Int) {

            // Pads both fields to two digits before adding seconds, so 9 h 5 min becomes
            // "09:05:00", the same form showUserAnswer passes to convertTimeToUser.
            val hour = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
            val min = if (minutes < 10) "0$minutes" else minutes.toString()
            val time = "$hour:$min"
            // The answer is submitted before the label is updated, so a conversion failure on the
            // next line cannot keep the chosen time from being sent.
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

        private fun openMediaFullScreen(view: View) {

            try {

                val intent = Intent()

                // Mirrors loadMedia: only the first file opens, and only for the "image" or
                // "video" types.
                if (mediaFiles.size > 0) {

                    val fileInfo = mediaFiles[0]

                    fileInfo?.let {

                        val type = it.type

                        if (!TextUtils.isEmpty(type)) {

                            intent.putExtra("is_from_onboarding", fromOnboarding)

                            if (mediaFiles[0].type.equals("image", ignoreCase = true)) {

                                // The whole list is passed with position 0, so the full-screen
                                // view starts at the file that was shown as the thumbnail.
                                intent.putExtra("object", mediaFiles)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", mediaFiles[0].moduleID)
                                intent.putExtra(
                                    "category",
                                    AppUtils.getModuleKey("" + mediaFiles[0].moduleID)
                                )
                                intent.setClass(context, ImageFullScreenActivityTest::class.java)
                                context.startActivity(intent)
                                // Assumes context is an Activity; any cast or launch failure is
                                // caught below and only printed.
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

        private fun submitTimeAnswer(time: String) {
            try {
                // Throws if bind has not set a question, or if the question has no ID; both cases
                // are caught and only logged, so no answer is sent.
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
