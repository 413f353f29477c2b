/*
 * Shows a rating question with its title, a rating bar whose star count comes from the question's
 * maximum value, and an optional image or video preview that opens full screen when tapped.
 * newInstance stores the question both on a field and in the arguments bundle, so onCreateView can
 * recover it after the fragment is recreated. onCreateView finds the views, then loadQuestion
 * copies the question's data and calls bindQuestionData, which calls loadMedia. Only the first
 * file entry decides the preview and the full-screen target. Each step catches and logs its own
 * exceptions instead of crashing the screen.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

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

class ShowCorrectFeedbackRatingFragmentNewUI : Fragment() {
    companion object {
        private val TAG = ShowCorrectFeedbackRatingFragmentNewUI::class.java.simpleName

        /**
         * The field is set directly for the first display; after the system recreates the fragment
         * that field is null and only the "question" argument survives.
         */
        fun newInstance(quizQuestion: QuizQuestion?): ShowCorrectFeedbackRatingFragmentNewUI {
            val fragment = ShowCorrectFeedbackRatingFragmentNewUI()
            fragment.quizQuestion = quizQuestion
            fragment.arguments = Bundle().apply { putParcelable("question", quizQuestion) }
            return fragment
        }
    }

        private var titleTextView: AppCompatTextView? = null
        private var ratingBar: AppCompatRatingBar? = null

        private var quizQuestion: QuizQuestion? = null
        private var title: String? = null
        private var minValue: String? = null
        private var maxValue: String? = null

        private var ratingContainer: RelativeLayout? = null
        private var imageView: ImageView? = null
        private var playIcon: ImageView? = null
        /**
         * Filled from the question's file list; index 0 drives both the preview and the
         * full-screen launch.
         */
        private val fileInfoList = ArrayList<FileInfo?>()

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Prefers the field set by newInstance and falls back to the parcelable argument when
            // the field is empty.
            if (quizQuestion == null) quizQuestion = arguments?.getParcelable<QuizQuestion>("question")
            val view = inflater.inflate(
                R.layout.fragment_show_correct_feedback_rating_ui,
                container,
                false
            )

            // All lookups and binding share one try block: if a lookup or cast throws, the later
            // steps are skipped and the inflated view is still returned unbound.
            try {
                titleTextView = view.findViewById<AppCompatTextView>(R.id.titleTextView)
                ratingBar = view.findViewById<AppCompatRatingBar>(R.id.ratingBar)

                ratingContainer = view.findViewById<RelativeLayout>(R.id.ratingContainer)
                imageView = view.findViewById<View>(R.id.imageView) as ImageView
                playIcon = view.findViewById<View>(R.id.playIcon) as ImageView

                // Must run after the lookups above, because bindQuestionData and loadMedia
                // dereference the views with !!.
                loadQuestion()

                AppUtils.boldAppCompatTextView(titleTextView)
                setupImageClick()
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }

            return view
        }

        override fun onResume() {
            super.onResume()
            try {
                // Setting a listener replaces the previous one, so calling this again here after
                // onCreateView leaves one listener per view.
                setupImageClick()
                resetState()
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        private fun resetState() {
        }


    private fun setRatingListener(ratingBar: AppCompatRatingBar?) {
        // The !! throws when ratingBar is null; setupImageClick's try block catches it.
        ratingBar!!.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { r, rating, fromUser ->
            onRatingBarChanged(ratingBar, r, rating, fromUser)
        }
    }

    private fun onRatingBarChanged(
        ratingBar: AppCompatRatingBar, r: RatingBar?, rating: Float, fromUser: Boolean
    ) {
        Logger.debug(TAG," Rating Bar clicked --> ")
        onRatingChanged(ratingBar, rating)
    }

    private fun onRatingChanged(ratingBar: AppCompatRatingBar, rating: Float) {
    }

    private fun loadQuestion() {
        try {
            // A null question makes the !! throw and get logged, leaving the title and values
            // unset and no media bound.
            quizQuestion!!.let {
                title = it.title
                maxValue = it.maxValue
                minValue = it.minValue

                // Cleared before refilling so a repeated load does not append the same files
                // twice.
                fileInfoList.clear()
                fileInfoList.addAll(it.getmArrayListFileInfo())
                bindQuestionData()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun bindQuestionData() {
        try {
            titleTextView!!.text = title
            // loadMedia catches its own errors, so a media failure still lets the star count below
            // be set.
            loadMedia()


            // maxValue "5" gives five stars; a null or non-numeric value throws, is logged, and
            // the bar keeps the star count it already had.
            ratingBar!!.numStars = maxValue!!.toInt()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun loadMedia() {
        try {
            // An empty list, a null first entry, or a blank type each hide the whole container.
            if (fileInfoList.isEmpty()) {
                hideRatingContainer()
                return
            }

            val fileInfo = fileInfoList[0] ?: run {
                hideRatingContainer()
                return
            }

            val fileType = fileInfo.type
            if (TextUtils.isEmpty(fileType)) {
                hideRatingContainer()
                return
            }

            when {
                // The type check ignores case, so "Image" matches; an image shows its remoteURL,
                // while a video shows thumbnailURL plus the play icon.
                fileType.equals("image", ignoreCase = true) -> {

                    Picasso.get()
                        .load(fileInfo.remoteURL)
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .into(imageView)

                    imageView!!.visibility = View.VISIBLE
                    ratingContainer!!.visibility = View.VISIBLE
                }

                fileType.equals("video", ignoreCase = true) -> {

                    Picasso.get()
                        .load(fileInfo.thumbnailURL)
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .into(imageView)

                    imageView!!.visibility = View.VISIBLE
                    playIcon!!.visibility = View.VISIBLE
                    ratingContainer!!.visibility = View.VISIBLE
                }

                else -> {
                    hideRatingContainer()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun setupImageClick() {
        try {
            // If imageView is null this !! throws before setupRatingBar runs, so the rating
            // listener is not attached either.
            imageView!!.setOnClickListener { v ->
                openFullScreen(v)
            }
            setupRatingBar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun setupRatingBar() {
        setRatingListener(ratingBar)
    }




    private fun hideRatingContainer() {
        ratingContainer!!.visibility = View.GONE
    }



    /**
     * Re-checks the first entry's type on each tap; a missing entry or an unmatched type starts
     * nothing, and activity!! throws when the fragment is detached, which the catch absorbs.
     */
    private fun openFullScreen(v: View?) {
        try {
            val intent = Intent()
            if (fileInfoList.size > 0 && fileInfoList[0] != null){
                val type = fileInfoList[0]!!.type
                if (!TextUtils.isEmpty(type) && type.equals("image",ignoreCase = true)) {
                    // Passes the whole file list with position 0; the category comes from the
                    // module key for moduleID turned into a string.
                    intent.putExtra("object", fileInfoList)
                    intent.putExtra("position", 0)
                    intent.putExtra("moduleId", fileInfoList[0]!!.moduleID)
                    intent.putExtra("category", AppUtils.getModuleKey("" + fileInfoList[0]!!.moduleID))
                    intent.setClass(activity!!, ImageFullScreenActivity::class.java)
                    startActivity(intent)
                    ActivityUtils.applyActivityTransition(activity)
                }else if (!TextUtils.isEmpty(type) && type.equals("video",ignoreCase = true)) {
                    intent.putExtra("path", fileInfoList[0]!!.remoteURLPath)
                    intent.putExtra("filelink", fileInfoList[0]!!.remoteURL)
                    intent.putExtra("filesize", fileInfoList[0]!!.size)
                    // Playback starts at time 0, and isShowNext is passed as the string "0" rather
                    // than a number.
                    intent.putExtra("time", 0)
                    intent.putExtra("fileid", fileInfoList[0]!!.fileID)
                    intent.putExtra("id", fileInfoList[0]!!.broadcastID)
                    intent.putExtra("moduleId", fileInfoList[0]!!.moduleID)
                    intent.putExtra("category", AppUtils.getModuleKey("" + fileInfoList[0]!!.moduleID))
                    intent.putExtra("isShowNext", "0")
                    intent.setClass(activity!!, VideoFullScreenActivity::class.java)
                    startActivity(intent)
                    ActivityUtils.applyActivityTransition(activity)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
