/*
 * Shows a question with a scale of 1 to 10 in a single grid row, plus an optional image or video
 * preview, and reports the chosen position to the host activity. onCreateView must set scaleValues
 * and the adapter before loadQuestion, because loadQuestion maps the stored answer through
 * scaleValues and refreshUi pushes it into the adapter. Answers travel as zero-based positions
 * while selectedValue holds the scale value, so each crossing converts with indexOf or getOrNull.
 * A tap on the preview opens a full-screen image or video screen for the first file. Each step
 * catches and logs its own errors.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

import com.application.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.FileInfo
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUI
import unnamed.ActivityUtils
import unnamed.AppUtils
import unnamed.ScaleAdapter
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingFeedbackScaleFragmentNewUI : Fragment() {

    companion object Factory {

        @JvmField
        val TAG: String = OnboardingFeedbackScaleFragmentNewUI::class.java.simpleName

        /**
         * Only the question is also written to the arguments bundle; onCreateView reads it back
         * when the field is null.
         */
        fun create(index: Int, source: String?, subject: String?, question: Question?): OnboardingFeedbackScaleFragmentNewUI {
            val fragment = OnboardingFeedbackScaleFragmentNewUI()
            val args = fragment
            args.index = index

            args.question = question
            args.arguments = Bundle().apply { putParcelable("question", question) }

            args.source = source

            args.subject = subject

            return fragment
        }


    }

    var titleView: AppCompatTextView? = null


    var index = 0


    var fromOnboarding: Boolean = false

    var source: String? = null


    var subject: String? = null

    var question: Question? = null

    val items: ArrayList<Any> = ArrayList()

    val files: ArrayList<FileInfo> = ArrayList()

    var title: String? = null   // title text

    var container: ConstraintLayout? = null

    /**
     * Holds a scale value from 1 to 10 as text; "0" stands for no choice, since 0 is not on the
     * scale.
     */
    var selectedValue: String? = "0"

    // Preview
    var previewView: ImageView? = null
    var playIcon: ImageView? = null


    // Scale data
    private var recyclerView: RecyclerView? = null
    private var adapter: ScaleAdapter? = null
    private var scaleValues: List<Int>? = null

    /**
     * Passed as the two float arguments of the feedback host's setAnswer; this class never assigns
     * them.
     */
    var pivotX: Float = 0f;
    var pivotY: Float = 0f;


    /**
     * Sends a zero-based scale position as the answer, not the scale value, so picking 7 sends
     * "6". Hosts of other types receive nothing, and a missing question is logged.
     */
    private fun openFeedback(position: Int) {
        try {
            val questionId = question!!.questionID

            val activity = activity

            val subOrder = "-1"
            val userVal = "" + position

            // Only the feedback host receives pivotX and pivotY; the quiz host takes the three
            // strings alone.
            if (activity is OnboardingFeedbackActivityNewUI) {

                activity.setAnswer(
                    questionId.toString(),
                    subOrder,
                    userVal,
                    pivotX, pivotY
                )

            } else if (activity is OnboardingQuizActivityNewUI) {

                activity.setAnswerForQuestion(
                    questionId.toString(),
                    subOrder,
                    userVal
                )

            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Takes a scale value, not a position: value 4 scrolls to index 3, and a value off the scale
     * such as 0 leaves the list where it is.
     */
    private fun scrollToIndex(pos: Int) {
        val index = scaleValues!!.indexOf(pos)

        if (index >= 0) {
            recyclerView!!.scrollToPosition(index)
        }
    }

    private fun setupAdapter() {
        try {
            // The adapter starts from selectedValue, which is still "0" here because loadQuestion
            // runs afterwards. A tap stores the tapped value and sends its position, so tapping 7
            // stores "7" and sends "6".
            adapter = ScaleAdapter(requireContext(), scaleValues!!, selectedValue?.toIntOrNull() ?: 0) { value ->
                    selectedValue = "" + value
                    openFeedback(scaleValues!!.indexOf(value))
            }

            recyclerView?.adapter = adapter
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun loadQuestion() {
        try {

            title = question!!.title

            Logger.log(TAG, "Line 232 -> mSelected: " + question!!.userAnswerValue)

            // A stored "3" becomes selectedValue "4"; a blank, non-numeric or out-of-range answer
            // such as "12" becomes "0".
            selectedValue = if (question?.userAnswerValue == null || question?.userAnswerValue!!.isEmpty()) {
                "0"
            } else {
                // The stored answer is a list position, so it is turned back into its scale value.
                val storedPos = question?.userAnswerValue?.toIntOrNull()
                "" + (storedPos?.let { scaleValues!!.getOrNull(it) } ?: 0)
            }

            Logger.log(TAG, "Line 238 -> mSelected: " + selectedValue)

            // files is refilled from the question's files; loadPreview hides the media container
            // when it has none.
            files.clear()
            files.addAll(ArrayList())
            question!!.fileInfos?.forEach { files.add(it.toBeanFileInfo()) }

            refreshUi()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun setupPreviewClick() {
        try {

            previewView!!.setOnClickListener {
                try {
                    // The list is checked at tap time, so a tap follows whatever loadQuestion last
                    // filled in.
                    if (files != null && files.isNotEmpty()) {
                        val file = files.get(0)
                        val intent: Intent = Intent()
                        intent.putExtra("is_from_onboarding", fromOnboarding)
                        intent.putExtra("category", AppUtils.getModuleKey("${files[0].moduleID}"))
                        // Images open a gallery given the whole files list starting at position 0;
                        // videos open a player given the first file's URLs, size and ids.
                        if (file.type.equals("image", ignoreCase = true)) {
                            intent.setClass(requireActivity(), ImageFullScreenActivity::class.java)
                            intent.putExtra("object", files)
                            intent.putExtra("position", 0)
                            intent.putExtra("moduleId", file.moduleID)
                        } else if (file.type.equals("video", ignoreCase = true)) {
                            intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                            intent.putExtra("path", file.remoteURLPath)
                            intent.putExtra("filelink", file.remoteURL)
                            intent.putExtra("filesize", file.size)
                            intent.putExtra("time", 0)
                            intent.putExtra("fileid", file.fileID)
                            intent.putExtra("id", file.broadcastID)
                            intent.putExtra("moduleId", file.moduleID)
                            intent.putExtra("isShowNext", "0")
                        }
                        startActivity(intent)
                        ActivityUtils.applyTransition(activity)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Needs the adapter already built: a null adapter throws here, and the catch then skips the
     * preview as well.
     */
    private fun refreshUi() {
        try {
            // Title
            titleView!!.text = title

            // Selected
            val changeValues = selectedValue!!.toInt()
            // Both calls take the scale value; with "0", scrollToIndex finds no position and does
            // not scroll.
            adapter!!.updateSelection(changeValues)
            scrollToIndex(changeValues)

            // Preview
            loadPreview()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }



    /**
     * Only the first file is previewed. An image loads its remote URL, and a video loads its
     * thumbnail and also shows the play icon. An empty list, a blank type or any other type hides
     * the media container. The placeholder shows while loading and on error.
     */
    private fun loadPreview() {

        try {
            val list = files

            if (list.isEmpty()) {
                hideContainer()
                return
            }

            val first = list.first()

            if (first.type.isNullOrBlank()) {
                hideContainer()
                return
            }

            val type = first.type!!.lowercase()

            when (type) {

                "image" -> {
                    Picasso.get()
                        .load(first.remoteURL)
                        .placeholder(R.drawable.scale_place_holder)
                        .error(R.drawable.scale_place_holder)
                        .into(previewView)

                    previewView?.visibility = View.VISIBLE
                    container?.visibility = View.VISIBLE
                }

                "video" -> {
                    Picasso.get()
                        .load(first.thumbnailURL)
                        .placeholder(R.drawable.scale_place_holder)
                        .error(R.drawable.scale_place_holder)
                        .into(previewView)

                    previewView?.visibility = View.VISIBLE
                    playIcon?.visibility = View.VISIBLE
                    container?.visibility = View.VISIBLE
                }

                else -> hideContainer()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws if the container view was not found; loadPreview's catch prints that error.
     */
    private fun hideContainer() {
        container!!.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same fallback as in the rating fragment: the factory's field first, then the bundle
        // copy.
        if (question == null) question = arguments?.getParcelable<Question>("question")

        val v = inflater.inflate(R.layout.fragment_feedback_scale_new, container, false)

        try {

            titleView = v.findViewById<AppCompatTextView>(R.id.tv_question)
            AppUtils.applyPrimaryTypeface(requireActivity(), titleView)

            // Scale
            scaleValues = (1..10).toList()
            recyclerView = v.findViewById(R.id.recycler_view)
            // The span count equals the scale size, so all ten values sit in one row.
            recyclerView!!.layoutManager = GridLayoutManager(requireActivity(), scaleValues!!.size, GridLayoutManager.VERTICAL, false)
            val animator = recyclerView!!.itemAnimator
            // Change animations run for 150 ms, so selection updates redraw quickly.
            animator?.changeDuration = 150L

            this.container = v.findViewById<ConstraintLayout>(R.id.media_container)
            previewView = v.findViewById<ImageView>(R.id.iv_preview)
            playIcon = v.findViewById<ImageView>(R.id.iv_play)

            // The order matters: scaleValues must exist before both calls, and the adapter before
            // loadQuestion refreshes the selection.
            setupAdapter()
            loadQuestion()
            // On creation this sends the position of the loaded answer, and nothing if there is none.
            val loadedPos = scaleValues!!.indexOf(selectedValue?.toIntOrNull() ?: 0)
            // With a stored "3", selectedValue is "4" and position 3 is sent again; with no
            // answer, indexOf(0) is -1 and nothing is sent.
            if (loadedPos >= 0) {
                openFeedback(loadedPos)
            }

            setupPreviewClick()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return v
    }

    override fun onResume() {
        super.onResume()
        try {
            reloadOnResume()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun reloadOnResume() {
    }


}
