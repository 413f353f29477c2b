/*
 * Shows one feedback question as three smiley choices (happy, neutral, sad), with an optional
 * image or video preview, and passes the chosen smiley's value to whichever known activity hosts
 * it. onCreateView binds the views and then calls loadSmileyConfig, loadQuestionData and
 * setupImageClick in that order. loadSmileyConfig reads a JSON setting and stores each smiley's
 * answer value as the tag of its container. Those tags are the shared state that later steps read:
 * updateSmileyViews compares them against the stored answer, and reportAnswer sends them on a tap.
 * Click listeners on the smileys are attached in onResume, so taps only work once the fragment has
 * resumed.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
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
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

/**
 * Holds one question; the index passed to selectSmiley (happy 0, neutral 1, sad 2) only picks
 * which views to highlight, while the answer itself is the text of the container's tag.
 */
class OnboardingFeedbackSmileysFragmentNewUI : Fragment() {

    companion object {
        /**
         * Passed as the tag to every Logger call in this class.
         */
        private val TAG: String = OnboardingFeedbackSmileysFragmentNewUI::class.java.simpleName

        /**
         * The arguments are stored straight into fields of the new instance; the question also
         * goes into the arguments Bundle, so that a fragment the system recreates reads it back
         * in onCreateView.
         */
        fun newInstance(
            position: Int,
            courseId: String?,
            feedback: String?,
            question: Question?
        ): OnboardingFeedbackSmileysFragmentNewUI {
            val fragment = OnboardingFeedbackSmileysFragmentNewUI()
            fragment.position = position
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.courseId = courseId
            fragment.feedbackText = feedback
            return fragment
        }
    }

    /**
     * Set directly by newInstance, or read back from arguments in onCreateView when the field is
     * still null; reportAnswer and loadQuestionData dereference it with !!, so a null question
     * ends in a caught and logged exception.
     */
    private var question: Question? = null
    private var courseId: String? = null
    private var feedbackText: String? = null
    private var position: Int = 0
    /**
     * The answer already stored on the question; updateSmileyViews matches it against the three
     * container tags, ignoring case.
     */
    private var selectedValue: String? = null
    private var questionTitle: String? = null
    /**
     * Converted copies of the question's files. Only element 0 drives the preview and the
     * full-screen action, but the image viewer receives the whole list.
     */
    private val fileList = ArrayList<FileInfo>()

    /**
     * All views below are lateinit and assigned in onCreateView; reading one before its assignment
     * throws, which the surrounding try blocks catch and log.
     */
    private lateinit var happyImage: ImageView
    private lateinit var neutralImage: ImageView
    private lateinit var sadImage: ImageView
    private lateinit var happyContainer: ConstraintLayout
    private lateinit var neutralContainer: ConstraintLayout
    private lateinit var sadContainer: ConstraintLayout
    private lateinit var happyLabel: TextView
    private lateinit var neutralLabel: TextView
    private lateinit var sadLabel: TextView
    private lateinit var titleView: AppCompatTextView
    private lateinit var mediaContainer: ConstraintLayout
    private lateinit var mediaImage: ImageView
    private lateinit var playIcon: ImageView
    private lateinit var happyCard: CardView
    private lateinit var neutralCard: CardView
    private lateinit var sadCard: CardView

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View? {
        // The field is only null here when the fragment was created without newInstance, e.g.
        // recreated by the system, so the Bundle copy is the fallback.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        val rootView: View = inflater.inflate(
            R.layout.fragment_onboarding_feedback_smileys_new_ui,
            container, false
        )
        
        // A single try covers binding, config and question loading: if any step throws (bad JSON,
        // a view of the wrong type), the remaining steps are skipped and the raw inflated layout
        // is still returned.
        try {
            titleView = rootView.findViewById(R.id.tv_title)
            happyImage = rootView.findViewById(R.id.iv_happy)
            neutralImage = rootView.findViewById(R.id.iv_neutral)
            sadImage = rootView.findViewById(R.id.iv_sad)
            happyContainer = rootView.findViewById(R.id.cl_happy)
            neutralContainer = rootView.findViewById(R.id.cl_neutral)
            sadContainer = rootView.findViewById(R.id.cl_sad)
            happyLabel = rootView.findViewById(R.id.tv_happy)
            neutralLabel = rootView.findViewById(R.id.tv_neutral)
            sadLabel = rootView.findViewById(R.id.tv_sad)
            mediaContainer = rootView.findViewById(R.id.cl_media)
            mediaImage = rootView.findViewById(R.id.iv_media)
            playIcon = rootView.findViewById(R.id.iv_play_icon)
            sadCard = rootView.findViewById(R.id.card_sad)
            neutralCard = rootView.findViewById(R.id.card_neutral)
            happyCard = rootView.findViewById(R.id.card_happy)
            
            // Must run before loadQuestionData, because updateSmileyViews decides the highlighted
            // smiley by comparing the saved answer to the tags set here.
            loadSmileyConfig()
            loadQuestionData()
            setupImageClick()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
        
        return rootView
    }

