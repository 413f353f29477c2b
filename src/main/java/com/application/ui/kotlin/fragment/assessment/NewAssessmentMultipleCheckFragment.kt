/*
 * Shows one multiple-choice assessment question as a list of checkboxes, with an optional image or
 * video preview and a text-to-speech sheet. The question arrives through newInstance, or from the
 * arguments Bundle in onCreateView, and onActivityCreated then looks up the views and calls
 * bindQuestion. bindQuestion turns the question's answers into listCheckBox, marks any earlier
 * selection and hands off to updateViews, which fills the title, preview and adapter. listCheckBox
 * is shared by the adapter, the TTS handlers and updateOptionAnswer. Each tap rewrites the entry's
 * answer and reports all selected ids and titles, joined by "#", to NewAssessmentQuizActivity.
 */
package com.application.ui.kotlin.fragment.assessment

import android.annotation.SuppressLint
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
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.adapter.tts.TtsBottomSheet
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

@Suppress("NAME_SHADOWING", "LocalVariableName", "SpellCheckingInspection")
class NewAssessmentMultipleCheckFragment : Fragment() {
    companion object Factory {
        private val TAG = NewAssessmentMultipleCheckFragment::class.java.simpleName
        /**
         * These values are held in fields; the question also goes into the arguments Bundle, so
         * that a fragment the framework recreates reads it back in onCreateView.
         */
        fun newInstance(
            position: Int,
            moduleId: String?,
            category: String?,
            quizQuestion: QuizQuestion?
        ): NewAssessmentMultipleCheckFragment {
            val newAssessmentMultipleCheckFragment = NewAssessmentMultipleCheckFragment()
            newAssessmentMultipleCheckFragment.position = position
            newAssessmentMultipleCheckFragment.quizQuestion = quizQuestion
            newAssessmentMultipleCheckFragment.arguments = Bundle().apply { putParcelable("question", quizQuestion) }
            newAssessmentMultipleCheckFragment.moduleId = moduleId
            newAssessmentMultipleCheckFragment.category = category
            return newAssessmentMultipleCheckFragment
        }
    }

    /**
     * Made visible in onActivityCreated only when AppUtils.isSupported() returns true; otherwise
     * its visibility stays as the layout sets it.
     */
    private var ttsFab: FloatingActionButton? = null


    private var ttsButton: ImageView? = null
    /**
     * Holds the question title; the TTS handlers read its text back as the start of what is
     * spoken.
     */
    private lateinit var textView: AppCompatTextView
    private lateinit var recyclerView: RecyclerView
    private var moduleId: String? = null
    private var category: String? = null
    private var position: Int = 0
    private var quizQuestion: QuizQuestion? = null

    private var checkBoxAdapter: CheckBoxAdapter? = null
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Copied from the question in bindQuestion and written to textView by updateViews.
     */
    private var questionTitle: String? = null
    private lateinit var fileLayout: ConstraintLayout
    private lateinit var imageView: ShapeableImageView
    private lateinit var imgPlay: ImageView
    /**
     * Root view kept from onCreateView so that onActivityCreated can look up the child views.
     */
    private var rootV : View? =  null

    /**
     * One entry per answer option, in the question's order. The adapter row at index i shows entry
     * i. The answer field is the string "true" when the option is selected.
     */
    private val listCheckBox = ArrayList<CheckBoxOption>()
    /**
     * Only element 0 drives the preview and openFile, but the whole list is passed to the image
     * viewer.
     */
    private val fileInfoArrayList = ArrayList<FileInfo?>()

    private fun refresh() {}

