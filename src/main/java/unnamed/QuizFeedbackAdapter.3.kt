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
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.CheckBoxOption
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.view.ObservableRecyclerView

class QuizFeedbackAdapter(private val context: Context, private val listener: FeedbackListener, private val feedbackList: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FeedbackListener {
        fun onFeedbackSubmitted(items: ArrayList<*>)
    }

    companion object

    /**
     * Row for a multiple-choice question. It shows the title, an optional media thumbnail and
     * checkable options, and reports the selection through updateAnswer on the enclosing adapter.
     */
    inner class MultipleCheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var titleView: AppCompatTextView
        private lateinit var recyclerView: ObservableRecyclerView
        private lateinit var thumbnailContainer: androidx.constraintlayout.widget.ConstraintLayout
        private lateinit var thumbnail: ImageView
        private lateinit var playIcon: ImageView
        private var adapter: MultipleRecyclerAdapter? = null
        private var layoutManager: GridLayoutManager? = null
        private var title: String? = null
        private var question: QuizQuestion? = null
        private val options = java.util.ArrayList<CheckBoxOption>()
        private val files = java.util.ArrayList<FileInfo?>()
        var isFromOnboarding: Boolean = false

        /**
         * Views are looked up again on every bind. Any failure is logged and leaves the row partly
         * bound.
         */
        fun bind(quizQuestion: QuizQuestion) {
            try {
                this.question = quizQuestion
                this.titleView = itemView.findViewById(R.id.txtQuestionTitleMultiCheck)
                AppUtils.boldAppCompatTextView(this.titleView)
                this.recyclerView = itemView.findViewById(R.id.feedbackQuestionOptionList)
                this.thumbnailContainer = itemView.findViewById(R.id.multiCheckThumbnailContainer)
                this.thumbnail = itemView.findViewById(R.id.questionThumb)
                this.playIcon = itemView.findViewById(R.id.play_icon)
                // A single span, so options are laid out one per row.
                this.layoutManager = GridLayoutManager(context, 1)
                this.recyclerView.layoutManager = this.layoutManager
                this.loadOptions()
                this.bindClickListener()
            } catch (e: Exception) {
                Logger.logError(getTag(), e)
            }
        }

        private fun loadOptions() {
            try {
                this.question?.let { q ->
                    this.title = q.title
                }
                this.question?.let { q ->
                    this.title = q.title
                    this.options.clear()
                    val answersArray = q.answers
                    val answers = AnswerParser.parseAnswers(answersArray)
                    for (a in answers) {
                        Logger.logDebug(getTag(), "ArrayList---> $a")
                    }
                    Logger.logDebug(getTag(), answers.toString())
                    for (a in answers) {
                        val opt = CheckBoxOption()
                        opt.moduleID = q.moduleID
                        opt.broadcastID = q.broadcastID
                        opt.questionID = q.questionID
                        opt.title = a.title ?: ""
                        // Built as a string so it can be matched against the stored userAnswerId
                        // string and joined into the CSV sent on change.
                        opt.answerID = "${a.answerID}"
                        options.add(opt)
                    }
                    val userAnswerId = q.userAnswerId
                    if (!TextUtils.isEmpty(userAnswerId)) {
                        // A comma means several stored selections, e.g. "12,15" marks the options
                        // whose IDs are 12 and 15. Matching ignores case, and an ID with no
                        // matching option is skipped.
                        if (userAnswerId.contains(",")) {
                            val parts = userAnswerId.split(",")
                            for (p in parts) {
                                for (o in options) {
                                    if (o.answerID.equals(p, ignoreCase = true)) {
                                        o.answer = "true"
                                    }
                                }
                            }
                        } else {
                            for (o in options) {
                                if (o.answerID.equals(userAnswerId, ignoreCase = true)) {
                                    o.answer = "true"
                                }
                            }
                        }
                    }
                    // Replaced on every load, so the thumbnail and media launch always use the
                    // current question's files.
                    files.clear()
                    files.addAll(q.mArrayListFileInfo)
                    setupAdapter()
                }
            } catch (e: Exception) {
                Logger.logError(getTag(), e)
            }
        }

        private fun hideThumbnail() {
            this.thumbnailContainer.visibility = View.GONE
        }

        private fun setupAdapter() {
            try {
                this.titleView.text = this.title
                loadThumbnail()
                // On the first bind the inner adapter is created. On later binds it is reused,
                // because it reads this holder's options list directly, so refilling that list and
                // notifying is enough.
                if (this.adapter == null) {
                    this.adapter = MultipleRecyclerAdapter()
                    this.recyclerView.setHasFixedSize(false)
                    this.recyclerView.adapter = adapter
                } else {
                    // Posted to the current thread's looper, so the refresh runs after this bind
                    // call has returned instead of inside it.
                    Handler().post { refreshAdapter() }
                }
            } catch (e: Exception) {
                Logger.logError(getTag(), e)
            }
        }

        private fun refreshAdapter() {
            try {
                val it = this.adapter!!
                // Notifies only when there is at least one option. The range covers every row,
                // e.g. 4 options gives positions 0 to 3.
                if (it.itemCount > 0) this.recyclerView.adapter!!.notifyItemRangeChanged(0, it.itemCount)
            } catch (e: Exception) {
                Logger.logError(getTag(), e)
            }
        }

        private fun loadThumbnail() {
            try {
                // Only the first attached file is shown. An image loads its remoteURL, a video
                // loads its thumbnailURL and also shows the play icon. No files, a null entry, an
                // empty type or any other type hides the container.
                if (this.files.size > 0) {
                    val fileInfo = this.files[0]
                    if (fileInfo != null) {
                        val type = fileInfo.type
                        if (!TextUtils.isEmpty(type)) {
                            if ("image".equals(type, ignoreCase = true)) {
                                Picasso.get().load(fileInfo.remoteURL).placeholder(R.drawable.ic_gallery_placeholder_2).error(R.drawable.ic_gallery_placeholder_2).into(this.thumbnail)
                                this.thumbnail.visibility = View.VISIBLE
                                this.thumbnailContainer.visibility = View.VISIBLE
                                return
                            }
                            if ("video".equals(type, ignoreCase = true)) {
                                Picasso.get().load(fileInfo.thumbnailURL).placeholder(R.drawable.ic_gallery_placeholder_2).error(R.drawable.ic_gallery_placeholder_2).into(this.thumbnail)
                                this.thumbnail.visibility = View.VISIBLE
                                this.playIcon.visibility = View.VISIBLE
                                this.thumbnailContainer.visibility = View.VISIBLE
                                return
                            }
                            hideThumbnail()
                            return
                        }
                        hideThumbnail()
                        return
                    }
                    hideThumbnail()
                    return
                }
                hideThumbnail()
            } catch (e: Exception) {
                // Failures here are only printed, so the thumbnail keeps whatever visibility it
                // had before.
                e.printStackTrace()
            }
        }

        private fun bindClickListener() {
            try {
                this.thumbnail.setOnClickListener {
                    openMedia(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun openMedia(view: View) {
            try {
                val intent = Intent()
                if (this.files.size > 0) {
                    val fileInfo = this.files[0]
                    if (fileInfo != null) {
                        val type = fileInfo.type
                        if (!TextUtils.isEmpty(type)) {
                            // Set before the type check, so it is sent with both image and video
                            // intents.
                            intent.putExtra("is_from_onboarding", isFromOnboarding)
                            if ("image".equals(type, ignoreCase = true)) {
                                // The whole file list is passed with position 0, matching the
                                // first file used for the thumbnail.
                                intent.putExtra("object", this.files)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", fileInfo.moduleID)
                                intent.putExtra("category", AppUtils.getModuleKey("" + fileInfo.moduleID))
                                intent.setClass(context, ImageFullScreenActivityTest::class.java)
                                context.startActivity(intent)
                                // The context must be an Activity for this cast. The image viewer
                                // is started before the current screen is finished, so a failed
                                // cast is logged after the viewer has already opened. The video
                                // path does not finish the current screen.
                                ActivityUtils.finishWithTransition(context as Activity)
                                return
                            }
                            if ("video".equals(type, ignoreCase = true)) {
                                intent.putExtra("path", fileInfo.remoteURLPath)
                                intent.putExtra("filelink", fileInfo.remoteURL)
                                intent.putExtra("filesize", fileInfo.size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", fileInfo.fileID)
                                intent.putExtra("id", fileInfo.broadcastID)
                                intent.putExtra("moduleId", fileInfo.moduleID)
                                intent.putExtra("category", AppUtils.getModuleKey("" + fileInfo.moduleID))
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(context, VideoFullScreenActivity::class.java)
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Rows read the enclosing holder's options list as it is, so changes to that list show
         * after the next notify.
         */
        inner class MultipleRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            private val inflater = LayoutInflater.from(context)
            /**
             * Never reassigned, so every row reports view type 0 and uses the same layout.
             */
            private var viewType: Int = 0
            private val tag = MultipleRecyclerAdapter::class.java.simpleName

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = inflater.inflate(R.layout.row_option_choice_item, parent, false)
                return AdapterViewHolder(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is AdapterViewHolder) {
                    bindOption(holder, position)
                }
            }

            override fun getItemCount(): Int = options.size

            override fun getItemViewType(position: Int): Int = getViewType(position)

            private fun getViewType(position: Int): Int = viewType

            private fun bindOption(loadedHolder: AdapterViewHolder, index: Int) {
                try {
                    Logger.logDebug(tag, question.toString())
                    loadedHolder.checkBox.text = options[index].title
                    // Both branches set every styled property, so a recycled row never keeps the
                    // look of a previous option.
                    if ("true".equals(options[index].answer, ignoreCase = true)) {
                        loadedHolder.checkBox.isChecked = true
                        loadedHolder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.r_text_primary))
                        loadedHolder.checkBox.textSize = 18f
                        loadedHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAppTheme))
                    } else {
                        loadedHolder.checkBox.isChecked = false
                        loadedHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.r_text_primary))
                        loadedHolder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.r_icon_tint))
                        loadedHolder.checkBox.textSize = 16f
                    }
                    // The index is captured at bind time. This is valid because the option list
                    // only changes in loadOptions, which is followed by a full rebind.
                    loadedHolder.checkBox.setOnClickListener { onOptionClicked(index, loadedHolder, it) }
                } catch (e: Exception) {
                    Logger.logError(tag, e)
                }
            }

            private fun onOptionClicked(index: Int, loadedHolder: AdapterViewHolder, view: View) {
                try {
                    updateAnswer(index, loadedHolder.checkBox.isChecked)
                } catch (e: Exception) {
                    Logger.logError(tag, e)
                }
            }

            private fun updateAnswer(index: Int, checked: Boolean) {
                try {
                    val answerIDs = java.util.ArrayList<String>()
                    val answers = java.util.ArrayList<String>()
                    // The selection is kept as the string "true" or "false". Only "true", ignoring
                    // case, counts as selected when binding or collecting answers.
                    options[index].answer = checked.toString()
                    // The full selection is rebuilt from every option on each click, in option
                    // order. For example, options 3, 7 and 9 with 3 and 9 checked give "3,9" and
                    // the matching titles joined the same way.
                    for (i in options.indices) {
                        if ("true".equals(options[i].answer, ignoreCase = true)) {
                            answerIDs.add(options[i].answerID)
                            answers.add(options[i].title)
                        }
                    }
                    // Rebinding every row applies the checked styling (theme background, 18sp) or
                    // the unchecked styling (16sp) to match the new state.
                    Handler().post { refreshAfterChange() }
                    val questionId = options[index].questionID
                    val answersCsv = TextUtils.join(",", answerIDs)
                    val answersText = TextUtils.join(",", answers)
                    // question must have been set by bind. If it is still null, the !! throws and
                    // the error is only logged, so no answer is reported.
                    this@QuizFeedbackAdapter.updateAnswer(this@MultipleCheckViewHolder.question!!.typeId, this@MultipleCheckViewHolder.itemView, questionId, answersCsv, answersText, 0f, 0f)
                } catch (e: Exception) {
                    Logger.logError(tag, e)
                }
            }

            private fun refreshAfterChange() {
                try {
                    val it = this@MultipleCheckViewHolder.adapter!!
                    if (it.itemCount > 0) this@MultipleCheckViewHolder.recyclerView.adapter!!.notifyItemRangeChanged(0, it.itemCount)
                } catch (e: Exception) {
                    Logger.logError(tag, e)
                }
            }

            inner class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                val checkBox: AppCompatCheckBox = view.findViewById(R.id.optionCheckItem)
                val container: androidx.constraintlayout.widget.ConstraintLayout = view.findViewById(R.id.constraintOptionContainer)
            }
        }
    }

    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tag = FeedbackViewHolder::class.java.simpleName
        private val submitButton: Button = itemView.findViewById(R.id.btnSubmit)

        fun bindSubmit(list: List<*>) {
            this.submitButton.setOnClickListener {
                Logger.logDebug(tag, list.toString())
                // The list given to bindSubmit must be an ArrayList at runtime for this cast to
                // succeed.
                listener.onFeedbackSubmitted(list as ArrayList<*>)
            }
        }
    }
}
