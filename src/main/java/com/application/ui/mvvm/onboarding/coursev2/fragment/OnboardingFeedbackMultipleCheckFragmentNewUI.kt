/*
 * Shows one multiple-answer question as a checkbox list, with optional image or video media above
 * it, and reports the checked answers to the hosting activity. The factory or the arguments Bundle
 * supply the question. onActivityCreated binds the views and calls loadOptions, which copies the
 * answers into options and the attachments into files, then calls updateViews to bind the media
 * and the adapter. Each checkbox tap changes one option's answer flag, rebuilds the "#"-joined
 * answer IDs and titles from every option, and passes them to whichever known activity type hosts
 * the fragment. The speak controls read the question and the option titles aloud through a
 * text-to-speech bottom sheet.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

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
import com.application.beans.LanguagesKeySet
import com.application.ui.adapter.tts.TtsBottomSheet
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseImageFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseVideoFullScreenActivity
import com.application.ui.mvvm.assessment.NewOnboardingQuizActivity
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUI
import com.application.utils.ApplicationLoader
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingFeedbackMultipleCheckFragmentNewUI : Fragment() {

    /**
     * Filled from question.title in loadOptions and shown by updateViews.
     */
    private var questionTitle: String? = null
    private var question: Question? = null
    /**
     * One entry per answer of the question, in answer order, rebuilt on each loadOptions; each
     * entry's answer flag holds the checked state that bindOption and updateOptionChecked read.
     */
    private val options = ArrayList<CheckBoxOption>()
    /**
     * Copy of question.fileInfos; openFullScreenMedia reads only the first entry.
     */
    private val files = ArrayList<FileInfo?>()
    /**
     * Set in onCreateView; every findViewById in onActivityCreated goes through it.
     */
    private var rootView: View? = null
    private var titleText: AppCompatTextView? = null
    private var questionText: AppCompatTextView? = null
    private var speakIcon: ImageView? = null
    private var contentLayout: ConstraintLayout? = null
    private var imageView: ShapeableImageView? = null
    private var playIcon: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    private var adapter: RecyclerAdapter? = null
    private var speakButton: FloatingActionButton? = null

    private var title: String? = null
    private var category: String? = null
    private var position: Int = 0

    private fun refresh() {
    }

    companion object Factory {
        private val TAG = OnboardingFeedbackMultipleCheckFragmentNewUI::class.java.simpleName

        /**
         * The index, question, title and category are set straight on the new instance's fields.
         * The question also goes into the arguments Bundle, so that a fragment the system
         * recreates reads it back in onCreateView.
         */
        fun create(index: Int, category: String?, title: String?, mFeedbackPagerInfo: Question): OnboardingFeedbackMultipleCheckFragmentNewUI {
            val fragment = OnboardingFeedbackMultipleCheckFragmentNewUI()
            fragment.position = index
            fragment.question = mFeedbackPagerInfo
            fragment.arguments = Bundle().apply { putParcelable("question", mFeedbackPagerInfo) }
            fragment.title = title
            fragment.category = category
            return fragment
        }
    }

    /**
     * Copies each custom-course FileInfo into a beans FileInfo in the same order, turning numeric
     * fields into strings with toString; the image full-screen screen receives this list as its
     * "object" extra.
     */
    private fun toBeanFileInfos(fileInfosList: ArrayList<com.application.ui.kotlin.activity.custom_course.data.model.FileInfo>)
            : ArrayList<com.application.beans.FileInfo> {
        val list = ArrayList<com.application.beans.FileInfo>()
        for (info in fileInfosList) {
            val  fileInfo = com.application.beans.FileInfo()
            fileInfo.setFileID(info.fileID.toString())
            fileInfo.setModuleID(info.moduleID.toString())
            fileInfo.setBroadcastID(info.broadcastID.toString())
            fileInfo.setType(info.type)
            fileInfo.setFCType(info.fcType)
            fileInfo.setFCDescription(info.fcDescription)
            fileInfo.setName(info.name)
            fileInfo.setRemoteURL(info.remoteURL)
            // The remote URL fills both the URL and its path, and on the next lines the thumbnail
            // URL fills both thumbnail fields.
            fileInfo.setRemoteURLPath(info.remoteURL)
            fileInfo.setThumbnailURL(info.thumbnailURL)
            fileInfo.setThumbnailURLPath(info.thumbnailURL)
            fileInfo.setSize(info.size.toString())
            fileInfo.setDuration(info.duration)
            fileInfo.setLanguage(info.language)
            fileInfo.setPriority(info.fileOrder.toString())
            fileInfo.setIsRead(info.isViewed.toString())
            fileInfo.setIsSharing(info.isShareable.toString())
            list.add(fileInfo)
        }
        return list
    }

    /**
     * Needs question to be set; a null question or a null answers list throws here, which is
     * logged, and the views stay unbound.
     */
    private fun loadOptions() {
        try {
            questionTitle = question!!.title
            options.clear()
            // Every option carries the question's module, broadcast and question IDs, so
            // updateOptionChecked can read the question ID from any option.
            val answers = question!!.answers!!
            for (i in answers.indices) {
                val answer = answers[i]
                val option = CheckBoxOption()
                option.setModuleID(question!!.moduleID.toString())
                option.setBroadcastID(question!!.broadcastID.toString())
                option.setQuestionID(question!!.questionID.toString())
                option.setTitle(answer.title)
                option.setAnswerID(answer.answerID.toString())
                options.add(option)
            }
            // Clearing before the copy keeps repeated calls from appending duplicates.
            files.clear()
            val fileInfos = question!!.fileInfos
            if (fileInfos != null) {
                files.addAll(fileInfos)
            }
            // Runs last, so the adapter sees the finished options list.
            updateViews()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The whole media container is hidden, not only the image.
     */
    private fun hideContent() {
        contentLayout!!.visibility = View.GONE
    }

    /**
     * Set again in onResume, so the listener is still attached after the fragment returns to the
     * foreground.
     */
    private fun setMediaClickListener() {
        try {
            imageView!!.setOnClickListener { openFullScreenMedia(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On the first call this creates the adapter and attaches it. On later calls it reattaches the
     * adapter if another one is set, then posts a rebind of every row.
     */
    private fun updateViews() {
        try {
            questionText!!.text = questionTitle
            bindMedia()
            if (adapter == null) {
                adapter = RecyclerAdapter()
                recyclerView!!.setHasFixedSize(false)
                recyclerView!!.adapter = adapter
            } else {
                if (recyclerView!!.adapter !== adapter) {
                    recyclerView!!.setHasFixedSize(false)
                    recyclerView!!.adapter = adapter
                }
                // Posting defers the rebind to a later turn of the current thread's looper instead
                // of running it inside this call.
                Handler().post {
                    try {
                        if (adapter!!.itemCount > 0) {
                            recyclerView!!.adapter!!.notifyItemRangeChanged(
                                0,
                                adapter!!.itemCount
                            )
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Acts only on the first attachment and only when its type is "image" or "video", in any
     * letter case; any other type does nothing.
     */
    private fun openFullScreenMedia(view: View) {
        try {
            val intent = Intent()
            if (files.size > 0 && files[0] != null) {
                if (!TextUtils.isEmpty(files[0]!!.type)) {
                    if (files[0]!!.type.equals("image", ignoreCase = true)) {
                        val list = ArrayList<FileInfo>()
                        // Reads the first entry from question.fileInfos, which loadOptions copied
                        // into files, and sends it as a one-item list opened at position 0.
                        list.add(question?.fileInfos?.get(0)!!)
                        intent.putExtra("object", toBeanFileInfos(list))
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", question?.moduleID.toString())
                        intent.putExtra("category", "training")
                        intent.setClass(requireActivity(), CustomCourseImageFullScreenActivity::class.java)
                        startActivity(intent)
                        ActivityUtils.applyTransition(activity)
                    } else if (files[0]!!.type.equals("video", ignoreCase = true)) {
                        // The same remote URL goes as both "path" and "filelink", and playback
                        // starts at time 0.
                        intent.putExtra("path", files[0]!!.remoteURL)
                        intent.putExtra("filelink", files[0]!!.remoteURL)
                        intent.putExtra("filesize", files[0]!!.size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", files[0]!!.fileID)
                        intent.putExtra("id", question?.broadcastID.toString())
                        intent.putExtra("moduleId", question?.moduleID.toString())
                        intent.putExtra("category", "training")
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(requireActivity(), CustomCourseVideoFullScreenActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Media shows only when question is set, fileUrl is non-null and fileType is "image" or
     * "video" (any case); in every other case the media container is hidden. An image loads
     * fileUrl, and a video loads thumbnailUrl with the play icon shown over it.
     */
    private fun bindMedia() {
        try {
            if (question != null) {
                if (question!!.fileUrl != null) {
                    val type = question!!.fileType
                    if (!TextUtils.isEmpty(type)) {
                        if (type!!.equals("image", ignoreCase = true)) {
                            // The placeholder shows both while the image loads and when the load
                            // fails.
                            Picasso.get()
                                .load(question!!.fileUrl)
                                .placeholder(R.drawable.media_placeholder)
                                .error(R.drawable.media_placeholder)
                                .into(
                                    imageView
                                )
                            imageView!!.visibility = View.VISIBLE
                            contentLayout!!.visibility = View.VISIBLE
                        } else if (type.equals("video", ignoreCase = true)) {
                            Picasso.get()
                                .load(question!!.thumbnailUrl)
                                .placeholder(R.drawable.media_placeholder)
                                .error(R.drawable.media_placeholder)
                                .into(
                                    imageView
                                )
                            imageView!!.visibility = View.VISIBLE
                            playIcon!!.visibility = View.VISIBLE
                            contentLayout!!.visibility = View.VISIBLE
                        } else {
                            hideContent()
                        }
                    } else {
                        hideContent()
                    }
                } else {
                    hideContent()
                }
            } else {
                hideContent()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // create() sets question directly, so this reads the Bundle only when the field is empty,
        // as on a fragment the system recreated.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        rootView =
            inflater.inflate(R.layout.fragment_feedback_multiple_check_new_ui, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    @Override
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            titleText = rootView?.findViewById(R.id.multiple_check_instruction)
            // The instruction text goes through LanguagesKeySet, which receives the bundled string
            // resource as an argument.
            titleText!!.text = LanguagesKeySet.getInstance()
                .getApp_choose_multiple_answers(ApplicationLoader.getInstance().resources.getString(R.string.choose_multiple_answers))
            questionText = rootView?.findViewById(R.id.multiple_check_question)
            AppUtils.setupTextView(questionText)
            recyclerView = rootView!!.findViewById(R.id.multiple_check_options)
            contentLayout = rootView!!.findViewById(R.id.multiple_check_media)
            imageView = rootView!!.findViewById(R.id.multiple_check_image)
            playIcon = rootView!!.findViewById(R.id.multiple_check_play)
            speakButton = rootView!!.findViewById(R.id.multiple_check_speak)
            speakIcon = rootView!!.findViewById(R.id.multiple_check_speak_icon)
            speakIcon!!.setOnClickListener { onSpeakIconClick(it) }
            // The button's visibility changes only when speech is enabled, but its click listener
            // is attached either way.
            if (AppUtils.isSpeakEnabled()) {
                speakButton!!.setVisibility(View.VISIBLE)
            }
            speakButton!!.setOnClickListener { onSpeakButtonClick(it) }
            // A span count of 1 lays the options out as a single column.
            layoutManager = GridLayoutManager(activity, 1)
            recyclerView!!.layoutManager = layoutManager
            // Must follow the view lookups, because updateViews and bindMedia write to these
            // views.
            loadOptions()
            setMediaClickListener()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    @Override
    override fun onResume() {
        super.onResume()
        try {
            setMediaClickListener()
            // refresh has an empty body.
            refresh()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Binds one checkbox row per entry in options; updateOptionChecked changes an option's state
     * and passes the new selection to the host activity.
     */
    private inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val tag = RecyclerAdapter::class.java.simpleName
        private val inflater: LayoutInflater
        /**
         * Never changed from 0, so every row has the same view type and uses the same layout.
         */
        private var viewType = 0
        fun getViewType(position: Int): Int {
            return viewType
        }

        override fun getItemCount(): Int {
            return options.size
        }

        override fun getItemViewType(position: Int): Int {
            return getViewType(position)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AdapterViewHolder) {
                bindOption(holder, position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.item_feedback_check_option_new_ui, parent, false)
            return AdapterViewHolder(view)
        }

        /**
         * Styles a row by its option's answer flag. A checked row gets white 18sp text on the
         * enabled-button color, and any other value, null included, gets 16sp text on white. The
         * comparison ignores case.
         */
        private fun bindOption(holder: AdapterViewHolder, index: Int) {
            try {
                Logger.debug(tag, question.toString())
                holder.checkBox.text = options[index].getTitle()
                if (options[index].getAnswer().equals("true", ignoreCase = true)) {
                    holder.checkBox!!.isChecked = true
                    holder.checkBox!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.login_white))
                    holder.checkBox!!.setTextSize(18.0f)
                    holder.optionLayout!!.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.login_submit_enabled
                        )
                    )
                } else {
                    holder.checkBox!!.isChecked = false
                    holder.optionLayout!!.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.login_white
                        )
                    )
                    holder.checkBox!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.feed_award_button_text))
                    holder.checkBox!!.setTextSize(16.0f)
                }
                // The listener is replaced on each bind and captures the index the row is bound
                // at.
                holder.checkBox!!.setOnClickListener { onOptionClick(index, holder, it) }
            } catch (e: Exception) {
                Logger.error(tag, e)
            }
        }

        private fun onOptionClick(index: Int, holder: AdapterViewHolder, view: View) {
            try {
                // A CheckBox toggles itself before its click listener runs, so isChecked is
                // already the state after the tap.
                updateOptionChecked(index, holder.checkBox!!.isChecked)
            } catch (e: Exception) {
                Logger.error(tag, e)
            }
        }

        /**
         * Records one option's new state, then scans every option to build the full current
         * selection, not just the change.
         */
        private fun updateOptionChecked(index: Int, checked: Boolean) {
            try {
                val answerIds: MutableList<String?> = ArrayList()
                val answerTitles: MutableList<String?> = ArrayList()
                options[index].setAnswer(checked.toString())
                val size = options.size
                // Example: options A (id 11), B (id 12) and C (id 13). With A and C checked, the
                // loop collects [11, 13] and [A, C]. These join to "11#13" and "A#C". Unchecking A
                // then sends "13" and "C".
                for (i in 0 until size) {
                    if (options[i].getAnswer().equals("true", ignoreCase = true)) {
                        answerIds.add(options[i].getAnswerID())
                        answerTitles.add(options[i].getTitle())
                    }
                }
                // Rebinds the rows from the clicked index onward, so the tapped row shows its
                // checked or unchecked style.
                Handler().post {
                    try {
                        if (adapter!!.itemCount > 0) {
                            recyclerView!!.adapter!!.notifyItemRangeChanged(
                                index,
                                adapter!!.itemCount
                            )
                        }
                    } catch (e: Exception) {
                        Logger.error(tag, e)
                    }
                }
                // All options share the same question ID, so the tapped option's ID stands for the
                // question.
                val questionID = options[index].getQuestionID()
                // With nothing checked, both joined strings are empty and are still sent.
                val answerID = TextUtils.join("#", answerIds)
                val answer = TextUtils.join("#", answerTitles)
                // Only these three activity types receive the answer. Under any other host, the
                // selection stays in options and is not reported.
                val activity = getActivity()
                if (activity is OnboardingFeedbackActivityNewUI) {
                    (activity as OnboardingFeedbackActivityNewUI).setAnswer(
                        questionID,
                        answerID,
                        answer,
                        0f,
                        0f
                    )
                } else if (activity is OnboardingQuizActivityNewUI) {
                    (activity as OnboardingQuizActivityNewUI).setAnswerForQuestion(
                        questionID,
                        answerID,
                        answer
                    )
                } else if (activity is NewOnboardingQuizActivity) {
                    (activity as NewOnboardingQuizActivity).updateAnswer(
                        questionID,
                        answerID,
                        answer
                    )
                }
            } catch (e: Exception) {
                Logger.error(tag, e)
            }
        }

        inner class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
             var checkBox: AppCompatCheckBox
            var optionLayout: ConstraintLayout

            init {
                checkBox = view.findViewById(R.id.multiple_check_box)
                optionLayout = view.findViewById(R.id.multiple_check_option)
            }
        }

        /**
         * Runs when updateViews builds the adapter, which happens after the fragment is attached,
         * so activity is set then.
         */
        init {
            inflater = LayoutInflater.from(activity)
        }
    }

    /**
     * Speaks the question text as displayed, then each option title in list order after a blank
     * line.
     */
    private fun onSpeakIconClick(view: View) {
        var document = StringBuilder()
        for (option in options) {
            document.append("\n\n")
            document.append(option.getTitle())
        }
        val bottomSheetFragment = TtsBottomSheet.newInstance(questionText!!.text.toString() + document.toString())
        bottomSheetFragment.show(requireActivity().supportFragmentManager, bottomSheetFragment.getTag())
    }

    /**
     * Builds the same text as onSpeakIconClick, so the floating button and the icon read the same
     * content.
     */
    private fun onSpeakButtonClick(view: View) {
        var document = StringBuilder()
        for (option in options) {
            document.append("\n\n")
            document.append(option.getTitle())
        }
        val bottomSheetFragment = TtsBottomSheet.newInstance(questionText!!.text.toString() + document.toString())
        bottomSheetFragment.show(requireActivity().supportFragmentManager, bottomSheetFragment.getTag())
    }

}
