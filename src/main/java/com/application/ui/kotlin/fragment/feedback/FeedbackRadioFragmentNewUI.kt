/*
 * Shows one single-choice question as a screen: a bold title, an optional image or video
 * thumbnail, and a list of radio-button options. The question comes from create, or from the
 * arguments bundle when the fields are empty. onActivityCreated finds the views and calls
 * loadQuizAnswers, which builds the option rows, marks earlier answers, copies the file list and
 * ends in updateAdapter to show everything. Tapping an option keeps exactly one option marked,
 * redraws every row on a posted task and passes the choice to whichever of three known activities
 * hosts the fragment. Tapping the thumbnail opens the first attached file in a full-screen image
 * or video screen.
 */
package com.application.ui.kotlin.fragment.feedback

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.AnswersQuestion
import com.application.beans.CheckBoxOption
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.feedback.NewOnboardingFeedbackActivity
import com.application.ui.view.ObservableRecyclerView
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackRadioFragmentNewUI : Fragment() {

    private lateinit var title: AppCompatTextView
    private lateinit var rvOptions: ObservableRecyclerView
    private lateinit var nestedScrollView: NestedScrollView
    private var moduleId: String? = null
    private var broadcastId: String? = null
    private var position: Int = 0
    /**
     * The question being shown; set directly by create, or read back from the arguments in
     * onCreateView when this instance was built without create.
     */
    private var question: QuizQuestion? = null
    private var questionText: String? = null
    /**
     * One entry per answer in answersList order, and the adapter's rows; the answer field holds
     * the strings "true" or "false", and bindItemView also treats "1" as selected.
     */
    private val mArrayListCheckBoxOption: ArrayList<CheckBoxOption> = arrayListOf()
    /**
     * Only the entry at index 0 is ever read, both for the thumbnail and for the full-screen
     * screen.
     */
    private val mArrayListFileInfo: ArrayList<FileInfo> = arrayListOf()
    /**
     * Stays null until the first updateAdapter call creates it.
     */
    private var optionsAdapter: OptionsAdapter? = null
    private lateinit var glManager: GridLayoutManager
    private lateinit var container: ConstraintLayout
    private lateinit var ivThumbnail: ShapeableImageView
    private lateinit var ivPlayIcon: ImageView
    /**
     * Forwarded as the "is_from_onboarding" extra when media is opened full screen.
     */
    private var fromOnboarding: Boolean = false
    private lateinit var viewQuiz : View

    companion object {
        private val TAG: String = FeedbackRadioFragmentNewUI::class.java.simpleName

        /**
         * Copies every value into fields on the new instance, but only the question and the
         * onboarding flag also go into the arguments bundle; moduleId, broadcastId and questionNo
         * live in fields alone.
         */
        fun create(
            questionNo: Int, moduleId: String?, broadcastId: String?, question: QuizQuestion?,
            fromOnboarding: Boolean,
        ): FeedbackRadioFragmentNewUI {
            val fragment = FeedbackRadioFragmentNewUI()
            fragment.position = questionNo
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question); putBoolean("is_from_onboarding", fromOnboarding) }
            fragment.moduleId = moduleId
            fragment.broadcastId = broadcastId
            fragment.fromOnboarding = fromOnboarding

            return fragment
        }
    }

    /**
     * Does nothing when question is null. A null answersList or a null entry throws on the !! and
     * is caught here, so the option list stays cleared (or partly filled) and updateAdapter is not
     * reached.
     */
    private fun loadQuizAnswers() {
        try {
            question?.let { question ->
                questionText = question.title
                mArrayListCheckBoxOption.clear()
                val choices: List<AnswersQuestion?>? = question.answersList
                var i = 0
                val choicesSize: Int = choices!!.size
                while (i < choicesSize) {
                    val answerObject: AnswersQuestion? = choices[i]
                    val option = CheckBoxOption()
                    option.moduleID = question.moduleID
                    option.broadcastID = question.broadcastID
                    option.questionID = question.questionID
                    option.title = answerObject!!.title
                    option.answerID = answerObject.answerID
                    mArrayListCheckBoxOption.add(option)
                    i++
                }
                // Mark the options the user has already answered (single id or comma-separated ids)
                val useriId = question.userAnswerId
                if (!useriId.isNullOrEmpty()) {
                    if (useriId.contains(",")) {
                        val answeredKeys = useriId.split(",").toTypedArray()
                        for (answeredKey in answeredKeys) {
                            for (i in mArrayListCheckBoxOption.indices) {
                                if (mArrayListCheckBoxOption[i].answerID.equals(answeredKey, true)) {
                                    mArrayListCheckBoxOption[i].answer = "true"
                                }
                            }
                        }
                    } else {
                        for (i in mArrayListCheckBoxOption.indices) {
                            if (mArrayListCheckBoxOption[i].answerID.equals(useriId, true)) {
                                mArrayListCheckBoxOption[i].answer = "true"
                            }
                        }
                    }
                }
                // The previous files are cleared first, so a second load replaces the media list
                // rather than adding to it.
                mArrayListFileInfo.clear()
                val file = question.getmArrayListFileInfo()
                mArrayListFileInfo.addAll(file)
                // Runs only after both lists are filled, since it reads them to draw the title,
                // thumbnail and rows.
                updateAdapter()
            }
        } catch (exception: Exception) {
            Logger.error(TAG, exception)
        }

    }

    private fun hideMediaContainer() {
        container.visibility = View.GONE
    }

    /**
     * Declared inner so that it reads the fragment's option list and host activity directly; its
     * row count is always the current size of mArrayListCheckBoxOption.
     */
    inner class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {
        inner class OptionViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val rbOption: AppCompatRadioButton
            val optionContainer: ConstraintLayout

            init {
                rbOption = itemView.findViewById(R.id.rb_option)
                optionContainer = itemView.findViewById(R.id.cl_option_container)
            }
        }

        val tag: String = OptionsAdapter::class.java.simpleName
        private val inflater: LayoutInflater

        init {
            this.inflater = LayoutInflater.from(activity)
        }

        /**
         * The click listener runs after the radio button has handled the click, and a radio button
         * only turns itself on when clicked. So the isChecked value passed on is normally true.
         */
        fun onOptionClicked(i: Int, mHolder: OptionViewHolder, view: View?) {
            try {
                selectOption(i, mHolder.rbOption.isChecked)
            } catch (exception: Exception) {
                Logger.error(tag, exception)
            }
        }

        /**
         * Sets every option to "false" before marking the tapped one, so at most one option is
         * selected. Example: with three options and a tap on index 1, the answers become "false",
         * "true", "false".
         */
        private fun selectOption(position: Int, ans: Boolean) {
            try {
                for (i in mArrayListCheckBoxOption.indices) {
                    mArrayListCheckBoxOption[i].answer = "false"
                }
                // Set Selected Option
                val selectedOption = mArrayListCheckBoxOption[position]
                selectedOption.answer = ans.toString()
                // The refresh is posted to the current thread's looper rather than run here, so
                // the rows are rebound after this click handling has returned.
                Handler().post(object : Runnable {
                    override fun run() {
                        this@OptionsAdapter.refreshAdapter(this@FeedbackRadioFragmentNewUI)
                    }
                })

                // Pass the answer to the hosting activity
                val questionId: String? = mArrayListCheckBoxOption[position].questionID
                val answerId: String? = mArrayListCheckBoxOption[position].answerID
                val answerTitle: String? = mArrayListCheckBoxOption[position].title
                // Only these three host types are told about the choice; any other host gets
                // nothing. The !! on the first two paths throws if an id or title is null. The
                // exception is caught below after the list has already changed. The third path
                // passes the values on as they are.
                if (activity is FeedbackActivityNewUI) {
                    val mActivity = activity as FeedbackActivityNewUI?
                    mActivity!!.updateAnswer(questionId!!, answerId!!, answerTitle!!, 0f, 0f)
                } else if (activity is NewOnboardingFeedbackActivity) {
                    val mActivity: NewOnboardingFeedbackActivity? = activity as NewOnboardingFeedbackActivity?
                    mActivity!!.recordAnswer(questionId!!, answerId!!, answerTitle!!, 0f, 0f)
                } else if (activity is AssessmentQuizActivity) {
                    val mActivity = activity as AssessmentQuizActivity?
                    mActivity!!.setAnswer(questionId, answerId, answerTitle)
                }
            } catch (exception: Exception) {
                Logger.error(tag, exception)
            }
        }

        /**
         * Notifies every row, not just the old and new selection, so both the cleared and the
         * newly chosen option are redrawn; it is skipped when the adapter has no rows.
         */
        private fun refreshAdapter(mFeedbackFragment: FeedbackRadioFragmentNewUI) {
            try {
                if (mFeedbackFragment.optionsAdapter!!.itemCount > 0) {
                    mFeedbackFragment.rvOptions.adapter!!
                        .notifyItemRangeChanged(0, mFeedbackFragment.optionsAdapter!!.itemCount)
                }
            } catch (exception: Exception) {
                Logger.error(tag, exception)
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OptionViewHolder {
            val view =
                inflater.inflate(R.layout.feedback_recyclerview_option_layout, viewGroup, false)
            return OptionViewHolder(view)
        }

        override fun onBindViewHolder(optionViewHolder: OptionViewHolder, position: Int) {
            bindItemView(optionViewHolder, position)
        }

        override fun getItemCount(): Int {
            return mArrayListCheckBoxOption.size
        }

        /**
         * A row counts as selected when its answer equals "true" or "1", ignoring case. Selected
         * rows get the highlighted background, white text and 18sp. Others get a white background,
         * dark grey text and 16sp. Every property is set in both branches, so recycled views carry
         * no stale style.
         */
        fun bindItemView(mHolder: OptionViewHolder, position: Int) {
            try {
                mHolder.rbOption.text = mArrayListCheckBoxOption[position].title
                Logger.debug(
                    tag,
                    " -> " + mArrayListCheckBoxOption[position].title
                )
                if (!mArrayListCheckBoxOption[position].answer.equals(
                        "true",
                        true
                    ) && !mArrayListCheckBoxOption[position].answer.equals("1", true)
                ) {
                    mHolder.rbOption.isChecked = false
                    mHolder.optionContainer.setBackgroundResource(R.color.white)
                    mHolder.rbOption.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorTextDarkGrey
                        )
                    )
                    mHolder.rbOption.textSize = 16f
                } else {
                    mHolder.rbOption.isChecked = true
                    mHolder.optionContainer.setBackgroundResource(R.color.bg_feedback_answer_selected_drawables)
                    mHolder.rbOption.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    mHolder.rbOption.textSize = 18f
                }
                // The listener is replaced on every bind and captures the position this row was
                // bound at; because each change rebinds all rows, that position matches the row's
                // current place in the list.
                mHolder.rbOption.setOnClickListener { v -> onOptionClicked(position, mHolder, v) }
            } catch (exception: Exception) {
                Logger.error(tag, exception)
            }
        }


    }

    /**
     * Called from onActivityCreated and again from each onResume; setting a click listener
     * replaces the previous one, so the thumbnail never holds more than one.
     */
    private fun bindClickListener() {
        try {
            ivThumbnail.setOnClickListener { openFullScreenMedia(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only when the first file exists and has a non-empty type. An "image" type sends the
     * whole file list starting at position 0 and applies the back transition. A "video" type sends
     * that file's path, link, size, ids and a start time of 0. Any other type does nothing.
     */
    private fun openFullScreenMedia(view: View) {
        try {
            val intent = Intent()
            if (mArrayListFileInfo.size > 0 && mArrayListFileInfo[0] != null) {
                val file = mArrayListFileInfo[0]
                if (!TextUtils.isEmpty(file.type)) {

                    intent.putExtra("is_from_onboarding", fromOnboarding)

                    if (mArrayListFileInfo[0].type.equals("image", true)) {
                        intent.putExtra("object", mArrayListFileInfo)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", mArrayListFileInfo[0].moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + mArrayListFileInfo[0].moduleID)
                        )
                        intent.setClass(
                            requireActivity(),
                            ImageFullScreenActivityTest::class.java
                        )
                        startActivity(intent)
                        ActivityUtils.applyBackTransition(requireActivity())
                    } else if (mArrayListFileInfo[0].type.equals("video", true)) {
                        intent.putExtra("path", mArrayListFileInfo[0].remoteURLPath)
                        intent.putExtra("filelink", mArrayListFileInfo[0].remoteURL)
                        intent.putExtra("filesize", mArrayListFileInfo[0].size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", mArrayListFileInfo[0].fileID)
                        intent.putExtra("id", mArrayListFileInfo[0].broadcastID)
                        intent.putExtra("moduleId", mArrayListFileInfo[0].moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + mArrayListFileInfo[0].moduleID)
                        )
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The title and thumbnail are set on every call, not only on the first.
     */
    private fun updateAdapter() {
        try {
            title.text = questionText
            loadThumbnail()
            // A list view without an adapter gets a new one. Later calls keep it and post a refresh of
            // every row, because the list contents were replaced in place.
            if (optionsAdapter == null || rvOptions.adapter == null) {
                optionsAdapter = OptionsAdapter()
                rvOptions.setHasFixedSize(false)
                rvOptions.adapter = optionsAdapter
            } else {
                Handler().post(object : Runnable {
                    override fun run() {
                        try {
                            if (optionsAdapter!!.itemCount > 0) {
                                rvOptions.adapter!!
                                    .notifyItemRangeChanged(0, optionsAdapter!!.itemCount)
                            }
                        } catch (exception: Exception) {
                            Logger.error(TAG, exception)
                        }
                    }
                })
            }
        } catch (exception: Exception) {
            Logger.error(TAG, exception)
        }
    }

    /**
     * Everything depends on the first file. An "image" type loads remoteURL into the thumbnail,
     * and a "video" type loads thumbnailURL and also shows the play icon. Both show the container
     * and fall back to the placeholder while loading or on error. An empty list, a null entry, an
     * empty type or any other type hides the whole container.
     */
    private fun loadThumbnail() {
        try {
            if (mArrayListFileInfo.size > 0) {
                val fileObject = mArrayListFileInfo[0]
                if (fileObject != null) {
                    val fileType = fileObject.type
                    if (!TextUtils.isEmpty(fileType)) {
                        if (fileType.equals("image", true)) {
                            Picasso.get().load(fileObject.remoteURL)
                                .placeholder(R.drawable.pic_placeholder)
                                .error(R.drawable.pic_placeholder).into(ivThumbnail)
                            ivThumbnail.setVisibility(View.VISIBLE)
                            container.setVisibility(View.VISIBLE)
                        } else if (fileType.equals("video", true)) {
                            Picasso.get().load(fileObject.thumbnailURL)
                                .placeholder(R.drawable.pic_placeholder)
                                .error(R.drawable.pic_placeholder).into(ivThumbnail)
                            ivThumbnail.setVisibility(View.VISIBLE)
                            ivPlayIcon.setVisibility(View.VISIBLE)
                            container.setVisibility(View.VISIBLE)
                        } else {
                            hideMediaContainer()
                        }
                    } else {
                        hideMediaContainer()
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
     * The views are found here because the fragment's view already exists at this point. All of
     * them must be assigned before loadQuizAnswers: updateAdapter and loadThumbnail touch the
     * title, list, container and thumbnail, and reading an unassigned lateinit field throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            title = requireView().findViewById(R.id.tv_question)
            AppUtils.boldAppCompatTextView(title)
            rvOptions = requireView().findViewById(R.id.rv_options)
            nestedScrollView = requireView().findViewById(R.id.nested_scroll_view)
            container = requireView().findViewById(R.id.cl_thumbnail_container)
            ivThumbnail = requireView().findViewById(R.id.iv_thumbnail)
            ivPlayIcon = requireView().findViewById(R.id.iv_play_icon)
            // A grid with one column lays the options out as a single vertical list.
            glManager = GridLayoutManager(activity, 1)
            rvOptions.setLayoutManager(glManager)
            loadQuizAnswers()
            bindClickListener()
        } catch (exception: Exception) {
            Logger.error(TAG, exception)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bundle is read only when question is still null, which is when this instance was not
        // filled in by create, for example when the system recreated it. A question already set by
        // create is not overwritten.
        if (question == null) arguments?.let { question = it.getParcelable<QuizQuestion>("question"); fromOnboarding = it.getBoolean("is_from_onboarding") }
        viewQuiz =
            inflater.inflate(R.layout.fragment_feedback_radio_new_ui, container, false)
        return viewQuiz
    }

    private fun refreshState() {

    }

    /**
     * Sets the thumbnail click listener again each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        try {
            bindClickListener()
            refreshState()
        } catch (exception: Exception) {
            Logger.error(TAG, exception)
        }
    }
}
