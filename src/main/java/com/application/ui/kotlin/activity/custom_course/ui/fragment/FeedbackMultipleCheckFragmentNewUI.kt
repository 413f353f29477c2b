/*
 * Shows one multiple-answer question: its title, an optional image or video thumbnail, and a
 * checkbox list of its answers. onCreateView reads the Question from the arguments when
 * newInstance has not already set it, and inflates the layout. onActivityCreated then finds the
 * views, wires the read-aloud buttons and calls loadQuestionData, which turns answers into
 * CheckBoxOption rows and hands off to updateViews. Ticking a box runs through the inner adapter,
 * which rebuilds the "#"-joined ids and titles of every ticked row and passes them to whichever of
 * three host activities holds the fragment. Tapping the media opens a full-screen image or video
 * screen built from the first file info.
 */
package com.application.ui.kotlin.activity.custom_course.ui.fragment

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
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.adapter.tts.TtsBottomSheet
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseImageFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseVideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.ui.activities.FeedbackActivityNewUI
import com.application.ui.kotlin.activity.custom_course.ui.activities.QuizActivityNewUI
import com.application.utils.ApplicationLoader
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

/**
 * All view fields are null until onActivityCreated fills them from rootView, so every helper that
 * dereferences them with !! relies on that call having run first.
 */
class FeedbackMultipleCheckFragmentNewUI : Fragment() {
    private var fab: FloatingActionButton? = null
    private var ttsButton: ImageView? = null
    private var chooseTextView: AppCompatTextView? = null
    private var descriptionView: AppCompatTextView? = null
    private var recyclerView: RecyclerView? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var position = 0
    /**
     * Backing list for RecyclerAdapter. loadQuestionData refills it, and selectOption writes each
     * row's ticked state into it.
     */
    private val options = ArrayList<CheckBoxOption>()
    private var question: Question? = null
    private var adapter: RecyclerAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    private var questionTitle: String? = null
    private var imageContainer: ConstraintLayout? = null
    private var imageView: ShapeableImageView? = null
    private var playIcon: ImageView? = null

    /**
     * Copy of the question's file infos. Only index 0 is read, to choose between the image and
     * video screens on tap.
     */
    private val fileInfos = ArrayList<FileInfo?>()

    /**
     * Set by onCreateView and read by onActivityCreated to look up the child views.
     */
    private var rootView: View? = null

    // file info to fileInfo
    private fun toFileBeans(list: ArrayList<FileInfo?>): ArrayList<com.application.beans.FileInfo?> {
        // Copies each entry into the beans FileInfo type, turning numeric fields into strings. A
        // null entry throws at it!!, and the caller's try/catch swallows that.
        val result = ArrayList<com.application.beans.FileInfo?>()

        for (i in list.indices) {
            val it = list[i]
            val fileInfo = com.application.beans.FileInfo()
            fileInfo.setFileID(it!!.fileID.toString())
            fileInfo.setModuleID(it.moduleID.toString())
            fileInfo.setBroadcastID(it.broadcastID.toString())
            fileInfo.setType(it.type)
            fileInfo.setFCType(it.fcType)
            fileInfo.setFCDescription(it.fcDescription)
            fileInfo.setName(it.name)
            fileInfo.setRemoteURL(it.remoteURL)
            // The same remote URL fills both the URL and URL-path fields. The thumbnail is handled
            // the same way just below.
            fileInfo.setRemoteURLPath(it.remoteURL)
            fileInfo.setThumbnailURL(it.thumbnailURL)
            fileInfo.setThumbnailURLPath(it.thumbnailURL)
            fileInfo.setSize(it.size.toString())
            fileInfo.setDuration(it.duration)
            fileInfo.setLanguage(it.language)
            // fileOrder becomes the priority, and the viewed and shareable flags become their
            // string forms.
            fileInfo.setPriority(it.fileOrder.toString())
            fileInfo.setIsRead(it.isViewed.toString())
            fileInfo.setIsSharing(it.isShareable.toString())


            result.add(fileInfo)
        }
        return result
    }

