package unnamed

import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivityTest
import com.application.utils.ApplicationLoader
import com.google.gson.JsonParser

class QuizFeedbackAdapter(@JvmField val listener: FeedbackListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tag: String = FeedbackViewHolder::class.java.simpleName

        val submitButton: Button = itemView.findViewById(R.id.btn_submit_answer)

        fun bindSubmit(list: List<*>?) {
            submitButton.setOnClickListener {
                Logger.log(tag, list.toString())
                // The list must be a non-null ArrayList, or this throws when the button is tapped
                // rather than at bind time. It is logged before it is handed to the listener.
                getListener(this@QuizFeedbackAdapter).onFeedbackSubmitted(list!! as ArrayList<*>)
            }
        }
    }

    inner class MediaFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tag: String = MediaFileViewHolder::class.java.simpleName

        /**
         * Only index 0 is read for display and for opening the attachment.
         */
        val fileInfoList = ArrayList<FileInfo?>()
        var answerFlag = false

        //Views
        lateinit var labelView: AppCompatTextView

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
         * Compared without case against the container tags set from the smiley "Value" fields.
         */
        var selectedValue: String? = null
        var questionText: String? = null

        //MEDIA DISPLAY
        private fun loadMedia() {
            try {
                if (fileInfoList.isNullOrEmpty()) {
                    hideOverlay()
                    return
                }

                // Only the first entry is shown. A null first entry, like an empty list, hides the
                // overlay.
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
                    // Type matching ignores case. Images load the full remote URL into actionView.
                    type.equals("image", true) -> {
                        Picasso.get()
                            .load(info.remoteURL)
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)
                            .into(actionView)

                        actionView.visibility = View.VISIBLE
                        mediaContainer.visibility = View.VISIBLE
                    }

                    // Videos show their thumbnail, not the file, with extraIcon shown over it.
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
                // Load failures are only printed; the media views stay as they were.
                e.printStackTrace()
            }
        }

        /**
         * This reads the passed holder's list and flag, not this holder's. Only the first file
         * decides the screen, and an unknown type starts nothing.
         */
        fun openAttachment(holder: MediaFileViewHolder, adapter: QuizFeedbackAdapter, view: View) {
            try {
                val intent = Intent()
                if (holder.fileInfoList != null && holder.fileInfoList.size > 0 && holder.fileInfoList[0] != null && !TextUtils.isEmpty(holder.fileInfoList[0]!!.type)) {
                    // answerFlag is forwarded under "is_from_onboarding" for both images and
                    // videos.
                    intent.putExtra("is_from_onboarding", holder.answerFlag)
                    if (holder.fileInfoList[0]!!.type.equals("image", true)) {
                        // The whole list goes along with position 0, so the full-screen image
                        // opens on the first file.
                        intent.putExtra("object", holder.fileInfoList)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", holder.fileInfoList[0]!!.moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + holder.fileInfoList[0]!!.moduleID)
                        )
                        intent.setClass(getContext(adapter), ImageFullScreenActivityTest::class.java)
                        getContext(adapter).startActivity(intent)
                        // This cast runs after startActivity. If the context is not an Activity,
                        // the new screen is already open and the exception is only printed.
                        ActivityUtils.finishWithTransition(getContext(adapter) as Activity)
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
                        // This is a String extra, not an int, so the receiver must read it as a
                        // string.
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(getContext(adapter), VideoFullScreenActivityTest::class.java)
                        getContext(adapter).startActivity(intent)
                        ActivityUtils.finishWithTransition(getContext(adapter) as Activity)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        private fun bindClickListeners() {
            try {
                // Taps map to indexes for highlightOption: happy 0, neutral 1, sad
                // (option3Container) 2.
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
                // Setup failures are logged, and options wired before the failure keep their
                // listeners.
                Logger.logError(tag, e)
            }
        }

        //SMILEYS LOAD FROM JSON
        private fun loadSmileys() {
            // With no feedback settings, labels, tags and visibility keep whatever this recycled
            // holder last showed.
            val smileysJson =
                ApplicationLoader.getInstance().getAppComponent().getFeedbackSettings() ?: return

            // Malformed JSON throws here. The catch in bindQuestion then skips loadQuestionData,
            // setupActionClick and bindClickListeners, so the row shows no question data and the
            // options take no taps.
            val obj = JsonParser.parseString(smileysJson).asJsonObject
            if (!obj.has("Smileys")) return

            val root = obj.get("Smileys").asJsonObject

            //Happy
            if (root.has("Happy")) {
                val happy = root.get("Happy").asJsonObject

                // Happy fills firstTextView (TV_option_3). A missing DisplayName clears the text
                // instead of keeping the old one.
                if (happy.has("DisplayName")) firstTextView.text =
                    happy.get("DisplayName").asString
                else firstTextView.text = ""

                // Without a "Value" the tag keeps its previous value, so the old value still
                // matches in updateOptionStyles.
                if (happy.has("Value")) happyContainer.tag =
                    happy.get("Value").asString

                if (happy.has("IsVisible")) {
                    // Only the exact strings "1" and "true" show the option. Any other value hides
                    // it, and a missing IsVisible leaves visibility unchanged.
                    if (happy.get("IsVisible").asString == "1" || happy.get("IsVisible").asString == "true"
                    ) {
                        happyContainer.visibility = View.VISIBLE
                    } else happyContainer.visibility = View.GONE
                }
            }

            //Sad
            if (root.has("Sad")) {
                val sad = root.get("Sad").asJsonObject

                // Sad fills label3 (TV_option_2) and Neutral fills label2 (TV_option_1), so label
                // numbers do not follow layout ids.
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

        fun bindQuestion(question: QuizQuestion) {
            try {
                this.question = question

                // Views are looked up again on every bind. The lateinit fields are unset until
                // this runs, so updateOptionStyles or loadMedia before the first bind throws.
                labelView = itemView.findViewById(R.id.tv_question_label)
                AppUtils.applyPrimaryTypeface(getContext(this@QuizFeedbackAdapter), labelView)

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

                // Smileys must load first: their "Value" strings become the container tags that
                // updateOptionStyles later compares against selectedValue.
                loadSmileys()
                loadQuestionData()
                setupActionClick()
                bindClickListeners()
            } catch (e: java.lang.Exception) {
                // Any failure leaves the rest of the bind steps undone for this row.
                Logger.logError(tag, e)
            }
        }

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
         * Every icon is first reset to its unselected drawable, so at most one option shows as
         * selected after a change.
         */
        private fun updateOptionStyles() {

            labelView.text = questionText

            //Default reset
            happyIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(this@QuizFeedbackAdapter), R.drawable.new_face_unselected
                )
            )
            centerImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(this@QuizFeedbackAdapter), R.drawable.neutral_face_unselected
                )
            )
            icon3.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(this@QuizFeedbackAdapter), R.drawable.next_face_unselected
                )
            )

            //Unselected text color
            label3.setTextColor(ContextCompat.getColor(getContext(this@QuizFeedbackAdapter), R.color.color_text_primary))
            label2.setTextColor(ContextCompat.getColor(getContext(this@QuizFeedbackAdapter), R.color.color_text_primary))
            firstTextView.setTextColor(ContextCompat.getColor(getContext(this@QuizFeedbackAdapter), R.color.color_text_primary))

            if (!TextUtils.isEmpty(selectedValue)) {
                when {
                    // Branches are tried in order happy, neutral, sad. If two smileys share a
                    // Value, the earlier one wins. A null tag becomes the text "null" here.
                    selectedValue.equals("" + happyContainer.tag, true) -> {
                        happyIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                getContext(this@QuizFeedbackAdapter), R.drawable.new_smile_selected
                            )
                        )
                        // Cards are matched in reverse: happy highlights card3, neutral card2 and
                        // sad card1.
                        card3.setBackgroundResource(R.drawable.quiz_selector_bg_one)
                        firstTextView.setTextColor(
                            ContextCompat.getColor(
                                getContext(this@QuizFeedbackAdapter), R.color.color_text_primary
                            )
                        )
                    }

                    selectedValue.equals("" + neutralContainer.tag, true) -> {
                        centerImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                getContext(this@QuizFeedbackAdapter), R.drawable.new_smile_selected
                            )
                        )
                        card2.setBackgroundResource(R.drawable.quiz_selector_bg_one)
                        label2.setTextColor(
                            ContextCompat.getColor(
                                getContext(this@QuizFeedbackAdapter), R.color.color_text_primary
                            )
                        )
                    }

                    selectedValue.equals("" + option3Container.tag, true) -> {
                        icon3.setImageDrawable(
                            ContextCompat.getDrawable(
                                getContext(this@QuizFeedbackAdapter), R.drawable.next_selected
                            )
                        )
                        card1.setBackgroundResource(R.drawable.quiz_selector_bg_one)
                        label3.setTextColor(
                            ContextCompat.getColor(
                                getContext(this@QuizFeedbackAdapter), R.color.color_text_primary
                            )
                        )
                    }
                }
            }
            //refresh media also
            loadMedia()
        }
    }
}
