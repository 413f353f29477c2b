/*
 * Shows a read-only view of a scale-rating quiz answer: a question title, up to ten numbered scale
 * labels, an indicator marking the chosen value, and an optional image or video thumbnail that
 * opens a full-screen viewer. The lifecycle drives the order of work. onCreateView finds the
 * views, onActivityCreated gathers the ten label fields into scaleLabels, and only then copies the
 * question data and renders it. onResume attaches the click listeners to the labels. Every step
 * catches and logs its own exceptions, so a failure leaves the screen partly drawn instead of
 * crashing.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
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

class ShowCorrectFeedbackScaleFragmentNewUI : Fragment() {
    /**
     * Must be assigned before onActivityCreated runs, because loadQuestionData reads it only once;
     * if it is null, the resulting exception is logged and nothing is rendered.
     */
    var question: QuizQuestion? = null
    private var minValue: String? = null
    private var maxValue: String? = null
    private var title: String? = null
    private var userAnswerValue: String? = null
    private var indicatorLayout: ConstraintLayout? = null
    /**
     * Indicator coordinates in pixels. They start from the question's stored selected ratings and
     * are replaced by a label's position each time the user taps a label.
     */
    private var selectedY = 0f
    private var selectedX = 0f
    private var contentLayout: ConstraintLayout? = null
    private var scaleLabel0: AppCompatTextView? = null
    private var scaleLabel1: AppCompatTextView? = null
    private var scaleLabel2: AppCompatTextView? = null
    private var scaleLabel3: AppCompatTextView? = null
    private var scaleLabel4: AppCompatTextView? = null
    private var scaleLabel5: AppCompatTextView? = null
    private var scaleLabel6: AppCompatTextView? = null
    private var scaleLabel7: AppCompatTextView? = null
    private var scaleLabel8: AppCompatTextView? = null
    private var scaleLabel9: AppCompatTextView? = null
    /**
     * Index i holds the view for scale_label_i. Entries are nullable because they are copied from
     * the fields, which stay null if a lookup in onCreateView failed.
     */
    private val scaleLabels = ArrayList<AppCompatTextView?>()
    private var selectedLabel: AppCompatTextView? = null
    private var scoreLabel: AppCompatTextView? = null
    private var questionTitle: AppCompatTextView? = null
    private val pendingList = ArrayList<Any?>()
    private var activeColor = 0
    private var inactiveColor = 0
    private lateinit var inactiveDrawable: Drawable
    private lateinit var activeDrawable: Drawable
    private var thumbnailImage: ImageView? = null
    private var playIcon: ImageView? = null
    private var overlayLayout: RelativeLayout? = null
    /**
     * Only the first entry is used, both for the thumbnail preview and for the full-screen launch.
     */
    private val mediaFiles = ArrayList<FileInfo?>()

    /**
     * Runs on every onResume; setting a listener again replaces the previous one, so repeated
     * resumes do not stack handlers.
     */
    private fun bindScaleClicks() {
        try {
            val size = scaleLabels.size
            for (i in 0 until size) {
                // The tag records each label's index, which matches the index passed to
                // onScaleClicked.
                scaleLabels[i]!!.setTag(i)
                scaleLabels[i]!!.setOnClickListener { onScaleClicked(i, it) }
            }
        } catch (e1: Exception) {
            Logger.logError(TAG, e1)
        }
    }

    /**
     * Fills the UI from the fields set by loadQuestionData, so it must run after that method.
     */
    private fun renderQuestion() {
        try {
            questionTitle!!.text = title
            // maxValue is the count of labels to reveal, e.g. "5" shows labels 0 to 4. A value
            // above 10 goes past the list, and the caught exception then skips the saved selection
            // and the media preview below.
            for (i in 0 until Integer.valueOf(maxValue!!)) {
                scaleLabels[i]!!.visibility = View.VISIBLE
            }
            val strUserAnswer = userAnswerValue
            // The saved answer is used directly as a list index, so an answer of 3 selects
            // scaleLabels[3]. An empty, zero or negative answer leaves nothing selected.
            if (!TextUtils.isEmpty(strUserAnswer) && Integer.valueOf(strUserAnswer) > 0) {
                selectScale(Integer.valueOf(strUserAnswer), false)
            }
            loadMediaPreview()
        } catch (e1: Exception) {
            Logger.logError(TAG, e1)
        }
    }

    /**
     * Picks a preview from the first file's type, compared without regard to case. An image loads
     * its remoteURL. A video loads its thumbnailURL and also shows the play icon. A missing list,
     * null entry, empty type or any other type hides the whole overlay.
     */
    private fun loadMediaPreview() {
        try {
            if (mediaFiles.size > 0) {
                val bean = mediaFiles[0]
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.type)) {
                        if (bean.type.equals("image", ignoreCase = true)) {
                            Picasso.get().load(bean.remoteURL).placeholder(R.drawable.default_img)
                                .error(R.drawable.default_img).into(thumbnailImage!!)
                            thumbnailImage!!.visibility = View.VISIBLE
                            overlayLayout!!.visibility = View.VISIBLE
                        } else if (bean.type.equals("video", ignoreCase = true)) {
                            Picasso.get().load(bean.thumbnailURL)
                                .placeholder(R.drawable.default_img)
                                .error(R.drawable.default_img).into(thumbnailImage!!)
                            thumbnailImage!!.visibility = View.VISIBLE
                            playIcon!!.visibility = View.VISIBLE
                            overlayLayout!!.visibility = View.VISIBLE
                        } else {
                            hideOverlay()
                        }
                    } else {
                        hideOverlay()
                    }
                } else {
                    hideOverlay()
                }
            } else {
                hideOverlay()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    private fun onPostResume() {
    }

    /**
     * Copies each field from the question before rendering, so renderQuestion and selectScale
     * never read the question directly.
     */
    private fun loadQuestionData() {
        try {
            title = question!!.title
            maxValue = question!!.maxValue
            minValue = question!!.minValue
            userAnswerValue = question!!.userAnswerValue
            selectedX = question!!.selectedXRating.toFloat()
            selectedY = question!!.selectedYRating.toFloat()
            // Clearing first keeps files from being duplicated if this method runs again on the
            // same instance.
            mediaFiles.clear()
            mediaFiles.addAll(question!!.getmArrayListFileInfo())
            renderQuestion()
        } catch (e1: Exception) {
            Logger.logError(TAG, e1)
        }
    }

    private fun hideOverlay() {
        overlayLayout!!.visibility = View.GONE
    }

    private fun bindThumbnailClick() {
        try {
            thumbnailImage!!.setOnClickListener {
                openFullScreenMedia()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Launches a viewer for the first file only. Images get the whole list with start position 0.
     * Videos get that file's path, link, size and ids, with a start time of 0 and isShowNext set
     * to "0". Any other type does nothing.
     */
    private fun openFullScreenMedia() {
        try {
            val intent = Intent()
            if (mediaFiles.size > 0 && mediaFiles[0] != null && !TextUtils.isEmpty(mediaFiles[0]!!.type) && mediaFiles[0]!!.type.equals("image", ignoreCase = true)) {
                intent.putExtra("object", mediaFiles)
                intent.putExtra("position", 0)
                intent.putExtra("moduleId", mediaFiles[0]!!.moduleID)
                // The category is resolved from the module id converted to a string.
                intent.putExtra("category", AppUtils.getModuleKey("" + mediaFiles[0]!!.moduleID))
                intent.setClass(activity!!, ImageFullScreenActivity::class.java)
                startActivity(intent)
                ActivityUtils.applyActivityTransition(activity)
            } else if (mediaFiles.size > 0 && mediaFiles[0] != null && !TextUtils.isEmpty(mediaFiles[0]!!.type) && mediaFiles[0]!!.type.equals("video", ignoreCase = true)) {
                intent.putExtra("path", mediaFiles[0]!!.remoteURLPath)
                intent.putExtra("filelink", mediaFiles[0]!!.remoteURL)
                intent.putExtra("filesize", mediaFiles[0]!!.size)
                intent.putExtra("time", 0)
                intent.putExtra("fileid", mediaFiles[0]!!.fileID)
                intent.putExtra("id", mediaFiles[0]!!.broadcastID)
                intent.putExtra("moduleId", mediaFiles[0]!!.moduleID)
                intent.putExtra("category", AppUtils.getModuleKey("" + mediaFiles[0]!!.moduleID))
                intent.putExtra("isShowNext", "0")
                intent.setClass(activity!!, VideoFullScreenActivity::class.java)
                startActivity(intent)
                ActivityUtils.applyActivityTransition(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The tapped view is not used; the index alone picks the label.
     */
    private fun onScaleClicked(i: Int, view: View) {

        selectScale(i, true)
    }

    /**
     * Writes the label's number to scoreLabel padded to two digits, and copies its text to
     * selectedLabel. Non-numeric label text makes toInt throw, which is caught and logged, and
     * then nothing is updated.
     */
    private fun selectScale(i: Int, fromClick: Boolean) {
        try {
            var currentValue = scaleLabels[i]!!.text.toString()
            var currentSelectedText = ""
            // For example, label text "7" becomes "07 /", while "10" stays "10 /".
            if (currentValue.toInt() < 10) {
                currentValue = "0$currentValue"
            }
            currentSelectedText = "$currentValue /"
            scoreLabel!!.text = currentSelectedText
            if (!fromClick) {
                // When restoring a saved answer, the stored coordinates are used rather than the
                // label's, with y raised by 50 pixels.
                indicatorLayout!!.x = selectedX
                indicatorLayout!!.y = selectedY - 50
            } else {
                // On a tap, the indicator jumps to the label's own position, and that position is
                // saved so later restores use it.
                indicatorLayout!!.x = scaleLabels[i]!!.x
                indicatorLayout!!.y = scaleLabels[i]!!.y
                selectedX = scaleLabels[i]!!.x
                selectedY = scaleLabels[i]!!.y
                Logger.logInfo(TAG, "")
            }
            selectedLabel!!.text = scaleLabels[i]!!.text
        } catch (e1: Exception) {
            Logger.logError(TAG, e1)
        }
    }

    /**
     * By the time this runs, onCreateView has already filled the label fields, so the list picks
     * up real views. The list is cleared first, so it always holds exactly ten entries in order 0
     * to 9.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scaleLabels.clear()
        scaleLabels.add(scaleLabel0)
        scaleLabels.add(scaleLabel1)
        scaleLabels.add(scaleLabel2)
        scaleLabels.add(scaleLabel3)
        scaleLabels.add(scaleLabel4)
        scaleLabels.add(scaleLabel5)
        scaleLabels.add(scaleLabel6)
        scaleLabels.add(scaleLabel7)
        scaleLabels.add(scaleLabel8)
        scaleLabels.add(scaleLabel9)
        // Must come after the list is built, because rendering and selection index into
        // scaleLabels.
        loadQuestionData()
        bindThumbnailClick()
    }

    /**
     * Only looks up views and resources. Any lookup that throws is logged, and the fields after it
     * stay unset, while the inflated view is still returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.show_correct_scale_fragment_new_ui, container, false)
        try {
            questionTitle = view.findViewById<AppCompatTextView>(R.id.questionTitle)
            contentLayout = view.findViewById(R.id.contentLayout)
            indicatorLayout = view.findViewById(R.id.indicator_layout)
            // Draws the indicator above its sibling views so it stays visible when placed over a
            // label.
            indicatorLayout!!.bringToFront()
            selectedLabel = view.findViewById(R.id.selectedLabel)
            scoreLabel = view.findViewById(R.id.score_label)
            scaleLabel0 = view.findViewById(R.id.scale_label_0)
            scaleLabel1 = view.findViewById(R.id.scale_label_1)
            scaleLabel2 = view.findViewById(R.id.scale_label_2)
            scaleLabel3 = view.findViewById(R.id.scale_label_3)
            scaleLabel4 = view.findViewById(R.id.scale_label_4)
            scaleLabel5 = view.findViewById(R.id.scale_label_5)
            scaleLabel6 = view.findViewById(R.id.scale_label_6)
            scaleLabel7 = view.findViewById(R.id.scale_label_7)
            scaleLabel8 = view.findViewById(R.id.scale_label_8)
            scaleLabel9 = view.findViewById(R.id.scale_label_9)
            overlayLayout = view.findViewById<RelativeLayout>(R.id.overlayLayout)
            thumbnailImage = view.findViewById<ImageView>(R.id.thumbnailImage)
            playIcon = view.findViewById<View>(R.id.playIcon) as ImageView
            activeColor = requireActivity().getResources().getColor(R.color.colorPrimary)
            inactiveColor = requireActivity().getResources().getColor(R.color.button_paylater)
            activeDrawable = requireActivity().getResources().getDrawable(R.drawable.rating_scale_bg)
            inactiveDrawable = requireActivity().getResources().getDrawable(R.drawable.rating_scale_empty_bg)
            AppUtils.boldAppCompatTextView(questionTitle!!)
        } catch (e1: Exception) {
            Logger.logError(TAG, e1)
        }
        return view
    }

    /**
     * Click listeners are bound here, not in onActivityCreated, so taps are enabled only once the
     * fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        try {
            bindScaleClicks()
            onPostResume()
        } catch (e1: Exception) {
            Logger.logError(TAG, e1)
        }
    }

    companion object {
        private val TAG = ShowCorrectFeedbackScaleFragmentNewUI::class.java.simpleName
    }
}
