/*
 * Shows one feedback question as three smiley choices with an optional image or video preview, and
 * reports the chosen smiley's configured value to whichever activity hosts it. onCreateView finds
 * the views, then loadSmileyLabels fills each smiley's label, tag value and visibility from the
 * feedback-types JSON. Only after that, loadQuestionData copies the question's title, saved answer
 * and files, and renderSelection highlights the saved answer and shows the preview. This order
 * matters because renderSelection matches the saved answer against the container tags that
 * loadSmileyLabels sets. Click handlers are bound in onResume; each click goes through
 * selectSmiley, which restyles the smileys and passes that container's tag to submitFeedback.
 */
package com.application.ui.kotlin.fragment.feedback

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
import com.application.beans.QuizQuestion
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivityTest
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.feedback.NewOnboardingFeedbackActivity
import com.application.utils.ApplicationLoader
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackSmileysFragmentNewUI : Fragment() {

    private lateinit var happyIcon: ImageView

    private lateinit var neutralIcon: ImageView

    private lateinit var sadIcon: ImageView

    private lateinit var happyContainer: ConstraintLayout

    private lateinit var neutralContainer: ConstraintLayout

    private lateinit var sadContainer: ConstraintLayout

    private lateinit var happyLabel: TextView

    private lateinit var neutralLabel: TextView

    private lateinit var sadLabel: TextView

    private lateinit var mediaContainer: ConstraintLayout

    private lateinit var mediaImage: ShapeableImageView

    private lateinit var playIcon: ImageView

    private lateinit var happyCard: CardView

    private lateinit var neutralCard: CardView

    private lateinit var sadCard: CardView

    private lateinit var titleView: AppCompatTextView

    /**
     * Copied from the question in loadQuestionData and shown in titleView by renderSelection.
     */
    private var questionTitle: String? = null

    /**
     * The question's stored answer value, compared case-insensitively against each container's tag
     * to decide which smiley starts highlighted.
     */
    private var savedAnswer: String? = null

    private var selectedSmiley = 0

    private var contextName: String? = null

    private var sourceId: String? = null

    /**
     * Set directly by newInstance, or read back from the "question" argument in onCreateView when
     * it is null, because a fragment the system recreates keeps its arguments but not its fields.
     */
    private var quizQuestion: QuizQuestion? = null

    /**
     * Forwarded as "is_from_onboarding" to the full-screen media activities; onCreateView only
     * re-reads it from arguments when quizQuestion was null.
     */
    private var fromOnboarding: Boolean = false

    /**
     * Holds the question's media files; only index 0 is ever previewed or opened, so a question
     * with several files shows just the first.
     */
    private val fileList: ArrayList<FileInfo> = ArrayList()

    private fun resetState() {

    }

    /**
     * Shows one smiley as selected and submits its value: 0 is happy, 1 is neutral and 2 is sad.
     * All three are first set to white icons and unselected cards, so only the new choice stays
     * highlighted. Any other number leaves all three reset and submits nothing. Errors, including
     * views not yet bound, are logged rather than thrown.
     */
    private fun selectSmiley(type: Int) {

        try {

            // Reset all icons
            happyIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(), R.drawable.ic_smiley_happy_white_48dp
                )
            )

            happyCard.setBackgroundResource(R.drawable.card_smileys)

            neutralIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(), R.drawable.ic_smiley_normal_white_48dp
                )
            )

            neutralCard.setBackgroundResource(R.drawable.card_smileys)

            sadIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(), R.drawable.ic_smiley_sad_white_48dp
                )
            )

            sadCard.setBackgroundResource(R.drawable.card_smileys)

            sadLabel.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_primary_color_block
                )
            )

            neutralLabel.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_primary_color_block
                )
            )

            happyLabel.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_primary_color_block
                )
            )

            when (type) {
                0 -> {

                    happyIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_smiley_happy_green_48dp
                        )
                    )

                    happyCard.setBackgroundResource(R.drawable.card_smileys_selected)

                    happyLabel.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(), R.color.text_primary_color_block
                        )
                    )

                    // The container tag is the "Value" set by loadSmileyLabels; concatenating with
                    // "" turns a null tag into the text "null" instead of throwing.
                    submitFeedback("" + happyContainer.tag)

                }

                1 -> {

                    neutralIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(), R.drawable.ic_smiley_normal_red_48dp
                        )
                    )

                    neutralCard.setBackgroundResource(R.drawable.card_smileys_selected)

                    neutralLabel.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(), R.color.text_primary_color_block
                        )
                    )

                    submitFeedback("" + neutralContainer.tag)

                }

                2 -> {

                    sadIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(), R.drawable.ic_smiley_sad_yellow_48dp
                        )
                    )

                    sadCard.setBackgroundResource(R.drawable.card_smileys_selected)

                    sadLabel.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(), R.color.text_primary_color_block
                        )
                    )

                    sadLabel.elevation = 5f
                    submitFeedback("" + sadContainer.tag)

                }
            }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Sends the answer to the host activity; the first matching activity type wins, and any other
     * host receives nothing. The "-1" and 0f arguments are fixed for every smiley answer. If
     * quizQuestion is null, the !! throws before any call, and the exception is logged.
     */
    private fun submitFeedback(value: String) {

        try {

            // A null question ID is only rejected in the two branches that apply !! to it; the
            // assessment branch passes it through as is.
            val questionId = this.quizQuestion!!.getQuestionID()

            val activity = this.activity

            if (activity is FeedbackActivityNewUI) {
                val feedbackActivity = activity
                feedbackActivity.updateAnswer(
                    questionId!!,    // questionId
                    "-1",
                    value,
                    0f,
                    0f
                )

            } else if (activity is NewOnboardingFeedbackActivity) {
                val onboardingFeedbackActivity = activity
                onboardingFeedbackActivity.recordAnswer(
                    questionId!!,    // questionId
                    "-1",
                    value,
                    0f,
                    0f
                )

            } else if (activity is AssessmentQuizActivity) {
                val assessmentQuizActivity = activity
                assessmentQuizActivity.setAnswer(
                    questionId,      // questionId
                    "-1",
                    value
                )
            }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Refreshes the fragment's copy of the question and redraws it. With a null question, the
     * title and answer become null and the file list ends empty. renderSelection still runs, so
     * the view shows no selection and the media is hidden.
     */
    private fun loadQuestionData() {

        try {

            this.questionTitle = this.quizQuestion?.getTitle()
            this.savedAnswer = this.quizQuestion?.getUserAnswerValue()

            // Media Files
            fileList.clear()

            val files = this.quizQuestion?.getmArrayListFileInfo()
            if (files != null) {
                fileList.addAll(files)
            }

            renderSelection()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the preview takes no layout space.
     */
    private fun hideMediaContainer() {
        mediaContainer.visibility = View.GONE
    }

    /**
     * Opens the first file full screen when the preview is tapped. Nothing happens if the list is
     * empty, the type is blank, or the type is neither "image" nor "video" (case-insensitive).
     * Launch errors are printed and not rethrown.
     */
    private fun bindMediaClick() {

        try {

            mediaImage.setOnClickListener { v ->

                try {
                    val intent = Intent()

                    if (fileList.size > 0 && fileList[0] != null) {

                        if (!TextUtils.isEmpty(fileList[0].type)) {

                            intent.putExtra("is_from_onboarding", fromOnboarding)

                            // IMAGE
                            if (fileList[0].type.equals("image", ignoreCase = true)) {

                                // The whole list goes in as a Serializable ArrayList, with
                                // position 0 as the file to show first.
                                intent.putExtra("object", fileList)
                                intent.putExtra("position", 0)

                                intent.putExtra("moduleId", fileList[0].moduleID)
                                intent.putExtra(
                                    "category", AppUtils.getModuleKey("" + fileList[0].moduleID)
                                )

                                intent.setClass(
                                    requireActivity(), ImageFullScreenActivityTest::class.java
                                )

                                startActivity(intent)
                                ActivityUtils.applyTransition(activity)

                            } else if (
                                fileList[0].type.equals("video", ignoreCase = true)
                            ) {

                                // A video is described by individual fields rather than the file
                                // object, and playback starts at time 0.
                                intent.putExtra("path", fileList[0].remoteURLPath)
                                intent.putExtra("filelink", fileList[0].remoteURL)
                                intent.putExtra("filesize", fileList[0].size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", fileList[0].fileID)
                                intent.putExtra("id", fileList[0].broadcastID)
                                intent.putExtra("moduleId", fileList[0].moduleID)
                                intent.putExtra(
                                    "category", AppUtils.getModuleKey("" + fileList[0].moduleID)
                                )
                                intent.putExtra("isShowNext", "0")

                                intent.setClass(
                                    requireActivity(), VideoFullScreenActivityTest::class.java
                                )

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
     * Called from onResume on every resume. setOnClickListener replaces the earlier listener, so
     * listeners do not pile up.
     */
    private fun bindSmileyClicks() {

        try {

            sadContainer.setOnClickListener { v -> onSadClicked(v) }

            neutralContainer.setOnClickListener { v -> onNeutralClicked(v) }

            happyContainer.setOnClickListener { v -> onHappyClicked(v) }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun onSadClicked(view: View?) {
        selectSmiley(2)
    }

    private fun onNeutralClicked(view: View?) {
        selectSmiley(1)
    }

    private fun onHappyClicked(view: View?) {
        selectSmiley(0)
    }

    /**
     * Draws the title and the saved selection. The icons and labels are reset first, then at most
     * one smiley is highlighted. The branches are checked happy, then neutral, then sad, so if two
     * tags hold the same value the earlier one wins. For example, a saved answer "3" and a neutral
     * tag "3" give the red neutral icon and the selected neutral card. A null or empty answer
     * leaves every smiley unselected.
     */
    private fun renderSelection() {

        titleView.text = questionTitle

        // Reset UI First
        happyIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(), R.drawable.ic_smiley_happy_white_48dp
            )
        )

        neutralIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(), R.drawable.ic_smiley_normal_white_48dp
            )
        )

        sadIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(), R.drawable.ic_smiley_sad_white_48dp
            )
        )

        // Reset text colors to default
        sadLabel.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.text_primary_color_block)
        )

        neutralLabel.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.text_primary_color_block)
        )

        happyLabel.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.text_primary_color_block)
        )

        // HAPPY
        if (!TextUtils.isEmpty(savedAnswer)) {

            // Case-insensitive, so a saved "YES" matches a tag "yes".
            if (savedAnswer.equals("" + happyContainer.tag, ignoreCase = true)) {

                happyIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_smiley_happy_green_48dp
                    )
                )

                happyCard.setBackgroundResource(R.drawable.card_smileys_selected)
                happyLabel.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.text_primary_color_block
                    )
                )

            } else if (savedAnswer.equals(
                    "" + neutralContainer.tag, ignoreCase = true
                )
            ) {

                // NORMAL
                neutralIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_smiley_normal_red_48dp
                    )
                )

                neutralCard.setBackgroundResource(R.drawable.card_smileys_selected)
                neutralLabel.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.text_primary_color_block
                    )
                )

            } else if (savedAnswer.equals("" + sadContainer.tag, ignoreCase = true)) {

                // SAD
                sadIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_smiley_sad_yellow_48dp
                    )
                )

                sadCard.setBackgroundResource(R.drawable.card_smileys_selected)
                sadLabel.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.text_primary_color_block
                    )
                )
            }
        } // End of savedAnswer

        // Show Media (Thumbnail)
        loadMediaPreview()
    }

    /**
     * Shows a preview of the first file. An image loads its remote URL. A video loads its
     * thumbnail URL and also shows the play icon. An empty list, a blank type or any other type
     * hides the whole container. Picasso loads in the background and shows the placeholder while
     * loading and on failure.
     */
    private fun loadMediaPreview() {

        try {

            if (fileList.size > 0) {
                val file = fileList[0]

                if (file != null && !TextUtils.isEmpty(file.type)) {
                    when {

                        file.type.equals("image", ignoreCase = true) -> {

                            Picasso
                                .get()
                                .load(file.remoteURL)
                                .placeholder(R.drawable.placeholder_image_big)
                                .error(R.drawable.placeholder_image_big)
                                .into(mediaImage)

                            mediaImage.visibility = View.VISIBLE
                            mediaContainer.visibility = View.VISIBLE
                        }

                        file.type.equals("video", ignoreCase = true) -> {

                            Picasso
                                .get()
                                .load(file.thumbnailURL)
                                .placeholder(R.drawable.placeholder_image_big)
                                .error(R.drawable.placeholder_image_big)
                                .into(mediaImage)

                            mediaImage.visibility = View.VISIBLE
                            playIcon.visibility = View.VISIBLE
                            mediaContainer.visibility = View.VISIBLE
                        }

                        else -> {
                            hideMediaContainer()
                        }
                    }
                } else {
                    hideMediaContainer()
                }
            } else {
                hideMediaContainer()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the app's feedback-types JSON and applies the "Happy", "Sad" and "Neutral" entries
     * inside "Smileys" to their views. A missing DisplayName blanks the label, and a missing Value
     * leaves the tag unchanged. A missing IsVisible leaves visibility unchanged. Nothing here
     * catches exceptions: malformed JSON, or a non-string field, throws into onCreateView's catch,
     * which then skips loading the question and the media click.
     */
    private fun loadSmileyLabels() {

        // A null result skips all configuration, leaving labels, tags and visibility as the layout
        // defines them.
        val json = ApplicationLoader.getInstance().getAppComponent().getFeedbackTypes()

        if (json != null) {

            val root: JsonObject = JsonParser.parseString(json).asJsonObject

            if (root.has("Smileys")) {

                val smileys = root.get("Smileys").asJsonObject

                // HAPPY
                if (smileys.has("Happy")) {

                    val happy = smileys.get("Happy").asJsonObject

                    if (happy.has("DisplayName")) {
                        val name = happy.get("DisplayName").asString
                        happyLabel.text = name
                    } else {
                        happyLabel.text = ""
                    }

                    if (happy.has("Value")) {
                        val value = happy.get("Value").asString
                        happyContainer.tag = value
                    }

                    if (happy.has("IsVisible")) {
                        val visible = happy.get("IsVisible").asString
                        // The match is exact and case-sensitive: only "1" or "true" show the
                        // smiley, so "True" or "0" hide it.
                        if ("1" == visible || "true" == visible) {
                            happyContainer.visibility = View.VISIBLE
                        } else {
                            happyContainer.visibility = View.GONE
                        }
                    }
                }

                // SAD
                if (smileys.has("Sad")) {

                    val sad = smileys.get("Sad").asJsonObject

                    if (sad.has("DisplayName")) {
                        val name = sad.get("DisplayName").asString
                        sadLabel.text = name
                    } else {
                        sadLabel.text = ""
                    }

                    if (sad.has("Value")) {
                        val value = sad.get("Value").asString
                        sadContainer.tag = value
                    }

                    if (sad.has("IsVisible")) {
                        val visible = sad.get("IsVisible").asString
                        if ("1" == visible || "true" == visible) {
                            sadContainer.visibility = View.VISIBLE
                        } else {
                            sadContainer.visibility = View.GONE
                        }
                    }
                }

                // NEUTRAL
                if (smileys.has("Neutral")) {

                    val neutral = smileys.get("Neutral").asJsonObject

                    if (neutral.has("DisplayName")) {
                        val name = neutral.get("DisplayName").asString
                        neutralLabel.text = name
                    } else {
                        neutralLabel.text = ""
                    }

                    if (neutral.has("Value")) {
                        val value = neutral.get("Value").asString
                        neutralContainer.tag = value
                    }

                    if (neutral.has("IsVisible")) {
                        val visible = neutral.get("IsVisible").asString
                        if ("1" == visible || "true" == visible) {
                            neutralContainer.visibility = View.VISIBLE
                        } else {
                            neutralContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads arguments, inflates the layout, binds every view, then loads labels, the question and
     * the media click in that order. If any step throws, the exception is logged and the view is
     * still returned. Views after the failing step stay unbound, so later uses fail inside their
     * own catch blocks.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Arguments are read only when no question was set directly, as happens after the system
        // recreates the fragment.
        if (quizQuestion == null) arguments?.let { quizQuestion = it.getParcelable<QuizQuestion>("question"); fromOnboarding = it.getBoolean("is_from_onboarding") }

        val view = inflater.inflate(R.layout.fragment_feedback_smileys_new_ui, container, false)

        try {

            titleView = view.findViewById(R.id.tv_title)

            AppUtils.applyPrimaryTypeface(requireActivity(), titleView)

            happyIcon = view.findViewById(R.id.iv_happy)
            neutralIcon = view.findViewById(R.id.iv_normal)
            sadIcon = view.findViewById(R.id.iv_sad)

            happyContainer = view.findViewById(R.id.cl_happy)
            neutralContainer = view.findViewById(R.id.cl_normal)
            sadContainer = view.findViewById(R.id.cl_sad)

            happyLabel = view.findViewById(R.id.tv_happy)
            neutralLabel = view.findViewById(R.id.tv_normal)
            sadLabel = view.findViewById(R.id.tv_sad)

            mediaContainer = view.findViewById(R.id.mediaContainer)
            mediaImage = view.findViewById(R.id.mediaImage)
            playIcon = view.findViewById(R.id.playIcon)

            sadCard = view.findViewById(R.id.sad_card)
            neutralCard = view.findViewById(R.id.normal_card)
            happyCard = view.findViewById(R.id.happy_card)

            // Default card background
            sadCard.setBackgroundResource(R.drawable.card_smileys)
            neutralCard.setBackgroundResource(R.drawable.card_smileys)
            happyCard.setBackgroundResource(R.drawable.card_smileys)

            // Load dynamic labels after views exist
            loadSmileyLabels()

            loadQuestionData()
            bindMediaClick()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        try {

            // Bound here rather than in onCreateView, so taps only take effect once the fragment
            // is resumed.
            bindSmileyClicks()

            resetState()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Holds the log tag shared by every catch block and the factory used to build the fragment.
     */
    companion object FACTORY {

        private val TAG: String = FeedbackSmileysFragmentNewUI::class.java.simpleName

        /*
         *
         * Explanation regarding @selecetdSmiley
         *
         * 0 = Happy
         * 1 = Normal
         * 2 = Sad
         *
         * */
        fun newInstance(
            selectedSmiley: Int, contextName: String?, sourceId: String?, quizQuestion: QuizQuestion?, isFromOnboarding: Boolean
        ): FeedbackSmileysFragmentNewUI {

            // The question and onboarding flag are set as fields and also stored in arguments, so
            // they survive recreation. The smiley, context name and source ID live only in fields.
            val fragment = FeedbackSmileysFragmentNewUI()
            fragment.selectedSmiley = selectedSmiley
            fragment.quizQuestion = quizQuestion
            fragment.arguments = Bundle().apply { putParcelable("question", quizQuestion); putBoolean("is_from_onboarding", isFromOnboarding) }
            fragment.contextName = contextName
            fragment.sourceId = sourceId
            fragment.fromOnboarding = (isFromOnboarding)

            return fragment
        }
    }
}
