/*
 * A fragment that shows one feedback question as a single row of numbers from 1 to 10 and reports
 * the picked number to its host activity. onCreateView takes the question from fields that
 * newInstance set, or from the arguments Bundle if those are empty, and builds the grid and
 * adapter. It then loads the stored answer into the adapter, reports that answer once and wires
 * the preview click. The adapter must exist before loadQuestion runs, because refreshSelection
 * writes the selection into it. Each later pick goes from the adapter callback through
 * onScaleSelected to reportAnswer, which calls the host's method chosen by the host's type.
 */
package com.application.ui.kotlin.fragment.feedback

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
import com.application.R
import com.application.beans.FileInfo
import com.application.beans.QuizQuestion
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.feedback.NewOnboardingFeedbackActivity
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger
import unnamed.ScaleAdapter
import java.util.Locale

/**
 * Feedback question answered by picking a number on a 1–10 scale,
 * with an optional image or video preview attached to the question.
 * The chosen answer is reported to the host activity.
 */
class FeedbackScaleFragmentNewUI : Fragment() {

    // ── fields ──────────────────────────────────────────────────────────────

    private var titleView: AppCompatTextView? = null

    private var index: Int = 0
    private var label: String? = null
    private var extraLabel: String? = null
    /**
     * Set directly by newInstance; onCreateView reads it from the arguments only while it is still
     * null.
     */
    private var quizQuestion: QuizQuestion? = null
    private var fromOnboarding: Boolean = false

    /**
     * Holds the question's attachments. Only the first entry decides the preview, but the whole
     * list goes to the image viewer.
     */
    private val fileInfos = ArrayList<FileInfo>()
    private val pendingItems = ArrayList<Any>()

    private var questionTitle: String? = null
    private var recyclerView: RecyclerView? = null
    private var scaleAdapter: ScaleAdapter? = null
    /** Currently selected number (e.g. 1..10) */
    private var selectedValue: String? = "0"

    // Numbers offered on the scale
    private var scaleValues: List<Int>? = null

    // Preview container (visible only when file info attached)
    private var previewContainer: ConstraintLayout? = null
    private var previewImage: ShapeableImageView? = null
    private var playIcon: ImageView? = null

