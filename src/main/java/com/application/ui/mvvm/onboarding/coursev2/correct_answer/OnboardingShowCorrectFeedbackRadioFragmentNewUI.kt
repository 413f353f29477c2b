/*
 * Shows one question as a read-only single-column list of its answers, with every answer whose
 * isCorrect is nonzero checked and highlighted, plus an optional image or video preview taken from
 * the question's first file. newInstance stores the question in a field and in the arguments, and
 * onCreateView restores it from the arguments when the field is empty. onActivityCreated finds the
 * views and sets the layout manager, then calls populateOptions, which fills options and files and
 * calls updateView to set the title, show the preview and attach or refresh the adapter. The inner
 * adapter reads the fragment's options list by index, and tapping the preview opens a full-screen
 * image or video screen chosen by the first file's type. Almost every step catches and logs its
 * own exceptions, so a missing question or view leaves the screen partly filled instead of
 * crashing.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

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

/**
 * View fields stay null until onActivityCreated finds them, and the methods below dereference them
 * with !!, so those methods must run after it.
 */
class OnboardingShowCorrectFeedbackRadioFragmentNewUI : Fragment() {

    private var rootView: View? = null
    private var recyclerView: ObservableRecyclerView? = null
    private var nestedScrollView: NestedScrollView? = null
    private var category: String? = null
    private var source: String? = null
    private var titleView: AppCompatTextView? = null
    private var position = 0
    private var question: Question? = null
    private var adapter: FeedbackOptionAdapter? = null
    private var layoutManager: GridLayoutManager? = null

    private var questionText: String? = null
    private var feedbackLayout: ConstraintLayout? = null
    private var imageView: ImageView? = null
    private var playIcon: ImageView? = null

    /**
     * Holds one entry per answer, in answer order, rebuilt by populateOptions; the adapter indexes
     * into it, so it must be refilled before the adapter is created or notified.
     */
    private val options = ArrayList<CheckBoxOption>()
    private val files = ArrayList<FileInfo>()

    companion object {
        val TAG: String = OnboardingShowCorrectFeedbackRadioFragmentNewUI::class.java.simpleName
        fun newInstance(
            position: Int,
            category: String?,
            source: String?,
            question: Question?
        ): OnboardingShowCorrectFeedbackRadioFragmentNewUI {
            // Position, question, category and source are set on fields. The question also goes
            // into the arguments bundle, so that a fragment the system recreates reads it back in
            // onCreateView.
            val fragment = OnboardingShowCorrectFeedbackRadioFragmentNewUI()
            fragment.position = position
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.category = category
            fragment.source = source
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fragment the system recreates has lost the fields set by newInstance, so question is
        // null here and is read back from the arguments; if both are missing, populateOptions
        // throws on question!! and the exception is only logged.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        rootView = inflater.inflate(R.layout.fragment_onboarding_feedback_answer_radio_new, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            titleView = requireView().findViewById<AppCompatTextView>(R.id.text_title)
            recyclerView = requireView().findViewById<ObservableRecyclerView>(R.id.list_view)
            nestedScrollView = requireView().findViewById<NestedScrollView>(R.id.scroll_view)
            feedbackLayout = requireView().findViewById<ConstraintLayout>(R.id.layout_feedback)
            imageView = requireView().findViewById<ImageView>(R.id.image_view)
            playIcon = requireView().findViewById<ImageView>(R.id.video_overlay_play_icon)
            // A span count of 1 lays the options out as a single vertical column.
            layoutManager = GridLayoutManager(activity, 1)
            recyclerView!!.layoutManager = layoutManager
            // The views must already be found at this point, because updateView, reached through
            // populateOptions, dereferences titleView, recyclerView, imageView and feedbackLayout.
            populateOptions()
            bindClickListeners()
        } catch (exc: Exception) {
            Logger.logException(TAG, exc)
        }
    }

