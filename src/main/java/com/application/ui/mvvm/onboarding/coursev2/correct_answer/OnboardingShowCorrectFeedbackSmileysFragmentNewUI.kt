/*
 * Shows a feedback question as three smiley choices, highlights the choice matching the answer
 * already stored on the question, and can show an image or video preview from its first attached
 * file. onCreateView binds every view, then runs loadSmileysConfig, loadQuizQuestion and
 * setPreviewClickListener in that order. The order matters because refreshUi compares the stored
 * answer against the layout tags that the config step writes. The smiley click listeners are
 * attached in onResume instead, so they are set again on each resume. Any exception during view
 * setup is logged, and the inflated view is still returned.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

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

/**
 * Fragment whose late-init view fields are only valid after onCreateView has bound them.
 */
class OnboardingShowCorrectFeedbackSmileysFragmentNewUI : Fragment() {
    private lateinit var titleView: AppCompatTextView
    private lateinit var happyIcon: ImageView
    private lateinit var neutralIcon: ImageView
    private lateinit var sadIcon: ImageView

    private lateinit var happyLayout: LinearLayout
    private lateinit var neutralLayout: LinearLayout
    private lateinit var sadLayout: LinearLayout

    private lateinit var happyLabel: TextView
    private lateinit var neutralLabel: TextView
    private lateinit var sadLabel: TextView

    private lateinit var previewContainer: RelativeLayout
    private lateinit var thumbnailView: ImageView
    private lateinit var playIcon: ImageView

    private lateinit var sadCard: CardView
    private lateinit var neutralCard: CardView
    private lateinit var happyCard: CardView

    /**
     * Must be assigned before onCreateView runs; otherwise the !! in loadQuizQuestion throws, the
     * error is logged, and no title, answer or preview is shown.
     */
    var quizQuestion: QuizQuestion? = null
    private var title: String? = null
    private var userAnswer: String? = null

