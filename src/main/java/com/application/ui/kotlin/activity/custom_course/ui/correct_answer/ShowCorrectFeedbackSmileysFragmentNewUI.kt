/*
 * Shows the user's earlier answer to a smiley-feedback question in read-only form, and shows the
 * first attached file as a thumbnail that opens full screen. onCreateView binds the views and
 * calls parseSmileyConfig, which gives each smiley its label, visibility and matching value from a
 * JSON feedback-types config. It then calls loadQuizQuestion, which copies the question's data and
 * runs updateSmileyViews and then loadThumbnail. The smiley values are stored as view tags, and
 * updateSmileyViews compares the answer against those tags, so the config must be applied before
 * the question is loaded. fileList is shared by the thumbnail logic and the full-screen launch,
 * and both use only its first element.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.application.R
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.utils.ApplicationLoader
import com.google.gson.JsonParser
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class ShowCorrectFeedbackSmileysFragmentNewUI : Fragment() {
    private var titleView: AppCompatTextView? = null
    private var happyIcon: ImageView? = null
    private var neutralIcon: ImageView? = null
    private var sadIcon: ImageView? = null

    private var happyLayout: LinearLayout? = null
    private var neutralLayout: LinearLayout? = null
    private var sadLayout: LinearLayout? = null

    private var happyLabel: TextView? = null
    private var neutralLabel: TextView? = null
    private var sadLabel: TextView? = null

    private var sadCard: CardView? = null
    private var neutralCard: CardView? = null
    private var happyCard: CardView? = null

    private var mediaContainer: RelativeLayout? = null
    private var thumbnailView: ImageView? = null
    private var playIcon: ImageView? = null

    /**
     * Set directly by newInstance; if it is null when the view is created, onCreateView reads it
     * back from the "question" argument, which the Fragment keeps across re-creation.
     */
    private var quizQuestion: QuizQuestion? = null
    private var title: String? = null
    /**
     * Matched case-insensitively against the tag strings on the three smiley layouts.
     */
    private var userAnswerValue: String? = null

    /**
     * Holds a copy of the question's files; only index 0 is ever shown or opened.
     */
    private val fileList: ArrayList<FileInfo?> = ArrayList()

    companion object {
        private val TAG = ShowCorrectFeedbackSmileysFragmentNewUI::class.java.simpleName

        // Stores the question both in the field and as a parcelable argument, so a re-created
        // instance whose field is lost can still restore it in onCreateView.
        fun newInstance(quizQuestion: QuizQuestion?): ShowCorrectFeedbackSmileysFragmentNewUI {
            val fragment = ShowCorrectFeedbackSmileysFragmentNewUI()
            fragment.quizQuestion = quizQuestion
            fragment.arguments = Bundle().apply { putParcelable("question", quizQuestion) }
            return fragment
        }
    }

    // Applies the configured label, answer value and visibility of each smiley.
    private fun parseSmileyConfig() {
        // A null config skips all setup, so the labels keep their layout text and the layouts get
        // no tags; then no answer can match except by the "null" rendering noted in
        // updateSmileyViews.
        val json = ApplicationLoader.getInstance().appComponent.getFeedbackTypes()
        if (json != null) {
            // Malformed JSON, or a root that is not an object, throws here. The exception reaches
            // onCreateView's catch, so loadQuizQuestion, the title bolding and the thumbnail click
            // setup are all skipped.
            val jObjRoot = JsonParser.parseString(json).asJsonObject
            if (jObjRoot.has("Smileys")) {
                val jObjSmileys = jObjRoot.get("Smileys").asJsonObject

                if (jObjSmileys.has("Happy")) {
                    val happyObj = jObjSmileys.get("Happy").asJsonObject

                    if (happyObj.has("DisplayName")) {
                        val iconTxt = happyObj.get("DisplayName").asString
                        happyLabel!!.text = iconTxt
                    } else {
                        // A missing DisplayName blanks the label instead of keeping its layout
                        // text.
                        happyLabel!!.text = ""
                    }

                    if (happyObj.has("Value")) {
                        val value = happyObj.get("Value").asString
                        // This tag is what updateSmileyViews compares the user's answer against;
                        // without a Value the tag stays unset.
                        happyLayout!!.tag = value
                    }

                    if (happyObj.has("IsVisible")) {
                        val strIsVisible = happyObj.get("IsVisible").asString
                        // Only the exact strings "1" or "true" show the smiley; any other value,
                        // such as "TRUE" or "0", hides it, and a missing key leaves the layout's
                        // own visibility.
                        if (strIsVisible == "1" || strIsVisible == "true") {
                            happyLayout!!.visibility = LinearLayout.VISIBLE
                        } else {
                            happyLayout!!.visibility = LinearLayout.GONE
                        }
                    }
                }

                // The same DisplayName, Value and IsVisible rules as Happy, applied to the sad
                // views.
                if (jObjSmileys.has("Sad")) {
                    val sadObj = jObjSmileys.get("Sad").asJsonObject

                    if (sadObj.has("DisplayName")) {
                        val iconTxt = sadObj.get("DisplayName").asString
                        sadLabel!!.text = iconTxt
                    } else {
                        sadLabel!!.text = ""
                    }

                    if (sadObj.has("Value")) {
                        val value = sadObj.get("Value").asString
                        sadLayout!!.tag = value
                    }

                    if (sadObj.has("IsVisible")) {
                        val strIsVisible = sadObj.get("IsVisible").asString
                        if (strIsVisible == "1" || strIsVisible == "true") {
                            sadLayout!!.visibility = LinearLayout.VISIBLE
                        } else {
                            sadLayout!!.visibility = LinearLayout.GONE
                        }
                    }
                }

                // The same rules again for the neutral views.
                if (jObjSmileys.has("Neutral")) {
                    val neutralObj = jObjSmileys.get("Neutral").asJsonObject

                    if (neutralObj.has("DisplayName")) {
                        val iconTxt = neutralObj.get("DisplayName").asString
                        neutralLabel!!.text = iconTxt
                    } else {
                        neutralLabel!!.text = ""
                    }

                    if (neutralObj.has("Value")) {
                        val value = neutralObj.get("Value").asString
                        neutralLayout!!.tag = value
                    }

                    if (neutralObj.has("IsVisible")) {
                        val strIsVisible = neutralObj.get("IsVisible").asString
                        if (strIsVisible == "1" || strIsVisible == "true") {
                            neutralLayout!!.visibility = LinearLayout.VISIBLE
                        } else {
                            neutralLayout!!.visibility = LinearLayout.GONE
                        }
                    }
                }
            }
        }
    }

    private fun loadQuizQuestion() {
        try {
            // A null question throws here; the exception is logged and the title, smileys and
            // thumbnail are left as inflated.
            title = quizQuestion!!.title
            userAnswerValue = quizQuestion!!.userAnswerValue

            // Clearing first keeps a repeated load from duplicating files.
            fileList.clear()
            fileList.addAll(quizQuestion!!.getmArrayListFileInfo())

            updateSmileyViews()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    // Resets all smileys to unselected, then highlights the one matching the user's answer.
    private fun updateSmileyViews() {
        // Every smiley is first reset to its unselected drawable and label colour, so at most one
        // ends up highlighted.
        titleView!!.text = title

        happyIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_correct_answer_emoji_unselect))
        neutralIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_correct_answer_emoji_netural_unselect))
        sadIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_correct_answer_emoji_sad_unselect))

        sadLabel!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.icon_lable_text_color_unselect))
        neutralLabel!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.icon_lable_text_color_unselect))
        happyLabel!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.icon_lable_text_color_unselect))

        // A null or empty answer leaves all three smileys unselected.
        if (!TextUtils.isEmpty(userAnswerValue)) {
            // Checks run in the order happy, neutral, sad, and the first match wins. For example,
            // with tags "1", "2" and "3" and the answer "2", neutral is highlighted; if two
            // smileys share a value, only the earlier one is.
            when {
                // The string template turns an unset tag into the text "null", so an unconfigured
                // smiley matches only an answer spelled "null" in any case.
                userAnswerValue.equals("${happyLayout!!.tag}", ignoreCase = true) -> {
                    happyIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_correct_answer_emoji_selected))
                    happyCard!!.setBackgroundResource(R.drawable.ic_rounded_feedback_selected_bg)
                    happyLabel!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.icon_lable_text_color_unselect))
                }

                userAnswerValue.equals("${neutralLayout!!.tag}", ignoreCase = true) -> {
                    neutralIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_neutral_selected))
                    neutralCard!!.setBackgroundResource(R.drawable.ic_rounded_feedback_selected_bg)
                    neutralLabel!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.icon_lable_text_color_unselect))
                }

                userAnswerValue.equals("${sadLayout!!.tag}", ignoreCase = true) -> {
                    sadIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_correct_answer_emoji_sad_selected))
                    sadCard!!.setBackgroundResource(R.drawable.ic_rounded_feedback_selected_bg)
                    sadLabel!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.icon_lable_text_color_unselect))
                }
            }
        }

        loadThumbnail()
    }

    private fun loadThumbnail() {
        try {
            // Only the first file counts. For example, the list [video, image] shows the video's
            // thumbnail with the play icon.
            if (fileList.size > 0) {
                val fileInfo = fileList[0]
                // A null first entry or a blank type hides the media area rather than showing a
                // placeholder.
                if (fileInfo == null) {
                    hideMediaContainer()
                    return
                }

                val type = fileInfo.type
                if (TextUtils.isEmpty(type)) {
                    hideMediaContainer()
                    return
                }

                when {
                    type.equals("image", ignoreCase = true) -> {
                        // Images load their full remote URL into the thumbnail; the placeholder
                        // shows while loading and on error.
                        Picasso.get()
                            .load(fileInfo.remoteURL)
                            .placeholder(R.drawable.ic_default_thumbnail_foreground)
                            .error(R.drawable.ic_default_thumbnail_foreground)
                            .into(thumbnailView)

                        thumbnailView!!.visibility = ImageView.VISIBLE
                        mediaContainer!!.visibility = RelativeLayout.VISIBLE
                    }

                    type.equals("video", ignoreCase = true) -> {
                        // Videos load a separate thumbnail URL and also show the play icon.
                        Picasso.get()
                            .load(fileInfo.thumbnailURL)
                            .placeholder(R.drawable.ic_default_thumbnail_foreground)
                            .error(R.drawable.ic_default_thumbnail_foreground)
                            .into(thumbnailView)

                        thumbnailView!!.visibility = ImageView.VISIBLE
                        playIcon!!.visibility = ImageView.VISIBLE
                        mediaContainer!!.visibility = RelativeLayout.VISIBLE
                    }

                    else -> {
                        // Any type other than image or video hides the media area.
                        hideMediaContainer()
                    }
                }
            } else {
                hideMediaContainer()
            }
        } catch (e: Exception) {
            // Failures here are only printed, not sent to Logger like the other handlers.
            e.printStackTrace()
        }
    }

    private fun hideMediaContainer() {
        mediaContainer!!.visibility = RelativeLayout.GONE
    }

    private fun setupSmileyClicks() {
        try {
            // The indices are 0 for happy, 1 for neutral and 2 for sad. These listeners are set on
            // every resume, and each call replaces the previous listener on that layout.
            sadLayout!!.setOnClickListener { onSmileySelected(2) }
            neutralLayout!!.setOnClickListener { onSmileySelected(1) }
            happyLayout!!.setOnClickListener { onSmileySelected(0) }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun setupThumbnailClick() {
        try {
            // Set once from onCreateView; if view binding failed earlier, this call is never
            // reached.
            thumbnailView!!.setOnClickListener { openMediaFullScreen() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openMediaFullScreen() {
        try {
            // Despite its name, this is the Intent that is filled and started.
            val bundle = Intent()
            // Uses the same first-file rule as loadThumbnail; a missing file or blank type
            // launches nothing.
            if(fileList.size >0 && fileList.get(0) != null){
                val file = fileList.get(0)!!
                if (!TextUtils.isEmpty(file.type)) {
                    if (file.type.equals("image", true)) {
                        // The image viewer receives the whole file list with position 0, so it
                        // opens on the shown file.
                        bundle.putExtra("object", fileList)
                        bundle.putExtra("position", 0)
                        bundle.putExtra("moduleId", file.moduleID)
                        // The category key comes from the file's module ID, converted to a string.
                        bundle.putExtra("category", AppUtils.getModuleKey(file.moduleID.toString()+""))
                        bundle.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                        startActivity(bundle)
                        ActivityUtils.applyTransition(activity)
                    } else  {
                        val file = fileList.get(0)!!
                        // A type that is neither image nor video falls through here and starts no
                        // activity.
                        if (file.type.equals("video", true)) {
                            bundle.putExtra("path", file.remoteURLPath)
                            bundle.putExtra("filelink", file.remoteURL)
                            bundle.putExtra("filesize", file.size)
                            bundle.putExtra("time", 0)
                            bundle.putExtra("fileid", file.fileID)
                            bundle.putExtra("id", file.broadcastID)
                            bundle.putExtra("moduleId", file.moduleID)
                            bundle.putExtra("category", AppUtils.getModuleKey(file.moduleID.toString()+""))
                            // Passed as the string "0", not as a boolean or int.
                            bundle.putExtra("isShowNext", "0")
                            bundle.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                            startActivity(bundle)
                            ActivityUtils.applyTransition(activity)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSmileySelected(smileyIndex: Int) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores the question from the arguments when the field was lost, for example after the
        // Fragment is re-created.
        if (quizQuestion == null) quizQuestion = arguments?.getParcelable<QuizQuestion>("question")
        val view = inflater.inflate(R.layout.correct_answer_feedback_smiley_fragment, container, false)

        try {
            titleView = view.findViewById<AppCompatTextView>(R.id.title_textView)
            happyIcon = view.findViewById<ImageView>(R.id.happy_imageview)
            neutralIcon = view.findViewById<ImageView>(R.id.neutral_imageview)
            sadIcon = view.findViewById<ImageView>(R.id.sad_imageview)

            happyLayout = view.findViewById<LinearLayout>(R.id.happy_layout)
            neutralLayout = view.findViewById<LinearLayout>(R.id.neutral_layout)
            sadLayout = view.findViewById<LinearLayout>(R.id.sad_layout)

            happyLabel = view.findViewById<TextView>(R.id.happy_textview)
            neutralLabel = view.findViewById<TextView>(R.id.neutral_textview)
            sadLabel = view.findViewById<TextView>(R.id.sad_textview)

            // The cast throws if the view is missing or is not a RelativeLayout; that aborts the
            // rest of this block, and the exception is logged.
            mediaContainer = view.findViewById<View>(R.id.media_container) as RelativeLayout
            thumbnailView = view.findViewById<ImageView>(R.id.thumnail_imageview)
            playIcon = view.findViewById<ImageView>(R.id.play_icon_imageview)

            sadCard = view.findViewById<CardView>(R.id.sad_card)
            neutralCard = view.findViewById<CardView>(R.id.neutral_card)
            happyCard = view.findViewById<CardView>(R.id.happy_card)

            // The config must run first so that the layout tags exist when loadQuizQuestion
            // matches the answer against them.
            parseSmileyConfig()
            loadQuizQuestion()

            AppUtils.boldAppCompatTextView(titleView)
            setupThumbnailClick()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            // Click listeners are attached here rather than in onCreateView, so they are set each
            // time the fragment resumes.
            setupSmileyClicks()
            refresh()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun refresh() {
    }
}
