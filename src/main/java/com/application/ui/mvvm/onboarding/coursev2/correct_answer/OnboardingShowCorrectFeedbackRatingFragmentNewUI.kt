/*
 * Shows a rating-type quiz question together with its feedback media. onCreateView binds the
 * views, copies the question's title, limits and attached files into fields, and then fills the
 * title, the rating bar's star count and a preview of the first attached file. Tapping the preview
 * opens a full-screen image or video screen, built from that same first file. Listeners are
 * attached in onCreateView and again in onResume. quizQuestion must be assigned before the view is
 * created; otherwise the null assertion throws, the exception is logged and the views stay
 * unfilled.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.application.R
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingShowCorrectFeedbackRatingFragmentNewUI : Fragment() {
    @JvmField
    var feedbackLayout: RelativeLayout? = null
    @JvmField
    var imageView: ImageView? = null
    @JvmField
    var ratingBar: AppCompatRatingBar? = null
    @JvmField
    var titleView: AppCompatTextView? = null
    @JvmField
    var maxValue: String? = null
    @JvmField
    var minValue: String? = null
    @JvmField
    var playIcon: ImageView? = null
    /**
     * Read only in loadQuestion, so it has to be set before onCreateView runs.
     */
    @JvmField
    var quizQuestion: QuizQuestion? = null
    /**
     * Cleared and refilled from the question on each load, so loading again does not duplicate
     * entries. Only index 0 drives the preview, while the image viewer receives the whole list.
     */
    @JvmField
    val fileInfos = ArrayList<FileInfo>()
    @JvmField
    var title: String? = null

    /**
     * Runs from both onCreateView and onResume. Setting a listener replaces the one already on the
     * view, so repeated calls do not stack handlers. Any failure, such as a view that was not
     * found, is printed and the rest is skipped.
     */
    private fun setupClickListeners() {
        try {
            imageView!!.setOnClickListener { openFullScreen(it) }
            setupRatingBar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupRatingBar() {
        attachRatingListener(ratingBar)
    }

    /**
     * The listener forwards every change, whether from the user or from code, to applyRating;
     * isUserAction is not checked.
     */
    private fun attachRatingListener(ratingBar: AppCompatRatingBar?) {
        ratingBar!!.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { view, rating, isUserAction ->
                Logger.log(TAG, " Rating Bar clicked --> ")
                applyRating(ratingBar, rating)
            }
    }

    private fun applyRating(ratingBar: AppCompatRatingBar, rating: Float) {
        try {
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshState() {
        try {
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only when the list has a first entry whose type is "image" or "video", compared
     * case-insensitively. Any other type, or an empty list, leaves the tap with no effect.
     */
    private fun openFullScreen(view: View) {
        try {
            val intent = Intent()
            if (fileInfos != null && fileInfos.size > 0 && fileInfos[0] != null) {
                if (!TextUtils.isEmpty(
                        fileInfos[0]!!.type
                    ) && fileInfos[0]!!.type.equals(
                        "image",
                        ignoreCase = true
                    )
                ) {
                    // The viewer gets the full list with position 0, so it opens on the first
                    // file.
                    intent.putExtra("object", fileInfos)
                    intent.putExtra("position", 0)
                    intent.putExtra(
                        "moduleId",
                        fileInfos[0]!!.moduleID
                    )
                    // The category is derived from the module id turned into a string; for
                    // example, id 7 is looked up as "7".
                    intent.putExtra(
                        "category",
                        AppUtils.getModuleKey(
                            fileInfos[0]!!.moduleID.toString() + ""
                        )
                    )
                    // activity!! throws if the fragment is detached, and the catch below absorbs
                    // it.
                    intent.setClass(activity!!, ImageFullScreenActivity::class.java)
                    startActivity(intent)
                    ActivityUtils.applyOpenTransition(activity)
                } else if (fileInfos[0]!!.type.equals("video", ignoreCase = true)) {
                    // The video screen is given the file's link, path, size and ids, starts at
                    // time 0, and receives isShowNext as the string "0".
                    intent.putExtra("path", fileInfos[0]!!.remoteURLPath)
                    intent.putExtra("filelink", fileInfos[0]!!.remoteURL)
                    intent.putExtra("filesize", fileInfos[0]!!.size)
                    intent.putExtra("time", 0)
                    intent.putExtra("fileid", fileInfos[0]!!.fileID)
                    intent.putExtra("id", fileInfos[0]!!.broadcastID)
                    intent.putExtra(
                        "moduleId",
                        fileInfos[0]!!.moduleID
                    )
                    intent.putExtra(
                        "category",
                        AppUtils.getModuleKey(
                            fileInfos[0]!!.moduleID.toString() + ""
                        )
                    )
                    intent.putExtra("isShowNext", "0")
                    intent.setClass(activity!!, VideoFullScreenActivity::class.java)
                    startActivity(intent)
                    ActivityUtils.applyOpenTransition(activity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The fields must be copied before updateViews, which reads them rather than the question.
     */
    private fun loadQuestion() {
        try {
            title = quizQuestion!!.title
            maxValue = quizQuestion!!.maxValue
            minValue = quizQuestion!!.minValue
            fileInfos.clear()
            fileInfos.addAll(quizQuestion!!.getmArrayListFileInfo())
            updateViews()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun updateViews() {
        try {
            titleView!!.text = title
            loadMedia()
            // Set after the title and media on purpose: if maxValue is null or not numeric, the
            // exception lands here and the earlier steps have already taken effect. For example,
            // "5" gives five stars, while "" leaves the layout's default count.
            ratingBar!!.numStars = maxValue!!.toInt()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * There are three paths to hiding: an empty list, a first file with no type, or a type that is
     * neither image nor video. Images load remoteURL; videos load thumbnailURL and also show the
     * play icon. One placeholder covers both loading and error.
     */
    private fun loadMedia() {
        try {
            if (fileInfos.size > 0) {
                val fileInfo = fileInfos[0]
                if (fileInfo != null && !TextUtils.isEmpty(fileInfo.type)) {
                    val type = fileInfo.type
                    if (type.equals("image", ignoreCase = true)) {
                        Picasso.get()
                            .load(fileInfo.remoteURL)
                            .placeholder(R.drawable.image_loading_placeholder)
                            .error(R.drawable.image_loading_placeholder)
                            .into(imageView)
                        // Made visible right after the asynchronous load starts, so the
                        // placeholder shows until the picture arrives.
                        imageView!!.visibility = View.VISIBLE
                        feedbackLayout!!.visibility = View.VISIBLE
                    } else if (type.equals("video", ignoreCase = true)) {
                        Picasso.get()
                            .load(fileInfo.thumbnailURL)
                            .placeholder(R.drawable.image_loading_placeholder)
                            .error(R.drawable.image_loading_placeholder)
                            .into(imageView)
                        imageView!!.visibility = View.VISIBLE
                        playIcon!!.visibility = View.VISIBLE
                        feedbackLayout!!.visibility = View.VISIBLE
                    } else {
                        hideFeedbackLayout()
                    }
                } else {
                    hideFeedbackLayout()
                }
            } else {
                hideFeedbackLayout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * GONE also frees the layout space. The play icon is not touched here.
     */
    private fun hideFeedbackLayout() {
        feedbackLayout!!.visibility = View.GONE
    }

    /**
     * Views are bound before loadQuestion because updateViews writes to them. The root is returned
     * even if binding or loading fails.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(
                R.layout.fragment_onboarding_show_correct_feedback_rating_new_ui,
                container,
                false
            )
        try {
            titleView = root.findViewById<AppCompatTextView>(R.id.mTextViewQuestion)
            ratingBar = root.findViewById<AppCompatRatingBar>(R.id.mRatingBar)
            feedbackLayout = root.findViewById<RelativeLayout>(R.id.mRelativeLayoutFeedback)
            imageView = root.findViewById<ImageView>(R.id.mImageViewContent)
            playIcon = root.findViewById<ImageView>(R.id.mImageViewPlayIcon)
            loadQuestion()
            setupClickListeners()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        try {
            setupClickListeners()
            // Runs after the listeners are attached again on each resume.
            refreshState()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    companion object {
        /**
         * Tag passed to Logger by every method in this class.
         */
        @JvmField
        val TAG = OnboardingShowCorrectFeedbackRatingFragmentNewUI::class.java.simpleName
    }
}
