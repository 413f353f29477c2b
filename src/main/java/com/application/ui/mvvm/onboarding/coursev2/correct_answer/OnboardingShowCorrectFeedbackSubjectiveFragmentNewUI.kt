/*
 * Shows a subjective question on the correct-answer feedback screen: the title, an answer box
 * shaped by the question's input type, and a preview of its first attachment that opens full
 * screen on tap. onCreateView binds the views and then calls loadQuestion. loadQuestion copies
 * title, type and attachments from question into fields, and configureInput applies them and calls
 * showMedia. The question property must be set before the view is created, because loadQuestion
 * reads it then. The media click handler reads mediaList at tap time, so it sees whatever
 * loadQuestion last stored.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.application.R
import com.application.beans.FileInfo
import com.application.ui.activity.ImageFullScreenActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Questions
import unnamed.ActivityUtils
import unnamed.AppUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingShowCorrectFeedbackSubjectiveFragmentNewUI : Fragment() {

    lateinit var questionView: AppCompatTextView
    lateinit var labelView: AppCompatTextView

    lateinit var answerEditText: AppCompatEditText

    /**
     * Must be assigned before onCreateView; otherwise reading it throws
     * UninitializedPropertyAccessException, which loadQuestion catches and logs, leaving the
     * question text and media unset.
     */
    lateinit var question: Questions
    var text: String? = null
    /**
     * Holds question.typeID as text; configureInput compares it, ignoring case, against textarea
     * and the four input: prefixed kinds.
     */
    var inputType: String? = null

    lateinit var containerLayout: RelativeLayout
    lateinit var imageView: ImageView
    lateinit var playIcon: ImageView
    /**
     * Holds only the FileInfo attachments of the current question; only index 0 is previewed, and
     * its type decides what a tap opens.
     */
    val mediaList = ArrayList<FileInfo>()

    private fun setupAnswerInput() {
        addTextWatcher(answerEditText)
    }

    private fun configureInput() {
        try {
            questionView.text = text

            // Matching ignores case, so "TextArea" also picks the multi-line branch; a value
            // matching none of the five keeps the input type and line limits the layout sets.
            when {
                inputType.equals("textarea", true) -> {
                    answerEditText.minLines = 5
                    answerEditText.maxLines = 10
                    answerEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                }

                inputType.equals("input:numeric", true) -> {
                    answerEditText.inputType = InputType.TYPE_CLASS_NUMBER
                    answerEditText.minLines = 1
                    answerEditText.maxLines = 1
                }

                inputType.equals("input:alphanumeric", true) -> {
                    answerEditText.inputType = InputType.TYPE_CLASS_TEXT
                    answerEditText.minLines = 1
                    answerEditText.maxLines = 3
                }

                inputType.equals("input:text", true) -> {
                    answerEditText.inputType = InputType.TYPE_CLASS_TEXT
                    answerEditText.minLines = 1
                    answerEditText.maxLines = 3
                }

                inputType.equals("input:email", true) -> {
                    answerEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    answerEditText.minLines = 1
                    answerEditText.maxLines = 1
                }
            }

            // Runs inside the same try, so an exception while setting the text or input type skips
            // the media preview as well.
            showMedia()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun showMedia() {
        try {
            Logger.debug(TAG, "mArrayListMedia:" + mediaList.size)
            // Only the first attachment is previewed: attachments [video, image] show the video's
            // thumbnail with the play icon, while an empty list, a null first entry, an empty type
            // or a type other than image or video hides the whole media container.
            if (mediaList.size > 0) {
                val info = mediaList[0]
                if (info != null) {
                    val type = info.type
                    if (!TextUtils.isEmpty(type)) {
                        when {
                            type.equals("image", true) -> {
                                // Images load their full remote URL, with the default drawable
                                // shown while loading and on failure; playIcon is not touched
                                // here, so it keeps the visibility the layout gives it.
                                Picasso.get().load(info.remoteURL)
                                    .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)
                                    .into(imageView)
                                imageView.visibility = View.VISIBLE
                                containerLayout.visibility = View.VISIBLE
                            }

                            type.equals("video", true) -> {
                                // Videos preview their thumbnail URL rather than the file itself,
                                // with the play icon shown over it.
                                Picasso.get().load(info.thumbnailURL)
                                    .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)
                                    .into(imageView)
                                imageView.visibility = View.VISIBLE
                                playIcon.visibility = View.VISIBLE
                                containerLayout.visibility = View.VISIBLE
                            }

                            else -> {
                                hideContainer()
                            }
                        }
                    } else {
                        hideContainer()
                    }
                } else {
                    hideContainer()
                }
            } else {
                hideContainer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The non-null assertion throws on a null argument; the catch logs that instead of letting it
     * leave the method.
     */
    private fun addTextWatcher(text: AppCompatEditText?) {
        try {
            text!!.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int,
                ) {
                    // Implemented this method because of override
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Implemented this method because of override
                }

                override fun afterTextChanged(s: Editable) {
                    // Implemented this method because of override
                }
            })
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun onAfterResume() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_onboarding_feedback_subjective_newui, container, false)
        try {
            // Every lateinit view must be bound here before loadQuestion runs, since
            // configureInput and showMedia write into them.
            questionView = view.findViewById(R.id.tvQuestion)
            answerEditText = view.findViewById(R.id.subjectiveAnswerEditText)
            labelView = view.findViewById(R.id.labelView)
            containerLayout = view.findViewById(R.id.layoutMediaRoot)
            imageView = view.findViewById(R.id.img)
            playIcon = view.findViewById(R.id.play_icon)

            loadQuestion()
            setMediaClickListener()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        // Returned even if binding or loading failed, so the fragment still shows the inflated
        // layout.
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on each resume, after onCreateView has bound answerEditText.
            setupAnswerInput()
            onAfterResume()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun loadQuestion() {
        try {
            text = question.title
            inputType = question.typeID.toString()
            // Cleared first so a repeated load, such as when the view is recreated, does not
            // append the same attachments twice.
            mediaList.clear()
            // A null attachments list leaves mediaList empty, and entries that are not FileInfo
            // are dropped.
            question.attachments?.let { mediaList.addAll(it.filterIsInstance<FileInfo>()) }
            configureInput()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * GONE collapses the media area so it takes no space in the layout.
     */
    private fun hideContainer() {
        containerLayout.visibility = View.GONE
    }

    private fun setMediaClickListener() {
        try {
            imageView.setOnClickListener {
                try {
                    val intent = Intent()
                    // Checked again at tap time; nothing opens for an empty list, a null first
                    // entry, an empty type, or a type other than image or video.
                    if (mediaList.size > 0 && mediaList[0] != null) {
                        if (!TextUtils.isEmpty(mediaList[0].type)) {
                            if (mediaList[0].type.equals("image", true)) {
                                // The image viewer gets the whole list with position 0, so it
                                // opens on the same item the preview shows.
                                intent.putExtra("object", mediaList)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", mediaList[0].moduleID)
                                // The module ID is turned into a string by concatenation before
                                // AppUtils.getModuleKey receives it.
                                intent.putExtra("category", AppUtils.getModuleKey("" + mediaList[0].moduleID))
                                // activity!! throws if the fragment is detached; the inner catch
                                // prints the trace and no screen opens.
                                intent.setClass(activity!!, ImageFullScreenActivity::class.java)
                                startActivity(intent)
                                ActivityUtils.applyTransition(activity)
                            } else if (mediaList[0].type.equals("video", true)) {
                                // The video player receives the first file's path, link, size,
                                // file, broadcast and module IDs and module key, with time set to
                                // 0 and isShowNext set to "0"; unlike the image branch, no
                                // transition is applied afterwards.
                                intent.putExtra("path", mediaList[0].remoteURLPath)
                                intent.putExtra("filelink", mediaList[0].remoteURL)
                                intent.putExtra("filesize", mediaList[0].size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", mediaList[0].fileID)
                                intent.putExtra("id", mediaList[0].broadcastID)
                                intent.putExtra("moduleId", mediaList[0].moduleID)
                                intent.putExtra("category", AppUtils.getModuleKey("" + mediaList[0].moduleID))
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(activity!!, VideoFullScreenActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Log tag used by every Logger call in this class, taken from the class's simple name.
         */
        val TAG: String = OnboardingShowCorrectFeedbackSubjectiveFragmentNewUI::class.java.simpleName
    }
}