    /**
     * Forwarded with every reported answer, alongside the number.
     */
    private var touchX = 0f
    private var touchY = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After the system recreates the fragment, the fields are back at their defaults, so the
        // question and the onboarding flag come back from the Bundle.
        if (quizQuestion == null) arguments?.let { quizQuestion = it.getParcelable<QuizQuestion>("question"); fromOnboarding = it.getBoolean("is_from_onboarding") }
        val view = inflater.inflate(R.layout.fragment_feedback_scale_new, container, false)
        // Any failure during setup is logged, and the partly set-up view is still returned.
        try {
            titleView = view.findViewById<AppCompatTextView>(R.id.feedback_instruction_label)
            AppUtils.styleTextView(requireActivity(), titleView)

            // Scale values 1 → 10
            scaleValues = (1..10).toList()

            recyclerView = view.findViewById(R.id.feedback_scale_recycler_view)
            // The span count equals the scale size, so all ten numbers sit in one row.
            recyclerView!!.layoutManager =
                GridLayoutManager(requireActivity(), scaleValues!!.size, RecyclerView.VERTICAL, false)
            recyclerView!!.itemAnimator?.changeDuration = 150

            previewContainer = view.findViewById<ConstraintLayout>(R.id.feedback_preview_container)
            previewImage = view.findViewById<ShapeableImageView>(R.id.feedback_preview_image)
            playIcon = view.findViewById<ImageView>(R.id.feedback_play_icon)

            // The adapter starts with the default "0" selection; loadQuestion then applies the
            // stored answer through setSelectedNumber.
            setupAdapter()
            loadQuestion()
            // Reports the answer the question already holds ("0" when none) when the view is
            // created. A later pick overwrites it through onScaleSelected.
            reportAnswer(selectedValue?.toIntOrNull() ?: 0)
            setupClickListener()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            refreshState()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    // ── private helpers ──────────────────────────────────────────────────────

    private fun refreshState() { }

    private fun loadQuestion() {
        try {
            questionTitle = quizQuestion?.title
            // A stored "7" stays "7", and an empty answer becomes "0". A null answer throws here
            // and is logged, which skips the file list and refreshSelection.
            selectedValue = if (quizQuestion?.userAnswerValue!!.isEmpty()) "0" else quizQuestion!!.userAnswerValue
            Logger.log(TAG, "Line 222 -> mSelected: $selectedValue")

            fileInfos.clear()
            // A null attachment list becomes empty, so loadPreviewMedia hides the preview.
            fileInfos.addAll(quizQuestion?.getmArrayListFileInfo() ?: ArrayList<FileInfo>())

            refreshSelection()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun hidePreview() {
        previewContainer!!.visibility = View.GONE
    }

    private fun reportAnswer(selected: Int) {
        try {
            val qid = quizQuestion!!.questionID
            // The same fixed "-1" is passed as the second argument to both host methods.
            val `when` = "-1"
            val hostActivity = activity
            // The host is matched by its runtime type. Any other host gets no call, and a null
            // question ID throws and is only logged.
            if (hostActivity is FeedbackActivityNewUI) {
                (activity as FeedbackActivityNewUI?)!!.updateAnswer(qid!!, `when`, selected.toString(), touchX, touchY)
            } else if (hostActivity is NewOnboardingFeedbackActivity) {
                (activity as NewOnboardingFeedbackActivity?)!!.recordAnswer(qid!!, `when`, selected.toString(), touchX, touchY)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun scrollToValue(value: Int) {
        // Gives -1 for a value not on the scale, such as 0 for an unanswered question, so no
        // scroll happens.
        val pos = scaleValues!!.indexOf(value)
        if (pos >= 0) {
            recyclerView?.scrollToPosition(pos)
        }
    }

    private fun setupAdapter() {
        try {
            // A non-numeric stored value falls back to 0.
            val selected = selectedValue?.toIntOrNull() ?: 0
            scaleAdapter = ScaleAdapter(
                requireContext(),
                scaleValues!!,
                selected,
            ) { value -> onScaleSelected(value) }
            recyclerView?.adapter = scaleAdapter
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun onScaleSelected(value: Int) {
        selectedValue = value.toString()
        // Reports the number itself. Picking 7 from 1..10 reports "7".
        reportAnswer(value)
    }

    private fun setupClickListener() {
        try {
            // Only the image takes clicks; the container and the play icon have no listener here.
            previewImage?.setOnClickListener { v ->
                openPreview(v)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshSelection() {
        try {
            // The title is set before the parse below, so it still shows when the stored answer is
            // not numeric.
            titleView!!.text = questionTitle
            Logger.log(TAG, "Line 289 -> selectedNumber: $selectedValue")
            // Throws NumberFormatException for a non-numeric answer such as "abc". The catch then
            // skips the selection, the scroll and the preview.
            val selectedNumber = Integer.parseInt(selectedValue!!)
            Logger.log(TAG, "Line 290 -> selectedNumber: $selectedNumber")
            scaleAdapter!!.setSelectedNumber(selectedNumber)
            scrollToValue(selectedNumber)
            loadPreviewMedia()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun loadPreviewMedia() {
        try {
            val fileInfo = fileInfos.firstOrNull()
            // True both for an empty file list (null fileInfo) and for a blank type, so the
            // preview stays hidden.
            if (fileInfo?.type.isNullOrBlank()) {
                hidePreview()
                return
            }
            // Lowercasing with Locale.ROOT makes "IMAGE" and "Video" match the same way whatever
            // the device locale is.
            when (fileInfo!!.type!!.lowercase(Locale.ROOT)) {
                "image" -> {
                    // An image shows the file itself, while a video shows its thumbnailURL.
                    // bg_placeholder appears while loading and when loading fails.
                    Picasso.get().load(fileInfo.remoteURL).placeholder(R.drawable.bg_placeholder).error(R.drawable.bg_placeholder).into(previewImage)
                    previewImage?.visibility = View.VISIBLE
                    previewContainer?.visibility = View.VISIBLE
                }

                "video" -> {
                    Picasso.get().load(fileInfo.thumbnailURL).placeholder(R.drawable.bg_placeholder).error(R.drawable.bg_placeholder).into(previewImage)
                    previewImage?.visibility = View.VISIBLE
                    playIcon?.visibility = View.VISIBLE
                    previewContainer?.visibility = View.VISIBLE
                }
                else -> hidePreview()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openPreview(view: View?) {
        val fileInfo = fileInfos.firstOrNull()
        if (fileInfo != null) {
            val previewIntent = Intent()
            previewIntent.putExtra("is_from_onboarding", fromOnboarding)
            // The category is looked up from the first file's module ID turned into a string.
            previewIntent.putExtra("category", AppUtils.getCategoryForModule("" + fileInfos[0].moduleID))
            if (fileInfo.type.equals("image", true)) {
                previewIntent.setClass(requireActivity(), ImageFullScreenActivityTest::class.java)
                // The image viewer gets the whole list, opened at position 0.
                previewIntent.putExtra("object", fileInfos)
                previewIntent.putExtra("position", 0)
                previewIntent.putExtra("moduleId", fileInfo.moduleID)
            } else if (fileInfo.type.equals("video", true)) {
                previewIntent.setClass(requireActivity(), VideoFullScreenActivity::class.java)
                previewIntent.putExtra("path", fileInfo.remoteURLPath)
                previewIntent.putExtra("filelink", fileInfo.remoteURL)
                previewIntent.putExtra("filesize", fileInfo.size)
                previewIntent.putExtra("time", 0)
                previewIntent.putExtra("fileid", fileInfo.fileID)
                previewIntent.putExtra("id", fileInfo.broadcastID)
                previewIntent.putExtra("moduleId", fileInfo.moduleID)
                previewIntent.putExtra("isShowNext", "0")
            }
            startActivity(previewIntent)
            // Runs after startActivity so the transition applies to the screen that was just
            // launched.
            ActivityUtils.applyStartTransition(activity)
        }
    }

    // ── companion ──────────────────────────────────────────────────────────

    companion object {
        /**
         * Exposes TAG as a plain static field to Java callers.
         */
        @JvmField
        val TAG: String = FeedbackScaleFragmentNewUI::class.java.simpleName

        /**
         * The arguments are written straight into fields; the question and fromOnboarding also go
         * into a Bundle, so that a fragment the system recreates reads them back in onCreateView.
         */
        fun newInstance(index: Int, label: String?, extraLabel: String?, quizQuestion: QuizQuestion?, fromOnboarding: Boolean): FeedbackScaleFragmentNewUI {
            val fragment = FeedbackScaleFragmentNewUI()
            fragment.index = index
            fragment.quizQuestion = quizQuestion
            fragment.arguments = Bundle().apply { putParcelable("question", quizQuestion); putBoolean("is_from_onboarding", fromOnboarding) }
            fragment.label = label
            fragment.extraLabel = extraLabel
            fragment.fromOnboarding = fromOnboarding
            return fragment
        }
    }
}
