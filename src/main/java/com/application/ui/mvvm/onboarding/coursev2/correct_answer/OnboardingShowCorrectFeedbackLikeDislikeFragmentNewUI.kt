/*
 * Shows a question's correct-answer text with like and dislike thumb icons, plus an optional
 * preview of its first attachment that opens full screen when tapped. onCreateView finds the
 * views, then parseThumbsConfig sets each thumb's tag and visibility from a settings JSON, and
 * bindQuestion copies the question's title and attachments into correctAnswer and fileList before
 * updateFeedbackUi fills the text, thumb state and thumbnail. The thumb tags are shared state: a
 * click stores the tapped thumb's tag in userAnswer, and updateFeedbackUi highlights whichever tag
 * userAnswer matches. onResume attaches the thumb click listeners again.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.application.R
import com.application.beans.FileInfo
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Questions
import com.application.utils.ApplicationLoader
import com.google.gson.JsonParser
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger
import androidx.core.graphics.drawable.DrawableCompat

class OnboardingShowCorrectFeedbackLikeDislikeFragmentNewUI : Fragment() {

    companion object {
        /**
         * Used as the log tag for every Logger.error call here.
         */
        val TAG = OnboardingShowCorrectFeedbackLikeDislikeFragmentNewUI::class.java.simpleName
    }

    /**
     * Must be assigned before onCreateView runs; otherwise bindQuestion throws, its catch logs the
     * error, and the text, thumbs and preview are left as the layout inflated them.
     */
    lateinit var question: Questions
    lateinit var feedbackText: AppCompatTextView
    lateinit var thumbUpView: ImageView
    lateinit var thumbDownView: ImageView
    /**
     * Holds the string form of the chosen thumb's tag; while it is null or empty, updateFeedbackUi
     * leaves both thumb icons as they are.
     */
    var userAnswer: String? = null
    var correctAnswer: String? = null
    /**
     * Only the first entry drives the preview and the video viewer, but the image viewer receives
     * the whole list.
     */
    val fileList = ArrayList<FileInfo>()
    lateinit var feedbackContainer: RelativeLayout
    lateinit var thumbnailView: ImageView
    lateinit var playIcon: ImageView

    /**
     * Wrapping and mutating gives this view its own drawable copy, so the tint does not reach
     * other views that share the same resource; SRC_IN keeps the icon's shape and replaces its
     * colour. Call it after setImageResource so the new icon is the one tinted, and any failure is
     * only logged.
     */
    private fun tintImage(view: ImageView, colorId: Int) {
        try {
            val color = ContextCompat.getColor(view.context, colorId)
            val drawable: Drawable = DrawableCompat.wrap(view.drawable).mutate()
            DrawableCompat.setTint(drawable, color)
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
            view.setImageDrawable(drawable)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun resetState() {

    }

    private fun bindQuestion() {
        try {
            correctAnswer = question.title
            // The list is refilled from the question's attachments before updateFeedbackUi, so
            // loadThumbnail shows the first of them.
            fileList.clear()
            // filterIsInstance keeps only FileInfo entries, so nulls and other types are dropped;
            // null attachments leave the list empty, and loadThumbnail then hides the container.
            question.attachments?.let { fileList.addAll(it.filterIsInstance<FileInfo>()) }
            updateFeedbackUi()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Only the container is hidden; thumbnailView and playIcon keep whatever visibility they had.
     */
    private fun hideContainer() {
        feedbackContainer.visibility = View.GONE
    }

    private fun setupPlayClick() {
        try {
            thumbnailView.setOnClickListener { view -> openFullScreen(view) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Opens the first attachment in the matching full-screen viewer
    private fun openFullScreen(view: View) {
        try {
            val intent = Intent()
            // An empty list, a null or empty type, or a type other than image or video makes the
            // tap do nothing; the type check ignores case, so "Video" counts as video.
            if (fileList.size > 0) {
                if (!fileList[0].type.isNullOrEmpty()) {
                    if ("image".equals(fileList[0].type, ignoreCase = true)) {
                        // The image viewer gets the full list with position 0, so it starts at the
                        // first attachment.
                        intent.putExtra("object", fileList)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", fileList[0].moduleID)
                        // The module ID is turned into a string by concatenation before the key
                        // lookup, and the video branch builds the category the same way.
                        intent.putExtra("category", AppUtils.getModuleKey("" + fileList[0].moduleID))
                        intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                        startActivity(intent)
                        ActivityUtils.applyTransition(activity)
                        return
                    } else if ("video".equals(fileList[0].type, ignoreCase = true)) {
                        intent.putExtra("path", fileList[0].remoteURLPath)
                        intent.putExtra("filelink", fileList[0].remoteURL)
                        intent.putExtra("filesize", fileList[0].size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", fileList[0].fileID)
                        intent.putExtra("id", fileList[0].broadcastID)
                        intent.putExtra("moduleId", fileList[0].moduleID)
                        intent.putExtra("category", AppUtils.getModuleKey("" + fileList[0].moduleID))
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                        startActivity(intent)
                        ActivityUtils.applyTransition(activity)
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The icons and tints change, and userAnswer keeps the choice.
     */
    private fun onThumbUpClick(view: View) {
        // The empty-string prefix turns the tag into a String, so a tag "Like" stores "Like";
        // parseThumbsConfig is what sets this tag.
        userAnswer = "" + thumbUpView.tag
        thumbUpView.setImageResource(R.drawable.ic_thumb_up_active)
        thumbDownView.setImageResource(R.drawable.ico_inactive_dislike)
        tintImage(thumbUpView, R.color.green)
        tintImage(thumbDownView, R.color.colorLine)
    }

    /**
     * Uses the same icons and tints as the dislike branch of updateFeedbackUi, so the two must
     * change together.
     */
    private fun onThumbDownClick(view: View) {
        userAnswer = "" + thumbDownView.tag
        thumbUpView.setImageResource(R.drawable.ic_thumb_down_deactive_123)
        thumbDownView.setImageResource(R.drawable.ic_thumb_down_active2)
        tintImage(thumbDownView, R.color.green)
        tintImage(thumbUpView, R.color.colorLine)
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling this on every resume does not
     * stack handlers.
     */
    private fun refresh() {
        resetState()
        setupClickListeners()
    }

    private fun updateFeedbackUi() {
        try {
            // isEmpty is true for both null and "", so a question without a title shows empty
            // text.
            if (TextUtils.isEmpty(correctAnswer)) {
                feedbackText.text = ""
            } else {
                feedbackText.text = correctAnswer
            }
            if (!TextUtils.isEmpty(userAnswer)) {
                val like = "" + thumbUpView.tag
                val dislike = "" + thumbDownView.tag
                // Matching ignores case, so userAnswer "like" matches tag "Like"; the like branch
                // is tested first, so if both tags are equal the thumb-up state wins.
                if (userAnswer.equals(like, ignoreCase = true)) {
                    thumbUpView.setImageResource(R.drawable.ic_thumb_up_active)
                    thumbDownView.setImageResource(R.drawable.ico_inactive_dislike)
                    tintImage(thumbUpView, R.color.green)
                    tintImage(thumbDownView, R.color.colorLine)
                } else if (userAnswer.equals(dislike, ignoreCase = true)) {
                    thumbUpView.setImageResource(R.drawable.ic_thumb_down_deactive_123)
                    thumbDownView.setImageResource(R.drawable.ic_thumb_down_active2)
                    tintImage(thumbDownView, R.color.green)
                    tintImage(thumbUpView, R.color.colorLine)
                }
            }
            // Runs whether or not a thumb was chosen, so the preview reflects fileList each time
            // the UI is updated.
            loadThumbnail()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun loadThumbnail() {
        try {
            // For an image the full remoteURL is loaded, for a video its thumbnailURL plus the
            // play icon; the placeholder shows while loading and stays if the load fails.
            if (fileList.size > 0) {
                val fileInfo = fileList[0]
                val type = fileInfo.type
                if (!type.isNullOrEmpty()) {
                    if ("image".equals(type, ignoreCase = true)) {
                        Picasso.get()
                            .load(fileInfo.remoteURL)
                            .placeholder(R.drawable.ic_placeholder_normal)
                            .error(R.drawable.ic_placeholder_normal)
                            .into(thumbnailView)
                        thumbnailView.visibility = View.VISIBLE
                        // The container is made visible only in these two branches; every other
                        // case goes through hideContainer.
                        feedbackContainer.visibility = View.VISIBLE
                    } else if ("video".equals(type, ignoreCase = true)) {
                        Picasso.get()
                            .load(fileInfo.thumbnailURL)
                            .placeholder(R.drawable.ic_placeholder_normal)
                            .error(R.drawable.ic_placeholder_normal)
                            .into(thumbnailView)
                        thumbnailView.visibility = View.VISIBLE
                        playIcon.visibility = View.VISIBLE
                        feedbackContainer.visibility = View.VISIBLE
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

    // Reads the thumb values and visibility from the settings JSON
    private fun parseThumbsConfig() {
        // A null string leaves the tags and visibility as the layout set them. This method has no
        // try block, so malformed JSON or a non-object value throws into onCreateView's catch,
        // which then skips bindQuestion and setupPlayClick.
        val jsonStr = ApplicationLoader.getInstance().appComponent.getFeedbackTypes()
        if (jsonStr != null) {
            val root = JsonParser.parseString(jsonStr).asJsonObject
            if (root.has("Thumbs")) {
                val thumbs = root.get("Thumbs").asJsonObject
                if (thumbs.has("ThumbsUp")) {
                    val up = thumbs.get("ThumbsUp").asJsonObject
                    if (up.has("Value")) {
                        // For example {"Thumbs":{"ThumbsUp":{"Value":"Yes","IsVisible":"1"}}}
                        // gives the tag "Yes" and a visible icon; a ThumbsUp without Value gets
                        // "Like", and a missing ThumbsUp leaves the tag unchanged.
                        thumbUpView.tag = up.get("Value").asString
                    } else {
                        thumbUpView.tag = "Like"
                    }
                    if (up.has("IsVisible")) {
                        val isVisible = up.get("IsVisible").asString
                        // Only exactly "1" or "true" show the icon, so "0", "TRUE" or any other
                        // string hides it; a JSON boolean true also reads as "true".
                        thumbUpView.visibility = if (isVisible == "1" || isVisible == "true") View.VISIBLE else View.GONE
                    }
                }
                if (thumbs.has("ThumbsDown")) {
                    val down = thumbs.get("ThumbsDown").asJsonObject
                    if (down.has("Value")) {
                        thumbDownView.tag = down.get("Value").asString
                    } else {
                        thumbDownView.tag = "Dislike"
                    }
                    if (down.has("IsVisible")) {
                        val isVisible = down.get("IsVisible").asString
                        thumbDownView.visibility = if (isVisible == "1" || isVisible == "true") View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Called only from refresh, so the thumbs stay unresponsive until the first onResume.
     */
    private fun setupClickListeners() {
        try {
            thumbUpView.setOnClickListener { view -> onThumbUpClick(view) }
            thumbDownView.setOnClickListener { view -> onThumbDownClick(view) }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The steps are ordered: views must be found before anything touches them, and tags must exist
     * before bindQuestion compares userAnswer against them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_show_correct_answer_detail_like_dislike, container, false)
        try {
            feedbackText = view.findViewById(R.id.correct_answer_)
            thumbUpView = view.findViewById(R.id.thumb_up_image_view_correct_detail)
            thumbDownView = view.findViewById(R.id.thumb_down_image_view_detail)
            feedbackContainer = view.findViewById(R.id.comment_thumb_container)
            thumbnailView = view.findViewById(R.id.img_web_link)
            playIcon = view.findViewById(R.id.img_url_video_play)
            // Must run before bindQuestion, because updateFeedbackUi reads the thumb tags that
            // this sets.
            parseThumbsConfig()
            bindQuestion()
            setupPlayClick()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            // Any exception from refresh is logged here, and clearExtras is then skipped.
            refresh()
            clearExtras()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun clearExtras() {

    }
}
