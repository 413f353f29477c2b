package unnamed

import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity

/**
 * context is used unguarded when media is opened. It is force-unwrapped and cast to Activity, so a
 * null or non-Activity context makes that step throw; the exception is only printed.
 */
class QuizFeedbackAdapter(
    private val listener2: FeedbackListener,
    private val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ── ViewHolder 1: Submit Button Only ──────────────────────────────────────
    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tag: String = FeedbackViewHolder::class.java.simpleName
        fun bindSubmit(arrayList: List<Any?>?) {
            submitButton.setOnClickListener { onSubmitClick(arrayList) }
        }

        private fun onSubmitClick(arrayList: List<Any?>?) {
            Logger.log(tag, arrayList.toString())
            // The list given to bindSubmit must be a non-null ArrayList. A null or any other List
            // type throws here on click, and nothing in this handler catches it.
            listener2.onFeedbackSubmitted(arrayList!! as ArrayList<Any?>)
        }
        private val submitButton: Button = itemView.findViewById(R.id.bt_submit)
    }

    // ── ViewHolder 2: Question Label type - ──────────────────────────────────────
    inner class QuizQuestionViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var title: String? = null
        private val tag: String = QuizQuestionViewHolder2::class.java.simpleName
        private var userAnswer: String? = "1"
        lateinit var titleView: AppCompatTextView

        private var fromOnboarding: Boolean = false
        lateinit var question: QuizQuestion
        val mediaFiles = ArrayList<FileInfo>()
        private val optionViews = ArrayList<AppCompatTextView?>()
        val itemList = ArrayList<Any?>()
        /**
         * Pointer position restored from the question, then overwritten whenever an option is
         * tapped. Both values go out with every submitted answer.
         */
        var selectedX= 0F
        var selectedY= 0F
        /**
         * Sets title, userAnswer and the saved coordinates before refreshViews, because
         * refreshViews reads all of them.
         */
        private fun loadUserAnswer() {
            try {
                title = question.title
                Logger.log(tag, "Line 288 -> userAnswer: " + question.userAnswerValue)
                userAnswer = question.userAnswerValue
                selectedX = question.selectedXRating
                selectedY = question.selectedYRating
                mediaFiles.clear()
                val list: ArrayList<FileInfo> = ArrayList<FileInfo>()
                mediaFiles.addAll(list)
                refreshViews()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun hideRatingContainer() {
            // Hides the media block.
            ratingContainer.visibility = View.GONE
        }

        private fun setupThumbnailClick() {
            try {
                thumbnailView.setOnClickListener(View.OnClickListener { v: View? -> openMediaFullScreen() })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun openMediaFullScreen() {
            try {
                val intent = Intent()
                // Only the first media entry is used. A click does nothing unless it exists and
                // has a non-empty type, and types other than image and video are ignored.
                if ((mediaFiles != null) && (mediaFiles!!.size > 0) && (mediaFiles!!.get(0) != null) && !(TextUtils.isEmpty(mediaFiles!!.get(
                        0
                    ).type))
                ) {
                    intent.putExtra(
                        "is_from_onboarding",
                        fromOnboarding
                    )
                    if (mediaFiles!!.get(0).type.equals("image", ignoreCase = true)) {
                        // The image screen gets the whole list with position 0, so it opens on the
                        // first file.
                        intent.putExtra("object", mediaFiles)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", mediaFiles!!.get(0).moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey(mediaFiles!!.get(0).moduleID.toString() + "")
                        )
                        intent.setClass(context!!,
                            ImageFullScreenActivityTest::class.java)
                        context!!.startActivity(intent)
                        // The cast requires an Activity. If it fails, the exception comes after
                        // startActivity has already run and is only printed.
                        ActivityUtils.afterLaunch(context as Activity)
                    } else if (mediaFiles!!.get(0).type.equals("video", ignoreCase = true)) {
                        intent.putExtra("path", mediaFiles!!.get(0).remoteURLPath)
                        intent.putExtra(
                            "filelink",
                            mediaFiles!!.get(0).remoteURL
                        )
                        intent.putExtra("filesize", mediaFiles!!.get(0).size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", mediaFiles!!.get(0).fileID)
                        intent.putExtra("id", mediaFiles!!.get(0).broadcastID)
                        intent.putExtra("moduleId", mediaFiles!!.get(0).moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey(mediaFiles!!.get(0).moduleID.toString() + "")
                        )
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(context!!,
                            VideoFullScreenActivity::class.java)
                        context!!.startActivity(intent)
                        ActivityUtils.afterLaunch(context as Activity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun setupOptionClicks() {
            try {
                for (i in optionViews!!.indices) {
                    optionViews!!.get(i)!!.setOnClickListener(
                        View.OnClickListener { v: View? -> onOptionClicked(i) })
                }
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun onOptionClicked(index: Int) {
            updateSelection(index, true)
            submitAnswer(index)
        }

        // ───────── UI BINDING ─────────
        private fun refreshViews() {
            try {
                titleView.setText(title)
                // Requires at least ten entries in optionViews. Entries 1 to 9 are made visible
                // and entry 0 is left as it is.
                for (i in 0..9) {
                    if (i != 0) {
                        optionViews!!.get(i)!!.visibility = View.VISIBLE
                    }
                }
                if (!TextUtils.isEmpty(userAnswer)) {
                    // userAnswer must parse as an integer. A non-numeric value throws and is
                    // logged, so the thumbnail is not loaded either. Values of 0 or less skip the
                    // restore. Otherwise the value is an index, e.g. "3" selects optionViews[3],
                    // the fourth option, and keeps the saved coordinates.
                    if (Integer.parseInt(userAnswer) > 0) {
                        updateSelection(Integer.parseInt(userAnswer), false)
                    }
                }
                // ✅ Media thumbnails update
                loadThumbnail()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        // Loads thumbnails or hides media views based on the first media entry.
        private fun loadThumbnail() {
            try {
                // The media block is hidden when the list is empty, the first entry is null, its
                // type is empty, or its type is neither image nor video.
                if ((mediaFiles != null) && (mediaFiles!!.size > 0)) {
                    val fileInfo = mediaFiles!!.get(0)
                    // 🔥 NULL CHECK
                    if (fileInfo == null) {
                        hideRatingContainer()
                        return
                    }
                    // 🔥 TYPE NULL / EMPTY
                    if (TextUtils.isEmpty(fileInfo.type)) {
                        hideRatingContainer()
                        return
                    }
                    if (fileInfo.type.equals("image", ignoreCase = true)) {
                        Picasso.get().load(fileInfo.remoteURL).placeholder(R.drawable.ic_square_grey).error(R.drawable.ic_square_grey).into(thumbnailView)
                        thumbnailView.visibility = View.VISIBLE
                        // 🔥 IMAGE case → show media block
                        ratingContainer.visibility = View.VISIBLE
                    } else if (fileInfo.type.equals("video", ignoreCase = true)) {
                        // Snapshot
                        Picasso.get().load(fileInfo.thumbnailURL).placeholder(R.drawable.ic_square_grey).error(R.drawable.ic_square_grey).into(thumbnailView)
                        thumbnailView.visibility = View.VISIBLE
                        playIconView.visibility = View.VISIBLE
                        // Show overlay
                        ratingContainer.visibility = View.VISIBLE
                    } else {
                        hideRatingContainer()
                    }
                } else {
                    hideRatingContainer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun bind(question: QuizQuestion) {
            try {
                this.question = question
                titleView = itemView.findViewById(R.id.tv_title)
                AppUtils.applyPrimaryTypeface(context, titleView)
                optionsLayout = itemView.findViewById(R.id.cl_label_emoji)
                pointerView = itemView.findViewById(R.id.emoji)
                pointerView.bringToFront()
                selectedValueView = itemView.findViewById(R.id.tv1)
                AppUtils.boldAppCompatTextView(selectedValueView)
                selectedLabelView = itemView.findViewById(R.id.emoji_txt)
                AppUtils.boldAppCompatTextView(selectedLabelView)
                optionView1 = itemView.findViewById(R.id.tv2)
                optionView2 = itemView.findViewById(R.id.tv3)
                optionView3 = itemView.findViewById(R.id.tv4)
                optionView4 = itemView.findViewById(R.id.tv5)
                optionView5 = itemView.findViewById(R.id.tv6)
                optionView6 = itemView.findViewById(R.id.tv7)
                optionView7 = itemView.findViewById(R.id.tv8)
                optionView8 = itemView.findViewById(R.id.tv9)
                optionView9 = itemView.findViewById(R.id.tv10)
                optionView10 = itemView.findViewById(R.id.tv11)
                ratingContainer = itemView.findViewById(R.id.fl_rating)
                thumbnailView = itemView.findViewById(R.id.iv_file)
                playIconView = itemView.findViewById(R.id.iv_play_button)
                selectedColor = context!!.resources.getColor(R.color.text_color_red_dark)
                unselectedColor = context!!.resources.getColor(R.color.text_color_black)
                selectedIcon = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_circle_teal_filled
                )
                unselectedIcon = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_circle_orange_outline
                )
                // Must be filled before loadUserAnswer, because refreshViews indexes entries 0 to
                // 9 through it.
                optionViews!!.add(optionView1)
                optionViews!!.add(optionView2)
                optionViews!!.add(optionView3)
                optionViews!!.add(optionView4)
                optionViews!!.add(optionView5)
                optionViews!!.add(optionView6)
                optionViews!!.add(optionView7)
                optionViews!!.add(optionView8)
                optionViews!!.add(optionView9)
                optionViews!!.add(optionView10)

                // 🔥 COMMON CALLS
                loadUserAnswer()
                // Runs after the restore. It moves the pointer to option 0 and overwrites
                // selectedX and selectedY, and the next line submits option 0's text. So every
                // bind submits the first option.
                updateSelection(0, true)
                submitAnswer(0)
                setupThumbnailClick()
                setupOptionClicks()

            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        // Submit answer for option
        fun submitAnswer(value: Int) {
            // value indexes optionViews. An index outside the list throws, is logged, and nothing
            // is submitted.
            try {
                updateAnswer(
                    question.typeId, itemView,
                    question.questionID,
                    "-1", optionViews!!.get(value)!!.text.toString(),
                    selectedX, selectedY
                )
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        fun updateSelection(index: Int, hasToSwitch: Boolean) {
            try {
                var editText: EditText? = null
                // Takes focus off any EditText in the window, so typing elsewhere ends when a
                // scale value is chosen.
                val view = itemView.rootView.findFocus()
                if (view is EditText) {
                    editText = view
                }
                editText?.clearFocus()
                Logger.log(tag, "Line 345 -> uiChangeOnSelect: " + optionViews!!.get(index)!!.text)
                var text: String = optionViews!!.get(index)!!.text.toString()
                // The option text must be numeric. Otherwise this throws, is logged, and neither
                // the pointer nor the value view changes. Example: "7" becomes "07 /" and "10"
                // becomes "10 /".
                if (Integer.parseInt(text) < 10) {
                    text = "0$text /"
                } else {
                    text = text + " /"
                }
                selectedLabelView!!.setText(text)
                // With hasToSwitch false, the pointer goes to the stored coordinates, 50 pixels
                // higher than stored. With true, it snaps to the option's own position, and that
                // position is stored with no offset.
                if (!hasToSwitch) {
                    pointerView.x = selectedX
                    pointerView.y = selectedY - 50F
                } else {
                    val moveToX = optionViews!!.get(index)!!.x
                    val moveToY = optionViews!!.get(index)!!.y
                    pointerView.x = moveToX
                    pointerView.y = moveToY
                    selectedX = moveToX
                    selectedY = moveToY
                    Logger.log(tag, "")
                }
                selectedValueView!!.text = optionViews!!.get(index)!!.text
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private var selectedValueView: AppCompatTextView? = null
        private var optionView1: AppCompatTextView? = null
        private var optionView2: AppCompatTextView? = null
        private var optionView3: AppCompatTextView? = null
        private var optionView4: AppCompatTextView? = null
        private var optionView5: AppCompatTextView? = null
        private var optionView6: AppCompatTextView? = null
        private var optionView7: AppCompatTextView? = null
        private var optionView8: AppCompatTextView? = null
        private var optionView9: AppCompatTextView? = null
        private var optionView10: AppCompatTextView? = null

        private lateinit var pointerView: ConstraintLayout
        private var selectedColor = 0
        private var unselectedColor = 0
        private var unselectedIcon: Drawable? = null
        private var selectedIcon: Drawable? = null
        var selectedLabelView: AppCompatTextView? = null
        private var optionsLayout: ConstraintLayout? = null
        private lateinit var ratingContainer: ConstraintLayout
        private lateinit var thumbnailView: ImageView
        private lateinit var playIconView: ImageView
    }

    // ── ViewHolder 3: Media ───────────────────────────────────
    inner class MediaFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tag: String = MediaFileViewHolder::class.java.simpleName
        private var questionText: String? = null
        private var selectedValue: String? = null
        lateinit var labelView: AppCompatTextView

        private var answerFlag = false
        private val fileInfoList: ArrayList<FileInfo> = ArrayList<FileInfo>()
        private var mediaContainer: ConstraintLayout? = null
        private var centerImageView: ImageView? = null
        private var extraIcon: ImageView? = null
        private var actionView: ImageView? = null
        private var question: QuizQuestion? = null

        private var optionsContainer: ConstraintLayout? = null
        private var neutralContainer: ConstraintLayout? = null
        private var option3Container: ConstraintLayout? = null
        private var happyIcon: ImageView? = null
        private var icon3: ImageView? = null
        private var card1: CardView? = null
        private var card2: CardView? = null
        private var card3: CardView? = null
        private var firstTextView: TextView? = null
        private var label2: TextView? = null
        private var label3: TextView? = null

        private fun hideOverlay() {
            mediaContainer!!.visibility = View.GONE
        }

        /**
         * A null question leaves the title and the answer value null and the file list empty.
         * updateOptionStyles still runs.
         */
        private fun loadQuestionData() {
            try {
                questionText = if (question != null) question!!.title else null
                selectedValue = if (question != null) question!!.userAnswerValue else null
                if (fileInfoList != null) {
                    fileInfoList!!.clear()
                }
                // Copies the question's file list, so clearing it on the next load leaves the
                // question's own list alone.
                val mediaList = if (question != null) question!!.getmArrayListFileInfo() else null
                if (mediaList != null) {
                    if (fileInfoList != null) {
                        fileInfoList!!.addAll(mediaList)
                    }
                }
                updateOptionStyles()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        // ─── Submit answer based on selected option ───────────────────────────
        private fun submitAnswer(value: String) {
            // Sends fixed coordinates of 0 and 0. A null question throws, is logged, and nothing
            // is sent.
            try {
                updateAnswer(
                    question!!.typeId, itemView,
                    question!!.questionID,
                    "-1", value, 0F, 0F
                )
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun setupActionClick() {
            try {
                actionView!!.setOnClickListener(
                    View.OnClickListener { v: View? -> openAttachment() })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
