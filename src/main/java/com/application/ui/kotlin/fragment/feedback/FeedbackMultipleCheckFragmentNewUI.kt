/*
 * Shows one multiple-answer question as a title, a list of check boxes built from the question's
 * answers, and an optional image or video preview taken from its first attachment. The question
 * and the onboarding flag come from newInstance, or from the arguments after the system recreates
 * the fragment. onActivityCreated looks up the views, and only then does loadQuestion fill the
 * shared options list and updateAdapter draw it. A tap on a check box rewrites that same options
 * list and joins every checked ID and title with commas. It then hands both strings to whichever
 * of three host activity types holds the fragment.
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
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.CheckBoxOption
import com.application.beans.FileInfo
import com.application.beans.LanguagesKeySet
import com.application.beans.QuizQuestion
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.feedback.NewOnboardingFeedbackActivity
import com.application.utils.ApplicationLoader
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackMultipleCheckFragmentNewUI : Fragment() {

    /**
     * Kept after inflation so that onActivityCreated can look up the child views later.
     */
    private var rootView: View? = null
    private var instructionText: AppCompatTextView? = null
    private var titleText: AppCompatTextView? = null
    private var recyclerView: RecyclerView? = null

    private var headerTitle: String? = null
    private var subtitle: String? = null
    /**
     * Restored from the arguments and forwarded in the full-screen preview intent.
     */
    private var isFromOnboarding: Boolean = false
    private var questionIndex: Int = 0
    /**
     * Source of the title, the answers, the saved answer IDs and the attachments.
     */
    private var quizQuestion: QuizQuestion? = null

    /**
     * One entry per answer, in the question's order; the answer field holds the checked state as
     * the string "true" or "false", and the adapter both reads and rewrites this list.
     */
    private val options = ArrayList<CheckBoxOption>()
    /**
     * Only index 0 drives the inline preview and the full-screen viewer, but the image viewer
     * receives the whole list.
     */
    private val attachments = ArrayList<FileInfo?>()
    private var adapter: RecyclerAdapter? = null
    /**
     * A span count of one makes the grid a single column.
     */
    private var layoutManager: GridLayoutManager? = null

    private var questionTitle: String? = null
    private var mediaContainer: ConstraintLayout? = null
    private var imagePreview: ShapeableImageView? = null
    private var playIcon: ImageView? = null

    companion object {
        private val TAG = FeedbackMultipleCheckFragmentNewUI::class.java.simpleName

        /**
         * Only the question and the onboarding flag also go into the arguments, so the index,
         * header title and subtitle are kept only on fields and are lost if the system recreates
         * the fragment through its no-argument constructor.
         */
        fun newInstance(
            index: Int,
            headerTitle: String?,
            subtitle: String?,
            question: QuizQuestion?,
            isFromOnboarding: Boolean
        ): FeedbackMultipleCheckFragmentNewUI {
            val fragment = FeedbackMultipleCheckFragmentNewUI()
            fragment.questionIndex = index
            fragment.quizQuestion = question
            fragment.arguments = Bundle().apply { putParcelable("question", question); putBoolean("is_from_onboarding", isFromOnboarding) }
            fragment.headerTitle = headerTitle
            fragment.subtitle = subtitle
            fragment.isFromOnboarding = isFromOnboarding
            return fragment
        }
    }

    private fun refresh() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fields are empty after a system recreation, so the question and flag are read back
        // from the arguments; when newInstance has set them, the arguments are not reread.
        if (quizQuestion == null) arguments?.let { quizQuestion = it.getParcelable<QuizQuestion>("question"); isFromOnboarding = it.getBoolean("is_from_onboarding") }
        rootView = inflater.inflate(R.layout.fragment_feedback_multiple_check_new_ui, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All lookups share one try, so a failure in any step logs the error and skips every step
        // after it.
        try {
            instructionText = rootView?.findViewById(R.id.multiple_check_instruction)
            instructionText!!.text = LanguagesKeySet.getInstance()
                .getApp_choose_multiple_answers(ApplicationLoader.getInstance().resources.getString(R.string.choose_multiple_answers))

            titleText = rootView?.findViewById(R.id.multiple_check_question)
            AppUtils.applyPrimaryTypeface(requireActivity(), titleText!!)

            recyclerView = rootView!!.findViewById(R.id.multiple_check_options)
            mediaContainer = rootView!!.findViewById<ConstraintLayout>(R.id.multiple_check_media)
            imagePreview = rootView!!.findViewById<ShapeableImageView>(R.id.multiple_check_image)
            playIcon = rootView!!.findViewById<ImageView>(R.id.multiple_check_play)

            layoutManager = GridLayoutManager(activity, 1)
            recyclerView!!.setLayoutManager(layoutManager)

            // Must come after the lookups above, because updateAdapter and updatePreview
            // dereference the title, list and preview views with !!.
            loadQuestion()
            setupImageClick()
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    /**
     * With no question it returns at once, leaving the list empty and the adapter never created.
     */
    private fun loadQuestion() {
        try {
            if (quizQuestion == null) return

            questionTitle = quizQuestion!!.title
            options.clear()

            for (answer in quizQuestion!!.answersList) {
                val option = CheckBoxOption()
                option.moduleID = quizQuestion!!.moduleID
                option.broadcastID = quizQuestion!!.broadcastID
                option.questionID = quizQuestion!!.questionID
                option.title = answer.title
                option.answerID = answer.answerID
                options.add(option)
            }

            // The saved value is a comma-separated list of answer IDs: "a1,a3" marks the options
            // whose answerID equals a1 or a3, ignoring case, and IDs that match no option are
            // ignored.
            val savedAnswerId = quizQuestion!!.userAnswerId
            if (!TextUtils.isEmpty(savedAnswerId)) {
                if (savedAnswerId.contains(",")) {
                    for (id in savedAnswerId.split(",").toTypedArray()) {
                        for (i in options.indices) {
                            if (options[i].answerID.equals(id, ignoreCase = true)) {
                                options[i].answer = "true"
                            }
                        }
                    }
                } else {
                    for (i in options.indices) {
                        if (options[i].answerID.equals(savedAnswerId, ignoreCase = true)) {
                            options[i].answer = "true"
                        }
                    }
                }
            }

            // Replaced on every load, so the preview reflects the current question's files only.
            attachments.clear()
            attachments.addAll(quizQuestion!!.getmArrayListFileInfo())
            updateAdapter()
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    /**
     * Called from onActivityCreated and again from onResume; setOnClickListener replaces the
     * previous listener, so repeated calls do not stack.
     */
    private fun setupImageClick() {
        try {
            imagePreview!!.setOnClickListener { view -> openPreview(view) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Looks only at the first attachment and matches its type ignoring case; an empty type, or a
     * type other than image or video, opens nothing.
     */
    private fun openPreview(view: View) {
        try {
            val intent = Intent()
            if (attachments.size > 0 && attachments[0] != null) {
                val fileInfo = attachments[0]!!
                if (!TextUtils.isEmpty(fileInfo.type)) {
                    // Added before the type check so that both viewers receive the flag.
                    intent.putExtra("is_from_onboarding", isFromOnboarding)

                    when {
                        fileInfo.type.equals("image", ignoreCase = true) -> {
                            intent.putExtra("object", attachments)
                            intent.putExtra("position", 0)
                            intent.putExtra("moduleId", fileInfo.moduleID)
                            // The module ID is turned into a string by concatenating it with an
                            // empty literal before the key lookup.
                            intent.putExtra("category", AppUtils.getModuleKey("" + fileInfo.moduleID))
                            intent.setClass(requireActivity(), ImageFullScreenActivityTest::class.java)
                            startActivity(intent)
                            // Only the image branch applies the open transition; the video branch
                            // starts its activity without it.
                            ActivityUtils.applyOpenTransition(activity)
                        }
                        fileInfo.type.equals("video", ignoreCase = true) -> {
                            intent.putExtra("path", fileInfo.remoteURLPath)
                            intent.putExtra("filelink", fileInfo.remoteURL)
                            intent.putExtra("filesize", fileInfo.size)
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", fileInfo.fileID)
                            intent.putExtra("id", fileInfo.broadcastID)
                            intent.putExtra("moduleId", fileInfo.moduleID)
                            intent.putExtra("category", AppUtils.getModuleKey("" + fileInfo.moduleID))
                            intent.putExtra("isShowNext", "0")
                            intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reattaches the preview click listener each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        try {
            setupImageClick()
            refresh()
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    /**
     * Sets the title and preview on every call, including the first, before the adapter is created
     * or refreshed.
     */
    private fun updateAdapter() {
        try {
            titleText!!.text = questionTitle
            updatePreview()

            // The first call creates and attaches the adapter. Later calls attach it to a recreated
            // list and post the redraw to the Looper of the calling thread, so it runs after the
            // current message has finished.
            if (adapter == null) {
                adapter = RecyclerAdapter()
                recyclerView!!.setAdapter(adapter)
            } else {
                if (recyclerView!!.getAdapter() !== adapter) recyclerView!!.setAdapter(adapter)
                Handler().post { notifyAdapterChanged() }
            }
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    /**
     * Redraws every row through the adapter the list currently holds; for example, with four
     * options it calls notifyItemRangeChanged(0, 4), and with none it does nothing.
     */
    private fun notifyAdapterChanged() {
        try {
            if (adapter!!.getItemCount() > 0) {
                recyclerView!!.getAdapter()!!.notifyItemRangeChanged(0, adapter!!.getItemCount())
            }
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    /**
     * The first attachment decides the preview: an image loads its remote URL, a video loads its
     * thumbnail and also shows the play icon, and any other case hides the container; the
     * placeholder shows while loading and on error.
     */
    private fun updatePreview() {
        try {
            if (attachments.size > 0) {
                val fileInfo = attachments[0]
                if (fileInfo != null) {
                    val type = fileInfo.type
                    if (!TextUtils.isEmpty(type)) {
                        when {
                            type.equals("image", ignoreCase = true) -> {
                                Picasso.get().load(fileInfo.remoteURL).placeholder(R.drawable.media_placeholder).error(R.drawable.media_placeholder).into(imagePreview)
                                imagePreview!!.setVisibility(View.VISIBLE)
                                mediaContainer!!.setVisibility(View.VISIBLE)
                            }
                            type.equals("video", ignoreCase = true) -> {
                                Picasso.get().load(fileInfo.thumbnailURL).placeholder(R.drawable.media_placeholder).error(R.drawable.media_placeholder).into(imagePreview)
                                imagePreview!!.setVisibility(View.VISIBLE)
                                playIcon!!.setVisibility(View.VISIBLE)
                                mediaContainer!!.setVisibility(View.VISIBLE)
                            }
                            else -> hideMediaContainer()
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
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * GONE also removes the container's space from the layout, not just its drawing.
     */
    private fun hideMediaContainer() {
        mediaContainer!!.setVisibility(View.GONE)
    }

    /**
     * An inner class, so it reads the fragment's options, question, adapter and list directly
     * instead of holding copies.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val viewType = 0
        private val tag: String = RecyclerAdapter::class.java.simpleName
        /**
         * Taken from the activity once, when updateAdapter builds the adapter after the views have
         * been looked up.
         */
        private val inflater: LayoutInflater = LayoutInflater.from(activity)

        /**
         * Caches the check box and the row container so that binding does not search the view tree
         * again.
         */
        private inner class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val checkBox: AppCompatCheckBox = view.findViewById(R.id.multiple_check_box)
            val container: ConstraintLayout = view.findViewById(R.id.multiple_check_option)
        }

        override fun getItemViewType(position: Int): Int {
            return getViewType(position)
        }

        private fun getViewType(position: Int): Int {
            return viewType
        }

        override fun getItemCount(): Int {
            return options.size
        }

        /**
         * The view type is ignored; every row uses the same option layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.item_feedback_check_option_new_ui, parent, false)
            return AdapterViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AdapterViewHolder) {
                bindOption(holder, position)
            }
        }

        /**
         * Both branches set the checked state, text colour, text size and background, because
         * holders are recycled and a reused row would otherwise keep the previous option's style.
         */
        private fun bindOption(holder: AdapterViewHolder, position: Int) {
            try {
                Logger.debug(tag, quizQuestion.toString())
                holder.checkBox.text = options[position].title

                // Any value other than "true", ignoring case, is drawn as unchecked.
                if (options[position].answer.equals("true", ignoreCase = true)) {
                    holder.checkBox.setChecked(true)
                    holder.checkBox.setTextColor(ContextCompat.getColor(requireActivity(), R.color.login_white))
                    holder.checkBox.setTextSize(18f)
                    holder.container.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.login_submit_enabled))
                } else {
                    holder.checkBox.setChecked(false)
                    holder.container.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.login_white))
                    holder.checkBox.setTextColor(ContextCompat.getColor(requireActivity(), R.color.feed_award_button_text))
                    holder.checkBox.setTextSize(16f)
                }

                // The position is captured at bind time; it stays correct because every toggle
                // posts a redraw that rebinds all rows.
                holder.checkBox.setOnClickListener { view -> onOptionClick(position, holder, view) }
            } catch (ex: Exception) {
                Logger.error(tag, ex)
            }
        }

        /**
         * A CheckBox toggles itself before its click listener runs, so isChecked already returns
         * the new state.
         */
        private fun onOptionClick(position: Int, holder: AdapterViewHolder, view: View) {
            try {
                val isChecked = holder.checkBox.isChecked()
                toggleOption(position, isChecked)
            } catch (ex: Exception) {
                Logger.error(tag, ex)
            }
        }

        /**
         * For example, with options A, B and C holding IDs 1, 2 and 3, where B is already checked,
         * checking C gives "2,3" and "B,C"; unchecking everything gives two empty strings. The
         * order follows the list, not the order of the clicks.
         */
        private fun toggleOption(position: Int, isChecked: Boolean) {
            try {
                val selectedIds = ArrayList<String>()
                val selectedTitles = ArrayList<String>()
                // The clicked option is updated first, so the scan below sees the new state.
                options[position].answer = isChecked.toString()

                for (i in options.indices) {
                    if (options[i].answer.equals("true", ignoreCase = true)) {
                        selectedIds.add(options[i].answerID)
                        selectedTitles.add(options[i].title)
                    }
                }

                // Posted so that the restyling runs after the current click handling has finished.
                Handler().post { refreshAfterToggle() }

                // Every option carries the same question ID, copied in loadQuestion, so the
                // clicked one stands for the whole question.
                val questionId = options[position].questionID
                val answerId = TextUtils.join(",", selectedIds)
                val answerTitle = TextUtils.join(",", selectedTitles)

                // Report the selection to whichever host screen shows this fragment
                val activity = activity
                // The host is checked against three types in turn; the two feedback hosts also get
                // two zero values, and any other host receives nothing.
                when {
                    activity is FeedbackActivityNewUI -> {
                        activity.updateAnswer(questionId, answerId, answerTitle, 0f, 0f)
                    }
                    activity is NewOnboardingFeedbackActivity -> {
                        activity.recordAnswer(questionId, answerId, answerTitle, 0f, 0f)
                    }
                    activity is AssessmentQuizActivity -> {
                        activity.setAnswer(questionId, answerId, answerTitle)
                    }
                }
            } catch (ex: Exception) {
                Logger.error(tag, ex)
            }
        }

        /**
         * Same redraw as notifyAdapterChanged, run from the posted toggle so that every row is
         * rebound with its new checked style.
         */
        private fun refreshAfterToggle() {
            try {
                if (adapter!!.getItemCount() > 0) {
                    recyclerView!!.getAdapter()!!.notifyItemRangeChanged(0, adapter!!.getItemCount())
                }
            } catch (ex: Exception) {
                Logger.error(tag, ex)
            }
        }
    }
}