    /**
     * Does nothing when quizQuestion is null; any exception is logged, not thrown.
     */
    private fun bindQuestion() {
        try {
            val quizQuestion = this.quizQuestion
            if (quizQuestion != null) {
                questionTitle = quizQuestion.title
                // Clearing first means a repeated bind replaces the options instead of appending
                // duplicates.
                listCheckBox.clear()
                for (option in quizQuestion.answersList) {
                    // Each option copies the question's module, broadcast and question ids, so
                    // updateOptionAnswer can read the questionID from whichever row was tapped.
                    val checkBoxTemp = CheckBoxOption()
                    checkBoxTemp.moduleID = quizQuestion.moduleID
                    checkBoxTemp.broadcastID = quizQuestion.broadcastID
                    checkBoxTemp.questionID = quizQuestion.questionID
                    checkBoxTemp.title = option.title
                    checkBoxTemp.answerID = option.answerID
                    listCheckBox.add(checkBoxTemp)
                }
                // userAnswerId holds one or more answer ids joined by "#"
                if (!TextUtils.isEmpty(quizQuestion.userAnswerId)) {
                    // Example: "a1#a3" splits into a1 and a3, and every option whose answerID
                    // equals either one, ignoring case, is marked "true". A single id is compared
                    // whole. An id that matches no option marks nothing.
                    if (quizQuestion.userAnswerId.contains("#")) {
                        val answers =
                            quizQuestion.userAnswerId.split("#")
                                .toTypedArray()
                        for (answer in answers) {
                            for (i in listCheckBox.indices) {
                                if (listCheckBox[i].answerID.equals(answer, ignoreCase = true)) {
                                    listCheckBox[i].answer = "true"
                                }
                            }
                        }
                    } else {
                        for (i in listCheckBox.indices) {
                            if (listCheckBox[i].answerID.equals(
                                    quizQuestion.userAnswerId,
                                    ignoreCase = true
                                )
                            ) {
                                listCheckBox[i].answer = "true"
                            }
                        }
                    }
                }
                // Files are replaced on each bind, so the preview always follows the current
                // question.
                fileInfoArrayList!!.clear()
                        fileInfoArrayList.addAll(quizQuestion.getmArrayListFileInfo())
                updateViews()
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun hideFileViews() {
        fileLayout!!.visibility = View.GONE
    }

    /**
     * Builds the spoken text from the title followed by each option title, each preceded by two
     * newlines; title "Q" with options "A" and "B" gives "Q\n\nA\n\nB".
     */
    fun onTtsClicked(v: View) {
        var options=""
        for (it in listCheckBox) {
            options += "\n"
            options += "\n"
            options += it.title
        }
        val bottomSheetDialog = TtsBottomSheet.newInstance(textView.text.toString()+options)
        bottomSheetDialog.show(requireActivity().supportFragmentManager, bottomSheetDialog.tag)
    }
    /**
     * Builds the same text as onTtsClicked and shows the same bottom sheet; only the view that
     * triggers it differs.
     */
    fun onTtsFabClicked(v: View) {
        var options=""
        for (it in listCheckBox) {
            options += "\n"
            options += "\n"
            options += it.title
        }
        val bottomSheetDialog = TtsBottomSheet.newInstance(textView.text.toString()+options)
        bottomSheetDialog.show(requireActivity().supportFragmentManager, bottomSheetDialog.tag)
    }

    /**
     * Called from both onActivityCreated and onResume; setting the listener again replaces the
     * earlier one.
     */
    private fun bindImageClick() {
        try {
            imageView!!.setOnClickListener { v -> openFile(v) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only on the first file and only when its type is "image" or "video", ignoring case; any
     * other type, or an empty list, starts nothing.
     */
    private fun openFile(v: View) {
        try {
            val intent = Intent()
            if (fileInfoArrayList.size > 0 && fileInfoArrayList.get(0) != null) {
                val fileInfo: FileInfo? = fileInfoArrayList.get(0)
                if (!TextUtils.isEmpty(fileInfo!!.getType())) {
                    if (fileInfo!!.getType().equals("image", ignoreCase = true)) {
                        // The image viewer gets the full file list, starting at index 0.
                        intent.putExtra("object", fileInfoArrayList)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", fileInfo!!.moduleID)
                        intent.putExtra("category", AppUtils.getModuleKey("" + fileInfo!!.moduleID))
                        intent.setClass(
                            requireActivity(),
                            ImageFullScreenActivityTest::class.java
                        )
                        startActivity(intent)
                        ActivityUtils.afterStartActivity(getActivity())
                    } else if (fileInfo!!.getType().equals("video", ignoreCase = true)) {
                        // The video screen gets the first file's URLs, size, ids and category,
                        // with time 0 and isShowNext "0".
                        intent.putExtra("path", fileInfo!!.remoteURLPath)
                        intent.putExtra("filelink", fileInfo!!.remoteURL)
                        intent.putExtra("filesize", fileInfo!!.size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", fileInfo!!.fileID)
                        intent.putExtra("id", fileInfo!!.broadcastID)
                        intent.putExtra("moduleId", fileInfo!!.moduleID)
                        intent.putExtra("category", AppUtils.getModuleKey("" + fileInfo!!.moduleID))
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
     * The first call creates the adapter and attaches it. Later calls keep it and post a refresh
     * of every row to the current thread's Looper. If the lateinit views are not yet set, the
     * exception is logged.
     */
    private fun updateViews() {
        try {
            textView!!.text = questionTitle
            loadFilePreview()
            if (checkBoxAdapter == null) {
                checkBoxAdapter = CheckBoxAdapter()
                recyclerView!!.setHasFixedSize(false)
                recyclerView!!.adapter = checkBoxAdapter
            } else {
                val handler = Handler()
                handler.post { notifyAdapterChanged() }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun notifyAdapterChanged() {
        try {
            // Notifies only when there are rows, so an empty option list triggers no change
            // events.
            if (checkBoxAdapter!!.getItemCount() > 0) {
                recyclerView!!.getAdapter()!!
                    .notifyItemRangeChanged(0, checkBoxAdapter!!.getItemCount())
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * The first file decides the preview. An image loads its remote URL, and a video loads its
     * thumbnail and also shows the play icon. An empty list, a null first entry, or an empty or
     * other type hides the file area.
     */
    private fun loadFilePreview() {
        try {
            if(fileInfoArrayList.size>0) {
                val fileInfo: FileInfo? = fileInfoArrayList.get(0)
                if (fileInfo != null) {
                    val fileInfoType: String? = fileInfo.getType()
                    if (!TextUtils.isEmpty(fileInfoType)) {
                        if (fileInfoType.equals("image", ignoreCase = true)) {
                            Picasso.get().load(fileInfo.getRemoteURL())
                                .placeholder(R.drawable.ic_background_image_placeholder)
                                .error(R.drawable.ic_background_image_placeholder).into(
                                    imageView
                                )
                            imageView!!.visibility = View.VISIBLE
                            fileLayout!!.visibility = View.VISIBLE
                        } else if (fileInfoType.equals("video", ignoreCase = true)) {
                            Picasso.get().load(fileInfo.getThumbnailURL())
                                .placeholder(R.drawable.ic_background_image_placeholder)
                                .error(R.drawable.ic_background_image_placeholder).into(
                                    imageView
                                )
                            imageView!!.visibility = View.VISIBLE
                            imgPlay!!.visibility = View.VISIBLE
                            fileLayout!!.visibility = View.VISIBLE
                        } else {
                            hideFileViews()
                        }
                    } else {
                        hideFileViews()
                    }
                } else {
                    hideFileViews()
                }
            }
            else{
                hideFileViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Views must be found before bindQuestion, because updateViews writes to textView,
     * recyclerView, imageView and fileLayout. A missing view throws on "!!", and the exception is
     * logged, skipping the rest of the setup.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            textView = rootV?.findViewById(R.id.title)!!
            AppUtils.boldAppCompatTextView(textView)
                    recyclerView = rootV?.findViewById<RecyclerView>(R.id.recycler_view)!!
            fileLayout = rootV?.findViewById(R.id.fileLayout)!!
            imageView = rootV?.findViewById(R.id.imageView)!!
            imgPlay = rootV?.findViewById(R.id.imgPlay)!!
            // requireView() returns the same root that onCreateView returned as rootV.
            ttsFab = requireView().findViewById(R.id.ttsFab)
            ttsButton = requireView().findViewById<ImageView>(R.id.ttsButton)
            ttsButton!!.setOnClickListener { view: View -> onTtsClicked(view) }
            if (AppUtils.isSupported()) {
                ttsFab!!.visibility = View.VISIBLE
            }
            ttsFab!!.setOnClickListener { view: View -> onTtsFabClicked(view) }
            // A span count of 1 lays the options out as a single column.
            layoutManager = GridLayoutManager(activity, 1)
            recyclerView!!.layoutManager = layoutManager
            bindQuestion()
            bindImageClick()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps a question set by newInstance; the Bundle is read only when the field is empty, as
        // after the framework recreates the fragment.
        if (quizQuestion == null) quizQuestion = arguments?.getParcelable<QuizQuestion>("question")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootV = inflater.inflate(
            R.layout.viewpager_item_multi_check_test,
            container,
            false
        )

        return rootV
    }

    /**
     * Re-registers the image click listener each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        try {
            bindImageClick()
            refresh()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Inner class that reads the fragment's listCheckBox directly, so any change to that list
     * shows once the rows are notified.
     */
    private inner class CheckBoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val adapterTag = CheckBoxAdapter::class.java
            .simpleName
        /**
         * Uses the fragment's activity at construction time; updateViews creates the adapter only
         * after the fragment is attached.
         */
        private val inflater: LayoutInflater = LayoutInflater.from(activity)
        @SuppressLint("RestrictedApi")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = inflater.inflate(R.layout.row_tabular_check_box_option, parent, false)
            return CheckBoxViewHolder(view)
        }

        /**
         * Selected options are shown checked, with 18sp white text on a blue row; unselected ones
         * are unchecked, with 16sp black text on a white row. Every field is reset on each bind,
         * so recycled holders carry no styling from another row.
         */
        @SuppressLint("RestrictedApi")
        private fun bindCheckBoxOption(
            viewHolder: CheckBoxViewHolder,
            position: Int
        ) {
            try {
                Logger.log(
                    adapterTag,
                    quizQuestion.toString()
                )
                viewHolder.checkBoxOption!!.text = listCheckBox[position].title
                if (listCheckBox[position].answer.equals("true", ignoreCase = true)) {
                    viewHolder.checkBoxOption!!.isChecked = true
                    viewHolder.checkBoxOption!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
                    viewHolder.checkBoxOption!!.textSize = 18f
                    viewHolder.layout!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_blue))
                } else {
                    viewHolder.checkBoxOption!!.isChecked = false
                    viewHolder.layout!!.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_white
                        )
                    )
                    viewHolder.checkBoxOption!!.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    viewHolder.checkBoxOption!!.textSize = 16f
                }
                // A click listener rather than a checked-change listener, so setting isChecked
                // while binding never calls updateOptionAnswer.
                viewHolder.checkBoxOption!!.setOnClickListener {
                    onCheckClicked(
                        position,
                        viewHolder
                    )
                }
            } catch (e: Exception) {
                Logger.logException(adapterTag, e)
            }
        }

        /**
         * By the time the click listener runs, the checkbox has already toggled, so isChecked is
         * the new state.
         */
        private fun onCheckClicked(position: Int, viewHolder: CheckBoxViewHolder) {
            try {
                updateOptionAnswer(position, viewHolder.checkBoxOption!!.isChecked)
            } catch (e: Exception) {
                Logger.logException(adapterTag, e)
            }
        }

        /**
         * Stores the new state as "true" or "false", then collects every selected id and title in
         * list order. Example: with a1 "Red", a2 "Blue" and a3 "Green", and a1 and a3 checked,
         * userId is "a1#a3" and userAnswer is "Red#Green". With nothing checked, both are empty
         * strings.
         */
        private fun updateOptionAnswer(position: Int, option1: Boolean) {
            try {
                val listUserIds = ArrayList<String?>()
                val listUserAnswers =ArrayList<String?>()
                listCheckBox[position].answer = option1.toString()
                for (i in listCheckBox.indices) {
                    if (listCheckBox[i].answer.equals("true", ignoreCase = true)) {
                        listUserIds.add(listCheckBox[i].answerID)
                        listUserAnswers.add(listCheckBox[i].title)
                    }
                }

                // The restyle of all rows is posted, so it runs after this method has already
                // reported the answer to the host.
                val handler = Handler()
                handler.post {
                    try {
                        if (checkBoxAdapter!!.getItemCount() > 0) {
                            recyclerView!!.getAdapter()!!
                                .notifyItemRangeChanged(0, checkBoxAdapter!!.getItemCount())
                        }
                    } catch (e: Exception) {
                        Logger.logException(adapterTag, e)
                    }
                }
                // Every row holds the same questionID, because bindQuestion copied it from one
                // question.
                val questionId: String? = listCheckBox[position].questionID
                val userId = TextUtils.join("#", listUserIds)
                val userAnswer = TextUtils.join("#", listUserAnswers)
                // The answer is reported only when the host is NewAssessmentQuizActivity; under
                // any other activity, the selection stays only in listCheckBox.
                if (activity is NewAssessmentQuizActivity) {
                    (activity as NewAssessmentQuizActivity?)!!.setQuestionAnswer(
                        questionId!!,
                        userId,
                        userAnswer
                    )
                }
            } catch (e: Exception) {
                Logger.logException(adapterTag, e)
            }
        }

        override fun getItemCount(): Int {
            return listCheckBox.size
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypeFor(position)
        }

        /**
         * Returns the viewType field, which the shown code never changes from 0, so all rows share
         * one view type.
         */
        fun viewTypeFor(position: Int): Int {
            return viewType
        }

        private var viewType = 0
        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // onCreateViewHolder only makes CheckBoxViewHolder, so this check passes for every
            // row.
            if (viewHolder is CheckBoxViewHolder) {
                bindCheckBoxOption(viewHolder, position)
            }
        }

        /**
         * Holds the option checkbox and the row container whose background colour marks the
         * selection.
         */
        private inner class CheckBoxViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            val checkBoxOption: AppCompatCheckBox
            val layout: ConstraintLayout

            init {
                checkBoxOption = view.findViewById<AppCompatCheckBox>(R.id.option)
                layout = view.findViewById(R.id.main)
            }
        }
    }
}
