/*
 * Shows one feedback question with three smiley choices (happy, neutral, sad) and an optional
 * image or video attachment, and reports the tapped choice to the hosting activity. onCreateView
 * binds the views and then runs loadSmileyLabels, loadQuestion and setMediaClickListener in that
 * order. loadSmileyLabels sets the labels, visibility and answer values from a JSON config,
 * storing each value as the smiley layout's tag. loadQuestion then copies the title, saved answer
 * and attachments, and updateViews highlights the smiley whose tag matches the saved answer before
 * loadMedia shows the first attachment. onResume wires the smiley taps; selectSmiley redraws all
 * three and passes the chosen tag to submitAnswer, which forwards it by host activity type.
 */
package com.application.ui.kotlin.activity.custom_course.ui.fragment

import com.application.R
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
import com.application.beans.FileInfo
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.FeedbackActivityNewUI
import com.application.ui.kotlin.activity.custom_course.ui.activities.QuizActivityNewUI
import com.application.utils.ApplicationLoader
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackSmileysFragmentNewUI : Fragment() {

    companion object {

        /**
         * Log tag passed to every Logger call in this fragment.
         */
        private val TAG = FeedbackSmileysFragmentNewUI::class.java.simpleName

        /**
         * Only the question survives recreation by the system; position, source and answer live
         * only in fields, so a recreated instance has 0 and null for them.
         */
        fun newInstance(
            position: Int,
            source: String?,
            answer: String?,
            question: Question?
        ): FeedbackSmileysFragmentNewUI {

            // These values are held in plain fields on the new instance; the question also goes
            // into the arguments Bundle, so that a fragment the system recreates reads it back in
            // onCreateView.
            return FeedbackSmileysFragmentNewUI().apply {

                this.position = position
                this.question = question
                this.arguments = Bundle().apply { putParcelable("question", question) }
                sourceTag = source
                answerTag = answer
            }
        }
    }

    /*************************
     * 🔹 DATA
     *************************/

    private val fileList = ArrayList<FileInfo>()

    private var position = 0
    private var sourceTag: String? = null
    private var answerTag: String? = null
    /**
     * Answer saved on the question, read once in loadQuestion and compared with the layout tags in
     * updateViews; selectSmiley submits a new value without writing it here.
     */
    private var selectedValue: String? = null
    private var title: String? = null
    /**
     * Nullable; loadQuestion and submitAnswer dereference it with !!, so a null question throws
     * there and is caught and logged.
     */
    private var question: Question? = null

    /*************************
     * 🔹 VIEWS
     *************************/

    private lateinit var questionLabel: AppCompatTextView
    /**
     * Each icon swaps between its unselected and selected drawable in selectSmiley and
     * updateViews.
     */
    private lateinit var happyIcon: ImageView
    private lateinit var neutralIcon: ImageView
    private lateinit var sadIcon: ImageView
    /**
     * Tap targets for the smileys; each carries its answer value in its view tag and may be hidden
     * by the config.
     */
    private lateinit var happyLayout: ConstraintLayout
    private lateinit var neutralLayout: ConstraintLayout
    private lateinit var sadLayout: ConstraintLayout
    /**
     * Card backgrounds are green for the chosen smiley and light gray otherwise.
     */
    private lateinit var happyCard: CardView
    private lateinit var neutralCard: CardView
    private lateinit var sadCard: CardView
    /**
     * The container is collapsed by hideMedia, the image opens the full-screen viewer when tapped,
     * and the play icon is shown only for a video.
     */
    private lateinit var mediaContainer: ConstraintLayout
    private lateinit var mediaImage: ShapeableImageView
    private lateinit var playIcon: ImageView

    /**
     * Text comes from the config's DisplayName, or is cleared when that key is absent.
     */
    private lateinit var happyLabel: TextView
    private lateinit var neutralLabel: TextView
    private lateinit var sadLabel: TextView

    /*************************
     * LIFECYCLE
     *************************/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With newInstance the field is already set, so the arguments are read only when the
        // system recreated the fragment through its empty constructor.
        if (question == null) question = arguments?.getParcelable<Question>("question")

        val rootView = inflater.inflate(
            R.layout.fragment_activity_feedback_image_smiley_new_ui,
            container,
            false
        )

        // One try covers binding and loading, so a failure logs the error and still returns the
        // inflated view; a lateinit view left unassigned would then throw on its next access,
        // which the callers also catch.
        try {

            questionLabel = rootView.findViewById(R.id.question_label)

            happyIcon = rootView.findViewById(R.id.happy_icon)
            neutralIcon = rootView.findViewById(R.id.neutral_icon)
            sadIcon = rootView.findViewById(R.id.sad_icon)

            happyLayout = rootView.findViewById(R.id.happy_layout)
            neutralLayout = rootView.findViewById(R.id.neutral_layout)
            sadLayout = rootView.findViewById(R.id.sad_layout)

            happyLabel = rootView.findViewById(R.id.happy_label)
            neutralLabel = rootView.findViewById(R.id.neutral_label)
            sadLabel = rootView.findViewById(R.id.sad_label)

            mediaContainer = rootView.findViewById(R.id.img_thumb_layout)
            mediaImage = rootView.findViewById(R.id.img_thumb)
            playIcon = rootView.findViewById(R.id.play_icon)

            sadCard = rootView.findViewById(R.id.sad_card)
            neutralCard = rootView.findViewById(R.id.neutral_card)
            happyCard = rootView.findViewById(R.id.happy_card)

            // Labels must load first because they set the layout tags that updateViews matches the
            // saved answer against; if this call throws, loadQuestion and setMediaClickListener
            // are skipped too.
            loadSmileyLabels()
            loadQuestion()
            setMediaClickListener()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()

        try {

            // Runs on every resume; setOnClickListener replaces the previous listener, so repeated
            // resumes do not stack handlers.
            setSmileyClickListeners()
            resetState()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /*************************
     * 🔹 SMILEY LOGIC
     *************************/

    private fun resetState() {

    }


    /**
     * Index 0 is happy, 1 neutral and 2 sad, matching setSmileyClickListeners; any other index
     * resets all three and submits nothing. All three are first drawn unselected so only one stays
     * highlighted, e.g. tapping sad after happy turns the happy card gray again.
     */
    private fun selectSmiley(index: Int) {

        try {

            /* 🔹 Reset all */

            happyIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.feedback_smiley_happy_unselected_icon_selector
                )
            )
            // Gray background marks the card as not chosen; the selected branch below overrides it
            // with green.
            happyCard.setBackgroundResource(R.drawable.bg_layout_light_gray_round_bg)

            neutralIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.feedback_smiley_neutral_unselected
                )
            )
            neutralCard.setBackgroundResource(R.drawable.bg_layout_light_gray_round_bg)

            sadIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.feedback_smiley_sad_unselected
                )
            )
            sadCard.setBackgroundResource(R.drawable.bg_layout_light_gray_round_bg)

            /* 🔹 Reset Colors */

            sadLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            neutralLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            happyLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))


            /* 🔹 Select Happy */

            if (index == 0) {

                happyIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.feedback_smiley_happy_selected_icon
                    )
                )
                happyCard.setBackgroundResource(R.drawable.bg_layout_green_round_bg)
                happyLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                // The tag is turned into a string by concatenation; a layout with no tag yields
                // the text "null" as the answer.
                submitAnswer("" + happyLayout.tag)
            }

            /* 🔹 Select Neutral */

            else if (index == 1) {

                neutralIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.feedback_smiley_neutral_selected
                    )
                )
                neutralCard.setBackgroundResource(R.drawable.bg_layout_green_round_bg)
                neutralLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                submitAnswer("" + neutralLayout.tag)
            }

            /* 🔹 Select Sad */

            else if (index == 2) {

                sadIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.feedback_smiley_sad_selected
                    )
                )
                sadCard.setBackgroundResource(R.drawable.bg_layout_green_round_bg)
                sadLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))

                submitAnswer("" + sadLayout.tag)
            }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /*************************
     * 🔹 LOAD QUESTION
     *************************/

    private fun loadQuestion() {

        try {

            // Throws if question is null; the catch leaves the title and media as the layout drew
            // them.
            title = question!!.title

            // A previously given answer, used by updateViews to show the smiley highlighted on
            // entry.
            selectedValue = question!!.userAnswerValue

            // The list is emptied before updateViews, then filled with the question's own
            // attachments (numbers as strings, remoteURL also as the path), which loadMedia shows.
            fileList.clear()
            // A null attachment list becomes empty, so loadMedia then hides the media area.
            fileList.addAll(question!!.fileInfos.orEmpty().map { it.toBeanFileInfo() })

            updateViews()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /*************************
     * 🔹 UI UPDATE
     *************************/

    private fun updateViews() {

        // Resets icons and label colours but not card backgrounds, then applies the saved answer.
        questionLabel.text = title

        /* 🔹 Reset Icons */

        happyIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.feedback_smiley_happy_unselected_icon_selector
            )
        )

        neutralIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.feedback_smiley_neutral_unselected
            )
        )

        sadIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.feedback_smiley_sad_unselected
            )
        )

        /* 🔹 Reset Colors */

        sadLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        neutralLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        happyLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))



        /* 🔹 Apply Selection */

        if (!TextUtils.isEmpty(selectedValue)) {

            when {

                selectedValue.equals("" + happyLayout.tag, true) -> {

                    happyIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.feedback_smiley_happy_selected_icon
                        )
                    )
                    happyCard.setBackgroundResource(R.drawable.bg_layout_green_round_bg)
                    happyLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                }


                selectedValue.equals("" + neutralLayout.tag, true) -> {

                    neutralIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.feedback_smiley_neutral_selected
                        )
                    )
                    neutralCard.setBackgroundResource(R.drawable.bg_layout_green_round_bg)
                    neutralLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                }


                selectedValue.equals("" + sadLayout.tag, true) -> {

                    sadIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.feedback_smiley_sad_selected
                        )
                    )
                    sadCard.setBackgroundResource(R.drawable.bg_layout_green_round_bg)
                    sadLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                }
            }
        }

        // Media is refreshed on each call, after the question text and smileys.
        loadMedia()
    }

    /*************************
     * 🔹 MEDIA HANDLING
     *************************/

    private fun loadMedia() {

        try {

            // Only the first attachment is displayed; the whole list is still handed to the image
            // viewer on tap.
            if (fileList.size > 0 && fileList[0] != null) {

                val item = fileList[0]

                Logger.log(TAG, "Line 256 -> FilePath: ${item.remoteURL}")
                Logger.log(TAG, "Line 257 -> FilePath: ${item.thumbnailURL}")

                val type = item.type

                if (!TextUtils.isEmpty(type)) {

                    when {

                        // Type is matched ignoring case: an image loads from remoteURL, a video
                        // loads its thumbnailURL and shows the play icon, and any other or empty
                        // type hides the container. The same drawable is used as placeholder and
                        // on load error.
                        type.equals("image", true) -> {

                            Picasso.get()
                                .load(item.remoteURL)
                                .placeholder(R.drawable.img_thumb_bgr)
                                .error(R.drawable.img_thumb_bgr)
                                .into(mediaImage)

                            mediaImage.visibility = View.VISIBLE
                            mediaContainer.visibility = View.VISIBLE
                        }


                        type.equals("video", true) -> {

                            Picasso.get()
                                .load(item.thumbnailURL)
                                .placeholder(R.drawable.img_thumb_bgr)
                                .error(R.drawable.img_thumb_bgr)
                                .into(mediaImage)

                            mediaImage.visibility = View.VISIBLE
                            playIcon.visibility = View.VISIBLE
                            mediaContainer.visibility = View.VISIBLE
                        }


                        else -> hideMedia()
                    }

                } else hideMedia()

            } else hideMedia()

        } catch (e: Exception) {
            // Failures here go to the stack trace, not to Logger.
            e.printStackTrace()
        }
    }

    private fun hideMedia() {
        // GONE also removes the space the container took in the layout.
        mediaContainer.visibility = View.GONE
    }

    /*************************
     * LISTENERS
     *************************/

    private fun setSmileyClickListeners() {

        try {

            // Each layout forwards its fixed index; the index, not the label text, decides which
            // tag is submitted.
            sadLayout.setOnClickListener { selectSmiley(2) }
            neutralLayout.setOnClickListener { selectSmiley(1) }
            happyLayout.setOnClickListener { selectSmiley(0) }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Only the image is clickable. The list is re-read at tap time, so the first attachment's
     * current type picks the screen, and a type other than image or video starts nothing.
     */
    private fun setMediaClickListener() {

        try {

            mediaImage.setOnClickListener {

                try {

                    val intent = Intent()

                    if (fileList.size > 0 && fileList[0] != null) {

                        val type = fileList[0].type

                        if (!TextUtils.isEmpty(type)) {

                            when {

                                fileList[0].type.equals("image", true) -> {

                                    // The image viewer gets the whole attachment list and opens at
                                    // index 0.
                                    intent.putExtra("object", fileList)
                                    intent.putExtra("position", 0)
                                    intent.putExtra("moduleId", fileList[0].moduleID)
                                    // The same module ID is passed raw and as the key
                                    // AppUtils.getModuleKey returns for it.
                                    intent.putExtra("category", AppUtils.getModuleKey("" + fileList[0].moduleID))

                                    intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)

                                    startActivity(intent)
                                    // Called right after startActivity so the transition applies
                                    // to the screen just opened.
                                    ActivityUtils.applyOpenTransition(activity)
                                }


                                fileList[0].type.equals("video", true) -> {

                                    // Unlike the image case, the video screen gets the first
                                    // file's fields one by one rather than the list.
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
                                    ActivityUtils.applyOpenTransition(activity)
                                }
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

    /*************************
     * 🔹 SUBMIT ANSWER
     *************************/

    private fun submitAnswer(value: String) {

        try {

            // Throws if question is null; the catch logs it and no answer is sent.
            val id = question!!.questionID

            // Dispatches on the runtime type of the host; each branch sends the question ID as a
            // string, "-1" and the chosen value, FeedbackActivityNewUI also takes two 0f values,
            // and any other host receives nothing.
            when (val activityRef = activity) {

                is FeedbackActivityNewUI -> {

                    activityRef.updateAnswer(
                        id.toString(),
                        "-1",
                        value,
                        0f,
                        0f
                    )
                }


                is QuizActivityNewUI -> {

                    activityRef.updateAnswer(
                        id.toString(),
                        "-1",
                        value
                    )
                }


                is AssessmentQuizActivity -> {

                    activityRef.setAnswer(
                        id.toString(),
                        "-1",
                        value
                    )
                }
            }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    // Labels, answer values (as view tags) and visibility of the smileys come from the app's smiley config
    private fun loadSmileyLabels() {

        // A null config changes nothing, so labels, tags and visibility stay as the layout defined
        // them.
        val json = ApplicationLoader
            .getInstance()
            .getAppComponent()
            .getFeedbackTypes()

        if (json != null) {

            // No try here: malformed JSON or a non-object root throws into onCreateView's catch,
            // which then skips loading the question.
            val root = com.google.gson.JsonParser
                .parseString(json)
                .asJsonObject

            // Without a "Smileys" object all three smileys keep their layout defaults.
            if (root.has("Smileys")) {

                val smileys = root
                    .get("Smileys")
                    .asJsonObject

                /* 🔹 Happy */

                if (smileys.has("Happy")) {

                    val happy = smileys
                        .get("Happy")
                        .asJsonObject


                    // A missing DisplayName clears the label, while a missing Value or IsVisible
                    // leaves the layout's tag or visibility untouched.
                    if (happy.has("DisplayName")) {

                        val text = happy
                            .get("DisplayName")
                            .asString

                        happyLabel.text = text

                    } else {
                        happyLabel.text = ""
                    }


                    if (happy.has("Value")) {

                        val value = happy
                            .get("Value")
                            .asString

                        // This tag is what submitAnswer sends and what updateViews compares with
                        // the saved answer.
                        happyLayout.tag = value
                    }


                    if (happy.has("IsVisible")) {

                        // The comparison is exact and case-sensitive: "1", "true" or a JSON true
                        // show the smiley, while "0", "false" or "True" hide it.
                        val visible = happy
                            .get("IsVisible")
                            .asString

                        happyLayout.visibility =
                            if (visible == "1" || visible == "true")
                                View.VISIBLE
                            else
                                View.GONE
                    }
                }


                /* 🔹 Sad */

                if (smileys.has("Sad")) {

                    // Sad follows the same rules as Happy; each smiley is read independently, so
                    // one may be configured while others keep defaults.
                    val sad = smileys
                        .get("Sad")
                        .asJsonObject


                    if (sad.has("DisplayName")) {

                        val text = sad
                            .get("DisplayName")
                            .asString

                        sadLabel.text = text

                    } else {
                        sadLabel.text = ""
                    }


                    if (sad.has("Value")) {

                        val value = sad
                            .get("Value")
                            .asString

                        sadLayout.tag = value
                    }


                    if (sad.has("IsVisible")) {

                        val visible = sad
                            .get("IsVisible")
                            .asString

                        sadLayout.visibility =
                            if (visible == "1" || visible == "true")
                                View.VISIBLE
                            else
                                View.GONE
                    }
                }


                /* 🔹 Neutral */

                if (smileys.has("Neutral")) {

                    // Neutral follows the same rules as Happy, including the exact match on "1" or
                    // "true" for visibility.
                    val neutral = smileys
                        .get("Neutral")
                        .asJsonObject


                    if (neutral.has("DisplayName")) {

                        val text = neutral
                            .get("DisplayName")
                            .asString

                        neutralLabel.text = text

                    } else {
                        neutralLabel.text = ""
                    }


                    if (neutral.has("Value")) {

                        val value = neutral
                            .get("Value")
                            .asString

                        neutralLayout.tag = value
                    }


                    if (neutral.has("IsVisible")) {

                        val visible = neutral
                            .get("IsVisible")
                            .asString

                        neutralLayout.visibility =
                            if (visible == "1" || visible == "true")
                                View.VISIBLE
                            else
                                View.GONE
                    }
                }
            }
        }
    }
}
