/*
 * Shows one single-choice question: its title, its answers as radio rows, and an optional image or
 * video preview. onCreateView inflates the layout and restores the question from the arguments if
 * the field is unset. onActivityCreated then finds the views, wires two read-aloud buttons and
 * calls loadQuestion. loadQuestion rebuilds the shared options and files lists, and setupAdapter
 * binds the title, media and rows from them. Tapping a row marks only that option as chosen, posts
 * a redraw and passes the question id, answer id and title to whichever of three host activity
 * types holds the fragment.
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
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.CheckBoxOption
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.adapter.tts.TtsBottomSheet
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseImageFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseVideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.ui.activities.FeedbackActivityNewUI
import com.application.ui.kotlin.activity.custom_course.ui.activities.QuizActivityNewUI
import com.application.ui.view.ObservableRecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackRadioFragmentNewUI : Fragment() {

    var rootView: View? = null
    var questionTextView: AppCompatTextView? = null

    var fab: FloatingActionButton? = null

    var speakButton: ImageView? = null

    var recyclerView: ObservableRecyclerView? = null

    var scrollView: NestedScrollView? = null

    var title: String? = null

    var description: String? = null

    var position: Int = 0

    var question: Question? = null

    /**
     * Rebuilt by loadQuestion from the question's answers. The adapter counts and draws rows from
     * it, selectOption writes each entry's answer field, and both read-aloud buttons join its
     * titles.
     */
    private val options = ArrayList<CheckBoxOption>()

    /**
     * Copy of the question's fileInfos and may hold null entries. Only index 0 is read, by the
     * media tap handler, to choose between the image and video screens.
     */
    private val files = ArrayList<FileInfo?>()

    /**
     * Created on the first setupAdapter call and kept on the fragment, so later calls reuse the
     * same instance instead of building a new one.
     */
    private var adapter: OptionAdapter? = null

    private var layoutManager: GridLayoutManager? = null

    private var questionText: String? = null

    private var mediaContainer: ConstraintLayout? = null

    private var mediaImage: ShapeableImageView? = null

    private var playButton: ImageView? = null

    companion object {

        private val TAG: String = FeedbackRadioFragmentNewUI::class.java.simpleName

        fun newInstance(
                position: Int,
                title: String?,
                description: String?,
                question: Question?
        ): FeedbackRadioFragmentNewUI {
            // The values are set as plain properties on the new instance; the question also goes
            // into the arguments bundle, so that a fragment the system recreates reads it back in
            // onCreateView.
            return FeedbackRadioFragmentNewUI().apply {
                this.position = position
                this.question = question
                // The key "question" must match the key onCreateView reads back.
                this.arguments = Bundle().apply { putParcelable("question", question) }
                this.title = title
                this.description = description
            }
        }
    }

    /* ======================================================
       RESET
       ====================================================== */

    private fun resetState() {

    }

    /* ======================================================
       CONVERT
       ====================================================== */

    private fun convertFiles(list: ArrayList<FileInfo>)
            : ArrayList<com.application.beans.FileInfo> {

        // Maps each course-model file to the beans type that the full-screen image screen takes,
        // turning numeric ids, size, order and flags into strings. The output keeps the input's
        // order and length, and an empty input gives an empty list.
        val out = ArrayList<com.application.beans.FileInfo>()

        list.forEach {

            out.add(
                    com.application.beans.FileInfo().apply {

                        fileID = it.fileID.toString()
                        moduleID = it.moduleID.toString()
                        broadcastID = it.broadcastID.toString()
                        type = it.type
                        fcType = it.fcType
                        fcDescription = it.fcDescription
                        name = it.name
                        remoteURL = it.remoteURL
                        // The URL and its Path field both get the remote URL; the thumbnail pair
                        // below is filled the same way.
                        remoteURLPath = it.remoteURL
                        thumbnailURL = it.thumbnailURL
                        thumbnailURLPath = it.thumbnailURL
                        size = it.size.toString()
                        duration = it.duration
                        language = it.language
                        priority = it.fileOrder.toString()
                        setIsRead(it.isViewed.toString())
                        isSharing = it.isShareable.toString()
                    }
            )
        }

        return out
    }

    /* ======================================================
       DATA
       ====================================================== */

    private fun loadQuestion() {

        // If question is null, or its answers list is null, the !! throws and the exception is
        // only logged. setupAdapter is then never reached, so the title, media and rows stay
        // unbound.
        try {

            questionText = question!!.title

            // Cleared first so that a repeated load does not append a second copy of every row.
            options.clear()

            for (answer in question!!.answers!!) {

                // Each answer becomes one option that carries the question's module, broadcast and
                // question ids plus its own answer id and title. The answer field is not set here.
                val option = CheckBoxOption()
                option.moduleID = question!!.moduleID.toString()
                option.broadcastID = question!!.broadcastID.toString()
                option.questionID = question!!.questionID.toString()
                option.title = answer.title
                option.answerID = answer.answerID.toString()

                options.add(option)
            }

            files.clear()

            // When fileInfos is null, files stays empty and tapping the media does nothing.
            question!!.fileInfos?.let {
                files.addAll(it)
            }

            setupAdapter()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /* ======================================================
       MEDIA
       ====================================================== */

    private fun hideMedia() {

        // Only the container is hidden; the visibility of the image and the play button inside it
        // is left as it was.
        mediaContainer!!.visibility = View.GONE
    }

    private fun setupMediaClick() {

        try {

            // Setting a listener replaces any earlier one, so calling this from both
            // onActivityCreated and onResume leaves a single handler.
            mediaImage!!.setOnClickListener { view ->

                try {

                    val intent = Intent()

                    // The branch is picked from the first file's type, not from question.fileType,
                    // which bindMedia uses for the preview.
                    if (files.isNotEmpty() && files[0] != null) {

                        val type = files[0]!!.type

                        if (!TextUtils.isEmpty(type)) {

                            // The comparison ignores case, so "IMAGE" or "Image" also takes this
                            // branch.
                            if (type.equals("image", true)) {

                                val list = ArrayList<FileInfo>()
                                // Only the first file is sent, as a one-item list with position 0.
                                list.add(question?.fileInfos?.get(0)!!)

                                intent.putExtra("object", convertFiles(list))
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", question?.moduleID.toString())
                                intent.putExtra("category", "training")
                                intent.setClass(
                                        requireActivity(),
                                        CustomCourseImageFullScreenActivity::class.java
                                )

                                startActivity(intent)
                                ActivityUtils.applyTransition(requireActivity())

                            } else if (type.equals("video", true)) {

                                // The video screen gets the remote URL under both the path and
                                // filelink keys. Unlike the image branch, no transition is applied
                                // after the activity starts.
                                intent.putExtra("path", files[0]!!.remoteURL)
                                intent.putExtra("filelink", files[0]!!.remoteURL)
                                intent.putExtra("filesize", files[0]!!.size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", files[0]!!.fileID)
                                intent.putExtra("id", question?.broadcastID.toString())
                                intent.putExtra("moduleId", question?.moduleID.toString())
                                intent.putExtra("category", "training")
                                intent.putExtra("isShowNext", "0")

                                intent.setClass(
                                        requireActivity(),
                                        CustomCourseVideoFullScreenActivity::class.java
                                )

                                startActivity(intent)
                            }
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

    /* ======================================================
       ADAPTER
       ====================================================== */

    private fun setupAdapter() {

        try {

            questionTextView!!.text = questionText

            bindMedia()

            // The adapter is created once and reads the shared options list. Later calls attach it
            // to a recreated list view, or else post a full-range refresh to the current thread's looper.
            if (adapter == null) {

                adapter = OptionAdapter()

                // setHasFixedSize(false) tells the list view that its size may change with its
                // content.
                recyclerView!!.setHasFixedSize(false)
                recyclerView!!.adapter = adapter

            } else if (recyclerView!!.adapter !== adapter) {
                recyclerView!!.adapter = adapter
            } else {
                Handler().post { refreshAdapter() }
            }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun refreshAdapter() {

        try {

            // Skipped when there are no options. Otherwise every row is marked changed; for
            // example, with 4 options positions 0 to 3 are rebound, which reapplies each row's
            // checked state and colours.
            if (adapter!!.itemCount > 0) {

                recyclerView!!.adapter!!.notifyItemRangeChanged(
                        0,
                        adapter!!.itemCount
                )
            }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /* ======================================================
       MEDIA BIND
       ====================================================== */

    private fun bindMedia() {

        try {

            // Three early exits hide the container: no question, no fileUrl, or an empty fileType.
            // Any type other than image or video also hides it.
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
                        .placeholder(R.drawable.media_placeholder)
                        .error(R.drawable.media_placeholder)
                        .into(mediaImage)

                mediaImage!!.visibility = View.VISIBLE
                mediaContainer!!.visibility = View.VISIBLE

            } else if (type.equals("video", true)) {

                // A video shows its thumbnail URL rather than the file URL and also shows the play
                // button. The image branch leaves the play button's visibility as the layout set
                // it.
                Picasso.get()
                        .load(question!!.thumbnailUrl)
                        .placeholder(R.drawable.media_placeholder)
                        .error(R.drawable.media_placeholder)
                        .into(mediaImage)

                mediaImage!!.visibility = View.VISIBLE
                playButton!!.visibility = View.VISIBLE
                mediaContainer!!.visibility = View.VISIBLE

            } else {

                hideMedia()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* ======================================================
       OPTION ADAPTER
       ====================================================== */

    inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

        private val tag = OptionAdapter::class.java.simpleName
        /**
         * The inflater is taken from the host activity when the adapter is constructed, which
         * happens inside setupAdapter after the fragment is attached.
         */
        private val inflater: LayoutInflater = LayoutInflater.from(activity)

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): OptionViewHolder {

            val v = inflater.inflate(
                    R.layout.item_course_radio_option,
                    parent,
                    false
            )

            return OptionViewHolder(v)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            onBindItem(holder, position)
        }

        /**
         * The count follows the live options list, so rebuilding that list and then notifying the
         * adapter shows the new rows.
         */
        override fun getItemCount(): Int = options.size

        fun onBindItem(viewHolder: OptionViewHolder, i: Int) {

            bindOption(viewHolder, i)
        }

        fun bindOption(holder: OptionViewHolder, i: Int) {

            try {

                holder.radioButton.text = options[i].title

                Logger.log(tag, " -> " + options[i].title)

                // A row counts as selected only when its answer is "true" or "1", in any letter
                // case. A null answer or any other value leaves it unselected.
                val selected = options[i].answer
                        ?.let { it.equals("true", true) || it.equals("1", true) }
                        ?: false

                // Both branches set the checked state, background, text colour and text size.
                // Recycled holders keep the styling of the row they last showed, so every property
                // must be set on each bind.
                if (selected) {

                    holder.radioButton.isChecked = true
                    holder.container.setBackgroundResource(R.color.login_submit_enabled)
                    holder.radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.login_white))
                    holder.radioButton.textSize = 18f

                } else {

                    holder.radioButton.isChecked = false
                    holder.container.setBackgroundResource(R.color.login_white)
                    holder.radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.feed_award_button_text))
                    holder.radioButton.textSize = 16f
                }

                // The listener captures the index from bind time. Each selection is followed by a
                // full-range refresh that rebinds every row, so the captured indexes are renewed.
                holder.radioButton.setOnClickListener { view ->

                    onOptionClick(i, holder, view)
                }

            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun onOptionClick(i: Int, holder: OptionViewHolder, view: View) {

            try {

                // isChecked is read after the click has toggled the button. A radio button that is
                // clicked while already checked stays checked, so this value is normally true.
                selectOption(i, holder.radioButton.isChecked)

            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun selectOption(i: Int, checked: Boolean) {

            try {

                // Every option is cleared before the chosen one is set, so at most one answer
                // reads "true". For example, tapping index 1 of 3 options gives "false", "true",
                // "false".
                for (x in 0 until options.size) {
                    options[x].answer = "false"
                }

                options[i].answer = checked.toString()

                // The redraw is posted, so it runs after this click handler returns. The host
                // activity is told below without waiting for the redraw.
                Handler().post { refreshList() }

                // These fields may be null. The first two host branches apply !! to them, so a
                // null value throws, the exception is logged, and that host is not updated.
                val questionID = options[i].questionID
                val answerID = options[i].answerID
                val title = options[i].title

                val act = activity

                // If the host matches none of the three types, the choice is stored only in
                // options. FeedbackActivityNewUI also receives two 0f values.
                when (act) {

                    is FeedbackActivityNewUI -> {
                        act.updateAnswer(questionID!!, answerID!!, title!!, 0f, 0f)
                    }

                    is QuizActivityNewUI -> {
                        act.updateAnswer(questionID!!, answerID!!, title!!)
                    }

                    is AssessmentQuizActivity -> {
                        act.setAnswer(questionID, answerID, title)
                    }
                }

            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun refreshList() {

            try {

                // Does the same as refreshAdapter: when there are any rows, it marks positions 0
                // to itemCount-1 as changed.
                if (adapter!!.itemCount > 0) {

                    recyclerView!!.adapter!!.notifyItemRangeChanged(
                            0,
                            adapter!!.itemCount
                    )
                }

            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        inner class OptionViewHolder(itemView: View)
            : RecyclerView.ViewHolder(itemView) {

            /**
             * Both ids must exist in the item layout. Because these properties are non-null, a
             * missing view throws when the holder is created.
             */
            var radioButton: AppCompatRadioButton =
                    itemView.findViewById<AppCompatRadioButton>(R.id.feedback_radio_option)

            var container: ConstraintLayout =
                    itemView.findViewById(R.id.radio_option_container)
        }
    }

    /* ======================================================
       LIFECYCLE
       ====================================================== */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {

            // The views are looked up here, after onCreateView has inflated the layout, and before
            // loadQuestion and setupMediaClick run, since both dereference them with !!.
            questionTextView =
                    requireView().findViewById<AppCompatTextView>(R.id.feedback_radio_question)

            AppUtils.boldAppCompatTextView(questionTextView)

            recyclerView = requireView().findViewById<ObservableRecyclerView>(R.id.multiple_check_options)

            scrollView = requireView().findViewById<NestedScrollView>(R.id.feedback_radio_scroll)

            mediaContainer =
                    requireView().findViewById<ConstraintLayout>(R.id.multiple_check_media)

            mediaImage = requireView().findViewById<ShapeableImageView>(R.id.multiple_check_image)

            playButton = requireView().findViewById<ImageView>(R.id.multiple_check_play)
            fab = requireView().findViewById(R.id.multiple_check_speak)
            speakButton = requireView().findViewById(R.id.multiple_check_speak_icon)

            // The spoken text is the displayed question followed by each option title after a
            // blank line. For example, question "Q" with options "A" and "B" gives "Q\n\nA\n\nB".
            speakButton!!.setOnClickListener { view ->
                var optionsText = ""
                for (option in options) {
                    optionsText += "\n\n"
                    optionsText += option.title
                }
                val text = "${questionTextView!!.text}$optionsText"
                val sheet = TtsBottomSheet.newInstance(text)
                sheet.show(requireActivity().supportFragmentManager, sheet.tag)
            }

            // The fab is made visible only when AppUtils.isSupported() returns true, but its
            // listener is attached either way. It builds the same text as the speak icon does.
            if (AppUtils.isSupported()) fab!!.visibility = View.VISIBLE
            fab!!.setOnClickListener { view ->
                var optionsText = ""
                for (option in options) {
                    optionsText += "\n\n"
                    optionsText += option.title
                }
                val text = "${questionTextView!!.text}$optionsText"
                val sheet = TtsBottomSheet.newInstance(text)
                sheet.show(requireActivity().supportFragmentManager, sheet.tag)
            }

            // A span count of 1 lays the options out as a single-column list.
            layoutManager = GridLayoutManager(activity, 1)
            recyclerView!!.layoutManager = layoutManager

            loadQuestion()

            setupMediaClick()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // newInstance sets the question field directly. When the system recreates the fragment,
        // the field is null and the question is read back from the arguments.
        if (question == null) question = arguments?.getParcelable<Question>("question")

        rootView = inflater.inflate(
                R.layout.fragment_course_radio_new_ui,
                container,
                false
        )

        return rootView
    }

    override fun onResume() {

        super.onResume()

        try {

            // onResume runs after onActivityCreated, so mediaImage is already found here and the
            // tap listener is set again.
            setupMediaClick()

            resetState()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

}
