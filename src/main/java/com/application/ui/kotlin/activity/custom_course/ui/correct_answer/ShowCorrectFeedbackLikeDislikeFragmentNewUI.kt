/*
 * Shows a question's correct answer, a like/dislike pair and a preview of the question's first
 * attachment, which opens a full-screen image or video screen when tapped. onCreateView binds the
 * views, applies the thumb tags and visibility from the feedback-types JSON, then loads the
 * answer, which fills files and draws the text, the chosen thumb and the thumbnail. onResume
 * attaches the thumb click listeners. Each tap stores the tapped thumb's tag in userVote and swaps
 * the icons and tints. The files list is shared by the thumbnail loader and the full-screen click
 * handler, and both read only its first entry.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

import com.application.R
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.application.beans.FileInfo
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Questions
import com.application.utils.ApplicationLoader
import com.google.gson.JsonParser
import java.util.ArrayList
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class ShowCorrectFeedbackLikeDislikeFragmentNewUI : Fragment() {

    private lateinit var answerText: AppCompatTextView
    private lateinit var likeView: ImageView
    private lateinit var dislikeView: ImageView

    private var question: Questions? = null
    /**
     * Holds the tag string of the thumb last tapped. If the view is rebuilt while this instance
     * keeps its fields, bindAnswer uses it to restore the highlighted thumb.
     */
    private var userVote: String? = null
    private var correctAnswer: String? = null
    private lateinit var feedbackLayout: RelativeLayout
    private lateinit var thumbnailView: ImageView
    private lateinit var playIcon: ImageView
    /**
     * Refilled from the question's attachments on each loadAnswer. Only index 0 is ever displayed
     * or opened.
     */
    val files = ArrayList<FileInfo>()

    private fun resetState() {}

    /**
     * If question is null or an attachment is not a FileInfo, the exception is logged and
     * bindAnswer is skipped. The answer text then keeps its layout default, and files may be left
     * partly filled.
     */
    private fun loadAnswer() {
        try {
            correctAnswer = question!!.title
            // Clearing first keeps a repeated call from duplicating attachments.
            files.clear()
            question!!.attachments?.forEach { files.add(it as FileInfo) }
            bindAnswer()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun hideFeedbackLayout() {
        feedbackLayout.visibility = View.GONE
    }

    /**
     * The listener is set whatever the attachment type; openFileFullScreen does nothing for types
     * other than image or video.
     */
    private fun setupThumbnailClick() {
        try {
            thumbnailView.setOnClickListener { openFileFullScreen(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every resume. Setting a click listener replaces the previous one, so listeners do
     * not stack up.
     */
    private fun setup() {
        resetState()
        setupVoteListeners()
    }

    private fun bindAnswer() {
        try {
            // A null or empty title shows as empty text.
            if (TextUtils.isEmpty(correctAnswer)) {
                answerText.setText("")
            } else {
                answerText.setText(correctAnswer)
            }

            if (!TextUtils.isEmpty(userVote)) {

                // String concatenation turns a null tag into the text "null". Tags stay null
                // unless applyThumbsSettings found a Thumbs entry for that thumb.
                val likeVal = "" + likeView.tag
                val dislikeVal = "" + dislikeView.tag

                // The match ignores case, so a tag "Like" matches a stored vote "like". A vote
                // matching neither tag leaves both icons as laid out.
                if (userVote.equals(likeVal, true)) {

                    likeView.setImageResource(R.drawable.ic_like_latest_1)
                    dislikeView.setImageResource(R.drawable.ic_dislike_latest)

                    // Tinting must follow setImageResource, because tintIcon wraps whatever
                    // drawable the view currently holds.
                    tintIcon(likeView, R.color.important)
                    tintIcon(dislikeView, R.color.unimportant)

                } else if (userVote.equals(dislikeVal, true)) {

                    likeView.setImageResource(R.drawable.ic_like_latest)
                    dislikeView.setImageResource(R.drawable.ic_dislike_latest_1)

                    tintIcon(dislikeView, R.color.important)
                    tintIcon(likeView, R.color.unimportant)
                }
            }

            // Runs after the text and vote are drawn, so a thumbnail failure cannot block them.
            loadThumbnail()


        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }


    private fun loadThumbnail() {
        try {
            if (files.size > 0 && files[0] != null) {

                val file = files[0]
                val type = file.type

                if (!TextUtils.isEmpty(type)) {

                    // For images the full file URL is loaded as the preview. Videos use
                    // thumbnailURL and also show the play icon. A blank or other type, or no
                    // attachments, hides the whole feedback layout.
                    if (type.equals("image", true)) {

                        Picasso.get()
                            .load(file.remoteURL)
                            .placeholder(R.drawable.ic_no_preview_original)
                            .error(R.drawable.ic_no_preview_original)
                            .into(thumbnailView)

                        thumbnailView.visibility = View.VISIBLE
                        feedbackLayout.visibility = View.VISIBLE

                    } else if (type.equals("video", true)) {

                        Picasso.get()
                            .load(file.thumbnailURL)
                            .placeholder(R.drawable.ic_no_preview_original)
                            .error(R.drawable.ic_no_preview_original)
                            .into(thumbnailView)

                        thumbnailView.visibility = View.VISIBLE
                        playIcon.visibility = View.VISIBLE
                        feedbackLayout.visibility = View.VISIBLE

                    } else {
                        hideFeedbackLayout()
                    }

                } else {
                    hideFeedbackLayout()
                }

            } else {
                hideFeedbackLayout()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyThumbsSettings() {

        // Nothing here catches exceptions. Malformed JSON, or an entry that is not an object,
        // throws to onCreateView's catch, which then skips loadAnswer and setupThumbnailClick.
        val json = ApplicationLoader.getInstance().getAppComponent().getFeedbackTypes()
        if (json == null) return

        val obj = JsonParser.parseString(json).asJsonObject

        if (obj.has("Thumbs")) {

            // Example: {"Thumbs":{"ThumbsUp":{"Value":"Yes","IsVisible":"1"}}} gives the like view
            // the tag "Yes" and makes it visible. The dislike view's tag and visibility are left
            // untouched.
            val thumbs = obj.get("Thumbs").asJsonObject

            // ThumbsUp
            if (thumbs.has("ThumbsUp")) {

                val up = thumbs.get("ThumbsUp").asJsonObject

                if (up.has("Value")) {
                    likeView.tag = up.get("Value").asString
                } else {
                    // The default applies only when a ThumbsUp object exists without a Value.
                    likeView.tag = "Like"
                }

                if (up.has("IsVisible")) {
                    val visible = up.get("IsVisible").asString

                    // Only the exact strings "1" or "true" show the view, so "True" hides it. If
                    // IsVisible is absent, the layout's visibility stays.
                    likeView.visibility =
                        if (visible == "1" || visible == "true")
                            View.VISIBLE
                        else
                            View.GONE
                }
            }

            // ThumbsDown
            if (thumbs.has("ThumbsDown")) {

                val down = thumbs.get("ThumbsDown").asJsonObject

                if (down.has("Value")) {
                    dislikeView.tag = down.get("Value").asString
                } else {
                    dislikeView.tag = "Dislike"
                }

                if (down.has("IsVisible")) {
                    val visible = down.get("IsVisible").asString

                    dislikeView.visibility =
                        if (visible == "1" || visible == "true")
                            View.VISIBLE
                        else
                            View.GONE
                }
            }
        }
    }

    private fun setupVoteListeners() {

        try {

            likeView.setOnClickListener {
                // Same icon and tint pair that bindAnswer applies when userVote matches the like
                // tag.
                userVote = "" + likeView.tag
                likeView.setImageResource(R.drawable.ic_like_latest_1)
                dislikeView.setImageResource(R.drawable.ic_dislike_latest)

                tintIcon(likeView, R.color.important)
                tintIcon(dislikeView, R.color.unimportant)
            }

            dislikeView.setOnClickListener {
                // Mirror of the like listener, with the dislike tag stored and highlighted.
                userVote = "" + dislikeView.tag
                likeView.setImageResource(R.drawable.ic_like_latest)
                dislikeView.setImageResource(R.drawable.ic_dislike_latest_1)

                tintIcon(dislikeView, R.color.important)
                tintIcon(likeView, R.color.unimportant)

            }

        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }


    private fun refresh() {}

    companion object {
        /**
         * Log tag used by every Logger.logError call in this class.
         */
        val TAG: String = ShowCorrectFeedbackLikeDislikeFragmentNewUI::class.java.simpleName

        /**
         * The question is set both on the field and as a parcelable argument. A fragment recreated
         * through its no-argument constructor has a null field, so onCreateView falls back to the
         * argument.
         */
        fun newInstance(question: Questions?): ShowCorrectFeedbackLikeDislikeFragmentNewUI {
            val fragment = ShowCorrectFeedbackLikeDislikeFragmentNewUI()
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            return fragment
        }
    }

    /**
     * mutate gives this view its own drawable state, so the tint does not spread to other views
     * using the same resource. SRC_IN repaints the icon's opaque pixels in the color and keeps its
     * shape.
     */
    fun tintIcon(icon: ImageView, colorRes: Int) {

        try {

            val color = ContextCompat.getColor(icon.context, colorRes)

            val wrapped = DrawableCompat.wrap(icon.drawable).mutate()

            DrawableCompat.setTint(wrapped, color)
            DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN)

            icon.setImageDrawable(wrapped)

        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The field is preferred, and the argument is read only when the field is null.
        if (question == null) question = arguments?.getParcelable<Questions>("question")
        val view = inflater.inflate(R.layout.show_correct_answer_like_dislike, container, false)
        try {
            answerText = view.findViewById(R.id.answer_text)
            likeView = view.findViewById(R.id.like_view)
            dislikeView = view.findViewById(R.id.dislike_view)
            feedbackLayout = view.findViewById(R.id.feedback_layout)
            thumbnailView = view.findViewById(R.id.filethumbnail)
            playIcon = view.findViewById(R.id.play_icon)

            // Must run before loadAnswer, because bindAnswer compares userVote with the tags set
            // here.
            applyThumbsSettings()
            loadAnswer()

            // Applied after loadAnswer has set the text.
            AppUtils.boldAppCompatTextView(answerText)
            setupThumbnailClick()


        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
        return view
    }

    /**
     * The thumbs become clickable only from the first resume on, since their listeners are
     * attached here and not in onCreateView.
     */
    override fun onResume() {
        super.onResume()
        try {
            setup()
            refresh()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Errors are only printed, including the exception requireActivity throws when the fragment is
     * detached.
     */
    private fun openFileFullScreen(view: View) {
        try {

            val fileIntent = Intent()
            if (files.size > 0 && files[0] != null && !TextUtils.isEmpty(files[0].type)) {

                // ----------------------------------------
                // IMAGE
                // ----------------------------------------
                if (files[0].type.equals("image", true)) {

                    // The image screen gets the whole list with position 0 rather than a single
                    // file.
                    fileIntent.putExtra("object", files)
                    fileIntent.putExtra("position", 0)
                    fileIntent.putExtra("moduleId", files[0].moduleID)
                    fileIntent.putExtra(
                        "category",
                        AppUtils.getModuleKey("" + files[0].moduleID)
                    )

                    fileIntent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                    startActivity(fileIntent)

                    ActivityUtils.applyTransition(activity)

                }
                // ----------------------------------------
                // VIDEO
                // ----------------------------------------
                else if (files[0].type.equals("video", true)) {

                    // The video screen gets the first file's fields one by one. Playback starts at
                    // time 0, and isShowNext is passed as the string "0".
                    fileIntent.putExtra("path", files[0].remoteURLPath)
                    fileIntent.putExtra("filelink", files[0].remoteURL)
                    fileIntent.putExtra("filesize", files[0].size)
                    fileIntent.putExtra("time", 0)
                    fileIntent.putExtra("fileid", files[0].fileID)
                    fileIntent.putExtra("id", files[0].broadcastID)
                    fileIntent.putExtra("moduleId", files[0].moduleID)
                    fileIntent.putExtra(
                        "category",
                        AppUtils.getModuleKey("" + files[0].moduleID)
                    )
                    fileIntent.putExtra("isShowNext", "0")

                    fileIntent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                    startActivity(fileIntent)

                    // Called after startActivity so the transition applies to the screen being
                    // opened.
                    ActivityUtils.applyTransition(activity)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