    /**
     * Local copy of the question's attachments, which both the preview and the full-screen launch
     * read; only index 0 is ever used.
     */
    private val files = ArrayList<FileInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        val view = inflater.inflate(R.layout.fragment_onboarding_show_correct_feedback_smileys_new_ui, container, false)
        try {
            titleView = view.findViewById(R.id.tv_smiley_title)

            happyIcon = view.findViewById(R.id.img_happy_smiley)
            neutralIcon = view.findViewById(R.id.img_neutral_smiley)
            sadIcon = view.findViewById(R.id.img_sad_smiley)

            happyLayout = view.findViewById(R.id.ll_happy_smiley)
            neutralLayout = view.findViewById(R.id.ll_neutral_smiley)
            sadLayout = view.findViewById(R.id.ll_sad_smiley)

            happyLabel = view.findViewById(R.id.txt_happy)
            neutralLabel = view.findViewById(R.id.txt_neutral)
            sadLabel = view.findViewById(R.id.txt_sad)

            previewContainer = view.findViewById(R.id.rl_preview)
            thumbnailView = view.findViewById(R.id.image_view_view_holder_common_full_screen_view)
            playIcon = view.findViewById(R.id.img_video)

            sadCard = view.findViewById(R.id.card_view_sad)
            neutralCard = view.findViewById(R.id.card_view_neutral)
            happyCard = view.findViewById(R.id.card_view_happy)

            // If the config step throws (for example on malformed JSON), the rest of this try
            // block is skipped, so the question and preview listener are never set up.
            loadSmileysConfig()
            loadQuizQuestion()
            setPreviewClickListener()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            setSmileyClickListeners()
            onResumeHook()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun onResumeHook() {
    }

    /**
     * Reads the app's feedback-types JSON and applies each of the Happy, Sad and Neutral entries
     * to its own label, layout tag and layout visibility. An absent section or key leaves that
     * view as inflated, except that a missing DisplayName blanks the label. For example,
     * {"Smileys":{"Happy":{"DisplayName":"Great","Value":"3","IsVisible":"1"}}} sets the happy
     * label to "Great", tags the happy layout with "3" and shows it.
     */
    private fun loadSmileysConfig() {
        val appSettings = ApplicationLoader.getInstance().appComponent.getFeedbackTypes()
        if (appSettings != null) {
            // Throws if the setting is not a JSON object; the caller's catch logs it.
            val jsonObject = JsonParser.parseString(appSettings).asJsonObject

            if (jsonObject.has("Smileys")) {
                val smileysObj = jsonObject.get("Smileys").asJsonObject

                if (smileysObj.has("Happy")) {
                    val happyObj = smileysObj.get("Happy").asJsonObject
                    if (happyObj.has("DisplayName")) {
                        // asString turns a JSON number or boolean into its text. It throws if the
                        // value is a JSON object, an array or JSON null.
                        val displayName = happyObj.get("DisplayName").asString
                        happyLabel.text = displayName
                    } else {
                        happyLabel.text = ""
                    }
                    if (happyObj.has("Value")) {
                        val value = happyObj.get("Value").asString
                        // The tag stores this option's answer value; refreshUi matches the user's
                        // answer against it to decide which smiley to highlight.
                        happyLayout.tag = value
                    }
                    if (happyObj.has("IsVisible")) {
                        val isVisible = happyObj.get("IsVisible").asString
                        // The comparison is exact and case-sensitive: "1" and "true" show the
                        // option, while values such as "True", "0" or "" hide it with GONE, so it
                        // takes no space.
                        if (isVisible == "1" || isVisible == "true") {
                            happyLayout.visibility = View.VISIBLE
                        } else {
                            happyLayout.visibility = View.GONE
                        }
                    }
                }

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
                        sadLayout.tag = value
                    }
                    if (sadObj.has("IsVisible")) {
                        val isVisible = sadObj.get("IsVisible").asString
                        if (isVisible == "1" || isVisible == "true") {
                            sadLayout.visibility = View.VISIBLE
                        } else {
                            sadLayout.visibility = View.GONE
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
                        neutralLayout.tag = value
                    }
                    if (neutralObj.has("IsVisible")) {
                        val isVisible = neutralObj.get("IsVisible").asString
                        if (isVisible == "1" || isVisible == "true") {
                            neutralLayout.visibility = View.VISIBLE
                        } else {
                            neutralLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each layout to an index for selectSmiley: happy 0, neutral 1, sad 2. Calling this again
     * replaces the earlier listeners rather than adding more.
     */
    private fun setSmileyClickListeners() {
        try {
            sadLayout.setOnClickListener {
                selectSmiley(2)
            }
            neutralLayout.setOnClickListener {
                selectSmiley(1)
            }
            happyLayout.setOnClickListener {
                selectSmiley(0)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Copies the title, the stored answer and the attachments out of quizQuestion, then redraws
     * the screen.
     */
    private fun loadQuizQuestion() {
        try {
            val question = quizQuestion!!
            title = question.getTitle()
            userAnswer = question.getUserAnswerValue()

            // Clearing before adding keeps the list from growing duplicates if this runs more than
            // once.
            files.clear()
            files.addAll(question.getmArrayListFileInfo())

            refreshUi()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * First resets all three smileys to their default icons and label color, then applies the
     * selected style to at most one of them, so an earlier highlight icon does not carry over.
     */
    private fun refreshUi() {
        titleView.text = title

        happyIcon.setImageDrawable(
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_smile_slightly_positive_face)
        )
        neutralIcon.setImageDrawable(
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_smile_neutral_face)
        )
        sadIcon.setImageDrawable(
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_smile_disappointed)
        )

        sadLabel.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.newUiTextColor)
        )
        neutralLabel.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.newUiTextColor)
        )
        happyLabel.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.newUiTextColor)
        )

        // An empty or null answer leaves every smiley in its default state.
        if (!TextUtils.isEmpty(userAnswer)) {
            // The checks run in the order happy, neutral, sad, and the first tag that matches
            // ignoring case wins. For example, answer "yes" with happy tag "YES" highlights happy,
            // even if another layout has the same tag. Prefixing "" turns the tag Object into a
            // String for the comparison.
            if (userAnswer!!.equals("" + happyLayout.tag, ignoreCase = true)) {
                happyIcon.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_smile_happy_face)
                )
                happyCard.setBackgroundResource(R.drawable.bg_selected_smiley_new_ui)
                happyLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.newUiTextColor))
            } else if (userAnswer!!.equals("" + neutralLayout.tag, ignoreCase = true)) {
                neutralIcon.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_smile_neutral_face)
                )
                neutralCard.setBackgroundResource(R.drawable.bg_selected_smiley_new_ui)
                neutralLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.newUiTextColor))
            } else if (userAnswer!!.equals("" + sadLayout.tag, ignoreCase = true)) {
                sadIcon.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_smile_sad_face)
                )
                sadCard.setBackgroundResource(R.drawable.bg_selected_smiley_new_ui)
                sadLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.newUiTextColor))
            }
        }

        // Runs last, so the preview reflects the files list that loadQuizQuestion just filled.
        loadPreviewImage()
    }

    /**
     * Chooses the preview from the first attachment's type, ignoring case. "image" loads the
     * file's remote URL. "video" loads its thumbnail URL and also shows the play icon. An empty,
     * missing or other type hides the whole preview container. Picasso loads asynchronously and
     * shows the placeholder drawable while loading and on failure.
     */
    private fun loadPreviewImage() {
        try {
            if (files.size > 0 && files[0] != null) {
                val file = files[0]
                if (TextUtils.isEmpty(file.getType())) {
                    hidePreview()
                } else if (file.getType().equals("image", ignoreCase = true)) {
                    Picasso.get()
                        .load(file.getRemoteURL())
                        .placeholder(R.drawable.ic_default_placeholder_horizontal)
                        .error(R.drawable.ic_default_placeholder_horizontal)
                        .into(thumbnailView)
                    thumbnailView.visibility = View.VISIBLE
                    previewContainer.visibility = View.VISIBLE
                } else if (file.getType().equals("video", ignoreCase = true)) {
                    Picasso.get()
                        .load(file.getThumbnailURL())
                        .placeholder(R.drawable.ic_default_placeholder_horizontal)
                        .error(R.drawable.ic_default_placeholder_horizontal)
                        .into(thumbnailView)
                    thumbnailView.visibility = View.VISIBLE
                    playIcon.visibility = View.VISIBLE
                    previewContainer.visibility = View.VISIBLE
                } else {
                    hidePreview()
                }
            } else {
                hidePreview()
            }
        } catch (e: Exception) {
            // Failures here are only printed, so a broken preview does not affect the smileys
            // already drawn.
            e.printStackTrace()
        }
    }

    /**
     * Only the thumbnail is clickable, and it re-checks the first file's type on each tap, so the
     * launch always matches the current contents of files.
     */
    private fun setPreviewClickListener() {
        try {
            thumbnailView.setOnClickListener {
                try {
                    val intent = Intent()
                    if (files.size > 0 && files[0] != null) {
                        val file = files[0]
                        if (!TextUtils.isEmpty(file.getType())) {
                            if (file.getType().equals("image", ignoreCase = true)) {
                                // The image viewer gets the whole attachment list with start
                                // position 0. It can do this because the list is passed as an
                                // extra, which needs the list to be serializable.
                                intent.putExtra("object", files)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", files[0].getModuleID())
                                intent.putExtra(
                                    "category",
                                    AppUtils.getModuleKey("" + files[0].getModuleID())
                                )
                                intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                                startActivity(intent)
                                ActivityUtils.applyTransition(activity)
                            } else if (file.getType().equals("video", ignoreCase = true)) {
                                // The video player gets only the first file's own fields, with the
                                // start time fixed at 0 and "isShowNext" set to the string "0".
                                intent.putExtra("path", files[0].getRemoteURLPath())
                                intent.putExtra("filelink", files[0].getRemoteURL())
                                intent.putExtra("filesize", files[0].getSize())
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", files[0].getFileID())
                                intent.putExtra("id", files[0].getBroadcastID())
                                intent.putExtra("moduleId", files[0].getModuleID())
                                intent.putExtra(
                                    "category",
                                    AppUtils.getModuleKey("" + files[0].getModuleID())
                                )
                                // A file whose type is neither image nor video does nothing on
                                // tap, matching the hidden preview for that case.
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                                startActivity(intent)
                                ActivityUtils.applyTransition(activity)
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

    /**
     * Hides only the container; the thumbnail and play icon keep their own visibility inside it.
     */
    private fun hidePreview() {
        previewContainer.visibility = View.GONE
    }

    private fun selectSmiley(smileyIndex: Int) {
    }

    companion object {
        /**
         * Simple class name used as the tag for every logged exception in this fragment.
         */
        val TAG = OnboardingShowCorrectFeedbackSmileysFragmentNewUI::class.java.simpleName
    }
}
