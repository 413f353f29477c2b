/*
 * Shows one single-choice quiz question: its text, a preview of the first attached image or video,
 * and the answers as radio rows in a one-column list. newInstance fills the fields, and
 * onCreateView restores the question from the arguments when the field is empty. onActivityCreated
 * finds the views, wires the two text-to-speech triggers and calls loadQuestion, which rebuilds
 * the shared options list, marks earlier answers, copies the files and hands off to updateView for
 * rendering. Tapping a row rewrites every option in that same list, refreshes all rows and reports
 * the choice to a hosting NewAssessmentQuizActivity.
 */
package com.application.ui.kotlin.fragment.assessment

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
import com.application.beans.CheckBoxOption
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.adapter.tts.TtsBottomSheet
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizActivity
import com.application.ui.view.ObservableRecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class NewAssessmentRadioFragment : Fragment() {

    companion object {

        /**
         * Tag passed to Logger by the fragment's own error handlers.
         */
        val TAG = NewAssessmentRadioFragment::class.java.simpleName

        /**
         * Values are assigned straight to fields; the question also goes into the arguments, so
         * that a fragment the system recreates reads it back in onCreateView. onActivityCreated
         * reads them once the view exists.
         */
        fun newInstance(position: Int, sectionTitle: String?, sectionId: String?, question: QuizQuestion?): NewAssessmentRadioFragment {
            val fragment = NewAssessmentRadioFragment()
            fragment.position = position
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.sectionTitle = sectionTitle
            fragment.sectionId = sectionId
            return fragment
        }
    }

    private var sectionTitle: String? = null
    private var sectionId: String? = null
    private var rootView: View? = null
    private var recyclerView: ObservableRecyclerView? = null
    private var nestedScrollView: NestedScrollView? = null
    private var cbQuestionText: AppCompatTextView? = null
    private var position = 0
    private var question: QuizQuestion? = null
    /**
     * Row model shared with the inner adapter: loadQuestion rebuilds it, selectOption rewrites its
     * answer flags and getItemCount reads its size.
     */
    private val options = ArrayList<CheckBoxOption>()
    /**
     * Only entry 0 drives the preview and its click, but the image viewer receives the whole list;
     * entries may be null.
     */
    private val filesInfoList = ArrayList<FileInfo?>()
    private var adapter: OptionAdapter? = null
    /**
     * Despite its name it holds a GridLayoutManager with a span count of 1, created in
     * onActivityCreated.
     */
    private var staggeredGridLayoutManager: GridLayoutManager? = null
    private var questionTitle: String? = null
    private var imageContainer: ConstraintLayout? = null
    private var mivicImage: ShapeableImageView? = null
    private var ivPlayVideo: ImageView? = null
    private var fbTTS: FloatingActionButton? = null
    private var ivTTS: ImageView? = null

    /**
     * Views are looked up here because requireView() needs the view returned by onCreateView. An
     * exception anywhere in this block is logged and every later step in it is skipped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {

            cbQuestionText = requireView().findViewById<AppCompatTextView>(R.id.cbQuestionText)
            AppUtils.boldAppCompatTextView(cbQuestionText)

            recyclerView = requireView().findViewById<ObservableRecyclerView>(R.id.recyclerView)
            nestedScrollView = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)

            imageContainer = requireView().findViewById<ConstraintLayout>(R.id.rl)
            mivicImage = requireView().findViewById<ShapeableImageView>(R.id.mivicImage)
            ivPlayVideo = requireView().findViewById<ImageView>(R.id.ivPlayVideo)

            fbTTS = requireView().findViewById(R.id.fbTTS)

            ivTTS = requireView().findViewById(R.id.ivTTS)
            // The spoken text is the question text followed by each option title, each preceded by
            // two newlines; for question "Q?" with options A and B it becomes "Q?\n\nA\n\nB".
            ivTTS!!.setOnClickListener {
                var itemOpt = ""
                for (objOpt in options) {
                    itemOpt += "\n\n"
                    itemOpt += objOpt.title
                }
                val ttsBottomSheet =
                    TtsBottomSheet.newInstance(cbQuestionText!!.text.toString() + itemOpt)
                ttsBottomSheet.show(
                    requireActivity().supportFragmentManager,
                    ttsBottomSheet.tag
                )
            }

            // The floating button is made visible only when AppUtils.isSupported() returns true,
            // yet its listener below is set either way and builds the same text as the icon.
            if (AppUtils.isSupported()) {
                fbTTS!!.visibility = View.VISIBLE
            }

            fbTTS!!.setOnClickListener {
                var itemOpt = ""
                for (objOpt in options) {
                    itemOpt += "\n\n"
                    itemOpt += objOpt.title
                }
                val ttsBottomSheet =
                    TtsBottomSheet.newInstance(cbQuestionText!!.text.toString() + itemOpt)
                ttsBottomSheet.show(
                    requireActivity().supportFragmentManager,
                    ttsBottomSheet.tag
                )

            }

            // A span count of 1 lays the options out as a single column.
            staggeredGridLayoutManager = GridLayoutManager(activity, 1)
            recyclerView!!.layoutManager = staggeredGridLayoutManager

            loadQuestion()
            setupMediaClick()

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A question passed through newInstance takes precedence; the arguments are read only when
        // the field is still null, as after the system recreates the fragment.
        if (question == null) question = arguments?.getParcelable<QuizQuestion>("question")
        rootView = inflater.inflate(R.layout.activity_assessment_quiz_questions_mcq, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        try {
            // Setting the listener again replaces the earlier one, since a view holds a single
            // click listener.
            setupMediaClick()
            resetState()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun resetState() {
        try {
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Does nothing when question is null. Each answer becomes a CheckBoxOption carrying the
     * question's module, broadcast and question IDs plus the answer's own ID and title.
     */
    private fun loadQuestion() {
        try {
            if (question != null) {
                questionTitle = question!!.title
                options.clear()
                for (i in question!!.answersList.indices) {
                    val answer = question!!.answersList[i]
                    val opt = CheckBoxOption()
                    opt.moduleID = question!!.moduleID
                    opt.broadcastID = question!!.broadcastID
                    opt.questionID = question!!.questionID
                    opt.setTitle(answer.title)
                    opt.answerID = answer.answerID
                    options.add(opt)
                }

                // Set user result
                val userResult = question!!.userAnswerId
                // userAnswerId may hold several IDs separated by commas; every option whose
                // answerID matches one of them, ignoring case, gets answer "true". For "a1,a3"
                // both a1 and a3 are marked. Options that match nothing are not touched here.
                if (!TextUtils.isEmpty(userResult)) {
                    if (userResult!!.contains(",")) {
                        val arr = userResult.split(",").toTypedArray()
                        for (i in arr.indices) {
                            for (j in options.indices) {
                                val option = options[j]
                                if (option.answerID.equals(arr[i], ignoreCase = true)) {
                                    option.setAnswer("true")
                                }
                            }
                        }
                    } else {
                        for (j in options.indices) {
                            val option = options[j]
                            if (option.answerID.equals(userResult, ignoreCase = true)) {
                                option.setAnswer("true")
                            }
                        }
                    }
                }

                // Set question file data
                filesInfoList.clear()
                // The whole file list is copied in, replacing what the previous call left after
                // the clear above.
                val fileListData: ArrayList<FileInfo> = question!!.getmArrayListFileInfo()
                filesInfoList.addAll(fileListData)

                updateView()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The first call creates the adapter and attaches it; later calls keep it and post a refresh
     * of every row, so rebuilt options are rebound with their new flags.
     */
    private fun updateView() {
        try {
            cbQuestionText!!.text = questionTitle
            showMedia()

            if (adapter == null) {
                adapter = OptionAdapter()
                recyclerView!!.setHasFixedSize(false)
                recyclerView!!.adapter = adapter
            } else {
                // Handler() binds to the current thread's looper, so the refresh runs after the
                // current message finishes instead of inside it.
                Handler().post {
                    try {
                        if (adapter!!.itemCount > 0) {
                            recyclerView!!.adapter!!
                                .notifyItemRangeChanged(0, adapter!!.itemCount)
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
     * Looks only at the first file. "image" loads remoteURL, "video" loads thumbnailURL and also
     * shows the play icon, both ignoring case; an empty list, a null entry, an empty type or any
     * other type hides the container. Picasso shows app_icon while loading and on failure.
     */
    private fun showMedia() {
        try {
            if (filesInfoList.size > 0) {
                val fileBean = filesInfoList[0]
                if (fileBean != null) {
                    val type = fileBean.type
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("image", ignoreCase = true)) {
                            val url = fileBean.remoteURL
                            Picasso.get().load(url)
                                .placeholder(R.drawable.app_icon)
                                .error(R.drawable.app_icon)
                                .into(mivicImage)
                            mivicImage!!.visibility = View.VISIBLE
                            imageContainer!!.visibility = View.VISIBLE
                        } else if (type.equals("video", ignoreCase = true)) {
                            val thumbnailURL = fileBean.thumbnailURL
                            Picasso.get().load(thumbnailURL)
                                .placeholder(R.drawable.app_icon)
                                .error(R.drawable.app_icon)
                                .into(mivicImage)
                            mivicImage!!.visibility = View.VISIBLE
                            ivPlayVideo!!.visibility = View.VISIBLE
                            imageContainer!!.visibility = View.VISIBLE
                        } else {
                            hideImageContainer()
                        }
                    } else {
                        hideImageContainer()
                    }
                } else {
                    hideImageContainer()
                }
            } else {
                hideImageContainer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * GONE removes the container from layout; the visibility of its children is left as it was.
     */
    private fun hideImageContainer() {
        imageContainer!!.visibility = View.GONE
    }

    /**
     * The listener reads filesInfoList at click time, so it follows whatever loadQuestion last
     * stored. An image opens ImageFullScreenActivityTest at position 0 with a transition; a video
     * opens VideoFullScreenActivity starting at time 0; any other type starts nothing.
     */
    private fun setupMediaClick() {
        try {
            mivicImage!!.setOnClickListener {
                try {
                    val intent = Intent()
                    if (filesInfoList.size > 0 && filesInfoList[0] != null) {
                        val obj = filesInfoList[0]!!
                        if (!TextUtils.isEmpty(obj.type)) {
                            if (obj.type.equals("image", ignoreCase = true)) {
                                intent.putExtra("object", filesInfoList)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", obj.moduleID)
                                intent.putExtra(
                                    "category",
                                    AppUtils.getModuleKey("" + obj.moduleID)
                                )
                                intent.setClass(requireActivity(), ImageFullScreenActivityTest::class.java)
                                startActivity(intent)
                                ActivityUtils.applyTransition(
                                    requireActivity()
                                )
                            } else if (obj.type.equals("video", ignoreCase = true)) {
                                intent.putExtra("path", obj.remoteURLPath)
                                intent.putExtra("filelink", obj.remoteURL)
                                intent.putExtra("filesize", obj.size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", obj.fileID)
                                intent.putExtra("id", obj.broadcastID)
                                intent.putExtra("moduleId", obj.moduleID)
                                intent.putExtra(
                                    "category",
                                    AppUtils.getModuleKey("" + obj.moduleID)
                                )
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Inner class, so it reads the fragment's options, adapter and recyclerView directly; it has
     * one row per option.
     */
    inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

        private val TAG = OptionAdapter::class.java.simpleName

        /**
         * Built when the adapter is constructed, from the fragment's activity at that moment.
         */
        private val inflater: LayoutInflater = LayoutInflater.from(activity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(inflater.inflate(R.layout.custom_options, parent, false))
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val objects = holder
            bindOption(objects, position)
        }

        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var radioButton: AppCompatRadioButton = itemView.findViewById<AppCompatRadioButton>(R.id.radioButton)
            var container: ConstraintLayout = itemView.findViewById(R.id.container)
        }

        /**
         * An answer of "true" or "1", ignoring case, counts as selected: checked, bg_button
         * background, white 18sp text; anything else is unchecked with a white background and
         * high_emphasis 16sp text. Both branches set every property because a recycled holder
         * keeps the state of the row it showed before.
         */
        private fun bindOption(holder: OptionViewHolder, position: Int) {
            try {
                holder.radioButton.text = options[position].title
                Logger.debug(TAG, " -> " + options[position].title)
                if (options[position].answer.equals("true", ignoreCase = true) ||
                    options[position].answer.equals("1", ignoreCase = true)
                ) {
                    holder.radioButton.isChecked = true
                    holder.container.setBackgroundResource(R.color.bg_button)
                    holder.radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    holder.radioButton.textSize = 18F
                } else {
                    holder.radioButton.isChecked = false
                    holder.container.setBackgroundResource(R.color.white)
                    holder.radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.high_emphasis))
                    holder.radioButton.textSize = 16F
                }
                // The listener captures the position given at bind time and is replaced on each
                // rebind. Clicking a RadioButton checks it but never unchecks it, so the value
                // passed is normally true.
                holder.radioButton.setOnClickListener {
                    try {
                        selectOption(
                            position,
                            holder.radioButton.isChecked
                        )
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        override fun getItemCount(): Int {
            return options.size
        }

        /**
         * Keeps a single choice: every option is set to "false", then the tapped one to the flag's
         * string. With three options and index 1 tapped while checked, the answers become false,
         * true, false.
         */
        private fun selectOption(position: Int, isChecked: Boolean) {
            try {
                for (i in options.indices) {
                    options[i].setAnswer("false")
                }
                options[position].setAnswer(isChecked.toString())

                // Deferring the notify keeps the rebind of all rows out of the click callback that
                // is still running.
                Handler().post({
                    try {
                        if (adapter!!.itemCount > 0) {
                            recyclerView!!.adapter!!
                                .notifyItemRangeChanged(0, adapter!!.itemCount)
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                })

                // These IDs are forced non-null below; a null one throws, and the exception is
                // logged after the option flags have already changed.
                val questionID = options[position].questionID
                val answerId = options[position].answerID
                val answerTitle = options[position].title
                // The choice is reported only when the host is NewAssessmentQuizActivity; under
                // any other host the selection stays in this fragment.
                if (activity is NewAssessmentQuizActivity) {
                    (activity as NewAssessmentQuizActivity).onAnswerSelected(
                        questionID!!,
                        answerId!!,
                        answerTitle!!
                    )
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }
}
