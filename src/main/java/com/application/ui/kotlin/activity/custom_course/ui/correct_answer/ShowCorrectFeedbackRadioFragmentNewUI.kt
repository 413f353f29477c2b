/*
 * Shows one question with its correct answers marked: each answer becomes an option whose checked
 * flag comes from the answer's correct flag, and a one-column list draws each option as a radio
 * button on a card. The question comes from the fields set by newInstance or, after the system
 * recreates the fragment, from the arguments read in onCreateView. onActivityCreated looks up the
 * views and calls loadOptions, which fills the options and files lists and then hands off to
 * updateView. updateView sets the title, loads a preview of the first file, and either installs
 * the adapter or posts a refresh of the existing one. A tap on the preview opens the first file
 * full screen, choosing the image or video screen by the file's type.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.CheckBoxOption
import com.application.beans.FileInfo
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.view.ObservableRecyclerView
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class ShowCorrectFeedbackRadioFragmentNewUI : Fragment() {

    companion object {
        /**
         * Log tag for the fragment, also used by notifyAdapterChanged.
         */
        val TAG = ShowCorrectFeedbackRadioFragmentNewUI::class.java.simpleName

        /**
         * The values are set on the new instance's fields; the question also goes into the
         * fragment's arguments Bundle, so that a fragment the system recreates reads it back in
         * onCreateView.
         */
        fun newInstance(
            position: Int,
            title: String?,
            subtitle: String?,
            question: Question?
        ): ShowCorrectFeedbackRadioFragmentNewUI {
            val fragment = ShowCorrectFeedbackRadioFragmentNewUI()
            fragment.position = position
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.title = title
            fragment.subtitle = subtitle
            return fragment
        }
    }

    lateinit var rootView: View
    private lateinit var recyclerView: ObservableRecyclerView
    private lateinit var scrollView: NestedScrollView

    private var title: String? = null
    private var subtitle: String? = null
    private var position = 0
    /**
     * Null until newInstance sets it or onCreateView restores it; with a null question, the !! in
     * loadOptions throws before either list is touched, and the catch only logs it.
     */
    private var question: Question? = null

    private lateinit var titleView: AppCompatTextView

    /**
     * Written only by loadOptions and read by index in the adapter; isChecked here marks a correct
     * answer, not something the user picked.
     */
    private val options = ArrayList<CheckBoxOption?>()

    // ✅ IMAGE PREVIEW
    private val files = ArrayList<FileInfo?>()
    /**
     * These three views are looked up in onActivityCreated and must be set before loadOptions
     * runs, because loadPreview and hideImage use them.
     */
    private lateinit var imageContainer: ConstraintLayout
    private lateinit var previewImage: ImageView
    private lateinit var playIcon: ImageView

    private var adapter: OptionAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Copied from the question title in loadOptions and shown by updateView.
     */
    private var questionText: String? = null

    /**
     * Rebuilds both lists from the current question and then refreshes the screen. IDs are turned
     * into text through string templates, so a null ID becomes the text "null". An exception, such
     * as null answers, is logged and skips updateView, so the list view is not refreshed.
     */
    private fun loadOptions() {
        try {
            val currentQuestion = question!!
            questionText = currentQuestion.title
            options.clear()
            val answers = currentQuestion.answers!!
            val size = answers.size
            for (i in 0 until size) {
                val answerBean = answers[i]
                val checkOptionBean = CheckBoxOption()
                checkOptionBean.moduleID = "${currentQuestion.moduleID}"
                checkOptionBean.broadcastID = "${currentQuestion.broadcastID}"
                checkOptionBean.questionID = "${currentQuestion.questionID}"
                checkOptionBean.title = answerBean.title
                checkOptionBean.answerID = "${answerBean.answerID}"
                // Any nonzero value counts as correct: isCorrect 1 or 2 gives true, and 0 gives
                // false.
                checkOptionBean.isChecked = answerBean.isCorrect != 0
                options.add(checkOptionBean)
            }
            // ✅ IMAGE
            files.clear()
            // A null fileInfos leaves files empty, and loadPreview then hides the preview.
            currentQuestion.fileInfos?.forEach { files.add(it.toBeanFileInfo()) }
            updateView()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Hiding the container also hides the preview image and play icon inside it.
     */
    private fun hideImage() {
        imageContainer.visibility = View.GONE
    }

    // ✅ HANDLE FULL SCREEN IMAGE / VIDEO
    private fun setupPreviewClick() {
        // Runs from onActivityCreated and again on every onResume; each call replaces the previous
        // listener, so only one is ever attached.
        try {
            previewImage.setOnClickListener {
                try {
                    val intent = Intent()
                    // Only the first file counts. A missing, null or typeless first file makes the
                    // tap do nothing, and the type match ignores case, so "IMAGE" opens the image
                    // screen.
                    if (files.size > 0 && files[0] != null && !TextUtils.isEmpty(files[0]?.type)) {
                        if (files[0]?.type.equals("image", true)) {
                            // The image screen gets the whole files list, starting at position 0.
                            // The category comes from the module ID as text, where a null ID
                            // becomes "null".
                            intent.putExtra("object", files)
                            intent.putExtra("position", 0)
                            intent.putExtra("moduleId", files[0]?.moduleID)
                            intent.putExtra("category", AppUtils.getModuleKey(files[0]?.moduleID.toString() + ""))
                            intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                            startActivity(intent)
                            // The transition is applied only after the image screen, not after the
                            // video screen.
                            ActivityUtils.applyTransition(requireActivity())
                        } else if (files[0]?.type.equals("video", true)) {
                            // The video screen gets separate fields of the first file instead of
                            // the list, and always starts at time 0.
                            intent.putExtra("path", files[0]?.remoteURLPath)
                            intent.putExtra("filelink", files[0]?.remoteURL)
                            intent.putExtra("filesize", files[0]?.size)
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", files[0]?.fileID)
                            intent.putExtra("id", files[0]?.broadcastID)
                            intent.putExtra("moduleId", files[0]?.moduleID)
                            intent.putExtra("category", AppUtils.getModuleKey(files[0]?.moduleID.toString() + ""))
                            intent.putExtra("isShowNext", "0")
                            intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                            startActivity(intent)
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

    private fun refreshState() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The fields from newInstance are lost when the system recreates the fragment through its
        // no-argument constructor, so the question is then read back from the arguments.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        rootView = inflater.inflate(R.layout.activity_check_feedback_question_ui, container, false)
        return rootView
    }

    /**
     * The order matters: the image views and the layout manager must exist before loadOptions
     * reaches updateView and loadPreview, and the click listener is attached last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            titleView = requireView().findViewById(R.id.title)
            recyclerView = requireView().findViewById(R.id.recyclerView)
            scrollView = requireView().findViewById(R.id.scroll_view)

            // ✅ INIT IMAGE VIEWS
            imageContainer = requireView().findViewById(R.id.imageContainer)
            previewImage = requireView().findViewById(R.id.previewImage)
            playIcon = requireView().findViewById(R.id.playIcon)

            // A span count of 1 puts one option per row.
            layoutManager = GridLayoutManager(activity, 1)
            recyclerView.layoutManager = layoutManager

            loadOptions()
            // Bolding runs after loadOptions has already set the title text.
            AppUtils.boldAppCompatTextView(titleView)
            setupPreviewClick()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            setupPreviewClick()
            refreshState()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun updateView() {
        try {
            titleView.text = questionText
            // ✅ LOAD IMAGE
            loadPreview()

            // A list view without an adapter gets a new one, which reads the shared options list
            // directly, so there is nothing to notify and the method returns.
            if (adapter == null || recyclerView.adapter == null) {
                adapter = OptionAdapter()
                recyclerView.setHasFixedSize(false)
                recyclerView.adapter = adapter
                return
            }

            // ✅ Refresh the existing adapter
            Handler().post {
                notifyAdapterChanged(this)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Chooses the source by type: an image loads remoteURL, while a video loads thumbnailURL and
     * also shows the play icon. The placeholder is shown both while loading and on error. Any
     * other type, or no first file, hides the container.
     */
    private fun loadPreview() {
        try {
            if (files.size > 0 && files[0] != null && !TextUtils.isEmpty(files[0]?.type)) {
                if (files[0]?.type.equals("image", true)) {
                    Picasso.get().load(files[0]?.remoteURL).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                        .into(previewImage)
                    previewImage.visibility =View.VISIBLE
                    imageContainer.visibility =View.VISIBLE
                } else if (files[0]?.type.equals("video", true)) {
                    Picasso.get().load(files[0]?.thumbnailURL).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                        .into(previewImage)
                    previewImage.visibility =View.VISIBLE
                    // The image branch never sets the play icon, so it keeps whatever visibility
                    // it already had.
                    playIcon.visibility = View.VISIBLE
                    imageContainer.visibility = View.VISIBLE
                } else {
                    hideImage()
                }
            } else {
                hideImage()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ✅ ADAPTER
    inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {
        /**
         * Created in init from the host activity. Being an inner class, the adapter reads the
         * fragment's options list directly, so its item count always equals options.size.
         */
        private val inflater: LayoutInflater
        private val logTag = OptionAdapter::class.java.simpleName

        inner class OptionViewHolder(viewCheckBoxBinding: View) :
            RecyclerView.ViewHolder(viewCheckBoxBinding) {
            val radioButton: AppCompatRadioButton =
                viewCheckBoxBinding.findViewById(R.id.radio_btn)
            val cardView: CardView =
                viewCheckBoxBinding.findViewById(R.id.card_view)

        }

        init {
            this.inflater = LayoutInflater.from(activity)
        }

        /**
         * Every row uses the same radio-button layout, whatever its position.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): OptionViewHolder {
            return OptionViewHolder(
                inflater.inflate(
                    R.layout.view_question_option_radio_button_question_ui,
                    viewGroup,
                    false
                )
            )
        }

        override fun onBindViewHolder(optionViewHolder: OptionViewHolder, i: Int) {
            bindOption(optionViewHolder, i)
        }

        override fun getItemCount(): Int {
            return options.size
        }

        private  fun bindOption(optionViewHolder: OptionViewHolder, i: Int) {
            try {
                optionViewHolder.radioButton.text =
                    options[i]!!.title
                Logger.log(logTag, " -> " + options[i]!!.title)
                val checkOptionBean = options[i]
                // Both branches set the checked state, the card colour, the text colour and the
                // size, so a recycled row never keeps the style of an earlier option. A correct
                // answer gets the highlight card with 18sp text, and the others get 16sp. A null
                // option throws on the !!, and the exception is only logged.
                if (checkOptionBean!!.isChecked) {
                    optionViewHolder.radioButton.isChecked = true

                    optionViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#14D68F"))

                    optionViewHolder.radioButton.setTextColor(Color.parseColor("#FFFFFF"))

                    optionViewHolder.radioButton.setTextSize(18f)
                } else {
                    optionViewHolder.radioButton.isChecked = false

                    optionViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"))

                    optionViewHolder.radioButton.setTextColor(Color.parseColor("#1B1B1B"))

                    optionViewHolder.radioButton.setTextSize(16f)
                }
            } catch (e: Exception) {
                Logger.logException(logTag, e)
            }
        }
    }

    /**
     * Marks every row in 0 until itemCount as changed, so each one is rebound from options; with
     * zero items it does nothing. If the adapter is null, the !! throws and the catch logs it.
     */
    fun notifyAdapterChanged(checkHwFeedbackQuestionFragmentUIRadio: ShowCorrectFeedbackRadioFragmentNewUI) {
        try {
            if (checkHwFeedbackQuestionFragmentUIRadio.adapter!!.itemCount > 0) {
                checkHwFeedbackQuestionFragmentUIRadio.recyclerView.adapter!!.notifyItemRangeChanged(
                    0,
                    checkHwFeedbackQuestionFragmentUIRadio.adapter!!.itemCount
                )
            }
        } catch (e: Exception) {
            Logger.logException(
                TAG,
                e
            )
        }
    }
}
