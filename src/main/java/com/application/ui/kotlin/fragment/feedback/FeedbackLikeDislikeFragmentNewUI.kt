/*
 * Shows one thumbs-up/thumbs-down feedback question and passes the tapped choice to whichever of
 * three host activities contains it. onCreateView finds the views and applies the answer values
 * and visibility from the feedback settings JSON. It then loads the question's title, stored
 * answer and attached files, highlights the matching thumb and shows a thumbnail of the first
 * file. Each button's tag holds its answer value: the tag is what gets submitted on a tap and what
 * a stored answer is compared against. onResume attaches the thumb click handlers, and tapping the
 * thumbnail opens the first file full screen.
 */
package com.application.ui.kotlin.fragment.feedback

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.R
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.fragment.FeedbackSubjectiveFragment
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.feedback.NewOnboardingFeedbackActivity
import com.application.utils.ApplicationLoader
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.JsonParser
import unnamed.ActivityUtils
import unnamed.AppUtils
import unnamed.Logger
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

class FeedbackLikeDislikeFragmentNewUI : Fragment() {

    private lateinit var titleView: AppCompatTextView
    private lateinit var likeButton: ImageView
    private lateinit var dislikeButton: ImageView

    /**
     * Read from newInstance or the arguments Bundle; its only use is as the "is_from_onboarding"
     * extra on the media intent.
     */
    private var isFromOnboarding: Boolean = false
    private var position = 0
    private var quizQuestion: QuizQuestion? = null
    private var moduleId: String? = null
    private var userAnswerValue: String? = null
    private var comment: String? = null
    private var questionTitle: String? = null
    /**
     * True only when the latest submitAnswer call ran without an exception; the click handlers
     * read it right after submitting to decide whether to repaint the icons.
     */
    private var answerSubmitted: Boolean = false

    /**
     * Copy of the question's file list, refilled by loadQuestion; only index 0 is ever shown or
     * opened.
     */
    private var fileInfos: ArrayList<FileInfo> =  ArrayList()

    private lateinit var thumbsLayout: ConstraintLayout
    private lateinit var thumbnailImage: ShapeableImageView
    private lateinit var playIcon: ImageView

    /**
     * setOnClickListener replaces any earlier listener, so calling this on every onResume still
     * leaves one handler per button.
     */
    private fun setClickListeners() {
        try {

            likeButton.setOnClickListener {
                onLikeClick(it)
            }

            dislikeButton.setOnClickListener {
                onDislikeClick(it)
            }
        } catch (e: Exception) {
            Logger.logException(logTag, e)
        }
    }