    private fun populateOptions() {
        try {
            // Copying the field into a local val lets the compiler smart-cast it to non-null after
            // question!!, so the later accesses need no further checks.
            val question = this.question
            questionText = question!!.title
            options.clear()
            val answers = question.answers
            var i = 0
            // If answers is null this throws after questionText is set but before updateView runs,
            // so neither the title nor the list is shown.
            val size = answers!!.size
            while (i < size) {
                val answer = answers[i]
                val ci = CheckBoxOption()
                ci.moduleID = question.moduleID.toString()
                ci.broadcastID = question.broadcastID.toString()
                ci.questionID = question.questionID.toString()
                ci.title= answer.title
                ci.answerID = answer.answerID.toString()
                // Correctness is carried in isChecked: an isCorrect of 1 or any other nonzero
                // value gives true, and 0 gives false.
                ci.isChecked = (answer.isCorrect != 0)
                options!!.add(ci)
                i++
            }
            // files is refilled from the question's files, the first of which showMedia shows.
            files.clear()
            question.fileInfos?.forEach { files.add(it.toBeanFileInfo()) }
            updateView()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // onActivityCreated runs before onResume, so imageView is set here; binding again only
            // replaces the listener that is already on the view.
            bindClickListeners()
            refreshState()
        } catch (exc: Exception) {
            Logger.logException(TAG, exc)
        }
    }

    private fun refreshState() {
    }

