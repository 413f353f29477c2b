/*
 * Shows one rating feedback question: a title, a five-star rating bar and an optional image or
 * video preview taken from the first attached file. The Factory stores the question in fields and
 * in the arguments bundle. onCreateView restores it when the field is empty, finds the views, then
 * loadQuestion copies the title and files and binds them before the listeners are attached.
 * Tapping the preview opens a full-screen image or video activity built from that first file. Each
 * rating change is passed straight to whichever of three host activity types the fragment is
 * attached to.
 */
package com.application.ui.kotlin.fragment.feedback

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.R
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.feedback.NewOnboardingFeedbackActivity
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class FeedbackRatingFragmentNewUI : Fragment() {

    companion object {

        private val TAG: String =
            FeedbackRatingFragmentNewUI::class.java.simpleName

        @JvmField
        val FACTORY =
            Factory()
    }

    class Factory {

        fun newInstance(
            pos: Int,
            source: String?,
            category: String?,
            questionModel: QuizQuestion?,
            isFromOnboarding: Boolean
        ): FeedbackRatingFragmentNewUI {

            // Arguments are stored in fields; the question and isFromOnboarding also go into the
            // arguments bundle, so that a fragment the system recreates reads them back in
            // onCreateView.
            val f =
                FeedbackRatingFragmentNewUI()

            // position, source and category live only in fields and are not in the bundle, so a
            // fragment the system recreates has 0, null and null for them.
            f.position = pos
            f.quizQuestion = questionModel
            f.arguments = Bundle().apply { putParcelable("question", questionModel); putBoolean("is_from_onboarding", isFromOnboarding) }
            f.source = source
            f.category = category
            f.isFromOnboarding = isFromOnboarding

            return f
        }
    }

    // ================= UI =================

    private lateinit var titleView: AppCompatTextView
    private lateinit var ratingBar: AppCompatRatingBar

    private lateinit var mediaContainer: ConstraintLayout
    private lateinit var imageView: ShapeableImageView
    private lateinit var playIcon: ImageView

    // ================= DATA =================

    private var position = 0
    private var isFromOnboarding = false

    private var source: String? = null
    private var category: String? = null

    private var quizQuestion: QuizQuestion? = null

    /**
     * Holds a copy of the question's file entries, and null entries are allowed. Only index 0 is
     * ever read, for both the preview and the full-screen viewer.
     */
    private val fileList = ArrayList<FileInfo?>()

    private var questionTitle: String? = null
    private var minValue: String? = null
    private var maxValue: String? = null


    // ================= CREATE =================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fragment built by the Factory already has quizQuestion set, so this branch only runs
        // after recreation. isFromOnboarding is restored only inside this branch.
        if (quizQuestion == null) arguments?.let { quizQuestion = it.getParcelable<QuizQuestion>("question"); isFromOnboarding = it.getBoolean("is_from_onboarding") }

        val root = inflater.inflate(
            R.layout.q_view_rating_bar_new_ui,
            container,
            false
        )

        // Any exception during lookup or binding is logged and the root is still returned. The
        // view may then be only partly bound, and later lateinit reads in onResume are caught by
        // that method's own try.
        try {

            titleView =
                root.findViewById(R.id.titleView)

            AppUtils.applyPrimaryTypeface(
                requireActivity(),
                titleView
            )

            ratingBar =
                root.findViewById(R.id.ratingBar)

            mediaContainer =
                root.findViewById(R.id.mediaContainer)

            imageView =
                root.findViewById(R.id.imageView)

            playIcon =
                root.findViewById(R.id.playIcon)

            // This has to come after the lookups because bindQuestion writes into titleView,
            // ratingBar and the media views.
            loadQuestion()
            // Listeners are set here and again in onResume. Each setOn... call replaces the
            // previous listener, so repeated calls still leave one listener per view.
            setupListeners()

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        return root
    }


    // ================= RESUME =================

    override fun onResume() {
        super.onResume()

        try {

            // Runs after onCreateView and again each time the fragment returns to the foreground,
            // so the listeners are re-attached on every resume.
            setupListeners()
            refresh()

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    private fun refresh() {
    }


    // ================= SETUP =================

    private fun loadQuestion() {

        try {

            // Without a question nothing is bound, and the title and media container keep whatever
            // the layout defines.
            val model = quizQuestion ?: return

            questionTitle = model.title
            maxValue = model.maxValue
            minValue = model.minValue

            fileList.clear()
            fileList.addAll(model.getmArrayListFileInfo())

            bindQuestion()

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    private fun setupListeners() {

        try {

            imageView.setOnClickListener {
                openMediaViewer(it)
            }

            initRatingBar()

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    // ================= UI BIND =================

    private fun bindQuestion() {

        try {

            titleView.text = questionTitle

            // The bar always has five stars and does not look at minValue or maxValue.
            ratingBar.numStars = 5

            // Load media file
            loadMedia()

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    private fun loadMedia() {

        try {

            // Four cases hide the container: an empty list, a null first entry, an empty type, or
            // a type that is neither image nor video.
            if (
                fileList.size <= 0
            ) {
                hideMediaContainer()
                return
            }

            val model =
                fileList[0]

            if (model == null) {
                hideMediaContainer()
                return
            }

            val type =
                model.type

            if (TextUtils.isEmpty(type)) {
                hideMediaContainer()
                return
            }


            // -------- IMAGE --------

            if (type.equals("image", true)) {

                loadImage(model)

                imageView.visibility =
                    View.VISIBLE

                mediaContainer.visibility =
                    View.VISIBLE

                return
            }


            // -------- VIDEO --------

            if (type.equals("video", true)) {

                // Videos preview their thumbnailURL, not remoteURL, and the play icon is overlaid
                // to mark them.
                loadThumbnail(model)

                imageView.visibility =
                    View.VISIBLE

                playIcon.visibility =
                    View.VISIBLE

                mediaContainer.visibility =
                    View.VISIBLE

                return
            }


            // Unknown
            hideMediaContainer()

        } catch (e: Exception) {
            // Failures here are printed to the stack trace instead of going through Logger.
            e.printStackTrace()
        }
    }


    private fun hideMediaContainer() {

        mediaContainer.visibility = View.GONE
    }


    private fun loadImage(model: FileInfo) {

        // Picasso loads asynchronously. The placeholder shows while loading and stays if the load
        // fails.
        Picasso
            .get()
            .load(model.remoteURL)
            .placeholder(R.drawable.v2_placeholder)
            .error(R.drawable.v2_placeholder)
            .into(imageView)
    }


    private fun loadThumbnail(
        model: FileInfo
    ) {

        Picasso
            .get()
            .load(
                model.thumbnailURL
            )
            .placeholder(R.drawable.v2_placeholder)
            .error(R.drawable.v2_placeholder)
            .into(imageView)
    }


    // ================= MEDIA =================

    private fun openMediaViewer(
        v: View
    ) {

        try {

            val intent =
                Intent()

            // These are the same guards loadMedia uses. A tap opens a viewer only for an image or
            // video first entry, and does nothing otherwise.
            if (
                fileList.size > 0 &&
                fileList[0] != null &&
                !TextUtils.isEmpty(
                    fileList[0]!!.type
                )
            ) {

                intent.putExtra(
                    "is_from_onboarding",
                    isFromOnboarding
                )


                // IMAGE

                if (
                    fileList[0]!!.type
                        .equals(
                            "image",
                            true
                        )
                ) {

                    // The whole list is passed, and position 0 makes the viewer start at the first
                    // file.
                    intent.putExtra(
                        "object",
                        fileList
                    )

                    intent.putExtra(
                        "position",
                        0
                    )

                    intent.putExtra(
                        "moduleId",
                        fileList[0]!!
                            .moduleID
                    )

                    // The module ID is turned into a string by concatenating it with "" before the
                    // key lookup.
                    intent.putExtra(
                        "category",
                        AppUtils
                            .getModuleKey(
                                "" + fileList[0]!!.moduleID
                            )
                    )

                    intent.setClass(
                        requireActivity(),
                        ImageFullScreenActivityTest::class.java
                    )

                    startActivity(intent)

                    // The transition is applied only on the image path. The video launch below
                    // starts without it.
                    ActivityUtils.applyTransition(
                        activity
                    )

                    return
                }


                // VIDEO

                if (
                    fileList[0]!!.type
                        .equals(
                            "video",
                            true
                        )
                ) {

                    // The video extras are all read from the same first entry: path, link, size,
                    // file, broadcast and module IDs.
                    intent.putExtra(
                        "path",
                        fileList[0]!!
                            .remoteURLPath
                    )

                    intent.putExtra(
                        "filelink",
                        fileList[0]!!
                            .remoteURL
                    )

                    intent.putExtra(
                        "filesize",
                        fileList[0]!!
                            .size
                    )

                    // "time" and "isShowNext" are fixed values, not taken from the file.
                    intent.putExtra(
                        "time",
                        0
                    )

                    intent.putExtra(
                        "fileid",
                        fileList[0]!!
                            .fileID
                    )

                    intent.putExtra(
                        "id",
                        fileList[0]!!
                            .broadcastID
                    )

                    intent.putExtra(
                        "moduleId",
                        fileList[0]!!
                            .moduleID
                    )

                    intent.putExtra(
                        "category",
                        AppUtils
                            .getModuleKey(
                                "" + fileList[0]!!.moduleID
                            )
                    )

                    intent.putExtra(
                        "isShowNext",
                        "0"
                    )

                    intent.setClass(
                        requireActivity(),
                        VideoFullScreenActivity::class.java
                    )

                    startActivity(intent)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // ================= RATING =================

    private fun initRatingBar() {

        bindRatingListener(ratingBar)
    }


    private fun bindRatingListener(
        bar: AppCompatRatingBar
    ) {

        // Android calls this listener for user touches and for programmatic rating changes alike.
        // The fromUser flag is ignored here, so every change submits.
        bar.setOnRatingBarChangeListener { _, rating, _ ->

            Logger.log(TAG, " Rating Bar clicked --> ")

            handleRatingChange(
                bar,
                rating
            )
        }
    }


    private fun handleRatingChange(
        bar: AppCompatRatingBar,
        rating: Float
    ) {

        // Exceptions from submitRating are logged and swallowed, including the one thrown when
        // quizQuestion is null. The rating bar keeps the new value either way.
        try {

            submitRating()

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }
    private fun submitRating() {

        // toInt truncates toward zero, so a rating of 3.5 is sent as "3" and 0.0 is sent as "0".
        val rating = ratingBar.rating.toInt().toString()

        // !! throws when no question is set. That exception reaches handleRatingChange's catch.
        val questionId = quizQuestion!!.questionID

        // The host activity's type decides which answer method is called. If the host is none of
        // the three types, the rating is dropped without notice. Only the first two branches force
        // questionId to be non-null.
        when (activity) {

            is FeedbackActivityNewUI -> {

                (activity as FeedbackActivityNewUI).updateAnswer(
                    questionId!!,   // QuestionID
                    "-1",
                    rating,
                    0.0f,
                    0.0f
                )
            }

            is NewOnboardingFeedbackActivity -> {

                (activity as NewOnboardingFeedbackActivity).recordAnswer(
                    questionId!!,   // QuestionID
                    "-1",
                    rating,
                    0.0f,
                    0.0f
                )
            }

            is AssessmentQuizActivity -> {

                (activity as AssessmentQuizActivity).setAnswer(
                    questionId,   // QuestionID
                    "-1",
                    rating
                )
            }

        }

    }
}
