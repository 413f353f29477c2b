package unnamed

import com.squareup.picasso.Picasso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.utils.ApplicationLoader
import com.google.gson.JsonParser

// Adapter for quiz feedback rows: the submit row and the question rows with thumbs
// feedback, media previews and the stored answer state.
class QuizFeedbackAdapter(
    val listener: FeedbackListener,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tag: String = FeedbackViewHolder::class.java.simpleName
        val submitButton: Button = itemView.findViewById(R.id.btnSubmit)

        fun bindSubmit(list: List<QuizQuestion>?) {
            // The listener captures the list given at bind time, so rebinding is needed for a
            // click to see a new list.
            submitButton.setOnClickListener { view: View? ->
                onSubmitClick(
                    this@FeedbackViewHolder, list, this@QuizFeedbackAdapter, view
                )
            }
        }

        private fun onSubmitClick(
            holder: FeedbackViewHolder,
            list: List<QuizQuestion>?,
            adapter: QuizFeedbackAdapter,
            view: View?
        ) {
            Logger.log(holder.tag, list.toString())
            // The list must be non-null and an ArrayList. Otherwise the `!!` or the cast throws
            // here, and no catch surrounds it.
            adapter.listener.onFeedbackSubmitted(list!! as ArrayList<QuizQuestion>)
        }
    }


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
        val fileInfoList: ArrayList<FileInfo> = ArrayList<FileInfo>()
        var title: String? = null
        var userAnswerValue: String? = null
        var isFromOnboarding: Boolean = false

        /**
         * Config is applied before the question data because bindQuestionData compares the stored
         * answer with the tags that applyFeedbackConfig writes. An exception anywhere here,
         * including malformed config JSON, skips every later step of this bind.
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
                    // Concatenating with "" turns a null tag into the text "null", so the
                    // comparison never fails on null.
                    val up = "" + thumbsUpView.tag
                    val down = "" + thumbsDownView.tag

                    // The match ignores case, so "like" matches a tag of "Like". An answer that
                    // matches neither tag leaves both drawables as they were, which on a recycled
                    // holder is the previous row's state.
                    if (userAnswerValue.equals(up, true)) {
                        thumbsUpView.setImageDrawable(
                            ResourceUtils.getDrawable(context, R.drawable.ic_thumb_like_active)
                        )
                        thumbsDownView.setImageDrawable(
                            ResourceUtils.getDrawable(context, R.drawable.ic_thumb_dislike_inactive)
                        )
                    } else if (userAnswerValue.equals(down, true)) {
                        thumbsUpView.setImageDrawable(
                            ResourceUtils.getDrawable(context, R.drawable.ic_thumb_like_inactive)
                        )
                        thumbsDownView.setImageDrawable(
                            ResourceUtils.getDrawable(context, R.drawable.ic_thumb_dislike_active)
                        )
                    }
                }

                // -------------------------------------
                // 3. SHOW MEDIA (IMAGE OR VIDEO)
                // -------------------------------------
                loadMedia()

            } catch (ex: Exception) {
                Logger.logException(TAG, ex)
            }
        }

        private fun loadMedia() {
            try {
                // Only the first file is previewed. The layout is hidden when there is no file,
                // when the first entry is null, when its type is blank, or when its type is
                // neither "image" nor "video".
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
                    // Images preview their own remoteURL, while videos preview thumbnailURL. Both
                    // fall back to the same placeholder on load or error.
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
                // setOnClickListener replaces the listener from any earlier bind, so each row
                // keeps one handler per thumb.
                thumbsUpView.setOnClickListener { v ->
                    submitFeedback("" + thumbsUpView.getTag())

                    thumbsUpView.setImageDrawable(
                        ResourceUtils.getDrawable(context, R.drawable.ic_thumb_like_active)
                    )
                    thumbsDownView.setImageDrawable(
                        ResourceUtils.getDrawable(context, R.drawable.ic_thumb_dislike_inactive)
                    )
                }

                thumbsDownView.setOnClickListener { v ->
                    submitFeedback("" + thumbsDownView.getTag())

                    thumbsUpView.setImageDrawable(
                        ResourceUtils.getDrawable(context, R.drawable.ic_thumb_like_inactive)
                    )
                    thumbsDownView.setImageDrawable(
                        ResourceUtils.getDrawable(context, R.drawable.ic_thumb_dislike_active)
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
            try {
                val questionID: String = question!!.getQuestionID().toString()
                // Thumbs answers always carry answerID "-1" and 0f for both float arguments. The
                // chosen tag text is the answer value.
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
                thumbnailView.setOnClickListener { v ->
                    try {
                        val intent = Intent()
                        // The same checks as loadMedia are repeated here because the list can
                        // change between bind and click.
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

                            // The whole file list is passed with position 0, so the viewer opens
                            // on the first file.
                            intent.putExtra("object", fileInfoList)
                            intent.putExtra("position", 0)
                            intent.putExtra("moduleId", fileInfoList!![0].moduleID)
                            intent.putExtra(
                                "category",
                                AppUtils.getModuleKey("" + fileInfoList!![0].moduleID)
                            )
                            intent.setClass(context, ImageFullScreenActivityTest::class.java)
                            context.startActivity(intent)

                            // The context must be an Activity, or this cast throws. The exception
                            // is caught and printed, after the activity has already been started.
                            ActivityUtils.onActivityLaunched(context as Activity)
                        } else if (fileInfoList!![0].type.equals(
                                "video",
                                ignoreCase = true
                            )
                        ) {
                            intent.putExtra("path", fileInfoList!![0].remoteURLPath)
                            intent.putExtra("filelink", fileInfoList!![0].remoteURL)
                            intent.putExtra("filesize", fileInfoList!![0].size)
                            // The video starts from time 0, and "isShowNext" is passed as the
                            // string "0", not as a number.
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
            // Each bind reads and parses the config again. A null config leaves tags and
            // visibility as the layout or an earlier bind set them.
            val configJson = ApplicationLoader.getInstance().appComponent.getFeedbackConfig()
            if (configJson == null) return

            val configObj = JsonParser.parseString(configJson).asJsonObject
            // Without a "Thumbs" object, nothing below runs and both thumbs keep their current tag
            // and visibility.
            if (!configObj.has("Thumbs")) return

            val thumbs = configObj.get("Thumbs").asJsonObject
            if (thumbs.has("ThumbsUp")) {
                val thumbsUp = thumbs.get("ThumbsUp").asJsonObject
                // "Like" is the default only when a ThumbsUp object exists but has no "Value". The
                // tag is later compared with the stored answer and sent as the selected value.
                if (thumbsUp.has("Value")) thumbsUpView.tag =
                    thumbsUp.get("Value").asString
                else thumbsUpView.tag = "Like"
                if (thumbsUp.has("IsVisible")) {
                    val visible = thumbsUp.get("IsVisible").asString
                    // Only the exact strings "1" or "true" show the button. Any other value, such
                    // as "True" or "0", hides it. When "IsVisible" is absent, visibility is left
                    // unchanged.
                    if (visible == "1" || visible == "true") thumbsUpView.visibility =
                        View.VISIBLE
                    else thumbsUpView.visibility = View.GONE
                }
            }
            if (thumbs.has("ThumbsDown")) {
                val thumbsDown = thumbs.get("ThumbsDown").asJsonObject
                // Same rules as ThumbsUp, with "Dislike" as the default value.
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
}