    private fun bindClickListeners() {
        try {
            imageView!!.setOnClickListener { onFileClick(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateView() {
        try {
            titleView!!.text = questionText
            showMedia()
            // The first call creates and attaches the adapter; later calls find it attached and
            // post the notification to the current thread's looper, so it runs after the current
            // message finishes.
            if (adapter == null || recyclerView!!.adapter == null) {
                adapter = FeedbackOptionAdapter()
                recyclerView!!.setHasFixedSize(false)
                recyclerView!!.adapter = adapter
            } else {
                Handler().post { notifyAdapterChanged() }
            }
        } catch (exc: Exception) {
            Logger.logException(TAG, exc)
        }
    }

    private fun notifyAdapterChanged() {
        try {
            // With no options there is nothing to rebind, so the notification is skipped.
            if (adapter!!.itemCount > 0) {
                recyclerView!!.adapter!!.notifyItemRangeChanged(0, adapter!!.itemCount)
            }
        } catch (exc: java.lang.Exception) {
            Logger.logException(TAG, exc)
        }
    }

    private fun showMedia() {
        try {
            // Only files[0] is used. Its type is compared ignoring case, so "Image" and "IMAGE"
            // both match; a null entry, an empty type or any other type hides the feedback layout.
            if (files.size > 0) {
                val fi: FileInfo? = files[0]
                if (fi != null) {
                    val fileType: String? = fi.type
                    if (!TextUtils.isEmpty(fileType)) {
                        if (fileType.equals("image", ignoreCase = true)) {
                            Picasso.get().load(fi.remoteURL).placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder).into(imageView)
                            imageView!!.visibility = View.VISIBLE
                            feedbackLayout!!.visibility = View.VISIBLE
                        } else if (fileType.equals("video", ignoreCase = true)) {
                            // For a video the thumbnail URL is loaded instead of the file itself,
                            // and the play icon is shown over it.
                            Picasso.get().load(fi.thumbnailURL).placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder).into(imageView)
                            imageView!!.visibility = View.VISIBLE
                            playIcon!!.visibility = View.VISIBLE
                            feedbackLayout!!.visibility = View.VISIBLE
                        } else {
                            hideFeedback()
                        }
                    } else {
                        hideFeedback()
                    }
                } else {
                    hideFeedback()
                }
            } else {
                hideFeedback()
            }
        } catch (exc: Exception) {
            // Failures here are only printed, so the layout keeps whatever visibility it had
            // before.
            exc.printStackTrace()
        }
    }

    /**
     * Called by the preview's click listener. It repeats the type checks from showMedia on
     * files[0], so an image opens the image viewer, a video opens the video player, and any other
     * type does nothing.
     */
    fun onFileClick(view: View) {
        try {
            val i = Intent()
            if (files != null && files!!.size > 0 && files!![0] != null && !TextUtils.isEmpty(
                    files!![0]!!.type
                ) && files!![0]!!.type.equals("image", ignoreCase = true)
            ) {
                // The image viewer receives the whole files list, with position 0 pointing at the
                // first file.
                i.putExtra("object", files)
                i.putExtra("position", 0)
                i.putExtra("moduleId", files!![0]!!.moduleID)
                i.putExtra("category", AppUtils.getModuleKey("" + files!![0]!!.moduleID))
                i.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                startActivity(i)
                ActivityUtils.applyTransition(requireActivity())
            } else if (files != null && files!!.size > 0 && files!![0] != null && !TextUtils.isEmpty(
                    files!![0]!!.type
                ) && files!![0]!!.type.equals("video", ignoreCase = true)
            ) {
                // The video player gets its details as separate extras taken from the first file,
                // not as the FileInfo object.
                i.putExtra("path", files!![0]!!.remoteURLPath)
                i.putExtra("filelink", files!![0]!!.remoteURL)
                i.putExtra("filesize", files!![0]!!.size)
                i.putExtra("time", 0)
                i.putExtra("fileid", files!![0]!!.fileID)
                i.putExtra("id", files!![0]!!.broadcastID)
                i.putExtra("moduleId", files!![0]!!.moduleID)
                i.putExtra("category", AppUtils.getModuleKey("" + files!![0]!!.moduleID))
                i.putExtra("isShowNext", "0")
                i.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                startActivity(i)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hiding the parent layout also hides the image and play icon inside it, whatever their own
     * visibility is.
     */
    private fun hideFeedback() {
        feedbackLayout!!.visibility = View.GONE
    }

    /**
     * As an inner class it reads the enclosing fragment's options list directly, so getItemCount
     * and every binding reflect that list's current contents.
     */
    inner class FeedbackOptionAdapter :
        RecyclerView.Adapter<FeedbackOptionAdapter.OptionViewHolder>() {
        private val logTag = FeedbackOptionAdapter::class.java.simpleName
        private
        /**
         * The inflater is taken from the fragment's activity when the adapter is constructed,
         * which happens in updateView after the fragment is attached.
         */
        val inflater = LayoutInflater.from(activity)

        override fun getItemCount(): Int {
            return options.size
        }

        override fun onBindViewHolder(
            holder: OptionViewHolder,
            position: Int
        ) {
            bindOptionView(holder, position)
        }

        /**
         * 绑定选项视图
         */
        fun bindOptionView(holder: OptionViewHolder, position: Int) {
            try {
                holder.radioButton.text = options[position].title
                Logger.log(logTag, " -> " + options[position].title)

                // Both branches set the checked state, card colour, text colour and text size,
                // because recycled holders keep the state of their previous binding; a branch that
                // skipped one of these would let a reused row keep the wrong style.
                if (options[position].isChecked) {
                    holder.radioButton.isChecked = true
                    holder.cardView?.setCardBackgroundColor(Color.parseColor("#14D68F"))
                    holder.radioButton.setTextColor(Color.parseColor("#FFFFFF"))
                    holder.radioButton.textSize =18f

                }else {
                    holder.radioButton.isChecked = false
                    holder.cardView?.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                    holder.radioButton.setTextColor(Color.parseColor("#1B1B1B"))
                    holder.radioButton.textSize =16f

                }
                return


            } catch (errorMsg: Exception) {
                Logger.logException(logTag, errorMsg)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val view = inflater.inflate(R.layout.item_feedback_option_new, parent, false)
            return OptionViewHolder(view)
        }

        inner class OptionViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Each holder looks up its radio button and card once, and the views are then reused
             * on every bind.
             */
            var radioButton: AppCompatRadioButton = itemView.findViewById<AppCompatRadioButton>(R.id.radio)
            var cardView: CardView = itemView.findViewById(R.id.card_action)
        }
    }
}
