/*
 * Shows one feedback question's title, a single row of the values 1 to 10 drawn by ScaleAdapter,
 * and, when the question has a file, a thumbnail of that file which opens a full-screen image or
 * video screen. onCreateView restores the question, builds the grid and adapter, loads the title,
 * stored answer and file list into the views, sends the current value at once and then wires the
 * thumbnail click. Each later pick from the adapter updates selectedValue and sends the value to
 * FeedbackActivityNewUI, together with touchX and touchY, or to QuizActivityNewUI. Other hosts are
 * ignored, and exceptions are logged or printed.
 */
package com.application.ui.kotlin.activity.custom_course.ui.fragment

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
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.FeedbackActivityNewUI
import com.application.ui.kotlin.activity.custom_course.ui.activities.QuizActivityNewUI
import com.google.android.material.imageview.ShapeableImageView
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger
import unnamed.ScaleAdapter

class FeedbackScaleFragmentNewUI : Fragment() {
    /**
     * Built from the question's file infos, but only the first entry drives the thumbnail and the
     * media type; the whole list is passed on only for images.
     */
    private var fileList: ArrayList<FileInfo> = ArrayList()
    val items: ArrayList<Any> = ArrayList()
    private var questionNumber = 0
    private var feedbackSource: String? = null
    private var feedbackKey: String? = null
    private var question : Question? = null
    /**
     * Not assigned anywhere in this file, so the media intent always carries false.
     */
    private var fromOnboarding : Boolean = false
    private  var questionText: String? = null
    /**
     * Kept as a string holding a number, where "0" means no answer; refreshViews parses it with
     * toInt.
     */
    private  var selectedValue: String? = "0"

    private lateinit var titleView: AppCompatTextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ScaleAdapter
    private lateinit var scaleValues: List<Int>

    // VR image views
    private lateinit var container: ConstraintLayout
    private lateinit var thumbnail : ShapeableImageView
    private lateinit var playIcon : ImageView
    /**
     * Never changed in this file, so FeedbackActivityNewUI always receives 0F, 0F from this
     * fragment.
     */
    private var touchX = 0F
    private var touchY = 0F


