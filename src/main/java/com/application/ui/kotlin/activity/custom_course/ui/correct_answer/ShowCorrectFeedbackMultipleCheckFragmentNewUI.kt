/*
 * Shows one multiple-check question read-only, with its correct answers highlighted and an
 * optional image or video preview above them. newInstance puts the question both in a field and in
 * the arguments, and onCreateView restores it from the arguments if the field is empty.
 * onActivityCreated binds the views and calls setupOptions, which turns the answers into
 * CheckBoxOption rows and the question's files into FileInfo beans. It then calls updateUi, which
 * sets the title, the preview and the adapter. RecyclerAdapter draws each row from options, and a
 * tap on the thumbnail opens the first file full screen.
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
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.CheckBoxOption
import com.application.beans.FileInfo
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.fragment.FeedbackMultipleCheckFragment
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.view.ObservableRecyclerView
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class ShowCorrectFeedbackMultipleCheckFragmentNewUI : Fragment() {

    companion object {
        /**
         * The tag comes from FeedbackMultipleCheckFragment's simple name, so log lines from this
         * class carry that name.
         */
        private val TAG = FeedbackMultipleCheckFragment::class.java.simpleName

        /**
         * Only the question is also written to arguments; position, courseName and sectionName
         * live only in fields, so they go back to their defaults if the system recreates the
         * fragment.
         */
        fun newInstance(position: Int, courseName: String?, sectionName: String?, question: Question?)
                : ShowCorrectFeedbackMultipleCheckFragmentNewUI {
            val fragmentOne = ShowCorrectFeedbackMultipleCheckFragmentNewUI()
            fragmentOne.position = position
            fragmentOne.question = question
            fragmentOne.arguments = Bundle().apply { putParcelable("question", question) }
            fragmentOne.courseName = courseName
            fragmentOne.sectionName = sectionName
            return fragmentOne
        }
    }

    private var position: Int = 0
    private var question: Question? = null
    private var courseName: String? = null
    private var sectionName: String? = null
    private var adapter: RecyclerAdapter? = null
    private var rootView: View? = null
    private lateinit var titleText: AppCompatTextView
    private lateinit var recyclerView: ObservableRecyclerView
    private var questionText: String? = null
    private lateinit var mediaLayout: ConstraintLayout
    private lateinit var imageView: ImageView
    private lateinit var videoIcon: ImageView
    private lateinit var layoutManager: GridLayoutManager

    /**
     * Holds one entry per answer, in the question's order; it is cleared and refilled by
     * setupOptions and read by position in RecyclerAdapter.
     */
    private val options = ArrayList<CheckBoxOption>()
    /**
     * Only the first entry is previewed by updateMedia and opened by openFullScreen.
     */
    private val files = ArrayList<FileInfo>()

    private fun clearState() {
    }

    /**
     * A null question or null answers list throws inside the try and is only logged. In that case
     * updateUi is skipped, so no adapter is attached and the title stays unset.
     */
    private fun setupOptions() {
        try {
            questionText = question!!.title

            options.clear()
            val listOfAnswers = question!!.answers!!
            for (answer in listOfAnswers) {
                val checkBoxOption = CheckBoxOption()
                checkBoxOption.moduleID = question!!.moduleID.toString()
                checkBoxOption.broadcastID = question!!.broadcastID.toString()
                checkBoxOption.questionID = question!!.questionID.toString()
                checkBoxOption.title = answer.title
                // answerID holds the text form of isCorrect, and bindHolder treats the row as
                // correct only when this text equals "1".
                checkBoxOption.answerID = java.lang.String.valueOf(answer.isCorrect)
                options.add(checkBoxOption)
            }
            // Refilled from the question's own files, which updateMedia previews.
            files.clear()
            // A null fileInfos leaves files empty, so updateMedia hides the media area.
            question!!.fileInfos?.forEach { files.add(it.toBeanFileInfo()) }
            updateUi()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }


    private fun hideMedia() {
        mediaLayout.visibility = View.GONE
    }

    /**
     * This runs from both onActivityCreated and onResume. Setting a click listener replaces the
     * previous one, so repeat calls never stack handlers.
     */
    private fun setupThumbnailClick() {
        try {
            imageView.setOnClickListener { openFullScreen(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first file's type picks the target. "image" passes the whole files list with start
     * position 0, and "video" passes that file's URLs, size and ids one by one. An empty or other
     * type, or an empty list, starts nothing.
     */
    private fun openFullScreen(view: View) {
        try {
            val intent = Intent()
            if (files.isNotEmpty() && files[0] != null) {
                val info = files[0]
                if (!TextUtils.isEmpty(info.type)) {
                    if (info.type.equals("image", ignoreCase = true)) {
                        intent.putExtra("object", files)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", info.moduleID)
                        // The category key is derived from moduleID converted to a string, and the
                        // video branch does the same.
                        intent.putExtra("category", AppUtils.getModuleKey(info.moduleID.toString() + ""))
                        intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                        startActivity(intent)
                        ActivityUtils.applyTransition(activity)
                    } else if (info.type.equals("video", ignoreCase = true)) {
                        intent.putExtra("path", info.remoteURLPath)
                        intent.putExtra("filelink", info.remoteURL)
                        intent.putExtra("filesize", info.size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", info.fileID)
                        intent.putExtra("id", info.broadcastID)
                        intent.putExtra("moduleId", info.moduleID)
                        intent.putExtra("category", AppUtils.getModuleKey(info.moduleID.toString() + ""))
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
     * The first call creates and attaches the adapter. Later calls post the refresh to the handler
     * of the current thread's looper, so it runs after the current UI pass rather than in the
     * middle of it.
     */
    private fun updateUi() {
        try {
            titleText.text = questionText
            updateMedia()
            if (adapter == null) {
                adapter = RecyclerAdapter()
                recyclerView.setHasFixedSize(false)
                recyclerView.adapter = adapter
            } else {
                // The no-argument Handler binds to the calling thread's looper. This works because
                // updateUi is reached from lifecycle callbacks on the main thread.
                Handler().post { notifyItemsChanged() }
            }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * The whole range from 0 to itemCount is marked changed, so every visible row is rebound. If
     * there are no items, nothing is notified. A null adapter throws here and is only logged.
     */
    private fun notifyItemsChanged() {
        try {
            val tempAdapter = adapter
            if (tempAdapter!!.itemCount > 0) {
                val adapter = recyclerView.adapter
                adapter!!.notifyItemRangeChanged(0, tempAdapter.itemCount)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * An image loads remoteURL into the thumbnail. A video loads thumbnailURL and also shows the
     * play icon. Every other case hides the whole media layout, for example an empty list, a null
     * first entry, an empty type or an unknown type. Loading errors and the wait for a load both
     * show ic_result_image.
     */
    private fun updateMedia() {
        try {
            if (files.isNotEmpty()) {
                val info = files[0]
                if (info != null) {
                    val type = info.type
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("image", ignoreCase = true)) {
                            Picasso.get()
                                .load(info.remoteURL)
                                .placeholder(R.drawable.ic_result_image)
                                .error(R.drawable.ic_result_image)
                                .into(imageView)

                            imageView.visibility = View.VISIBLE
                            mediaLayout.visibility = View.VISIBLE
                        } else if (type.equals("video", ignoreCase = true)) {
                            Picasso.get().load(info.thumbnailURL)
                                .placeholder(R.drawable.ic_result_image)
                                .error(R.drawable.ic_result_image)
                                .into(imageView)
                            imageView.visibility = View.VISIBLE
                            videoIcon.visibility = View.VISIBLE
                            mediaLayout.visibility = View.VISIBLE
                        } else {
                            hideMedia()
                        }
                    } else {
                        hideMedia()
                    }
                } else {
                    hideMedia()
                }
            } else {
                hideMedia()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the system recreates the fragment, the field is null and the question is read back
        // from the parcel saved by newInstance.
        if (question == null) question = arguments?.getParcelable<Question>("question")
        rootView = inflater.inflate(R.layout.correct_answer_multiple_check_item, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The lateinit views must be bound before setupOptions runs, because updateUi and updateMedia
     * touch them. If they are not, the access throws and is logged instead of drawing anything.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            titleText = rootView?.findViewById<View>(R.id.title_text) as AppCompatTextView
            recyclerView = rootView!!.findViewById<ObservableRecyclerView>(R.id.recycler_view)
            mediaLayout = rootView!!.findViewById<ConstraintLayout>(R.id.media_layout)
            imageView = rootView!!.findViewById<ImageView>(R.id.image_view)
            videoIcon = rootView!!.findViewById<ImageView>(R.id.video_icon)
            // A span count of 1 lays the options out as a single column.
            layoutManager = GridLayoutManager(activity, 1)
            recyclerView.setLayoutManager(layoutManager)
            setupOptions()
            AppUtils.styleTextView(titleText)
            setupThumbnailClick()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            setupThumbnailClick()
            clearState()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

    }

    private inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val tag = RecyclerAdapter::class.java.simpleName
        /**
         * This is never changed from 0, so every row reports the same view type and uses the same
         * layout.
         */
        private var viewType: Int = 0
        private val inflater: LayoutInflater = LayoutInflater.from(activity)

        override fun getItemCount(): Int {
            return options.size
        }

        fun getItemType(position: Int): Int {
            return viewType
        }

        override fun getItemViewType(position: Int): Int {
            return getItemType(position)
        }

        /**
         * Reads the outer fragment's options and question directly, so it relies on setupOptions
         * having filled options before the adapter was created.
         */
        private fun bindHolder(holder: AdapterViewHolder, position: Int) {
            try {
                Logger.log(tag, question.toString())
                val userAnswers = question!!.userAnswerValue
                // stringArrayList is the CheckBoxOption for this row, despite its name.
                val stringArrayList = options[position]
                holder.checkBox.setText(options[position].title)
                if (userAnswers != null) {
                    val strArray: Array<String>
                    // multiple
                    if (userAnswers.contains(",")) {
                        val regex = Regex(",")
                        strArray = regex.split(userAnswers, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                    } else {
                        strArray = arrayOf(userAnswers)
                    }
                    Logger.log(tag, strArray.toString())
                }
                // Both branches set the checked state, text color, text size and card color. A
                // recycled holder would otherwise keep the styling of the row it showed before.
                // For example, a row with answerID "1" shows checked, with white 18sp text on a
                // green card, while any other value shows unchecked, with dark 16sp text on a
                // white card.
                if (stringArrayList.answerID.equals("1")) {
                    holder.checkBox.isChecked = true
                    holder.checkBox.setTextColor(Color.parseColor("#FFFFFF"))
                    holder.checkBox.setTextSize(18f)
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#14D68F"))
                } else {
                    holder.checkBox.isChecked = false
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                    holder.checkBox.setTextColor(Color.parseColor("#1B1B1B"))
                    holder.checkBox.setTextSize(16f)
                }

            } catch (e: Exception) {
                Logger.logException(tag, e)
            }

        }

        /**
         * The view type is ignored, which matches getItemViewType always returning the same value.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.feedback_multiple_check_child_item, viewGroup, false)
            return AdapterViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            if (viewHolder is AdapterViewHolder) {
                bindHolder(viewHolder, i)
            }
        }

        /**
         * Looks up the checkbox and card once per inflated row, so bindHolder can restyle them
         * without searching the view again.
         */
        private inner class AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.check_box)
            val cardView: CardView = itemView.findViewById(R.id.card_view)

        }
    }

}
