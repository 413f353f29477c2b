package unnamed

import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.CheckBoxOption
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.view.ObservableRecyclerView

class QuizFeedbackAdapter(private val listener: FeedbackListener, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FeedbackListener {
        fun onFeedbackSubmitted(responseList: ArrayList<*>?)
    }

    inner class FeedbackViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val tag = FeedbackViewHolder::class.java.simpleName
        val submitButton: Button

        init {
            submitButton = itemView.findViewById(R.id.btn_submit_feedback)
        }

        private fun onSubmitClick(list: List<*>?) {
            Logger.debug(tag, list.toString())
            // The list must be a non-null ArrayList. A null list or another List type throws here,
            // and the exception is not caught in this method.
            listener.onFeedbackSubmitted(list!! as ArrayList<*>)
        }

        fun bindSubmit(list: List<*>?) {

            this.submitButton.setOnClickListener { onSubmitClick(list) }
        }
    }

    inner class QuizQuestionViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private var question: QuizQuestion? = null
        var titleView: AppCompatTextView? = null
        private var recyclerView: ObservableRecyclerView? = null
        var scrollView: NestedScrollView? = null
        var fromOnboarding: Boolean = false

        private var optionsAdapter: OptionsAdapter? = null
        private val options = ArrayList<CheckBoxOption>()
        val files: ArrayList<FileInfo?>? = ArrayList()
        var layoutManager: GridLayoutManager? = null

        var title: String? = null
        private var container: ConstraintLayout? = null
        private var thumbnailView: ImageView? = null
        private var playIconView: ImageView? = null

        fun bind(question: QuizQuestion) {
            try {
                this.question = question
                this.titleView = itemView.findViewById<View>(R.id.quizTitleView) as AppCompatTextView
                AppUtils.boldAppCompatTextView(titleView)

                this.recyclerView =
                    itemView.findViewById<View>(R.id.question_option_recycler_view) as ObservableRecyclerView
                this.scrollView = itemView.findViewById<View>(R.id.scrollView) as NestedScrollView
                this.container = itemView.findViewById<View>(R.id.file_container_layout) as ConstraintLayout
                this.thumbnailView = itemView.findViewById<View>(R.id.imgThumb) as ImageView
                this.playIconView = itemView.findViewById<View>(R.id.imgPlayIcon) as ImageView

                // A new single-column layout manager is set on every bind. With span count 1 the
                // options are laid out in one vertical list.
                this.layoutManager = GridLayoutManager(context, 1)
                this.recyclerView!!.layoutManager = layoutManager

                bindQuestion()
                this.setThumbnailClickListener()
            } catch (e: Exception) {
                // Any failure while binding, such as a missing view or a wrong cast, is logged and
                // the row stays partly bound instead of crashing the list.
                Logger.error(this@QuizFeedbackAdapter.tag, e)
            }

        }


        private fun setThumbnailClickListener() {
            try {
                thumbnailView!!.setOnClickListener {
                    openFullScreen()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun openFullScreen() {
            try {
                val i = Intent()
                val files = this.files
                // Only the first file is ever shown or opened, and only when its type is "image"
                // or "video", matched without regard to case. Any other type does nothing on tap.
                if (files != null && files.size > 0 && files[0] != null) {
                    if (!TextUtils.isEmpty(files[0]!!.type)) {
                        i.putExtra("is_from_onboarding", fromOnboarding)
                        if ("image".equals(files[0]!!.type, ignoreCase = true)) {
                            // The image viewer gets the whole file list and starts at position 0.
                            // The video branch passes only the first file's fields.
                            i.putExtra("object", files)
                            i.putExtra("position", 0)
                            i.putExtra("moduleId", files[0]!!.moduleID)
                            i.putExtra("category", AppUtils.getModuleKey("" + files[0]!!.moduleID))
                            i.setClass(context, ImageFullScreenActivityTest::class.java)
                            this@QuizFeedbackAdapter.context.startActivity(i)
                            // Only the image branch applies the open transition. It casts the
                            // context to Activity, so this adapter must be built with an Activity
                            // context for image files to open without throwing.
                            ActivityUtils.applyOpenTransition(this@QuizFeedbackAdapter.context as Activity)
                        } else if ("video".equals(files[0]!!.type, ignoreCase = true)) {
                            i.putExtra("path", files[0]!!.remoteURLPath)
                            i.putExtra("filelink", files[0]!!.remoteURL)
                            i.putExtra("filesize", files[0]!!.size)
                            i.putExtra("time", 0)
                            i.putExtra("fileid", files[0]!!.fileID)
                            i.putExtra("id", files[0]!!.broadcastID)
                            i.putExtra("moduleId", files[0]!!.moduleID)
                            i.putExtra("category", AppUtils.getModuleKey("" + files[0]!!.moduleID))
                            i.putExtra("isShowNext", "0")
                            i.setClass(context, VideoFullScreenActivity::class.java)
                            context.startActivity(i)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun bindQuestion() {
            try {
                if (question != null) {
                    title = question!!.title

                    // Options are rebuilt from scratch on every bind, so a recycled holder never
                    // keeps answers from an earlier question.
                    options.clear()

                    val resultsList =
                        AnswerParser.parse(question!!.answers)
                    Logger.debug(tag, resultsList.toString())

                    for (j in resultsList.indices) {
                        val option = CheckBoxOption()
                        option.moduleID = question!!.moduleID
                        option.broadcastID = question!!.broadcastID
                        option.questionID = question!!.questionID
                        // A null answer title is shown as an empty string.
                        option.title = if (resultsList[j].title != null) resultsList[j].title
                        else ""
                        option.answerID = resultsList[j].answerID.toString()
                        options.add(option)
                    }

                    val answerId = question!!.userAnswerId

                    if (!TextUtils.isEmpty(answerId)) {
                        // userAnswerId may hold several ids separated by commas. For "3,7", the
                        // options whose answerID is "3" or "7" get answer "true", and all the
                        // others keep their fresh default. Matching ignores case.
                        if (answerId!!.contains(",")) {
                            val answersArray =
                                answerId.split(",").toTypedArray()
                            for (i in answersArray.indices) {
                                for (j in options.indices) {
                                    if (options[j].answerID.equals(answersArray[i], ignoreCase = true)) {
                                        options[j].answer = "true"
                                    }
                                }
                            }
                        } else {
                            for (j in options.indices) {
                                if (options[j].answerID.equals(answerId, ignoreCase = true)) {
                                    options[j].answer = "true"
                                }
                            }
                        }
                    }
                    // The files are replaced rather than appended. Only index 0 is used by
                    // loadThumbnail and openFullScreen.
                    this.files?.clear()
                    this.files?.addAll(question!!.getmArrayListFileInfo())

                    populateOptions()
                }

            } catch (e: Exception) {
                Logger.error(this@QuizFeedbackAdapter.tag, e)
            }
        }


        private fun populateOptions() {
            try {
                titleView!!.text = title
                loadThumbnail()

                // The options adapter is created on the first bind of this holder. Later binds
                // reuse it and only refresh it, because the rows read the options list that
                // bindQuestion has just refilled.
                if (optionsAdapter == null) {
                    optionsAdapter = OptionsAdapter()
                    recyclerView!!.setHasFixedSize(false)
                    recyclerView!!.adapter = optionsAdapter
                } else {
                    // This is posted rather than run directly, so the notify happens after the
                    // current bind call has finished.
                    Handler().post {
                        try {
                            if (optionsAdapter!!.itemCount > 0)
                                recyclerView!!.adapter!!.notifyItemRangeChanged(
                                    0,
                                    optionsAdapter!!.itemCount
                                )
                        } catch (e: Exception) {
                            Logger.error(tag, e)
                        }
                    }

                }

            } catch (e: Exception) {
                Logger.error(this@QuizFeedbackAdapter.tag, e)
            }
        }

        private fun loadThumbnail() {
            try {
                if (files != null && files.size > 0) {
                    val mFileInfo = files[0]//get first
                    if (mFileInfo != null && !TextUtils.isEmpty(mFileInfo.type)) {
                        if ("image".equals(mFileInfo.type, ignoreCase = true)) {
                            Picasso.get()
                                .load(mFileInfo.remoteURL)
                                .placeholder(R.drawable.ic_placeholder_landscape)
                                .error(R.drawable.ic_placeholder_landscape)
                                .into(thumbnailView)
                            thumbnailView!!.visibility = View.VISIBLE
                            container!!.visibility = View.VISIBLE
                        } else if ("video".equals(mFileInfo.type, ignoreCase = true)) {
                            // For video, the thumbnail URL is loaded instead of the file URL, and
                            // the play icon is shown on top of it.
                            Picasso.get()
                                .load(mFileInfo.thumbnailURL)
                                .placeholder(R.drawable.ic_placeholder_landscape)
                                .error(R.drawable.ic_placeholder_landscape)
                                .into(thumbnailView)
                            thumbnailView!!.visibility = View.VISIBLE
                            playIconView!!.visibility = View.VISIBLE
                            container!!.visibility = View.VISIBLE
                        } else {
                            hideContainer()
                        }
                    } else {
                        hideContainer()
                    }
                } else {
                    hideContainer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Only the container is hidden. The thumbnail and play icon visibilities are left as they
         * are.
         */
        private fun hideContainer() {
            container!!.visibility = View.GONE
        }

        inner class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {
            private val inflater: LayoutInflater = LayoutInflater.from(context)
            private val tag = OptionsAdapter::class.java.simpleName

            inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                var radioButton: AppCompatRadioButton =
                    view.findViewById<View>(R.id.radioButton) as AppCompatRadioButton
                var optionLayout: ConstraintLayout = view.findViewById(R.id.findlayout)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
                val v = inflater.inflate(R.layout.list_item_row_question_option_feedback, parent, false)
                return OptionViewHolder(v)
            }

            override fun onBindViewHolder(viewHolder: OptionViewHolder, position: Int) {
                bindOption(viewHolder, position)
            }

            override fun getItemCount(): Int {
                return options.size
            }

            fun bindOption(holder: OptionViewHolder, position: Int) {
                try {
                    holder.radioButton.text = options[position].title
                    Logger.debug(tag, " -> " + options[position].title)

                    // An option counts as selected when its answer is "true" or "1", ignoring
                    // case. "1" is not written by the code in this file, but it is still accepted.
                    if ("true".equals(options[position].answer, ignoreCase = true)
                        || "1".equals(options[position].answer, ignoreCase = true)
                    ) {
                        holder.radioButton.isChecked = true
                        holder.optionLayout.setBackgroundResource(R.color.moduleColor)
                        holder.radioButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.theme_white
                            )
                        )
                        // Sizes are in sp. A selected option is shown at 18, and an unselected one
                        // at 16.
                        holder.radioButton.textSize = 18f

                    } else {
                        holder.radioButton.isChecked = false
                        holder.optionLayout.setBackgroundResource(R.color.theme_white)
                        holder.radioButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.portionBackgroundColor
                            )
                        )
                        holder.radioButton.textSize = 16f
                    }

                    // The listener captures the position from bind time. Rows are refreshed with
                    // notifyItemRangeChanged, which rebinds them and re-registers the listener.
                    holder.radioButton
                        .setOnClickListener {
                            try {
                                setOptionChecked(position, holder.radioButton.isChecked)
                            } catch (e: Exception) {
                                Logger.error(tag, e)
                            }
                        }
                } catch (e: Exception) {
                    Logger.error(tag, e)
                }

            }

            fun setOptionChecked(position: Int, isChecked: Boolean) {
                try {
                    // Options are single-choice: every answer is first reset to "false", and then
                    // only the clicked one is set.
                    for (j in options.indices) {
                        options[j].answer = ("false")
                    }
                    // RadioButton only ever switches to checked on a click and never back, so this
                    // stores "true" for the clicked option.
                    options[position].answer = isChecked.toString()

                    // The refresh is posted to the current thread's looper, so it runs after this
                    // click handler returns. The adapter reads the shared options list directly,
                    // so redrawing every row is enough to show the new single selection.
                    Handler().post {
                        try {
                            if (optionsAdapter!!.itemCount > 0)
                                recyclerView!!.adapter!!.notifyItemRangeChanged(
                                    0,
                                    optionsAdapter!!.itemCount
                                )
                        } catch (e: Exception) {
                            Logger.error(tag, e)
                        }
                    }

                    val questionID = options[position].questionID
                    val answerID = options[position].answerID
                    val title = options[position].title
                    // The answer state above is already changed before this call. If questionID,
                    // answerID or title is null, the !! throws here: the exception is logged, the
                    // selection stays visible, and updateAnswer is not called.
                    updateAnswer(
                        question!!.type, itemView, questionID!!, answerID!!,
                        title!!, 0f, 0f
                    )
                } catch (e: Exception) {
                    Logger.error(tag, e)
                }

            }
        }
    }


}
