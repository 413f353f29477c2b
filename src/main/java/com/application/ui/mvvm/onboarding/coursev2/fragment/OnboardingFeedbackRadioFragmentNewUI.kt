/*
 * Shows one single-choice question as a list of radio-style options, with optional image or video
 * media above it and two read-aloud controls. The question comes in through newInstance, where it
 * is kept both in a field and in the arguments. In onActivityCreated the views are found, then
 * loadQuestion copies the question's answers into the shared options list and its files into
 * fileInfos. updateView then binds the title, the media and the adapter. Tapping an option runs
 * through OptionAdapter, which marks only that option as chosen, posts a full list refresh and
 * reports the choice to the host activity when it is one of the two known activity types.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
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
import com.application.beans.CheckBoxOption
import com.application.ui.adapter.tts.TtsBottomSheet
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseImageFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseVideoFullScreenActivity
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUI
import com.application.ui.view.ObservableRecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingFeedbackRadioFragmentNewUI : Fragment() {
    private var rootView: View? = null
    private var fab: FloatingActionButton? = null
    private var speakButton: ImageView? = null
    private lateinit var recyclerView: ObservableRecyclerView
    private lateinit var scrollView: NestedScrollView
    private var title: String? = null
    private var subtitle: String? = null
    private lateinit var titleView: AppCompatTextView
    private var position: Int = 0
    private var question: Question? = null
    private var adapter: OptionAdapter? = null

    private lateinit var layoutManager: GridLayoutManager
    /**
     * Shared by loadQuestion, the adapter and both read-aloud methods. Each entry's answer string
     * is the selection state, and bindOption treats it as chosen only when it equals "true" or
     * "1", ignoring case.
     */
    private val options = ArrayList<CheckBoxOption>()
    private var questionTitle: String? = null
    /**
     * Filled from the question's files in loadQuestion; openFile looks only at the first entry to
     * decide which full-screen screen to open.
     */
    private val fileInfos = ArrayList<FileInfo>()
    private lateinit var mediaContainer: ConstraintLayout
    private lateinit var mediaImage: ShapeableImageView
    private lateinit var playIcon: ImageView

    override fun onResume() {
        super.onResume()
        try {
            // Runs again on every resume after the call in onActivityCreated. Setting a click
            // listener replaces the previous one, so repeated calls still leave a single listener
            // on the image.
            setupMediaClick()
            resumeUpdate()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun resumeUpdate() {
        // No work needed on resume.
    }

    // Inner class for the adapter
    inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {
        private val tag = OptionAdapter::class.java.simpleName
        /**
         * Taken from the host activity when the adapter is built; updateView creates the adapter
         * only after the views exist, so the activity is attached by then.
         */
        private val inflater = LayoutInflater.from(activity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val view = inflater.inflate(R.layout.item_card_option_feedback_new_ui, parent, false)
            return OptionViewHolder(view)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            bindOption(holder, position)
        }

        /**
         * Reads the outer options list directly, so any change to that list needs a notify call
         * before the rows match it again.
         */
        override fun getItemCount(): Int = options.size

        fun bindOption(viewHolder: OptionViewHolder, position: Int) {
            try {
                viewHolder.radioButton.text = options[position].title
                Logger.logDebug(tag, " -> ${options[position].title}")
                
                // A chosen option gets the primary background, white text and size 18; every other
                // option gets a white background, secondary text colour and size 16, so the look
                // follows the answer string and not the button's own state.
                if (options[position].answer.equals("true", ignoreCase = true) ||
                    options[position].answer.equals("1", ignoreCase = true)
                ) {
                    viewHolder.radioButton.isChecked = true
                    viewHolder.container.setBackgroundResource(R.color.colorPrimary)
                    viewHolder.radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    viewHolder.radioButton.textSize = 18f
                } else {
                    viewHolder.radioButton.isChecked = false
                    viewHolder.container.setBackgroundResource(R.color.white)
                    viewHolder.radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text))
                    viewHolder.radioButton.textSize = 16f
                }

                // The listener captures the position passed to this bind; rebinding the row
                // replaces the listener, so a recycled row reports its current position.
                viewHolder.radioButton.setOnClickListener { view ->
                    onOptionClick(position, viewHolder)
                }
            } catch (e: Exception) {
                Logger.logError(tag, e)
            }
        }

        private fun onOptionClick(position: Int, viewHolder: OptionViewHolder) {
            try {
                // A click on a radio button checks it before the listener runs, so this value is
                // normally true.
                selectOption(position, viewHolder.radioButton.isChecked)
            } catch (e: Exception) {
                Logger.logError(tag, e)
            }
        }

        private fun selectOption(position: Int, isChecked: Boolean) {
            try {
                // Clearing every answer first keeps at most one option chosen. For example, with
                // three options and a tap on index 1 the answers become "false", "true", "false".
                for (index in 0 until options.size) {
                    options[index].answer = "false"
                }
                options[position].answer = isChecked.toString()
                // The refresh is posted rather than run here, so every row is rebound after the
                // current click callback returns instead of during it.
                Handler().post { refreshOptions(this) }
                val qid = options[position].questionID
                val optionID = options[position].answerID
                val title = options[position].title
                val activity = activity
                // Only these two host types receive the choice; under any other host the selection
                // stays local. A null id or title throws at the !! checks, and that error is
                // logged after the options have already been updated.
                if (activity is OnboardingFeedbackActivityNewUI) {
                    activity.setAnswer(qid!!, optionID!!, title!!, 0.0f, 0.0f)
                } else if (activity is OnboardingQuizActivityNewUI) {
                    activity.setAnswerForQuestion(qid!!, optionID!!, title!!)
                }
            } catch (e: Exception) {
                Logger.logError(tag, e)
            }
        }

        private fun refreshOptions(adapter: OptionAdapter) {
            try {
                // The parameter is used only for its log tag. The refresh covers every row,
                // because selecting one option can also clear another.
                if (this@OnboardingFeedbackRadioFragmentNewUI.adapter!!.itemCount > 0) {
                    recyclerView.adapter!!.notifyItemRangeChanged(
                        0,
                        this@OnboardingFeedbackRadioFragmentNewUI.adapter!!.itemCount
                    )
                }
            } catch (e: Exception) {
                Logger.logError(adapter.tag, e)
            }
        }

        inner class OptionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val radioButton: AppCompatRadioButton = v.findViewById(R.id.radioButton)
            val container: ConstraintLayout = v.findViewById(R.id.container)
        }
    }

    private fun loadQuestion() {
        try {
            // With no question the !! throws, the error is logged, and the title and options stay
            // unbound.
            val question = this.question!!
            questionTitle = question.title

            // Load options
            options.clear()
            val answers = question.answers!!
            for (index in answers.indices) {
                val answer = answers[index]
                val option = CheckBoxOption()
                option.moduleID = question.moduleID.toString()
                option.broadcastID = question.broadcastID.toString()
                option.questionID = question.questionID.toString()
                option.title = answer.title
                option.answerID = answer.answerID.toString()
                options.add(option)
            }
            
            // Load file info
            fileInfos.clear()
            val questionFiles = question.fileInfos
            // When the question has no files the list stays empty, and openFile then does nothing
            // on a tap.
            if (questionFiles != null) {
                fileInfos.addAll(questionFiles)
            }
            
            updateView()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun updateView() {
        try {
            titleView.text = questionTitle
            // Media is bound before the adapter, so the image area shows even if building the list
            // fails afterwards.
            bindQuestionMedia()
            
            // The adapter is created once. Later loads attach it to a recreated list and post a
            // full-range change notification through notifyAdapter.
            if (adapter == null) {
                // Setting the adapter on the list triggers its own full bind, so no change
                // notification is needed on this first pass.
                adapter = OptionAdapter()
                recyclerView.setHasFixedSize(false)
                recyclerView.adapter = adapter
            } else {
                // The identity check reattaches the same adapter instance only when the list holds
                // a different one.
                if (recyclerView.adapter !== adapter) recyclerView.adapter = adapter
                Handler().post { notifyAdapter(this) }
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun bindQuestionMedia() {
        try {
            val question = question
            // A missing URL or an empty type hides the whole media area.
            if (question == null || question.fileUrl == null || question.fileType.isNullOrEmpty()) {
                hideMediaContainer()
                return
            }

            // An image loads its own URL; a video loads its thumbnail URL and also shows the play
            // icon. Both use the default course image while loading and on error. Any other type
            // hides the area.
            if (question.fileType.equals("image", ignoreCase = true)) {
                Picasso.get()
                    .load(question.fileUrl)
                    .placeholder(R.drawable.default_square_course_image)
                    .error(R.drawable.default_square_course_image)
                    .into(mediaImage)
                mediaImage.visibility = View.VISIBLE
                mediaContainer.visibility = View.VISIBLE
            } else if (question.fileType.equals("video", ignoreCase = true)) {
                Picasso.get()
                    .load(question.thumbnailUrl)
                    .placeholder(R.drawable.default_square_course_image)
                    .error(R.drawable.default_square_course_image)
                    .into(mediaImage)
                mediaImage.visibility = View.VISIBLE
                playIcon.visibility = View.VISIBLE
                mediaContainer.visibility = View.VISIBLE
            } else {
                hideMediaContainer()
            }
        } catch (e: Exception) {
            // Failures here are printed rather than sent to Logger.
            e.printStackTrace()
        }
    }

    private fun hideMediaContainer() {
        mediaContainer.visibility = View.GONE
    }

    private fun setupMediaClick() {
        try {
            // Only the image reacts to taps; openFile decides what to open from fileInfos rather
            // than from the question's fileType.
            mediaImage.setOnClickListener { v -> openFile(v) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openFile(v: View?) {
        try {
            val i = Intent()
            // Only the first file is used. Its type, matched ignoring case, picks the image screen
            // or the video screen, and any other or empty type opens nothing.
            if (fileInfos.size > 0 && fileInfos[0] != null) {
                if (!fileInfos[0].type.isNullOrEmpty()) {
                    if (fileInfos[0].type.equals("image", ignoreCase = true)) {
                        val images = ArrayList<FileInfo>()
                        // The image is read again from the question's own file list, which
                        // loadQuestion copied into fileInfos, then converted to the bean type
                        // before being put into the extras.
                        images.add(question?.fileInfos?.get(0)!!)
                        i.putExtra("object", toCourseFileInfos(images))
                        i.putExtra("position", 0)
                        i.putExtra("moduleId", question?.moduleID.toString())
                        i.putExtra("category", "training")
                        i.setClass(
                            requireActivity(),
                            CustomCourseImageFullScreenActivity::class.java
                        )
                        startActivity(i)
                        // The custom transition is applied only on the image path.
                        ActivityUtils.overrideTransition(requireActivity())
                        return
                    }

                    if (fileInfos[0].type.equals("video", ignoreCase = true)) {
                        // The remote URL goes into both "path" and "filelink". Playback starts at
                        // time 0, and "isShowNext" is passed as the string "0".
                        i.putExtra("path", fileInfos[0].remoteURL)
                        i.putExtra("filelink", fileInfos[0].remoteURL)
                        i.putExtra("filesize", fileInfos[0].size)
                        i.putExtra("time", 0)
                        i.putExtra("fileid", fileInfos[0].fileID)
                        i.putExtra("id", question?.broadcastID.toString())
                        i.putExtra("moduleId", question?.moduleID.toString())
                        i.putExtra("category", "training")
                        i.putExtra("isShowNext", "0")
                        i.setClass(
                            requireActivity(),
                            CustomCourseVideoFullScreenActivity::class.java
                        )
                        startActivity(i)
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the custom-course FileInfo model to the beans FileInfo used by the image screen.
     * Numeric ids, size, order and flags become strings, each remote and thumbnail URL fills both
     * its URL field and its path field, and fileOrder becomes priority.
     */
    private fun toCourseFileInfos(images: ArrayList<FileInfo>): ArrayList<com.application.beans.FileInfo> {
        val fileInfos = ArrayList<com.application.beans.FileInfo>()
        for (fileInfo in images) {
            val tFileInfo = com.application.beans.FileInfo()
            tFileInfo.fileID = fileInfo.fileID.toString()
            tFileInfo.moduleID = fileInfo.moduleID.toString()
            tFileInfo.broadcastID = fileInfo.broadcastID.toString()
            tFileInfo.type = fileInfo.type
            tFileInfo.setFCType(fileInfo.fcType)
            tFileInfo.setFCDescription(fileInfo.fcDescription)
            tFileInfo.name = fileInfo.name
            tFileInfo.remoteURL = fileInfo.remoteURL
            tFileInfo.remoteURLPath = fileInfo.remoteURL
            tFileInfo.thumbnailURL = fileInfo.thumbnailURL
            tFileInfo.thumbnailURLPath = fileInfo.thumbnailURL
            tFileInfo.size = fileInfo.size.toString()
            tFileInfo.duration = fileInfo.duration
            tFileInfo.language = fileInfo.language
            tFileInfo.priority = fileInfo.fileOrder.toString()
            tFileInfo.setIsRead(fileInfo.isViewed.toString())
            tFileInfo.setIsSharing(fileInfo.isShareable.toString())
            fileInfos.add(tFileInfo)
        }
        return fileInfos
    }

    private fun speakOptions(v: View?) {
        // Builds the spoken text as the shown title followed by each option, each preceded by a
        // blank line. For example, title "Q" with options "A" and "B" gives "Q\n\nA\n\nB".
        var getFeedback = ""
        for (index in 0 until options.size) {
            getFeedback += "\n\n"
            getFeedback += options[index].title
        }

        val mainGetFeedback = titleView.text.toString() + getFeedback
        
        val ttsBottomSheet = TtsBottomSheet.newInstance(mainGetFeedback)
        ttsBottomSheet.show(requireActivity().supportFragmentManager, ttsBottomSheet.tag)
    }

    /**
     * Produces the same text as speakOptions; this one is wired to the floating button, the other
     * to the speak button.
     */
    private fun speakOptionsFromButton(v: View?) {
        var getFeedback = ""
        for (index in 0 until options.size) {
            getFeedback += "\n\n"
            getFeedback += options[index].title
        }

        // Combine the question title and the options for reading aloud
        val mainGetFeedback = titleView.text.toString() + getFeedback
        
        val ttsBottomSheet = TtsBottomSheet.newInstance(mainGetFeedback)
        ttsBottomSheet.show(requireActivity().supportFragmentManager, ttsBottomSheet.tag)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A question set by newInstance is kept. After the system recreates the fragment that
        // field is null, so the question is read back from the arguments.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        rootView = inflater.inflate(R.layout.fragment_onboarding_feedback_multiple_new_ui, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Every lateinit view is assigned here before loadQuestion uses them. If any lookup
            // fails, the error is logged, and later access to an unassigned view throws.
            titleView = requireView().findViewById(R.id.tvTitle)
            AppUtils.boldAppCompatTextView(titleView)

            recyclerView = requireView().findViewById(R.id.recyclerView)
            scrollView = requireView().findViewById(R.id.scroll_view)
            
            // Initialize media views
            mediaContainer = requireView().findViewById(R.id.mediaContainer)
            mediaImage = requireView().findViewById(R.id.mediaImage)
            playIcon = requireView().findViewById(R.id.playIcon)
            
            fab = requireView().findViewById(R.id.fab_read_aloud)
            speakButton = requireView().findViewById(R.id.btnSpeak)

            speakButton!!.setOnClickListener { v -> speakOptions(v) }
            // The floating button is made visible only when AppUtils.isSupported() is true, but
            // its listener is attached either way.
            if (AppUtils.isSupported()) fab!!.visibility = View.VISIBLE
            fab!!.setOnClickListener { v -> speakOptionsFromButton(v) }
            
            // A one-column grid, so the options lie in a single vertical list.
            layoutManager = GridLayoutManager(activity, 1)
            recyclerView.layoutManager = layoutManager
            
            loadQuestion()
            setupMediaClick()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    companion object {
        val TAG: String = OnboardingFeedbackRadioFragmentNewUI::class.java.simpleName
        /**
         * These are plain fields; the question also goes into the fragment arguments, so that a
         * fragment recreated by the system reads it back in onCreateView.
         */
        fun newInstance(position: Int, title: String?, subTitle: String?, question: Question?): OnboardingFeedbackRadioFragmentNewUI {
            val fragment = OnboardingFeedbackRadioFragmentNewUI()
            fragment.position = position
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.title = title
            fragment.subtitle = subTitle
            return fragment
        }

        /**
         * Does the same job as refreshOptions but takes the fragment explicitly. updateView posts
         * it when an existing adapter is reused, so rows rebound to a new question show its
         * options.
         */
        private fun notifyAdapter(fragment: OnboardingFeedbackRadioFragmentNewUI) {
            try {
                if (fragment.adapter!!.itemCount > 0) {
                    fragment.recyclerView.adapter!!.notifyItemRangeChanged(0, fragment.adapter!!.itemCount)
                }
            } catch (e: Exception) {
                Logger.logError(TAG, e)
            }
        }

    }
}
