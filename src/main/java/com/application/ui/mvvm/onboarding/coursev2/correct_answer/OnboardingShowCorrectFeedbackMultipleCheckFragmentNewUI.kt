/*
 * Shows the answers of a multiple-check question after it has been answered. Each answer whose
 * correctness flag is "1" appears as a checked box on a green card, and every other answer appears
 * unchecked on a white card; an image or video preview for the question's first attached file may
 * sit above them. The question comes from newInstance or, after recreation, from the arguments
 * Bundle read in onCreateView. onActivityCreated finds the views and then calls loadOptions, which
 * fills the shared options and files lists and calls refreshViews. refreshViews either attaches an
 * OptionAdapter or tells the existing one to rebind. The views must be found before loadOptions
 * runs, because refreshViews and updateMedia dereference them with !!.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

import com.application.R
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.CheckBoxOption
import com.application.beans.FileInfo
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Answer
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.view.ObservableRecyclerView
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingShowCorrectFeedbackMultipleCheckFragmentNewUI : Fragment() {
    private var titleView: AppCompatTextView? = null
    private var recyclerView: ObservableRecyclerView? = null

    private var moduleId: String? = null
    private var broadcastId: String? = null
    private var position: Int = 0
    private var question: Question? = null

    private var adapter: OptionAdapter? = null

    private var layoutManager: GridLayoutManager? = null
    private var questionText: String? = null
    private var feedbackLayout: ConstraintLayout? = null
    private var imageView: ImageView? = null
    private var playIconView: ImageView? = null

    private var rootView: View? = null

    /**
     * Holds one row per answer, in the question's answer order, and OptionAdapter reads it
     * directly from the fragment. loadOptions clears it before refilling, so loading again does
     * not duplicate rows.
     */
    private val options = ArrayList<CheckBoxOption>()
    /**
     * Only index 0 drives the preview and the click target, but the whole list is handed to the
     * full-screen image activity.
     */
    private val files = ArrayList<FileInfo>()


    companion object {
        private val TAG = OnboardingShowCorrectFeedbackMultipleCheckFragmentNewUI::class.java.simpleName

        // Values are set straight on the new instance; the question also goes into the arguments
        // Bundle, so that a fragment the system recreates reads it back in onCreateView.
        fun newInstance(position: Int, moduleID: String?, broadcastID: String?, question: Question?): OnboardingShowCorrectFeedbackMultipleCheckFragmentNewUI {
            val fragment = OnboardingShowCorrectFeedbackMultipleCheckFragmentNewUI()
            fragment.position = position
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.moduleId = moduleID
            fragment.broadcastId = broadcastID
            return fragment
        }
    }

    private fun resetState() {
    }

    /**
     * Inner class, so it reads the fragment's options and question instead of holding copies of
     * them.
     */
    inner class OptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
        var itemType = 0
        private val logTag = OptionAdapter::class.java.simpleName
        /**
         * The inflater is taken from the activity when the adapter is built, so the adapter has to
         * be created while the fragment is attached.
         */
        private val inflater = LayoutInflater.from(activity)

        // All rows share the same view type
        fun getItemType(position: Int): Int {
            return itemType
        }

        override fun getItemCount(): Int {
            return this@OnboardingShowCorrectFeedbackMultipleCheckFragmentNewUI.options.size
        }

        override fun getItemViewType(position: Int): Int {
            return getItemType(position)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = viewHolder as? OptionViewHolder
            if (itemViewHolder != null) {
                bindItem(itemViewHolder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = inflater.inflate(R.layout.onboarding_multiple_check_options_new_ui_row, parent, false)

            return OptionViewHolder(view)
        }

        /**
         * If question is null, the !! throws; the catch logs the error and leaves the row with
         * whatever state the recycled holder already had.
         */
        private fun bindItem(holder: OptionViewHolder, position: Int) {
            try {
                Logger.debug(logTag, question.toString())
                val selectedAnswer = question!!.userAnswerValue
                val checkBoxOption = options[position]

                holder.checkBox.text = options[position].title
                if(selectedAnswer != null) {
                    val boomerang = if (selectedAnswer.contains(",")) selectedAnswer.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(selectedAnswer)

                    Logger.debug(logTag, boomerang.toString())
                }


                // answerID carries the answer's isCorrect value as text, set in loadOptions, and
                // only an exact "1" counts as correct. The user's own selection plays no part in
                // the checked state.
                if (checkBoxOption.answerID.equals("1")) {
                    holder.checkBox.isChecked = true
                    holder.checkBox.setTextColor(Color.parseColor("#FFFFFF"))
                    holder.checkBox.textSize = 18f
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#14D68F"))
                } else {
                    // Both branches set the checked state, colours and text size, because holders
                    // are reused; without this, a row could keep the green styling of a correct
                    // row shown earlier.
                    holder.checkBox.isChecked=false

                    holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                    holder.checkBox.setTextColor(Color.parseColor("#1B1B1B"))
                    holder.checkBox.textSize = 16f
                }
            } catch (e: Exception) {
                Logger.error(logTag, e)
            }
        }

        /**
         * The row layout must contain views with the ids mcqCheckBox and cardview, or findViewById
         * fails when the holder is created.
         */
        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkBox: AppCompatCheckBox = itemView.findViewById<AppCompatCheckBox>(R.id.mcqCheckBox)
            val cardView: CardView = itemView.findViewById(R.id.cardview)
        }

    }

    /**
     * If question or its answers list is null, the !! throws and the catch logs it. refreshViews
     * is then never reached, so the title and the list stay empty.
     */
    private fun loadOptions() {
        try {
            questionText = question!!.title
            options.clear()

            val optionLength = question!!.answers!!.size
            val answers: List<Answer> = question!!.answers!!
            for (i in 0 until optionLength) {
                val answerObj: Answer = answers[i]

                val option = CheckBoxOption()
                option.moduleID = question!!.moduleID.toString()
                option.broadcastID = question!!.broadcastID.toString()
                option.questionID = question!!.questionID.toString()
                option.title = answerObj.title
                option.answerID = answerObj.isCorrect.toString()

                options.add(option)
            }


            // files is refilled from the question's files; the refreshViews call below hides the
            // feedback layout when it has none.
            files.clear()
            question!!.fileInfos?.forEach { files.add(it.toBeanFileInfo()) }
            refreshViews()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun hideFeedbackLayout() {
        feedbackLayout!!.visibility = View.GONE
    }

    private fun setupClickListeners() {
        try {
            // Only the preview image gets a listener; the play icon sits over it but has no
            // handler of its own.
            imageView!!.setOnClickListener { 
                try {
                    val intent = Intent()
                    // These are the same checks updateMedia uses, so a tap does nothing when there
                    // is no typed first file, matching the hidden preview.
                    if (files.size > 0 && files[0] != null && !TextUtils.isEmpty(files[0].type)) {
                        if (files[0].type.equals("image", ignoreCase = true)) {
                            // The full list goes with position 0, so the viewer opens on the same
                            // file the preview shows.
                            intent.putExtra("object", files)
                            intent.putExtra("position", 0)
                            intent.putExtra("moduleId", files[0].moduleID)
                            intent.putExtra("category", AppUtils.getModuleKey("" + files[0].moduleID))
                            intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                            startActivity(intent)
                            ActivityUtils.applyStartTransition(activity)
                        } else if (files[0].type.equals("video", ignoreCase = true)) {
                            intent.putExtra("path", files[0].remoteURLPath)
                            intent.putExtra("filelink", files[0].remoteURL)
                            intent.putExtra("filesize", files[0].size)
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", files[0].fileID)
                            intent.putExtra("id", files[0].broadcastID)
                            intent.putExtra("moduleId", files[0].moduleID)
                            intent.putExtra("category", AppUtils.getModuleKey("" + files[0].moduleID))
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

    private fun refreshViews() {
        try {
            titleView!!.text = questionText
            updateMedia()
            // The first call creates the adapter and attaches it, and attaching binds all rows.
            // Later calls post the rebind to the current thread's looper, so it runs after the
            // work in progress instead of during it.
            if (adapter == null) {
                adapter = OptionAdapter()
                recyclerView!!.setHasFixedSize(false)
                recyclerView!!.adapter = adapter
            } else {
                Handler().post { notifyAdapterChanged() }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun updateMedia() {
        try {
            if (files.size > 0 && files[0] != null && !TextUtils.isEmpty(files[0].type)) {
                if (files[0].type.equals("image", ignoreCase = true)) {
                    // Images load their remoteURL and videos load thumbnailURL. The same
                    // placeholder shows while loading and on failure, so the preview never stays
                    // blank.
                    Picasso.get().load(files[0].remoteURL).placeholder(R.drawable.placeholder_image_white_background).error(R.drawable.placeholder_image_white_background).into(imageView)
                    imageView!!.visibility = View.VISIBLE
                    feedbackLayout!!.visibility = View.VISIBLE
                } else if (files[0].type.equals("video", ignoreCase = true)) {
                    Picasso.get().load(files[0].thumbnailURL).placeholder(R.drawable.placeholder_image_white_background).error(R.drawable.placeholder_image_white_background).into(imageView)
                    imageView!!.visibility = View.VISIBLE
                    playIconView!!.visibility = View.VISIBLE
                    feedbackLayout!!.visibility = View.VISIBLE
                } else {
                    // A file type other than image or video hides the whole feedback area, just as
                    // an empty files list does.
                    hideFeedbackLayout()
                }
            } else {
                hideFeedbackLayout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyAdapterChanged() {
        try {
            // A range of zero items has nothing to change, so an empty list skips the notify.
            if (adapter!!.itemCount > 0) {
                // recyclerView.adapter is the same instance that refreshViews attached, so this
                // rebinds every current row.
                recyclerView!!.adapter!!.notifyItemRangeChanged(0, adapter!!.itemCount)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {

            // The cast throws if the view is missing or of another type. The catch below then
            // skips loadOptions and the listener setup entirely.
            titleView = rootView?.findViewById<View>(R.id.title) as AppCompatTextView
            recyclerView = rootView!!.findViewById<ObservableRecyclerView>(R.id.recycler_view)
            feedbackLayout = rootView!!.findViewById<ConstraintLayout>(R.id.feedbackLayout)
            imageView = rootView!!.findViewById<ImageView>(R.id.imageView)
            playIconView = rootView!!.findViewById<ImageView>(R.id.playIconView)
            // A span count of 1 makes the grid a single vertical column of answers.
            layoutManager = GridLayoutManager(activity, 1)
            recyclerView!!.layoutManager = layoutManager


            loadOptions()//calls refreshViews()
            setupClickListeners()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The field is already set when the fragment came from newInstance. After recreation only
        // the question is restored from the Bundle; moduleId, broadcastId and position keep their
        // defaults.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        val view: View = inflater.inflate(R.layout.onboarding_show_correct_feedback_multiple_check_new_ui, container, false)
        rootView = view
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            // setOnClickListener replaces the listener set in onActivityCreated, so calling it
            // again on each resume does not stack handlers.
            setupClickListeners()
            resetState()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
