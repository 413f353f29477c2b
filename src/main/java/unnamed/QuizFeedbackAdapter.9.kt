package unnamed

import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity

/**
 * This adapter serves three holder kinds: a three-choice rating, a typed answer with an optional
 * media preview, and a submit button.
 */
class QuizFeedbackAdapter(
    private val listener: FeedbackListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is called with the answers list given to bindSubmit when the submit button is pressed.
     */
    interface FeedbackListener {
        fun onFeedbackSubmitted(answers: ArrayList<FileInfo>)
    }

    /**
     * Exceptions here, including access to an unset lateinit view, are logged and not rethrown.
     */
    inner class MediaFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var centerImageView: ImageView
        lateinit var icon3: ImageView
        lateinit var option1Container: ConstraintLayout
        lateinit var neutralContainer: ConstraintLayout
        lateinit var option3Container: ConstraintLayout
        lateinit var firstTextView: TextView
        lateinit var label2: TextView
        lateinit var label3: TextView
        lateinit var card1: androidx.cardview.widget.CardView
        lateinit var card2: androidx.cardview.widget.CardView
        lateinit var card3: androidx.cardview.widget.CardView
        private val TAG: String = this::class.java.simpleName

        lateinit var extraIcon: ImageView
        lateinit var happyIcon: ImageView
        // 0 green, 1 plain, 2 red
        fun highlightOption(position: Int) {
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
                        // String concatenation turns a null tag into the text "null".
                        submitAnswer(""+option1Container.tag)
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
                // If no question is set, the fields keep their old values.
                question?.let {
                    this.title = it.title
                    this.typeId = it.typeId
                    this.minValue = it.minValue
                    this.maxValue = it.maxValue
                    // The list is cleared before refilling so a recycled holder does not show the
                    // previous question's files.
                    this.mediaList.clear()
                    this.mediaList.addAll(it.getmArrayListFileInfo())
                }
            }catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }
        private fun hideMedia(){
            this.mediaContainer.visibility=View.GONE
        }

        private fun submitAnswer(){
            try {
                var str: String =answerInput.text.toString()
                if (!TextUtils.isEmpty(str)) {
                    // This trims every char <= ' ' from both ends, the same set String.trim()
                    // removes. For example, "  42 \n" becomes "42". If the input is all blanks,
                    // start passes end and the result is "".
                    var end: Int = str.length - 1
                    var start: Int = 0
                    var startFound = false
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
                // The question must be bound. A null question throws here, and the catch below
                // only logs it.
                val questionID = question!!.questionID
                val typeId: String = question!!.typeId
                updateAnswer(typeId,itemView, questionID.toString(), "-1", str, 0f, 0f)

            }catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }
        private fun bindAnswerWatcher() {
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val value = s?.toString()?.trim()
                    question?.userAnswerValue = value
                    val typeId: String = question!!.typeId
                    updateAnswer(typeId,itemView, "" + question?.questionID, "-1", value ?: "", 0f, 0f)
                    // Empty input is never flagged. The inner let runs only on a non-empty value,
                    // so the !! does not see null.
                    if (!TextUtils.isEmpty(value) && !value?.let { AnswerFormatter.isValid(it) }!!){
                        answerInput.error="Please enter valid data"
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // onTextChanged fires before afterTextChanged, so each edit calls updateAnswer
                // twice. The first call sends the answer trimmed by submitAnswer. The second sends
                // the Kotlin-trimmed value and also stores it on the question.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        submitAnswer()
                    }catch (e: Exception) {
                        Logger.logException(tag, e)
                    }
                }
            }
            // The watcher is kept in the field's tag so the next bind of this recycled holder can
            // remove it. Without that, each rebind would stack another watcher, and old ones would
            // keep reporting edits.
            val oldWatcher = answerInput.tag
            if (oldWatcher is TextWatcher) {
                answerInput.removeTextChangedListener(oldWatcher)
            }
            answerInput.addTextChangedListener(watcher)
            answerInput.tag = watcher
        }
        private fun setMediaClickListener() {
            try {
                mediaImage.setOnClickListener {
                    try {
                        var intent = Intent()
                        // mediaList is read when the click happens, so it reflects the most recent
                        // bind.
                        if (mediaList.size > 0 && mediaList.get(0) != null) {
                            var postFile = mediaList.get(0)!!;
                            if (!TextUtils.isEmpty(postFile.getType())) {
                                intent.putExtra("is_from_onboarding", fromOnboarding)
                                if (postFile.getType().equals("image", ignoreCase = true)) {
                                    // Images open with the whole list, starting at position 0.
                                    intent.putExtra("object", mediaList)
                                    intent.putExtra("position", 0)
                                    intent.putExtra("moduleId", postFile.getModuleID())
                                    intent.putExtra(
                                        "category",
                                        AppUtils.getModuleKey("" + postFile.getModuleID())
                                    )
                                    intent.setClass(context, ImageFullScreenActivityTest::class.java)
                                    context.startActivity(intent)
                                    // This cast requires context to be an Activity. If it is not,
                                    // the cast throws after startActivity has already run.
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
        private fun showMedia(){
            try {
                Logger.logMessage(tag,"mArrayListMedia:${mediaList.size}" )
                if (mediaList.size > 0) {
                    // Only the first file is previewed. A null file, an empty type, or a type
                    // other than image or video hides the container.
                    val postFile = mediaList.get(0)
                    if (postFile != null) {
                        val type = postFile.getType()
                        if (!TextUtils.isEmpty(type)) {
                            if (type.equals("image", ignoreCase = true)) {
                                Picasso.get().load(postFile.remoteURL).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(mediaImage)
                                mediaImage.visibility = View.VISIBLE
                                mediaContainer.visibility = View.VISIBLE
                            } else if (type.equals("video", ignoreCase = true)) {
                                // For video the thumbnail URL is loaded instead of the file
                                // itself, and mediaThumb is shown as well.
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
         * Views are looked up before anything else because the later steps read these lateinit
         * fields. loadQuestion must run before setMediaClickListener and showMedia, since both
         * read mediaList.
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

                // Remove the previous TextWatcher before updating the text
                val oldWatcher = answerInput.tag
                // The old watcher is detached before setText, so putting back a saved answer is
                // not reported through updateAnswer as if the user had typed it.
                if (oldWatcher != null && oldWatcher is TextWatcher) {
                    answerInput.removeTextChangedListener(oldWatcher)
                }
                // setText runs only when the text differs, which avoids replacing an identical
                // value. A null saved answer is shown as an empty field.
                if (answerInput.text.toString() != question.userAnswerValue) {
                    answerInput.setText(question.userAnswerValue ?: "")
                }
                setMediaClickListener()
                // The new watcher is attached after the text is restored. Only later edits reach
                // updateAnswer.
                bindAnswerWatcher()
                showMedia()


            }catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }
    }

    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Initialize view references
        private val TAG: String = this::class.java.simpleName
        private val submitButton: Button = itemView.findViewById(R.id.submitButton)

        fun bindSubmit(answers: List<FileInfo?>?) {
            submitButton.setOnClickListener {
                Logger.logMessage(TAG,"$answers")
                // answers must be a non-null ArrayList, or this click throws. The reference is
                // captured at bind time, so later changes to the same list are included. The cast
                // is unchecked, so null elements pass through.
                listener.onFeedbackSubmitted(answers!! as ArrayList<FileInfo>)
            }
        }
    }

}
