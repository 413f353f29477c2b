/*
 * Shows one feedback question as a label with a like and a dislike button and, when the question
 * has an image or video attachment, a tappable thumbnail. onCreateView binds the views and reads
 * the thumbs JSON config into each button's tag and visibility. It then loads the question, which
 * fills the label, highlights a saved answer and loads the thumbnail. A tap on either button
 * passes that button's tag as the answer to whichever of three host activity types holds the
 * fragment, and recolours both icons. The tags must be set before the question loads, since the
 * highlight compares the answer with them.
 */
package com.application.ui.kotlin.activity.custom_course.ui.fragment

import com.application.R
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
import com.application.beans.FileInfo
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.FeedbackActivityNewUI
import com.application.ui.kotlin.activity.custom_course.ui.activities.QuizActivityNewUI
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import unnamed.Logger
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

class FeedbackLikeDislikeFragmentNewUI : Fragment() {

    /**
     * Views are bound in onCreateView, and every method that uses them dereferences with !!, so
     * those methods must run after it.
     */
    private var label: AppCompatTextView? = null
    private var likeButton: ImageView? = null
    private var dislikeButton: ImageView? = null

    private var index: Int = 0
    private var question: Question? = null
    private var answerKey: String? = null
    /**
     * Answer shown as selected: the question's saved answer on load, or the tag of the last button
     * tapped. It is matched against the button tags ignoring case.
     */
    private var selectedValue: String? = null
    private var feedbackType: String? = null

    private var questionText: String? = null

    private var container: ConstraintLayout? = null
    private var thumbnail: ShapeableImageView? = null
    private var playIcon: ImageView? = null
    /**
     * Attachments of the current question. The list is created once and refilled by each
     * loadQuestion, and only element 0 is ever shown or opened.
     */
    private val files: java.util.ArrayList<FileInfo?>? = java.util.ArrayList()

    companion object {
        val TAG: String = FeedbackLikeDislikeFragmentNewUI::class.java.simpleName
        // Only the question goes into the arguments bundle, so onCreateView can read it back when
        // the question field is null. Index, key and type are set on the fields alone.
        fun newInstance(index: Int, key: String?, type: String?, dto: Question?): FeedbackLikeDislikeFragmentNewUI {
            val fragment = FeedbackLikeDislikeFragmentNewUI()
            fragment.index = index
            fragment.question = dto
            fragment.arguments = Bundle().apply { putParcelable("question", dto) }
            fragment.answerKey = key
            fragment.feedbackType = type
            return fragment
        }
    }

