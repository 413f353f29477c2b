/*
 * Shows one feedback question with a thumbs-up and a thumbs-down button and, when the question's
 * first file is an image or a video, a thumbnail that opens a full-screen viewer when tapped.
 * onCreateView binds the views, then applies the thumbs config from the app component's
 * feedback-types JSON, which sets each button's tag, the string later sent as the answer. Next it
 * copies the question's files and draws the text, the vote icons and the thumbnail. The vote
 * listeners are attached in onResume, so votes only register once the fragment has resumed. Each
 * click hands the button's tag to whichever supported host activity is attached and keeps it in
 * selectedValue, which updateVoteViews reads to restore the icons.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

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
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUI
import com.application.utils.ApplicationLoader
import com.google.gson.JsonParser
import unnamed.ActivityUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger
import unnamed.AppUtils

class OnboardingFeedbackLikeDislikeFragmentNewUI : Fragment() {

    private var position: Int = 0
    private var question: Question? = null
    private var sourceTag: String? = null
    /**
     * Tag string of the last clicked button. While it is null or empty, updateVoteViews leaves the
     * icons as the layout defines them.
     */
    private var selectedValue: String? = null
    private var courseId: String? = null
    private var questionText: String? = null

    private lateinit var feedbackTextView: AppCompatTextView
    private lateinit var likeButton: ImageView
    private lateinit var dislikeButton: ImageView
    private lateinit var feedbackLayout: ConstraintLayout
    private lateinit var thumbnailView: ImageView
    private lateinit var playIconView: ImageView

    /**
     * Holds the FileInfo beans built from the question's fileInfos. Only index 0 is read, and it
     * is cast to FileInfo; the whole list goes to the image viewer as the "object" extra.
     */
    val files = ArrayList<Any?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The field wins when create set it. A fragment recreated by the system has a null field
        // and falls back to the bundle copy. When both are null, refreshFeedback throws on
        // question!! and logs it.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        val rootView = inflater.inflate(R.layout.fragment_onboarding_feedback_like_dislike_new_ui, container, false)

        // If binding or setup throws, the error is only logged and the inflated view is still
        // returned. Any lateinit view not yet assigned will then throw on later use, inside that
        // caller's own catch.
        try {
            feedbackTextView = rootView.findViewById(R.id.fragment_onboarding_feedback_like_dislike_tv_feedback)
            likeButton = rootView.findViewById(R.id.fragment_onboarding_feedback_like_dislike_img_like)
            dislikeButton = rootView.findViewById(R.id.fragment_onboarding_feedback_like_dislike_img_dislike)
            feedbackLayout = rootView.findViewById(R.id.item_onboarding_feedback_rl_remote_image)
            thumbnailView = rootView.findViewById(R.id.fragment_quiz_question_thumbnail_image)
            playIconView = rootView.findViewById(R.id.fragment_quiz_question_video_icon)

            // Must run before refreshFeedback, because updateVoteViews compares selectedValue with
            // the tags this sets. It throws on malformed JSON, and the catch below then skips both
            // later calls.
            applyThumbsConfig()
            refreshFeedback()
            // The thumbnail listener is set once per view, while the vote listeners are set on
            // every resume.
            setupThumbnailClick()

        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        try {
            // setOnClickListener replaces the previous listener, so repeated resumes never stack
            // duplicate handlers.
            onResumeSetup()
            onResumeExtra()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun onResumeSetup() {
        prepareViews()
        setupClickListeners()
    }

    private fun prepareViews() {
    }

    private fun setupClickListeners() {
        try {
            likeButton.setOnClickListener { onLikeClicked(it) }
            dislikeButton.setOnClickListener { onDislikeClicked(it) }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun onResumeExtra() {
    }

    private fun refreshFeedback() {
        try {
            // question!! throws when no question is set; the catch then leaves the text, files and
            // thumbnail untouched.
            questionText = question!!.title
            // The list is refilled from the question's files before updateVoteViews, so
            // loadThumbnail shows the first of them, or hides the image area when there is none.
            files.clear()
            // A null fileInfos leaves files empty, so loadThumbnail hides the media area.
            question!!.fileInfos?.forEach { files.add(it.toBeanFileInfo()) }
            updateVoteViews()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun updateVoteViews() {
        try {
            // A null or empty title is shown as empty text.
            feedbackTextView.text = if (TextUtils.isEmpty(questionText)) "" else questionText

            if (!TextUtils.isEmpty(selectedValue)) {
                // A template turns a null tag into the string "null". The comparison ignores case,
                // so "like" matches the tag "Like". A value that matches neither tag leaves the
                // icons unchanged.
                val likeTag = "${likeButton.tag}"
                val dislikeTag = "${dislikeButton.tag}"

                when {
                    selectedValue.equals(likeTag, ignoreCase = true) -> {
                        likeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_thumb_like_active))
                        dislikeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_thumb_dislike_inactive))
                        tintIcon(likeButton, R.color.onboarding_feedback_thumb_active)
                        tintIcon(dislikeButton, R.color.onboarding_feedback_thumb_inactive)
                    }

                    selectedValue.equals(dislikeTag, ignoreCase = true) -> {
                        likeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_thumb_like_inactive))
                        dislikeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_thumb_dislike_active))
                        tintIcon(dislikeButton, R.color.onboarding_feedback_thumb_active)
                        tintIcon(likeButton, R.color.onboarding_feedback_thumb_inactive)
                    }
                }
            }

            // Runs whether or not a vote was selected.
            loadThumbnail()

        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Wrapping and mutating gives this view its own drawable copy, so the tint does not leak into
     * other uses of the same resource. SRC_IN keeps the drawable's alpha and paints it with the
     * colour. The icon must already hold its final drawable, since this tints whatever drawable is
     * present.
     */
    private fun tintIcon(icon: ImageView, color: Int) {
        try {
            val finalColor = ContextCompat.getColor(icon.context, color)
            val drawable = DrawableCompat.wrap(icon.drawable).mutate()
            DrawableCompat.setTint(drawable, finalColor)
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
            icon.setImageDrawable(drawable)
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun loadThumbnail() {
        try {
            // Only the first file decides. With files [video, image], the video thumbnail and play
            // icon are shown.
            if (files.size > 0 && files[0] != null) {
                // An element that is not a FileInfo throws ClassCastException. It is printed, and
                // every visibility is left as it was.
                val file = files[0] as FileInfo?
                file?.let {
                    if (!TextUtils.isEmpty(it.type)) {
                        when {
                            // For an image, the remote file itself is loaded. The placeholder
                            // shows during loading and again on failure.
                            it.type.equals("image", ignoreCase = true) -> {
                                Picasso.get().load(it.remoteURL)
                                    .placeholder(R.drawable.media_placeholder)
                                    .error(R.drawable.media_placeholder)
                                    .into(thumbnailView)

                                thumbnailView.visibility = View.VISIBLE
                                feedbackLayout.visibility = View.VISIBLE
                            }

                            // A video loads its thumbnailURL instead and also reveals the play
                            // icon over it.
                            it.type.equals("video", ignoreCase = true) -> {
                                Picasso.get().load(it.thumbnailURL)
                                    .placeholder(R.drawable.media_placeholder)
                                    .error(R.drawable.media_placeholder)
                                    .into(thumbnailView)

                                thumbnailView.visibility = View.VISIBLE
                                playIconView.visibility = View.VISIBLE
                                feedbackLayout.visibility = View.VISIBLE
                            }
                            else -> {
                                // Any other type, such as "audio", hides the media area, just like
                                // an empty type or a null file.
                                hideFeedbackLayout()
                            }

                        }
                    } else {
                        hideFeedbackLayout()
                    }
                } ?: hideFeedbackLayout()
            } else {
                hideFeedbackLayout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideFeedbackLayout() {
        feedbackLayout.visibility = View.GONE
    }

    // --- Button Click Handlers ---
    private fun onLikeClicked(view: View) {
        // The answer is reported before it is stored. If reporting fails, it is only logged, and
        // the icons still switch.
        reportFeedback("${likeButton.tag}")
        selectedValue = "${likeButton.tag}"
        // Same drawables and tints as updateVoteViews' like branch, so a redraw after recreation
        // looks identical.
        likeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_thumb_like_active))
        dislikeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_thumb_dislike_inactive))
        tintIcon(likeButton, R.color.onboarding_feedback_thumb_active)
        tintIcon(dislikeButton, R.color.onboarding_feedback_thumb_inactive)
    }

    private fun onDislikeClicked(view: View) {
        // Mirror of onLikeClicked, using the dislike tag and the swapped icons.
        reportFeedback("${dislikeButton.tag}")
        selectedValue = "${dislikeButton.tag}"
        likeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_thumb_like_inactive))
        dislikeButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_thumb_dislike_active))
        tintIcon(dislikeButton, R.color.onboarding_feedback_thumb_active)
        tintIcon(likeButton, R.color.onboarding_feedback_thumb_inactive)
    }

    private fun reportFeedback(answerText: String) {
        try {
            // A null question throws here and is logged, so nothing is reported.
            val questionId = question!!.questionID
            // The first matching host type wins. Any other host receives nothing, and the choice
            // stays only in selectedValue. Every host gets the question ID as a string and the
            // same fixed "-1" second argument; the feedback activity also gets two 0f values.
            when (activity) {
                is OnboardingFeedbackActivityNewUI -> {
                    (activity as OnboardingFeedbackActivityNewUI).setAnswer(
                        questionId.toString(), "-1", answerText, 0f, 0f
                    )
                }

                is OnboardingQuizActivityNewUI -> {
                    (activity as OnboardingQuizActivityNewUI).setAnswerForQuestion(
                        questionId.toString(), "-1", answerText
                    )
                }

                is AssessmentQuizActivity -> {
                    (activity as AssessmentQuizActivity).setAnswer(questionId.toString(), "-1", answerText)
                }
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun setupThumbnailClick() {
        try {
            // A tap does nothing unless the first file has a non-empty type of "image" or "video",
            // ignoring case.
            thumbnailView.setOnClickListener {
                try {
                    val intent = Intent()
                    if (files.size > 0 && files[0] != null &&
                        !TextUtils.isEmpty((files[0] as FileInfo).type)
                    ) {
                        val file = files[0] as FileInfo

                        when {
                            file.type.equals("image", ignoreCase = true) -> {
                                // The full list is passed with position 0, so the viewer opens on
                                // the first file.
                                intent.putExtra("object", files)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", file.moduleID)
                                // The category is looked up from the module ID turned into a
                                // string, which reads "null" when the ID is null.
                                intent.putExtra("category", AppUtils.getModuleCategory("${file.moduleID}"))
                                intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                                startActivity(intent)
                                // The transition is applied after startActivity, once the new
                                // screen has been requested.
                                ActivityUtils.applyStartTransition(activity)
                            }

                            file.type.equals("video", ignoreCase = true) -> {
                                intent.putExtra("path", file.remoteURLPath)
                                intent.putExtra("filelink", file.remoteURL)
                                intent.putExtra("filesize", file.size)
                                // The fixed values here, time 0 and isShowNext "0", are the same
                                // for every video.
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", file.fileID)
                                intent.putExtra("id", file.broadcastID)
                                intent.putExtra("moduleId", file.moduleID)
                                intent.putExtra("category", AppUtils.getModuleCategory("${file.moduleID}"))
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                                startActivity(intent)
                                ActivityUtils.applyStartTransition(activity)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyThumbsConfig() {
        // With no feedback types configured, the tags and visibility stay as the layout sets them.
        // Expected shape: {"Thumbs":{"ThumbsUp":{"Value":..,"IsVisible":..},"ThumbsDown":{..}}}.
        // This is not wrapped in try, so parse errors reach onCreateView's catch.
        val applicationObject =
            ApplicationLoader.getInstance().appComponent.feedbackTypes ?: return
        val jsonObject = JsonParser.parseString(applicationObject).asJsonObject

        if (jsonObject.has("Thumbs")) {
            val thumbs = jsonObject.get("Thumbs").asJsonObject

            // A missing "ThumbsUp" leaves the like button untouched. A present object without
            // "Value" falls back to the tag "Like".
            if (thumbs.has("ThumbsUp")) {
                val thumbsUp = thumbs.get("ThumbsUp").asJsonObject

                if (thumbsUp.has("Value")) {
                    likeButton.tag = thumbsUp.get("Value").asString
                } else {
                    likeButton.tag = "Like"
                }

                if (thumbsUp.has("IsVisible")) {
                    // Only the exact strings "1" or "true" show the button; "TRUE", "0" and "yes"
                    // hide it. A JSON boolean true or the number 1 also reads as one of those
                    // strings. Example: {"Value":"Yes","IsVisible":"0"} sets the tag "Yes" and
                    // hides the button.
                    val isVisible = thumbsUp.get("IsVisible").asString
                    likeButton.visibility = when (isVisible) {
                        "1", "true" -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }

            if (thumbs.has("ThumbsDown")) {
                val thumbsDown = thumbs.get("ThumbsDown").asJsonObject

                // Same rules as ThumbsUp, with the default tag "Dislike".
                if (thumbsDown.has("Value")) {
                    dislikeButton.tag = thumbsDown.get("Value").asString
                } else {
                    dislikeButton.tag = "Dislike"
                }

                if (thumbsDown.has("IsVisible")) {
                    val isVisible = thumbsDown.get("IsVisible").asString
                    dislikeButton.visibility = when (isVisible) {
                        "1", "true" -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used as the log tag in every Logger.logError call here.
         */
        val TAG: String =
            OnboardingFeedbackLikeDislikeFragmentNewUI::class.java.simpleName

        /**
         * These setters are private and reachable only through create.
         */
        private fun setPosition(fragment: OnboardingFeedbackLikeDislikeFragmentNewUI, position: Int) {
            fragment.position = position
        }

        private fun setQuestion(fragment: OnboardingFeedbackLikeDislikeFragmentNewUI, question: Question?) {
            fragment.question = question
        }

        private fun setSourceTag(fragment: OnboardingFeedbackLikeDislikeFragmentNewUI, sourceTag: String?) {
            fragment.sourceTag = sourceTag
        }

        private fun setCourseId(fragment: OnboardingFeedbackLikeDislikeFragmentNewUI, courseId: String?) {
            fragment.courseId = courseId
        }

        /**
         * The values are stored in fields of this instance; the question also goes into the
         * arguments bundle, so that a fragment the system recreates with its no-argument
         * constructor reads it back in onCreateView.
         */
        fun create(
            position: Int, sourceTag: String?, courseId: String?, question: Question?
        ): OnboardingFeedbackLikeDislikeFragmentNewUI {
            // Built with the no-argument constructor, the same path the system uses when it
            // recreates the fragment.
            val fragment = OnboardingFeedbackLikeDislikeFragmentNewUI()
            setPosition(fragment, position)
            setQuestion(fragment, question)
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            setSourceTag(fragment, sourceTag)
            setCourseId(fragment, courseId)
            return fragment
        }
    }
}