    /**
     * A null question or null answer list throws inside the try and is only logged. Options and
     * file infos then stay as they were and updateViews is not reached.
     */
    private fun loadQuestionData() {
        try {
            question!!.let { q ->
                questionTitle = q.title
                // Cleared first so a repeated load replaces rows instead of appending duplicates.
                options.clear()


                q.answers!!.forEach { option ->
                    val checkBoxOption = CheckBoxOption()
                    // Every option carries the question's module, broadcast and question ids, so
                    // selectOption can read the question id from any row.
                    checkBoxOption.setModuleID(q.moduleID.toString())
                    checkBoxOption.setBroadcastID(q.broadcastID.toString())
                    checkBoxOption.setQuestionID(q.questionID.toString())
                    checkBoxOption.setTitle(option.title)
                    checkBoxOption.setAnswerID(option.answerID.toString())
                    options.add(checkBoxOption)
                }

                fileInfos.clear()
                // Left empty when the question has no file infos. The tap handler then does
                // nothing.
                q.fileInfos?.let { fileInfos.addAll(it) }

                // Runs last so the adapter sees the filled options list.
                updateViews()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Hides only the container. The image and play icon keep their own visibility.
     */
    private fun hideMedia() {
        imageContainer!!.visibility = View.GONE
    }


    /**
     * The spoken text is the description followed by each option title, each preceded by a blank
     * line. For description "Q" and options "A" and "B", fold yields "\n\nA\n\nB", and the sheet
     * gets "Q\n\nA\n\nB". The sheet is shown on the activity's fragment manager.
     */
    private fun bindOptionsDialog(ui: FeedbackMultipleCheckFragmentNewUI) {
        val s = ui.options.fold("") { acc, option -> "$acc\n\n${option.getTitle()}" }
        val sheet = TtsBottomSheet.newInstance(ui.descriptionView!!.text.toString() + s)
        sheet.show(ui.requireActivity().supportFragmentManager, sheet.tag)
    }

    /**
     * Sets the thumbnail's click listener. It is called from both onActivityCreated and onResume,
     * and each call replaces the previous listener. The branch is chosen from fileInfos[0].type,
     * while what is drawn comes from the question's fileType in updateMedia.
     */
    private fun attachImageClick() {
        try {
            imageView!!.setOnClickListener { view ->
                try {
                    val intent = Intent()
                    if (fileInfos.isNotEmpty() && fileInfos[0] != null && !fileInfos[0]!!.type.isNullOrEmpty()) {
                        if (fileInfos[0]!!.type.equals("image", ignoreCase = true)) {
                            val mFileInfoList = ArrayList<FileInfo?>()
                            // Takes entry 0 of the question's own list, which loadQuestionData
                            // copied into fileInfos. A null there throws and is caught by the
                            // inner try.
                            mFileInfoList.add(question?.fileInfos?.get(0)!!)
                            intent.putExtra("object", toFileBeans(mFileInfoList))
                            intent.putExtra("position", 0)
                            // When the question or its moduleID is null, both sides of the elvis
                            // produce the text "null".
                            intent.putExtra("moduleId", question?.moduleID?.toString() ?: "${question?.moduleID}")
                            intent.putExtra("category", "training")
                            intent.setClass(
                                requireActivity(),
                                CustomCourseImageFullScreenActivity::class.java
                            )
                            startActivity(intent)
                            ActivityUtils.applyTransition(activity)
                        } else if (fileInfos[0]!!.type.equals("video", true)) {
                            // The remote URL goes in as both "path" and "filelink".
                            intent.putExtra("path", fileInfos[0]!!.remoteURL)
                            intent.putExtra("filelink", fileInfos[0]!!.remoteURL)
                            intent.putExtra("filesize", fileInfos[0]!!.size)
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", fileInfos[0]!!.fileID)
                            intent.putExtra("id", question?.broadcastID.toString())
                            intent.putExtra(
                                "moduleId",
                                question?.moduleID?.toString() ?: question?.moduleID.toString()
                            )
                            intent.putExtra("category", "training")
                            intent.putExtra("isShowNext", "0")
                            intent.setClass(
                                requireActivity(),
                                CustomCourseVideoFullScreenActivity::class.java
                            )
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

    private fun updateViews() {
        try {
            // The text comes from questionTitle, which loadQuestionData set just before calling
            // here.
            descriptionView!!.text = questionTitle
            updateMedia()
            // The adapter is created once. Later calls attach it to a recreated list and post a
            // redraw of the existing rows, skipped when there are none.
            if (adapter == null) {
                adapter = RecyclerAdapter()
                recyclerView!!.setHasFixedSize(false)
                recyclerView!!.adapter = adapter
            } else {
                if (recyclerView!!.adapter !== adapter) recyclerView!!.adapter = adapter
                // A Handler built without a looper uses the calling thread's looper. The redraw
                // therefore runs after the current pass instead of during it.
                Handler().post {
                    try {
                        if (adapter!!.itemCount > 0) {
                            recyclerView!!.adapter!!.notifyItemRangeChanged(0, adapter!!.itemCount)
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
     * Media shows only when there is a question, a non-null fileUrl and a non-empty fileType.
     * "image" loads fileUrl. "video" loads thumbnailUrl and also shows the play icon. Any other
     * type hides the container. The placeholder and error drawable are the same grey shape.
     */
    private fun updateMedia() {
        try {
            if (question == null) {
                hideMedia()
                return
            }
            if (question!!.fileUrl == null) {
                hideMedia()
                return
            }
            val type = question!!.fileType
            if (TextUtils.isEmpty(type)) {
                hideMedia()
                return
            }
            if (type.equals("image", true)) {
                Picasso.get()
                    .load(question!!.fileUrl)
                    .placeholder(R.drawable.bg_gray_corner_10)
                    .error(R.drawable.bg_gray_corner_10)
                    .into(imageView)
                imageView!!.visibility = View.VISIBLE
                imageContainer!!.visibility = View.VISIBLE
            } else if (type.equals("video", true)) { //for video getting thumbnail
                Picasso.get()
                    .load(question!!.thumbnailUrl)
                    .placeholder(R.drawable.bg_gray_corner_10)
                    .error(R.drawable.bg_gray_corner_10)
                    .into(imageView)
                imageView!!.visibility = View.VISIBLE
                playIcon!!.visibility = View.VISIBLE
                imageContainer!!.visibility = View.VISIBLE
            } else {
                hideMedia()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Runs after onCreateView, so rootView is set. Views are found, the list's layout manager is
     * set, and only then is the question loaded, because loadQuestionData writes into
     * descriptionView and recyclerView. Any exception stops the remaining setup and is logged.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            chooseTextView = rootView?.findViewById(R.id.choose_text_view)
            // The bundled string resource is passed to the language key set's getter for this
            // label.
            chooseTextView!!.text = LanguagesKeySet.getInstance().getApp_choose_multiple_answers(
                ApplicationLoader.getInstance().getResources().getString(R.string.choose_multiple_answers)
            )
            descriptionView = rootView?.findViewById(R.id.description_view)
            AppUtils.boldAppCompatTextView(descriptionView)
            recyclerView = rootView!!.findViewById(R.id.user_recyclerView)
            imageContainer = rootView!!.findViewById(R.id.image_container)
            imageView = rootView!!.findViewById(R.id.thumbnail_view)
            playIcon = rootView!!.findViewById(R.id.play_icon)
            fab = rootView!!.findViewById(R.id.fab)
            ttsButton = rootView!!.findViewById(R.id.image_tts)
            ttsButton!!.setOnClickListener{bindOptionsDialog(this)}
            // The floating button is shown only when AppUtils.isSupported() is true. It opens the
            // same read-aloud sheet as the TTS icon.
            if (AppUtils.isSupported()) fab!!.visibility = View.VISIBLE
            fab!!.setOnClickListener{bindOptionsDialog(this)}
            // A span count of 1 lays the options out as a single column.
            layoutManager = GridLayoutManager(activity, 1)
            recyclerView!!.layoutManager = layoutManager
            loadQuestionData()
            attachImageClick()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The null check keeps a question that newInstance assigned directly from being
        // overwritten.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        rootView = inflater.inflate(R.layout.fragment_multiple_choice_new_ui, container, false)
        return rootView!!
    }

    override fun onResume() {
        super.onResume()
        try {
            // Re-attaches the thumbnail listener on every resume. The same listener was already
            // set in onActivityCreated.
            attachImageClick()
            refresh()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun refresh() {
    }

    companion object {
        /**
         * Tag for the fragment's Logger calls. The adapter keeps its own.
         */
        private val TAG: String = FeedbackMultipleCheckFragmentNewUI::class.java.simpleName

        // This is newInstance method.
        fun newInstance(
            position: Int,
            title: String?,
            subtitle: String?,
            mFeedbackPagerInfo: Question
        ): FeedbackMultipleCheckFragmentNewUI {
            val fragment = FeedbackMultipleCheckFragmentNewUI()
            // State is assigned to fields directly; the question also goes into the arguments
            // Bundle, so that a fragment the system recreates reads it back in onCreateView.
            fragment.position = position
            fragment.question = mFeedbackPagerInfo
            fragment.arguments = Bundle().apply { putParcelable("question", mFeedbackPagerInfo) }
            fragment.title = title
            fragment.subtitle = subtitle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * An inner class, so it reads the fragment's options, question, adapter and recyclerView
     * directly. It is created once by updateViews and shows one row per option.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TAG: String = RecyclerAdapter::class.java.simpleName
        private var viewType = 0

        /**
         * Taken from the activity when the adapter is built, which happens only after the fragment
         * is attached.
         */
        private val inflater: LayoutInflater = LayoutInflater.from(activity)

        /**
         * Returns the same field for every position. viewType is never changed from 0, so all rows
         * share one type and one layout.
         */
        fun getViewTypeFor(position: Int): Int {
            return viewType
        }

        override fun getItemCount(): Int {
            return options.size
        }

        override fun getItemViewType(position: Int): Int {
            return getViewTypeFor(position)
        }

        /**
         * Style follows the option's stored answer string, compared with "true" ignoring case.
         * Ticked rows get white 18sp text on the feedback background. Others get grey 16sp text on
         * white. Both branches set every property because holders are recycled, so a reused row
         * would otherwise keep the previous row's look.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Holders not of AdapterViewHolder are left unbound.
            val holder = viewHolder as? AdapterViewHolder ?: return
            try {
                Logger.debug(TAG, question.toString())
                holder.checkBox.text = options[position].getTitle()
                if (options[position].getAnswer().equals("true", ignoreCase = true)) {
                    holder.checkBox.isChecked = true
                    holder.checkBox.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                    holder.checkBox.textSize = 18f
                    holder.container.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.feedback_bg))
                } else {
                    holder.checkBox.isChecked = false
                    holder.container.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                    holder.checkBox.setTextColor(ContextCompat.getColor(requireContext(),R.color.grey))
                    holder.checkBox.textSize = 16f
                }
                // The listener is set anew on each bind and captures the position being bound.
                // Being a click listener, it runs after the checkbox has already toggled.
                holder.checkBox.setOnClickListener{ onOptionClicked(this, position, holder, it) }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AdapterViewHolder(inflater.inflate(R.layout.list_item_checkbox_question_new_ui, parent, false))
        }

        /**
         * The checkbox state read here is the post-click value.
         */
        private fun onOptionClicked(recyclerAdapter: RecyclerAdapter, position: Int, holder: AdapterViewHolder, view: View?) {
            try {
                recyclerAdapter.selectOption(position, holder.checkBox.isChecked)
            } catch (e: Exception) {
                Logger.error(recyclerAdapter.TAG, e)
            }
        }

        /**
         * Stores the new state, then collects every ticked option in list order. For options A (id
         * 5), B (id 7) and C (id 9) with A and C ticked, the ids join to "5#9" and the titles to
         * "A#C". With nothing ticked, both become empty strings.
         */
        private fun selectOption(position: Int, isChecked: Boolean) {
            try {
                val answerIds = ArrayList<String?>()
                val answerTitles = ArrayList<String?>()
                options[position].setAnswer(isChecked.toString())
                for (i in options.indices) {
                    if (options[i].getAnswer().equals("true", true)) {
                        answerIds.add(options[i].getAnswerID())
                        answerTitles.add(options[i].getTitle())
                    }
                }
                Handler().post {
                    try {
                        // The second argument is a count, so rows from the clicked position onward
                        // are re-bound and restyled from their stored answers.
                        if (adapter!!.itemCount > 0) {
                            recyclerView!!.adapter!!.notifyItemRangeChanged(
                                position,
                                adapter!!.itemCount
                            )
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }
                // Every option holds the question's id, so the clicked row's value serves for the
                // whole answer.
                val questionId = options[position].getQuestionID()
                val answerIdsC = TextUtils.join("#", answerIds)
                val answerTitlesC = TextUtils.join("#", answerTitles)
                // Dispatch goes by host type. FeedbackActivityNewUI gets two extra 0f values,
                // QuizActivityNewUI gets the three strings, and AssessmentQuizActivity gets them
                // through setAnswer. With any other host, the choice is kept only in options.
                if (this@FeedbackMultipleCheckFragmentNewUI.activity is FeedbackActivityNewUI) {
                    (this@FeedbackMultipleCheckFragmentNewUI.activity as FeedbackActivityNewUI).updateAnswer(
                        questionId!!,
                        answerIdsC!!,
                        answerTitlesC!!,
                        0f, 0f
                    )
                } else if (this@FeedbackMultipleCheckFragmentNewUI.activity is QuizActivityNewUI) {
                    (this@FeedbackMultipleCheckFragmentNewUI.activity as QuizActivityNewUI).updateAnswer(
                        questionId!!, answerIdsC!!, answerTitlesC!!
                    )
                } else if (this@FeedbackMultipleCheckFragmentNewUI.activity is AssessmentQuizActivity) (this@FeedbackMultipleCheckFragmentNewUI.activity as AssessmentQuizActivity).setAnswer(
                    questionId,
                    answerIdsC,
                    answerTitlesC
                )
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        /**
         * Finds the row's container and checkbox once per inflated row, so binding does no view
         * lookups.
         */
        inner class AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkBox: AppCompatCheckBox
            val container: ConstraintLayout

            init {
                container = itemView.findViewById(R.id.container)
                checkBox = itemView.findViewById(R.id.checkBox)
            }
        }
    }
}