    private fun setupLikeDislikeListeners() {
        try {
            // Called from onResume, so the listeners are set again on each resume; each call
            // replaces the earlier listener on that view.
            likeButton!!.setOnClickListener {
                onLikeClick(it)
            }
            dislikeButton!!.setOnClickListener {
                onDislikeClick(it)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun onLikeClick(v: View) {
        // Submit feedback with the tag set from the thumbs config
        submitFeedback("" + likeButton!!.tag)

        // Images are set before tinting because tintIcon wraps the drawable the view holds at that
        // moment, and setting a resource afterwards would drop the tint. This image pair and these
        // colours match the like branch of refreshView, so a tap and a reload show the same state.
        likeButton!!.setImageResource(R.drawable.thumbs_up_new_trans)
        dislikeButton!!.setImageResource(R.drawable.thumbs_down_new_trans_selected)

        tintIcon(likeButton!!, R.color.textViewDarkGreenColor)
        tintIcon(dislikeButton!!, R.color.textViewDefaultColor)
    }

    private fun onDislikeClick(v: View) {
        // Submit feedback with the tag set from the thumbs config
        submitFeedback("" + dislikeButton!!.tag)

        // Mirror of onLikeClick: the dislike icon gets the green tint and the like icon the
        // default colour, matching the dislike branch of refreshView.
        likeButton!!.setImageResource(R.drawable.thumbs_up_new_trans_selected_green)
        dislikeButton!!.setImageResource(R.drawable.thumbs_down_new_trans)

        tintIcon(dislikeButton!!, R.color.textViewDarkGreenColor)
        tintIcon(likeButton!!, R.color.textViewDefaultColor)
    }

    private fun doNothing() {
    }

    /**
     * color is a colour resource id, resolved against the view's own context.
     */
    private fun tintIcon(iconView: ImageView, color: Int) {
        try {
            val tintColor = ContextCompat.getColor(iconView.context, color)
            // mutate gives this view its own drawable state, so the tint is not shared with other
            // drawables loaded from the same resource.
            val wrappedDrawable = DrawableCompat.wrap(iconView.drawable).mutate()

            DrawableCompat.setTint(wrappedDrawable, tintColor)
            // SRC_IN keeps the icon's alpha shape and replaces its colours with the tint.
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)

            iconView.setImageDrawable(wrappedDrawable)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun placeholderInit() {
    }

    private fun loadQuestion() {
        try {
            // The !! throws when neither newInstance nor the arguments supplied a question. The
            // catch logs it, and the view stays as inflated.
            this.questionText = question!!.title
            // A question shown again highlights its saved answer; one given on this instance comes first.
            if (selectedValue == null) selectedValue = question!!.userAnswerValue
            // The list is emptied on each load, then filled with the question's own attachments
            // (numbers as strings, remoteURL also as the path), which loadThumbnail shows.
            files!!.clear()
            files.addAll(question!!.fileInfos.orEmpty().map { it.toBeanFileInfo() })
            refreshView()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun hideContainer() {
        this.container!!.visibility = View.GONE
    }

    /**
     * The parameter shadows the field; the first step copies it into the field so that a later
     * refreshView highlights this answer.
     */
    private fun submitFeedback(selectedValue: String) {
        try {
            this.selectedValue = selectedValue
            val questionId: Int = question!!.questionID
            val currentActivity = activity
            // The answer goes to the host according to its type, with the question id as a string
            // and -1 as the second argument. FeedbackActivityNewUI also receives two 0.0f values.
            // In any other host, only the field changes.
            if (currentActivity is FeedbackActivityNewUI) {
                currentActivity.updateAnswer(questionId.toString(), "-1", selectedValue, 0.0f, 0.0f)
            } else if (currentActivity is QuizActivityNewUI) {
                currentActivity.updateAnswer(questionId.toString(), "-1", selectedValue)
            } else if (currentActivity is AssessmentQuizActivity) {
                currentActivity.setAnswer(questionId.toString(), "-1", selectedValue)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun setupThumbnailClick() {
        try {
            // Attached once per view creation. Its catch prints the stack trace instead of going
            // through Logger.
            this.thumbnail!!.setOnClickListener {
                onThumbnailClick(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onThumbnailClick(v: View) {
        try {
            // Only the first attachment is opened. A type other than image or video, compared
            // ignoring case, makes the tap do nothing.
            val intent: Intent = Intent()
            if (files != null && files.size > 0 && files[0] != null) {
                if (!TextUtils.isEmpty(files[0]!!.type)) {
                    if (files[0]!!.type.equals("image", ignoreCase = true)) {
                        // The image viewer gets the whole list, with position 0 pointing at the
                        // first entry.
                        intent.putExtra("object", files)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", files[0]!!.moduleID)
                        intent.putExtra("category", AppUtils.getModuleCategory("${files[0]!!.moduleID}"))
                        intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                        startActivity(intent)
                        ActivityUtils.afterStartActivity(activity)
                    } else if (files[0]!!.type.equals("video", ignoreCase = true)) {
                        // The video player gets single-file extras, with time passed as 0 and
                        // isShowNext as the string "0".
                        intent.putExtra("path", files[0]!!.getRemoteURLPath())
                        intent.putExtra("filelink", files[0]!!.remoteURL)
                        intent.putExtra("filesize", files[0]!!.size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", files[0]!!.fileID)
                        intent.putExtra("id", files[0]!!.broadcastID)
                        intent.putExtra("moduleId", files[0]!!.moduleID)
                        intent.putExtra("category", AppUtils.getModuleCategory("${files[0]!!.moduleID}"))
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                        startActivity(intent)
                        ActivityUtils.afterStartActivity(activity)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs from onResume. placeholderInit has an empty body, so the only effect is reattaching the
     * like and dislike listeners.
     */
    private fun initViews() {
        placeholderInit()

        setupLikeDislikeListeners()

    }

    /**
     * Rebuilds the visible state from questionText, selectedValue and the button tags, then loads
     * the thumbnail.
     */
    private fun refreshView() {
        try {
            if (TextUtils.isEmpty(questionText)) {
                label!!.text = ""
            } else {
                label!!.text = questionText
            }

            // If there is any saved answer, highlight it based on selected value tag
            if (!TextUtils.isEmpty(selectedValue)) {
                // Tags come from applyThumbsConfig. For example, with tags "Yes" and "No", a saved
                // answer "yes" highlights like because the match ignores case. An answer matching
                // neither tag leaves both icons unchanged.
                val likeTag = "" + likeButton!!.tag
                val dislikeTag = "" + dislikeButton!!.tag

                if (selectedValue.equals(likeTag, ignoreCase = true)) {
                    likeButton!!.setImageResource(R.drawable.thumbs_up_new_trans)
                    dislikeButton!!.setImageResource(R.drawable.thumbs_down_new_trans_selected)
                    tintIcon(likeButton!!, R.color.textViewDarkGreenColor)
                    tintIcon(dislikeButton!!, R.color.textViewDefaultColor)
                } else if (selectedValue.equals(dislikeTag, ignoreCase = true)) {
                    likeButton!!.setImageResource(R.drawable.thumbs_up_new_trans_selected_green)
                    dislikeButton!!.setImageResource(R.drawable.thumbs_down_new_trans)
                    tintIcon(dislikeButton!!, R.color.textViewDarkGreenColor)
                    tintIcon(likeButton!!, R.color.textViewDefaultColor)
                }
            }

            // Runs whether or not an answer was highlighted.
            loadThumbnail()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Shows element 0 only: an image loads its remoteURL, and a video loads its thumbnailURL and
     * shows the play icon. An empty list, a null entry, an empty type or any other type hides the
     * whole container.
     */
    private fun loadThumbnail() {
        try {
            if (files != null && files.size > 0) {
                val asset: FileInfo? = files[0]
                if (asset != null) {
                    val type: String? = asset.type
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("image", ignoreCase = true)) {
                            val url: String? = asset.remoteURL
                            // Picasso shows pc_photo_default while loading and on failure. Loading
                            // is asynchronous, so the container becomes visible before the image
                            // arrives.
                            Picasso.get().load(url).placeholder(R.drawable.pc_photo_default).error(R.drawable.pc_photo_default).into(thumbnail)
                            thumbnail!!.setVisibility(View.VISIBLE)
                            container!!.setVisibility(View.VISIBLE)
                        } else if (type.equals("video", ignoreCase = true)) {
                            val url: String? = asset.thumbnailURL
                            Picasso.get().load(url).placeholder(R.drawable.pc_photo_default).error(R.drawable.pc_photo_default).into(thumbnail)
                            thumbnail!!.setVisibility(View.VISIBLE)
                            playIcon!!.setVisibility(View.VISIBLE)
                            container!!.setVisibility(View.VISIBLE)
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

    // Reads the thumbs config: tag value and visibility of each button
    private fun applyThumbsConfig() {
        val configStr = com.application.utils.ApplicationLoader.getInstance().getAppComponent().getFeedbackTypes()
        // With no config, or no "Thumbs" object, the tags keep the "Like" and "Dislike" defaults.
        likeButton!!.tag = "Like"
        dislikeButton!!.tag = "Dislike"
        if (configStr != null) {
            // A config string that is not a JSON object throws here. The exception reaches
            // onCreateView's catch, which then skips loadQuestion and setupThumbnailClick.
            val root: com.google.gson.JsonObject = com.google.gson.JsonParser.parseString(configStr).getAsJsonObject()
            if (root.has("Thumbs")) {
                val thumbs: com.google.gson.JsonObject = root.get("Thumbs").getAsJsonObject()
                // ThumbsUp
                if (thumbs.has("ThumbsUp")) {
                    val up: com.google.gson.JsonObject = thumbs.get("ThumbsUp").getAsJsonObject()
                    
                    // Example: {"Thumbs":{"ThumbsUp":{"Value":"Yes","IsVisible":"0"}}} gives the
                    // like tag "Yes" and hides the like button. The dislike tag stays "Dislike",
                    // and its visibility is left as inflated.
                    if (up.has("Value")) {
                        // This label is a local string, not the label text view field.
                        val label = up.get("Value").getAsString()
                        likeButton!!.tag = label
                    } else {
                        likeButton!!.tag = "Like"
                    }
                    if (up.has("IsVisible")) {
                        val visible = up.get("IsVisible").getAsString()
                        // Only the exact strings "1" and "true" show the button; a JSON boolean
                        // true also reads as "true". Values such as "True", "yes" or "0" hide it,
                        // and a missing IsVisible key leaves visibility untouched.
                        if (visible == "1" || visible == "true") {
                            likeButton!!.visibility = View.VISIBLE
                        } else {
                            likeButton!!.visibility = View.GONE
                        }
                    }
                }
                // ThumbsDown
                if (thumbs.has("ThumbsDown")) {
                    val down: com.google.gson.JsonObject = thumbs.get("ThumbsDown").getAsJsonObject()
                    // Same rules as ThumbsUp, with "Dislike" as the fallback tag.
                    if (down.has("Value")) {
                        val label = down.get("Value").getAsString()
                        dislikeButton!!.tag = label
                    } else {
                        dislikeButton!!.tag = "Dislike"
                    }
                    if (down.has("IsVisible")) {
                        val visible = down.get("IsVisible").getAsString()
                        if (visible == "1" || visible == "true") {
                            dislikeButton!!.visibility = View.VISIBLE
                        } else {
                            dislikeButton!!.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fragment recreated by the framework has no field values, so the question is read back
        // from the arguments bundle set by newInstance.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_feedback_like_dislike_new_ui, container, false)
        try {

            label = view.findViewById<AppCompatTextView>(R.id.label)
            likeButton = view.findViewById<ImageView>(R.id.likeButton)
            dislikeButton = view.findViewById<ImageView>(R.id.dislikeButton)

            this.container = view.findViewById<ConstraintLayout>(R.id.container)
            this.thumbnail = view.findViewById<ShapeableImageView>(R.id.thumbnail)
            this.playIcon = view.findViewById<ImageView>(R.id.play_icon)

            // Order matters: the tags must exist before loadQuestion, because refreshView compares
            // the saved answer with them. Without tags, "" + null gives "null" and no answer would
            // match.
            applyThumbsConfig()
            loadQuestion()
            setupThumbnailClick()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
        // The inflated view is returned even when setup threw, with whatever was bound up to that
        // point.
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            // Listener setup lives here rather than in onCreateView, so it repeats on every
            // resume. doNothing has an empty body.
            initViews()
            doNothing()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }
}