    companion object {

        private val TAG = FeedbackScaleFragmentNewUI::class.java.simpleName

        fun newInstance(
            questionNumber: Int,
            feedbackSource: String?,
            feedbackKey: String?,
            question: Question?,
        ): FeedbackScaleFragmentNewUI {
            val fragment = FeedbackScaleFragmentNewUI()
            fragment.questionNumber = questionNumber
            fragment.question = question
            // Only the question goes into the Bundle; questionNumber, feedbackSource and
            // feedbackKey fall back to their defaults when the system rebuilds the fragment.
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.feedbackSource = feedbackSource
            fragment.feedbackKey = feedbackKey
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (question == null) question = arguments?.getParcelable<Question>("question")
        val view = inflater.inflate(
            R.layout.fragment_feedback_scale_newui,
            container,
            false
        )

        try {
            titleView = view.findViewById(R.id.textScaleQuestion)

            AppUtils.applyPrimaryTypeface(requireActivity(), titleView)

            scaleValues = (1..10).toList()
            recyclerView = view.findViewById(R.id.recyclerView)

            // The span count equals the number of values (10), so with vertical orientation all
            // ten cells fit in one row.
            recyclerView.layoutManager = GridLayoutManager(
                requireActivity(), scaleValues.size, RecyclerView.VERTICAL, false
            )

            // Set an item animation duration
            (recyclerView.itemAnimator)?.apply {
                changeDuration = 150L
            }

            this.container = view.findViewById(R.id.clImageLayout)
            this.thumbnail = view.findViewById(R.id.feedback_image)
            this.playIcon = view.findViewById(R.id.imgPlay)
            // The adapter must exist before loadQuestionData, because refreshViews calls
            // adapter.setSelectedValue. The adapter is built while selectedValue is still "0", so
            // the stored answer reaches it only through that later call.
            setupAdapter()
            loadQuestionData()

            // Sends the stored answer, or 0 when there is none, on every view creation, before the
            // user touches the scale.
            submitAnswer(selectedValue?.toIntOrNull() ?: 0)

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


    private fun loadQuestionData() {
        try {
            questionText = question!!.title
            // A null or empty stored answer becomes "0", for example null gives "0" and "7" stays
            // "7".
            selectedValue = if(question!!.userAnswerValue.isNullOrEmpty()) "0"  else question!!.userAnswerValue
            fileList.clear()
            // orEmpty turns a null list into an empty one, so a question without files leaves
            // fileList empty.
            fileList.addAll(question!!.fileInfos.orEmpty().map { it.toBeanFileInfo() })
            refreshViews()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun refreshViews() {

        try {
            // Question text
            titleView.text = questionText

            // A stored answer that is not numeric throws here. Then the title is already set, but
            // the adapter selection, scroll and thumbnail are skipped.
            val scaleValue = selectedValue!!.toInt()


            // Update the adapter with the selected value
            adapter.setSelectedValue(scaleValue)

            // Scroll to the selected item if it exists
            scrollToValue(scaleValue)

            loadThumbnail()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun setupAdapter() {
        try {

            val initialValue = selectedValue?.toIntOrNull() ?: 0
            // The lambda runs for each value the adapter reports as picked and routes it to
            // onScaleSelected.
            adapter = ScaleAdapter(requireContext(), scaleValues, initialValue) { selected ->
                onScaleSelected(selected)
            }
            recyclerView.adapter = adapter
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun onScaleSelected(selected: Int) {
        val viewValue = selected
        // Keeping selectedValue in step lets a later refreshViews show the same value again.
        selectedValue = viewValue.toString()
        // The chosen value is sent, matching selectedValue.
        submitAnswer(viewValue)
    }

    private fun submitAnswer(answerValue: Int) {
        try {

            // Without a question the !! throws and the catch logs it, so nothing is sent.
            val questionId = question!!.questionID

            when (val activity = activity) {

                is FeedbackActivityNewUI -> {
                    (activity as FeedbackActivityNewUI).updateAnswer(
                        questionId.toString(),
                        "-1",
                        answerValue.toString(),touchX, touchY
                    )
                }
                is QuizActivityNewUI -> {
                    (activity as QuizActivityNewUI).updateAnswer(
                        questionId.toString(),
                        "-1",
                        answerValue.toString()
                    )
                }
            }

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    fun scrollToValue(value: Int) {
        val index = scaleValues.indexOf(value)
        if (index >= 0) {
            recyclerView.scrollToPosition(index)
        }
    }

    private fun loadThumbnail() {

        try {
            // Only the first file counts; with no files, or a null or blank type, the image area
            // is hidden.
            val fileInfo = fileList.firstOrNull()
            val type = fileInfo?.type

            if (type.isNullOrBlank()) {
                hideContainer()
                return
            }

            // Lowercasing lets "Image" or "VIDEO" match; any other type hides the area.
            when (type.lowercase()) {
                "image" -> {
                    // Images load their own remoteURL, while videos load thumbnailURL and also
                    // show the play icon.
                    Picasso.get()
                        .load(fileInfo!!.remoteURL)
                        .placeholder(R.drawable.bg_screen)
                        .error(R.drawable.bg_screen)
                        .into(thumbnail)

                    thumbnail.visibility = View.VISIBLE
                    container.visibility = View.VISIBLE
                }

                "video" -> {
                    Picasso.get()
                        .load(fileInfo!!.thumbnailURL)
                        .placeholder(R.drawable.bg_screen)
                        .error(R.drawable.bg_screen)
                        .into(thumbnail)

                    thumbnail.visibility = View.VISIBLE
                    playIcon.visibility = View.VISIBLE
                    container.visibility = View.VISIBLE
                }

                else -> {
                    hideContainer()
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun hideContainer() {
        container.visibility = View.GONE
    }

    private fun setupClickListener() {
        try {

            thumbnail.setOnClickListener {
                openMedia(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openMedia(v: View?) {
        try {

            // With no file attached, a tap does nothing.
            val fileInfo = fileList.firstOrNull() ?: return
            val intent = Intent()
            intent.putExtra("is_from_onboarding", fromOnboarding)
            // moduleID is turned into a string by prefixing "" before the module key lookup.
            intent.putExtra("category", AppUtils.getModuleKey(""+fileList[0].moduleID))
            when {
                fileInfo.type.equals("image", ignoreCase = true) -> {
                    intent.setClass(requireActivity(), ImageFullScreenActivityTest::class.java)
                    // Passes the whole list together with position 0, matching the first entry
                    // used for the thumbnail.
                    intent.putExtra("object", fileList)
                    intent.putExtra("position", 0)
                    intent.putExtra("moduleId", fileInfo.moduleID)
                }

                fileInfo.type.equals("video", ignoreCase = true) -> {
                    intent.setClass(requireActivity(), VideoFullScreenActivity::class.java)

                    // These extras describe only the first file; "time" 0 and "isShowNext" "0" are
                    // fixed values.
                    intent.putExtra("path", fileInfo.remoteURLPath)
                    intent.putExtra("filelink", fileInfo.remoteURL)
                    intent.putExtra("filesize", fileInfo.size)
                    intent.putExtra("time", 0)
                    intent.putExtra("fileid", fileInfo.fileID)
                    intent.putExtra("id", fileInfo.broadcastID)
                    intent.putExtra("moduleId", fileInfo.moduleID)
                    intent.putExtra("isShowNext", "0")
                }
            }
            startActivity(intent)
            // Called only after startActivity returns without throwing.
            ActivityUtils.afterStartActivity(activity)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    private fun refreshState() {

    }

}