    private fun onLikeClick(view: View) {
        // The answer is sent before the icons change. submitAnswer() catches its own failures, and
        // the icons only switch when the answer was passed on.
        submitAnswer("" + likeButton.tag)
        // The submitted value is the tag turned into a string: a tag of "Like" sends "Like", and a
        // button with no tag sends the text "null".
        if (!answerSubmitted) return
        likeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.emoji_thumb_up_selected))
        dislikeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.emoji_thumb_down_card_vector))
        tintIcon(likeButton, R.color.color_007AFF)
        tintIcon(dislikeButton, R.color.color_8E8E93)
    }

    private fun onDislikeClick(view: View) {
        submitAnswer("" + dislikeButton.tag)
        // Same as onLikeClick with the two buttons' roles swapped; if submitting threw, the icons
        // keep their current look.
        if (!answerSubmitted) return

        likeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.emoji_thumb_up_vector))
        dislikeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.emoji_thumb_down_selected))
        tintIcon(dislikeButton, R.color.color_007AFF)
        tintIcon(likeButton, R.color.color_8E8E93)
    }

    private fun resetState() {
    }

    /**
     * Tints whatever drawable the button holds at that moment, so it has to run after
     * setImageDrawable. mutate() gives this drawable its own state, so the tint does not spread to
     * other views using the same resource. SRC_IN keeps the icon's shape and replaces its colors
     * with the tint. Any exception is logged and leaves the icon as it was.
     */
    private fun tintIcon(button: ImageView, color: Int) {
        try {
            val resolvedColor = ContextCompat.getColor(button.context, color)
            val tinted = DrawableCompat.wrap(button.drawable).mutate()
            DrawableCompat.setTint(tinted, resolvedColor)
            DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN)
            button.setImageDrawable(tinted)
        } catch (e: Exception) {
            Logger.logException(logTag, e)
        }
    }

    private fun prepareState() {
    }

    /**
     * Does nothing when no question is set. Clearing before addAll keeps a repeated call from
     * duplicating files, and updateSelection runs last because it reads the fields filled here.
     */
    private fun loadQuestion() {
        try {
            if (quizQuestion != null) {
                val question = quizQuestion!!

                questionTitle = question.title
                userAnswerValue = question.userAnswerValue

                fileInfos.clear()
                fileInfos.addAll(question.getmArrayListFileInfo())

                updateSelection()
            }
        } catch (e: Exception) {
            Logger.logException(logTag, e)
        }
    }

    /**
     * Every case in loadThumbnail that has no image or video to show ends here.
     */
    private fun hideContainer() {
        thumbsLayout.visibility = View.GONE
    }

    private fun submitAnswer(selectedAnswerId: String) {
        // Reset first, so a failure below (for example quizQuestion being null and the !!
        // throwing) leaves it false and the icons are not changed.
        answerSubmitted = false
        try {
            val questionId = quizQuestion!!.questionID

            // The first matching host type receives the answer. Every call passes selectedAnswerId
            // together with the fixed "-1" and zero arguments. If the host is none of the three
            // types, nothing is sent, yet answerSubmitted still becomes true because nothing
            // threw.
            if (activity is FeedbackActivityNewUI) {
                (activity as FeedbackActivityNewUI).updateAnswer(questionId.toString(), "-1", selectedAnswerId, 0.0f, 0.0f)
            } else if (activity is NewOnboardingFeedbackActivity) {
                (activity as NewOnboardingFeedbackActivity).recordAnswer(questionId, "-1", selectedAnswerId, 0.0f, 0.0f)
            } else if (activity is AssessmentQuizActivity) {
                (activity as AssessmentQuizActivity).setAnswer(questionId.toString(), "-1", selectedAnswerId)
            }
            answerSubmitted = true
        } catch (e: Exception) {
            Logger.logException(logTag, e)
        }
    }

    private fun bindThumbnailClick() {
        try {
            thumbnailImage.setOnClickListener {
                openMedia(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only fileInfos[0] is considered, and its type is matched ignoring case, so "Image" or
     * "VIDEO" also match. Images open ImageFullScreenActivityTest with the whole list at position
     * 0. Videos open VideoFullScreenActivity with the first file's own fields. An empty list, a
     * blank type or any other type starts nothing.
     */
    private fun openMedia(view: View) {
        try {
            val intent = Intent()

            if (fileInfos.size > 0) {
                if (fileInfos[0] != null) {
                    val fileType = fileInfos[0].type

                    if (!TextUtils.isEmpty(fileType)) {
                        // Added before the type branches, so both the image and the video intent
                        // carry it.
                        intent.putExtra("is_from_onboarding", isFromOnboarding)

                        if (fileInfos[0].type.equals("image", true)) {
                            intent.putExtra("object", fileInfos)
                            intent.putExtra("position", 0)
                            intent.putExtra("moduleId", fileInfos[0].moduleID)
                            // The module ID is concatenated into a string before the lookup, so a
                            // null ID is passed as "null".
                            intent.putExtra("category", AppUtils.getModuleCategory("" + fileInfos[0].moduleID))

                            intent.setClass(requireActivity(), ImageFullScreenActivityTest::class.java)

                            startActivity(intent)
                            ActivityUtils.applyTransition(activity)
                            return
                        } else if (fileInfos[0].type.equals("video", true)) {
                            intent.putExtra("path", fileInfos[0].remoteURLPath)
                            intent.putExtra("filelink", fileInfos[0].remoteURL)
                            intent.putExtra("filesize", fileInfos[0].size)
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", fileInfos[0].fileID)
                            intent.putExtra("id", fileInfos[0].broadcastID)
                            intent.putExtra("moduleId", fileInfos[0].moduleID)
                            intent.putExtra("category", AppUtils.getModuleCategory("" + fileInfos[0].moduleID))
                            intent.putExtra("isShowNext", "0")

                            intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)

                            startActivity(intent)
                            ActivityUtils.applyTransition(activity)
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * prepareState has no body, so in practice setup only attaches the thumb click handlers.
     */
    private fun setup() {
        prepareState()
        setClickListeners()
    }

    /**
     * Sets the title, blank when it is null or empty, then highlights a thumb only if there is a
     * stored answer. The answer must equal that button's tag, ignoring case: userAnswerValue
     * "like" with the like tag "Like" selects thumbs-up. A value that matches neither tag leaves
     * both icons as the layout drew them. The method always ends by loading the thumbnail.
     */
    private fun updateSelection() {
        try {
            if (TextUtils.isEmpty(questionTitle)) {
                titleView.text = ""
            } else {
                titleView.text = questionTitle
            }

            // The tags compared here come from updateThumbsFromSettings, which onCreateView runs
            // before loadQuestion.
            if (!TextUtils.isEmpty(userAnswerValue)) {
                val likeAnswerKey = "" + likeButton.tag
                val dislikeAnswerKey = "" + dislikeButton.tag

                if (userAnswerValue.equals(likeAnswerKey, true)) {
                    likeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.emoji_thumb_up_selected))
                    dislikeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.emoji_thumb_down_card_vector))
                    tintIcon(likeButton, R.color.color_007AFF)
                    tintIcon(dislikeButton, R.color.color_8E8E93)
                } else if (userAnswerValue.equals(dislikeAnswerKey, true)) {
                    likeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.emoji_thumb_up_vector))
                    dislikeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.emoji_thumb_down_selected))
                    tintIcon(dislikeButton, R.color.color_007AFF)
                    tintIcon(likeButton, R.color.color_8E8E93)
                }
            }

            loadThumbnail()
        } catch (e: Exception) {
            Logger.logException(logTag, e)
        }
    }

    /**
     * For an image the file's remoteURL itself is loaded; for a video its thumbnailURL is loaded
     * and the play icon is shown as well. Picasso shows the placeholder while loading and on
     * error. Loading is asynchronous, so the visibility changes take effect before the picture
     * arrives.
     */
    private fun loadThumbnail() {
        try {
            if (fileInfos.size > 0) {
                val fileInfo = fileInfos[0]

                if (fileInfo != null) {
                    val fileType = fileInfo.type

                    if (!TextUtils.isEmpty(fileType)) {
                        if (fileType.equals("image", true)) {
                            Picasso.get()
                                .load(fileInfo.remoteURL)
                                .placeholder(R.drawable.content_placeholder_image)
                                .error(R.drawable.content_placeholder_image)
                                .into(thumbnailImage)

                            thumbnailImage.visibility = View.VISIBLE
                            thumbsLayout.visibility = View.VISIBLE
                        } else if (fileType.equals("video", true)) {
                            Picasso.get()
                                .load(fileInfo.thumbnailURL)
                                .placeholder(R.drawable.content_placeholder_image)
                                .error(R.drawable.content_placeholder_image)
                                .into(thumbnailImage)

                            thumbnailImage.visibility = View.VISIBLE
                            playIcon.visibility = View.VISIBLE
                            thumbsLayout.visibility = View.VISIBLE
                        } else {
                            hideContainer()
                        }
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

    // Applies the configured thumbs-up/down answer values and visibility from the feedback settings JSON.
    private fun updateThumbsFromSettings() {
        // When this returns null, nothing changes and both tags keep whatever the layout set.
        // There is no try here: malformed JSON, or a value that is not an object, throws into
        // onCreateView's catch, which then skips loadQuestion and bindThumbnailClick.
        val jsonFeedbackSettings: String? = ApplicationLoader.getInstance().getAppComponent().getFeedbackTypes()

        if (jsonFeedbackSettings != null) {
            val feedbackSettings = JsonParser.parseString(jsonFeedbackSettings).asJsonObject

            if (feedbackSettings.has("Thumbs")) {
                val thumbs = feedbackSettings.get("Thumbs").asJsonObject

                if (thumbs.has("ThumbsUp")) {
                    val thumbUp = thumbs.get("ThumbsUp").asJsonObject

                    // A missing Value falls back to "Like", but a missing ThumbsUp object leaves
                    // the tag untouched.
                    if (thumbUp.has("Value")) {
                        val value = thumbUp.get("Value").asString
                        likeButton.tag = value
                    } else {
                        likeButton.tag = "Like"
                    }

                    if (thumbUp.has("IsVisible")) {
                        val visible = thumbUp.get("IsVisible").asString

                        // Only the exact strings "1" and "true" show the button; "True", "0" or
                        // any other value hides it. Without an IsVisible key, the layout's
                        // visibility stays.
                        if (visible == "1" || visible == "true") {
                            likeButton.visibility = View.VISIBLE
                        } else {
                            likeButton.visibility = View.GONE
                        }
                    }
                }

                if (thumbs.has("ThumbsDown")) {
                    val thumbDown = thumbs.get("ThumbsDown").asJsonObject

                    // Same rules as ThumbsUp, with "Dislike" as the fallback value.
                    if (thumbDown.has("Value")) {
                        val value = thumbDown.get("Value").asString
                        dislikeButton.tag = value
                    } else {
                        dislikeButton.tag = "Dislike"
                    }

                    if (thumbDown.has("IsVisible")) {
                        val visible = thumbDown.get("IsVisible").asString

                        if (visible == "1" || visible == "true") {
                            dislikeButton.visibility = View.VISIBLE
                        } else {
                            dislikeButton.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fragment built by newInstance already has quizQuestion set; after the system recreates
        // it, the field is null and both values are read from the Bundle.
        if (quizQuestion == null) arguments?.let { quizQuestion = it.getParcelable<QuizQuestion>("question"); isFromOnboarding = it.getBoolean("is_from_onboarding") }
        var rootView: View = inflater.inflate(R.layout.fragment_feedback_like_dislike, container, false)

        // A single try covers all of the setup, so if a step throws, the later steps are skipped
        // but the inflated view is still returned.
        try {
            titleView = rootView.findViewById<AppCompatTextView>(R.id.txt_title)
            AppUtils.setTextStyle(requireActivity(), titleView)

            likeButton = rootView.findViewById<ImageView>(R.id.img_like)
            dislikeButton = rootView.findViewById<ImageView>(R.id.img_dislike)

            thumbsLayout = rootView.findViewById<ConstraintLayout>(R.id.layout_thumbs)
            thumbnailImage = rootView.findViewById<ShapeableImageView>(R.id.img_thumbnail)
            playIcon = rootView.findViewById<ImageView>(R.id.img_play_icon)

            // Order matters here: the tags must be set before loadQuestion compares the stored
            // answer against them.
            updateThumbsFromSettings()
            loadQuestion()

            bindThumbnailClick()
        } catch (e: Exception) {
            Logger.logException(logTag, e)
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()

        try {
            // The thumb handlers are attached here rather than in onCreateView, so taps only take
            // effect once the fragment has resumed.
            setup()
            resetState()
        } catch (e: Exception) {
            Logger.logException(logTag, e)
        }
    }

    companion object {
        private val logTag = FeedbackSubjectiveFragment::class.java.simpleName

        /**
         * The arguments are stored directly in fields; the question and isFromOnboarding also go
         * into a Bundle, so that a fragment the system recreates reads them back in onCreateView.
         * moduleId, comment and position are stored but not read by the code shown.
         */
        fun newInstance(position: Int, moduleId: String?, comment: String?, quizQuestion: QuizQuestion?, isFromOnboarding: Boolean): FeedbackLikeDislikeFragmentNewUI {
            val fragment = FeedbackLikeDislikeFragmentNewUI()

            fragment.position = position
            fragment.quizQuestion = quizQuestion
            fragment.arguments = Bundle().apply { putParcelable("question", quizQuestion); putBoolean("is_from_onboarding", isFromOnboarding) }
            fragment.moduleId = moduleId
            fragment.comment = comment
            fragment.isFromOnboarding = isFromOnboarding
            return fragment
        }
    }
}
