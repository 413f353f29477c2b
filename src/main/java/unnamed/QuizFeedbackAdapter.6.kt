package unnamed

import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity

/**
 * Adapter for quiz feedback items, including rating questions and the submit button.
 */
class QuizFeedbackAdapter(
    val listener: FeedbackListener,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tag: String = FeedbackViewHolder::class.java.simpleName
        val submitButton: Button = itemView.findViewById(R.id.btn_submit)

        fun bindSubmit(data: List<ModelSubmittedQuiz>?) {
            submitButton.setOnClickListener { onSubmitClick(data) }
        }

        private fun onSubmitClick(data: List<ModelSubmittedQuiz>?) {
            Logger.log(tag, data.toString())
            // Requires a non-null list whose runtime type is ArrayList. Otherwise this throws, and
            // the click has no catch.
            listener.onFeedbackSubmitted(data!! as ArrayList<ModelSubmittedQuiz>)
        }
    }



    inner class RatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tag: String = RatingViewHolder::class.java.simpleName
        var question: QuizQuestion? = null
        var title: String? = null
        var maxValue: String? = null
        var minValue: String? = null
        val fileInfos: ArrayList<FileInfo> = ArrayList()

        lateinit var titleView: AppCompatTextView
        lateinit var ratingBar: AppCompatRatingBar
        lateinit var ratingContainer: ConstraintLayout
        lateinit var thumbnailView: ImageView
        lateinit var playIconView: ImageView
        var fromOnboarding: Boolean = false

        /**
         * Order matters. titleView and ratingBar are lateinit and must be assigned before
         * populateFromQuestion and bindThumbnailClick read them. An exception here is only logged,
         * leaving the row partly bound.
         */
        fun bind(item: QuizQuestion) {
            try {
                question = item
                titleView = itemView.findViewById(R.id.tv_title)
                AppUtils.applyPrimaryTypeface(context, titleView)
                ratingBar = itemView.findViewById(R.id.ratingBar)
                ratingContainer = itemView.findViewById(R.id.ll_rating)
                thumbnailView = itemView.findViewById(R.id.thumbnail2)
                playIconView = itemView.findViewById(R.id.iv_play)
                populateFromQuestion()
                bindThumbnailClick()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        fun bindRating() {
            bindRatingListener(ratingBar)
        }

        private fun populateFromQuestion() {
            try {
                val data = question
                if (data != null) {
                    title = data.title
                    maxValue = data.maxValue
                    minValue = data.minValue
                    // Holders are reused across rows, so attachments are cleared first. Otherwise
                    // files from earlier questions would pile up.
                    fileInfos.clear()
                    val attachments = data.getmArrayListFileInfo()
                    fileInfos.addAll(attachments)
                    applyTitle()
                }
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun applyTitle() {
            try {
                titleView.text = title
                // The star count is always 5, whatever maxValue and minValue hold.
                ratingBar.numStars = 5
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        fun bindRatingListener(ratingBar: AppCompatRatingBar?) {
            // Needs a non-null bar. Each bind replaces the previous listener, so one recycled
            // holder never reports twice.
            ratingBar!!.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    Logger.log(tag, " Rating Bar clicked --> ")
                    // A rating of 0 gets the negative tint, and any positive rating gets the
                    // primary tint.
                    if (rating > 0) {
                        ratingBar.progressDrawable?.setTint(
                            ContextCompat.getColor(
                                context,
                                R.color.primary
                            )
                        )
                    } else {
                        ratingBar.progressDrawable?.setTint(
                            ContextCompat.getColor(
                                context,
                                R.color.pre_quiz_neg
                            )
                        )
                    }
                    // The arguments are not used. sendRating reads the rating back from the
                    // ratingBar property.
                    onRatingUpdated(ratingBar, rating)
                }
        }

        fun onRatingUpdated(ratingBar: AppCompatRatingBar?, rating: Float) {
            try {
                sendRating()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun sendRating() {
            // Truncates toward zero, so a half-star 3.5 is sent as "3" and an empty bar as "0".
            val likertScale = ratingBar.rating.toInt().toString()
            updateAnswer(
                question!!.typeId, itemView, question!!.questionID.toString(), "-1", likertScale,
                0f, 0f
            )
        }

        private fun bindThumbnailClick() {
            try {
                thumbnailView.setOnClickListener { view -> openFileInfo(view) }
                bindRating()
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
        }

        private fun openFileInfo(view: View?) {
            try {
                val intent = Intent()
                // Only the first attachment is opened. Nothing happens when the list is empty or
                // its type is blank.
                if (fileInfos.size > 0 && fileInfos[0] != null && !TextUtils.isEmpty(
                        fileInfos[0].type
                    )
                ) {
                    intent.putExtra("is_from_onboarding", fromOnboarding)
                    // The type match ignores case, so "Image" also opens the image viewer. Types
                    // other than image and video do nothing.
                    if (fileInfos[0].type.equals("image", ignoreCase = true)) {
                        // The whole list is passed with position 0, so the viewer starts at the
                        // first file.
                        intent.putExtra("object", fileInfos)
                        intent.putExtra("position", 0)
                        intent.putExtra("moduleId", fileInfos[0].moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + fileInfos[0].moduleID)
                        )
                        intent.setClass(context, ImageFullScreenActivityTest::class.java)
                        context.startActivity(intent)
                        // Requires context to be an Activity. Otherwise the cast throws after the
                        // launch and is caught below.
                        ActivityUtils.afterLaunch(context as Activity)
                    } else if (fileInfos[0].type.equals(
                            "video",
                            ignoreCase = true
                        )
                    ) {
                        intent.putExtra("path", fileInfos[0].remoteURLPath)
                        intent.putExtra("filelink", fileInfos[0].remoteURL)
                        intent.putExtra("filesize", fileInfos[0].size)
                        intent.putExtra("time", 0)
                        intent.putExtra("fileid", fileInfos[0].fileID)
                        intent.putExtra("id", fileInfos[0].broadcastID)
                        intent.putExtra("moduleId", fileInfos[0].moduleID)
                        intent.putExtra(
                            "category",
                            AppUtils.getModuleKey("" + fileInfos[0].moduleID)
                        )
                        intent.putExtra("isShowNext", "0")
                        intent.setClass(context, VideoFullScreenActivity::class.java)
                        context.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                // Failures here are only printed and never reach Logger.
                e.printStackTrace()
            }
        }
    }
}