    override fun onResume() {
        super.onResume()
        try {
            // Calling setOnClickListener again on each resume replaces the earlier listener rather
            // than adding a second one.
            bindClickListeners()
            resetState()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun resetState() {
    }

    private fun bindClickListeners() {
        try {
            // The index passed here must match the when branches in selectSmiley: sad is 2,
            // neutral 1, happy 0.
            sadContainer.setOnClickListener { view: View ->
                selectSmiley(2)
            }
            
            neutralContainer.setOnClickListener { view: View ->
                selectSmiley(1)
            }
            
            happyContainer.setOnClickListener { view: View ->
                selectSmiley(0)
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Purpose : Shows smiley images with different state, (e.g default, highlighted, and tint).
     * Here based on index we will show different smiley.
     */
    private fun selectSmiley(index: Int) {
        // First puts all three smileys back to their unselected drawable, card background and
        // label colour, so at most one stays highlighted. It then highlights the chosen one and
        // reports its container tag. The tag is turned into text with "" + tag, so a container
        // whose config had no Value reports its layout tag, or the text "null" if it has none.
        // Example: with the happy Value set to "5" by config, a tap on the happy container gives
        // selectSmiley(0) and then reportAnswer("5").
        try {
            // First, reset all smileys
            happyImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_happy_unselected_icon_selector))
            happyCard.setBackgroundResource(R.drawable.card_smileys)
            neutralImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_neutral_unselected))
            neutralCard.setBackgroundResource(R.drawable.card_smileys)
            sadImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_sad_unselected))
            sadCard.setBackgroundResource(R.drawable.card_smileys)
            sadLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
            neutralLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
            happyLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
            
            // Any index other than 0, 1 or 2 leaves every smiley unselected and reports nothing.
            when (index) {
                0 -> {
                    // Happy selected
                    happyImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_happy_selected_icon))
                    happyCard.setBackgroundResource(R.drawable.card_smileys_selected)
                    happyLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
                    reportAnswer("" + happyContainer.tag)
                }
                1 -> {
                    // Neutral selected
                    neutralImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_neutral_selected))
                    neutralCard.setBackgroundResource(R.drawable.card_smileys_selected)
                    neutralLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
                    reportAnswer("" + neutralContainer.tag)
                }
                2 -> {
                    // Sad selected
                    sadImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_sad_selected))
                    sadCard.setBackgroundResource(R.drawable.card_smileys_selected)
                    sadLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
                    reportAnswer("" + sadContainer.tag)
                }
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun loadQuestionData() {
        try {
            // Throws if question is null; the catch then leaves the title, the highlight and the
            // media preview at their layout defaults.
            questionTitle = question!!.title
            selectedValue = question!!.userAnswerValue
            // fileList is refilled from the question's files; showMediaPreview hides the media
            // container when it has none.
            fileList.clear()
            // A null fileInfos list leaves fileList empty, which makes showMediaPreview hide the
            // media area.
            question!!.fileInfos?.forEach { fileList.add(it.toBeanFileInfo()) }
            updateSmileyViews()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Restores the screen from the stored answer without reporting anything back to the activity,
     * so revisiting a question does not send its answer again. The title is set and the images and
     * labels are put back to unselected. The saved value is then tested against the happy, neutral
     * and sad tags in that order, and the first case-insensitive match is highlighted. Example:
     * selectedValue "yes" with the neutral tag "Yes" highlights neutral. If two smileys share a
     * value, only the earlier one in that order is shown.
     */
    private fun updateSmileyViews() {
        titleView.text = questionTitle
        
        // Reset all to default state first
        happyImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_happy_unselected_icon_selector))
        neutralImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_neutral_unselected))
        sadImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_sad_unselected))
        sadLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
        neutralLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
        happyLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
        
        // Show previously selected answer if exists
        if (!TextUtils.isEmpty(selectedValue)) {
            if ((("" + happyContainer.tag).equals(selectedValue, ignoreCase = true))) {
                happyImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_happy_selected_icon))
                happyCard.setBackgroundResource(R.drawable.card_smileys_selected)
                happyLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
            } else if ((("" + neutralContainer.tag).equals(selectedValue, ignoreCase = true))) {
                neutralImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_neutral_selected))
                neutralCard.setBackgroundResource(R.drawable.card_smileys_selected)
                neutralLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
            } else if ((("" + sadContainer.tag).equals(selectedValue, ignoreCase = true))) {
                sadImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feedback_smiley_sad_selected))
                sadCard.setBackgroundResource(R.drawable.card_smileys_selected)
                sadLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_feedback_smiley_label))
            }
        }
        
        showMediaPreview()
    }

    /**
     * Purpose : Created media preview for a given question. Currently Image and video file types are only supported.
     * Image preview shows image and video preview shows video thumbnail preview with play button.
     */
    private fun showMediaPreview() {
        // Only the first file counts. Type "image" loads remoteURL into mediaImage, and type
        // "video" loads thumbnailURL and also shows the play icon. A missing file, an empty type
        // or any other type hides the whole media container. Picasso shows media_placeholder while
        // loading and when loading fails.
        try {
            if (fileList.size > 0) {
                val info: FileInfo? = fileList[0]
                if (info != null) {
                    Logger.logDebug(TAG, "Line 256 -> FilePath: " + info.remoteURL)
                    Logger.logDebug(TAG, "Line 257 -> FilePath: " + info.thumbnailURL)
                    val type = info.type
                    if (!TextUtils.isEmpty(type)) {
                        if ("image".equals(type, ignoreCase = true)) {
                            Picasso.get()
                                .load(info.remoteURL)
                                .placeholder(R.drawable.media_placeholder)
                                .error(R.drawable.media_placeholder)
                                .into(mediaImage)
                            mediaImage.visibility = View.VISIBLE
                            mediaContainer.visibility = View.VISIBLE
                        } else if ("video".equals(type, ignoreCase = true)) {
                            Picasso.get()
                                .load(info.thumbnailURL)
                                .placeholder(R.drawable.media_placeholder)
                                .error(R.drawable.media_placeholder)
                                .into(mediaImage)
                            mediaImage.visibility = View.VISIBLE
                            playIcon.visibility = View.VISIBLE
                            mediaContainer.visibility = View.VISIBLE
                        } else {
                            hideMedia()
                            return
                        }
                    } else {
                        hideMedia()
                        return
                    }
                } else {
                    hideMedia()
                    return
                }
            } else {
                hideMedia()
                return
            }
        } catch (e: Exception) {
            // Failures here are printed to the stack trace rather than sent to Logger like the
            // other methods.
            e.printStackTrace()
        }
    }

    private fun hideMedia() {
        mediaContainer.visibility = View.GONE
    }

    private fun setupImageClick() {
        try {
            // The listener sits on the preview image only, so taps on the play icon reach it only
            // if the layout lets them pass through.
            mediaImage.setOnClickListener { view: View ->
                openMediaFullScreen(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts on the same first file that showMediaPreview displayed. Its type is compared ignoring
     * case, and any type other than image or video does nothing.
     */
    private fun openMediaFullScreen(view: View) {
        try {
            val intent = Intent()
            if (fileList.size > 0 && fileList[0] != null &&
                !TextUtils.isEmpty(fileList[0].type)) {
                
                if ("image".equals(fileList[0].type, ignoreCase = true)) {
                    // The image viewer is given the full list and opens at position 0, so it can
                    // also page through any further files.
                    intent.putExtra("object", fileList)
                    intent.putExtra("position", 0)
                    intent.putExtra("moduleId", fileList[0].moduleID)
                    // The category extra is derived from the module ID converted to text; a null
                    // moduleID becomes the text "null" before the lookup.
                    intent.putExtra("category", AppUtils.getModuleKey("" + fileList[0].moduleID))
                    intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                    startActivity(intent)
                    // Runs the shared transition on the calling activity after the new one is
                    // started.
                    ActivityUtils.applyActivityTransition(activity)
                } else if ("video".equals(fileList[0].type, ignoreCase = true)) {
                    // The video screen receives separate fields of the first file instead of the
                    // list, and always starts at time 0 with isShowNext set to "0".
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
                    ActivityUtils.applyActivityTransition(activity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the answer to the host by checking its concrete type in order: the feedback activity,
     * then the onboarding quiz activity, then the assessment quiz activity. Each call passes the
     * question ID as text, a fixed "-1" and the chosen value, and the feedback activity also gets
     * two 0f numbers. Any other host gets nothing, so the tap only changes the visuals.
     */
    private fun reportAnswer(value: String) {
        try {
            val questionId = question!!.questionID
            when {
                activity is OnboardingFeedbackActivityNewUI -> {
                    (activity as OnboardingFeedbackActivityNewUI).setAnswer(questionId.toString(), "-1", value, 0f, 0f)
                }
                activity is OnboardingQuizActivityNewUI -> {
                    (activity as OnboardingQuizActivityNewUI).setAnswerForQuestion(questionId.toString(), "-1", value)
                }
                activity is AssessmentQuizActivity -> {
                    (activity as AssessmentQuizActivity).setAnswer(questionId.toString(), "-1", value)
                }
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Purpose : Loads smiley configuration from application settings, including visibility and display name.
     * Smiley labels and values are extracted from JSON format and applied to corresponding UI components.
     */
    private fun loadSmileyConfig() {
        // This method has no try of its own: a parse error, or a Smileys or smiley entry that is
        // not a JSON object, throws into onCreateView's catch. The question then never loads and
        // the media click is never set.
        val smileysConfig = ApplicationLoader.getInstance().appComponent.feedbackTypes
        // A null setting leaves labels, tags and visibility exactly as the layout defines them.
        if (smileysConfig != null) {
            val rootObj = JsonParser.parseString(smileysConfig).asJsonObject
            // A missing Smileys key has the same effect as a null setting.
            if (rootObj.has("Smileys")) {
                val smileysObj = rootObj.get("Smileys").asJsonObject

                // Example:
                // {"Smileys":{"Happy":{"DisplayName":"Great","Value":"3","IsVisible":"1"}}} sets
                // the happy label to "Great", sets its tag to "3" and shows it; sad and neutral
                // stay at their layout state.
                if (smileysObj.has("Happy")) {
                    val happyObj = smileysObj.get("Happy").asJsonObject

                    if (happyObj.has("DisplayName")) {
                        val displayName = happyObj.get("DisplayName").asString
                        happyLabel.text = displayName
                    } else {
                        // A smiley entry without DisplayName gets an empty label rather than
                        // keeping the layout's text.
                        happyLabel.text = ""
                    }

                    // Without Value the tag is left as it was, so matching and reporting use the
                    // layout's tag, if any.
                    if (happyObj.has("Value")) {
                        val value = happyObj.get("Value").asString
                        happyContainer.tag = value
                    }

                    if (happyObj.has("IsVisible")) {
                        val isVisible = happyObj.get("IsVisible").asString
                        // Only the exact strings "1" and "true" show the smiley (a JSON boolean
                        // true also reads as "true"); "True", "yes" or "0" hide it, and a missing
                        // IsVisible keeps the layout's visibility.
                        if (isVisible == "1" || isVisible == "true") {
                            happyContainer.visibility = View.VISIBLE
                        } else {
                            happyContainer.visibility = View.GONE
                        }
                    }
                }

                // Sad and Neutral follow the same rules as Happy, and each is skipped entirely
                // when its key is absent.
                if (smileysObj.has("Sad")) {
                    val sadObj = smileysObj.get("Sad").asJsonObject

                    if (sadObj.has("DisplayName")) {
                        val displayName = sadObj.get("DisplayName").asString
                        sadLabel.text = displayName
                    } else {
                        sadLabel.text = ""
                    }

                    if (sadObj.has("Value")) {
                        val value = sadObj.get("Value").asString
                        sadContainer.tag = value
                    }

                    if (sadObj.has("IsVisible")) {
                        val isVisible = sadObj.get("IsVisible").asString
                        // A hidden sad container still keeps its tag, so a stored answer equal to
                        // that value is highlighted by updateSmileyViews even though the user
                        // cannot see it.
                        if (isVisible == "1" || isVisible == "true") {
                            sadContainer.visibility = View.VISIBLE
                        } else {
                            sadContainer.visibility = View.GONE
                        }
                    }
                }

                if (smileysObj.has("Neutral")) {
                    val neutralObj = smileysObj.get("Neutral").asJsonObject

                    if (neutralObj.has("DisplayName")) {
                        val displayName = neutralObj.get("DisplayName").asString
                        neutralLabel.text = displayName
                    } else {
                        neutralLabel.text = ""
                    }

                    if (neutralObj.has("Value")) {
                        val value = neutralObj.get("Value").asString
                        neutralContainer.tag = value
                    }

                    if (neutralObj.has("IsVisible")) {
                        val isVisible = neutralObj.get("IsVisible").asString
                        // Same visibility rule as for Happy and Sad: only "1" or "true" keeps the
                        // neutral smiley visible.
                        if (isVisible == "1" || isVisible == "true") {
                            neutralContainer.visibility = View.VISIBLE
                        } else {
                            neutralContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
