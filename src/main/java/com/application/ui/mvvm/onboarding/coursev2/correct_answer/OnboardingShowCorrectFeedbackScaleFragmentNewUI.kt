/*
 * Shows the saved result of a scale-style quiz question: a title, up to ten numbered option views,
 * an indicator placed over the chosen value, a padded score label and an optional feedback image
 * or video. newInstance sets the question, and onCreateView restores it from the arguments if
 * needed, then inflates the layout and looks up the views. onActivityCreated puts the ten option
 * views into optionViews in order and then calls loadQuestionData, which copies the question
 * fields and calls bindQuestion to show the options, mark the saved answer and load the media.
 * onResume attaches the option click listeners, and the image click opens a full-screen viewer.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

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

class OnboardingShowCorrectFeedbackScaleFragmentNewUI : Fragment() {

    private lateinit var mContainerLayout: ConstraintLayout
    private lateinit var indicatorLayout: ConstraintLayout
    private lateinit var mTvSelected: AppCompatTextView
    private lateinit var scoreLabel: AppCompatTextView
    private lateinit var optionView1: AppCompatTextView
    private lateinit var optionView2: AppCompatTextView
    private lateinit var optionView3: AppCompatTextView
    private lateinit var optionView4: AppCompatTextView
    private lateinit var optionView5: AppCompatTextView
    private lateinit var optionView6: AppCompatTextView
    private lateinit var optionView7: AppCompatTextView
    private lateinit var optionView8: AppCompatTextView
    private lateinit var optionView9: AppCompatTextView
    private lateinit var optionView10: AppCompatTextView
    /**
     * Position of the indicator, first taken from the question's selectedXRating and
     * selectedYRating and then replaced by the coordinates of any option the user taps.
     */
    private var selectedX:Float=0f
    private var selectedY:Float=0f
    private lateinit var titleText: AppCompatTextView
    private lateinit var quizQuestion: QuizQuestion
    private var title: String? = null
    private var minValue: String? = null
    private var maxValue: String? = null
    private var userAnswerValue: String? = null

    private var selectedColor: Int = 0
    private var defaultColor: Int = 0

    private lateinit var defaultDrawable: Drawable
    private lateinit var selectedDrawable: Drawable
    private lateinit var mRelative_ImageHolder: RelativeLayout
    private lateinit var mImgFile: ImageView
    private lateinit var mIvVideo: ImageView

    /**
     * Holds TextViewSet1 to TextViewSet10 in that order, so list index i is the view with suffix i
     * + 1; bindQuestion and selectOption index into it.
     */
    private val optionViews = ArrayList<AppCompatTextView>()
    /**
     * Only the first entry is read, both for the preview and for the full-screen launch.
     */
    private val mArrayListFileInfos = ArrayList<FileInfo>()
    val itemList: ArrayList<Any> = ArrayList()


    /**
     * Runs on every onResume; setOnClickListener replaces the earlier listener, so repeated calls
     * do not stack handlers. Each click passes the view's own list index with isComesFromClick
     * true, so the indicator moves to that view's position.
     */
    private fun setupOptionClicks() {
        try {
            for (i in optionViews.indices) {
                optionViews[i].tag = i
                optionViews[i].setOnClickListener { view ->
                    val index = i
                    selectOption(index,true)
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }



    /**
     * Any failure here is logged and skips the rest of the method. A null or non-numeric maxValue
     * stops before the answer and the media are handled, and a maxValue above 10 throws on the
     * eleventh index after the first ten views are shown.
     */
    private fun bindQuestion() {
        try {
            titleText.text = title
            var numbers: Int = maxValue!!.toInt()
            // With maxValue "5", views 0 to 4 become visible and the rest keep the visibility set
            // in the layout.
            for (i in 0 until numbers){
                optionViews[i].visibility = View.VISIBLE
            }
            if(!TextUtils.isEmpty(userAnswerValue) ){
                var answer = userAnswerValue!!.toInt()
                // An answer of 0 or less leaves the indicator and score label untouched.
                if(answer > 0){
                    // The answer number itself is used as the list index, so an answer of 3
                    // selects optionViews[3], the view with suffix 4, and an answer of 10 goes
                    // past the last index and is caught inside selectOption.
                    selectOption(userAnswerValue!!.toInt(),false)
                }
            }
            loadFeedbackMedia()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Uses the first file only. An image loads its remoteURL, and a video loads its thumbnailURL
     * and also shows the play overlay. An empty list, a null entry, an empty type or any other
     * type hides the holder. Errors are printed rather than sent to Logger.
     */
    private fun loadFeedbackMedia() {
        try {

            if (mArrayListFileInfos.size > 0) {
                val mFileInfo = mArrayListFileInfos[0]
                if (mFileInfo != null) {
                    val mediaType = mFileInfo.type
                    if (!TextUtils.isEmpty(mediaType)) {
                        if (mediaType.equals("image", true)) {
                            Picasso.get().load(mFileInfo.remoteURL).placeholder(R.drawable.overview_single_icon).error(R.drawable.overview_single_icon).into(mImgFile)
                            mImgFile.visibility = View.VISIBLE
                            mRelative_ImageHolder.visibility = View.VISIBLE
                        } else if (mediaType.equals("video", true)) {
                            Picasso.get().load(mFileInfo.thumbnailURL).placeholder(R.drawable.overview_single_icon).error(R.drawable.overview_single_icon).into(mImgFile)
                            mImgFile.visibility = View.VISIBLE
                            mIvVideo.visibility = View.VISIBLE
                            mRelative_ImageHolder.visibility = View.VISIBLE
                        } else {
                            hideMediaContainer()
                        }
                    } else {
                        hideMediaContainer()
                    }
                } else {
                    hideMediaContainer()
                }
            } else {
                hideMediaContainer()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * The score comes from the option's displayed text, not from the index. Text that is not an
     * integer throws here, and the catch leaves the label and indicator unchanged.
     */
    private fun selectOption(index: Int,isComesFromClick:Boolean) {
        try {
            var textValue : String = optionViews[index].text.toString()
            var intValue : Int = textValue.toInt()
            var updatedText : String?
            val textViewClickedY = optionViews[index].y
            val textViewClickedX = optionViews[index].x
            // Values below 10 get a leading zero: "7" becomes "07 /", while "10" stays "10 /".
            if(intValue < 10)
            {
                updatedText = "0" + textValue
                updatedText =  "$updatedText /"
            }else{
                updatedText =  "$textValue /"
            }
            scoreLabel.text = updatedText

            // A tap places the indicator at the tapped view's x and y and stores them. On restore
            // the indicator uses the stored coordinates instead of the view at index, with y
            // raised by 50 pixels.
            if(isComesFromClick){
                indicatorLayout.x=textViewClickedX
                indicatorLayout.y=textViewClickedY
                selectedX=textViewClickedX
                selectedY=textViewClickedY
                Logger.log(TAG, "")
            }
            else
            {
                indicatorLayout.x=selectedX
                indicatorLayout.y=selectedY-50f
            }
            mTvSelected.text = optionViews[index].text
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun resetState() {

    }

    /**
     * Needs quizQuestion to be set by newInstance or onCreateView; if it is not, the lateinit
     * access throws and the error is only logged, so nothing is bound.
     */
    private fun loadQuestionData() {
        try {
            title = quizQuestion.title
            maxValue = quizQuestion.maxValue
            minValue = quizQuestion.minValue
            userAnswerValue = quizQuestion.userAnswerValue
            selectedX=quizQuestion.selectedXRating
            selectedY=quizQuestion.selectedYRating

            // Clearing first keeps the list from doubling if this runs again on the same instance.
            mArrayListFileInfos.clear()
            val temp = quizQuestion.getmArrayListFileInfo()
            mArrayListFileInfos.addAll(temp)

            bindQuestion()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun hideMediaContainer() {
        mRelative_ImageHolder.visibility = View.GONE
    }

    /**
     * The listener reads mArrayListFileInfos when tapped, so it sees whatever loadQuestionData
     * last put there. If the fragment is detached, activity!! throws and the inner catch swallows
     * it, so the tap does nothing.
     */
    private fun setupImageClick() {
        try {
            mImgFile.setOnClickListener { view ->
                try {
                    val intent = Intent()
                    if (mArrayListFileInfos.isNotEmpty() && null != mArrayListFileInfos[0]) {
                        if (!TextUtils.isEmpty(mArrayListFileInfos[0].type)) {
                            if (mArrayListFileInfos[0].type.equals("image", true)) {
                                // An image passes the whole file list with position 0, so the
                                // viewer opens on the first file.
                                intent.putExtra("object", mArrayListFileInfos)
                                intent.putExtra("position", 0)
                                intent.putExtra("moduleId", mArrayListFileInfos[0].moduleID)
                                intent.putExtra("category", AppUtils.getModuleKey(mArrayListFileInfos[0].moduleID.toString() + ""))
                                intent.setClass(activity!!, ImageFullScreenActivity::class.java)
                                startActivity(intent)
                                ActivityUtils.onStartActivity(activity)
                            } else if (mArrayListFileInfos[0].type.equals("video", true)) {
                                // A video passes its path, link, size and ids, with time set to 0
                                // so playback starts from the beginning.
                                intent.putExtra("path", mArrayListFileInfos[0].remoteURLPath)
                                intent.putExtra("filelink", mArrayListFileInfos[0].remoteURL)
                                intent.putExtra("filesize", mArrayListFileInfos[0].size)
                                intent.putExtra("time", 0)
                                intent.putExtra("fileid", mArrayListFileInfos[0].fileID)
                                intent.putExtra("id", mArrayListFileInfos[0].broadcastID)
                                intent.putExtra("moduleId", mArrayListFileInfos[0].moduleID)
                                intent.putExtra("category", AppUtils.getModuleKey(mArrayListFileInfos[0].moduleID.toString() + ""))
                                intent.putExtra("isShowNext", "0")
                                intent.setClass(activity!!, VideoFullScreenActivity::class.java)
                                startActivity(intent)
                                ActivityUtils.onStartActivity(activity)
                            }
                        }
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
     * The order matters: optionViews must be filled before loadQuestionData, because bindQuestion
     * and selectOption index into it. The adds rely on onCreateView having assigned all ten
     * lateinit views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Clearing first prevents twenty entries if this callback runs again on the same instance.
        optionViews.clear()
        optionViews.add(optionView1)
        optionViews.add(optionView2)
        optionViews.add(optionView3)
        optionViews.add(optionView4)
        optionViews.add(optionView5)
        optionViews.add(optionView6)
        optionViews.add(optionView7)
        optionViews.add(optionView8)
        optionViews.add(optionView9)
        optionViews.add(optionView10)
        loadQuestionData()

        setupImageClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The field is read from the arguments only when it is unset, so a question set directly
        // by newInstance takes priority; after the system recreates the fragment the field is
        // empty and the bundle supplies it.
        if (!::quizQuestion.isInitialized) arguments?.getParcelable<QuizQuestion>("question")?.let { quizQuestion = it }
        val view = inflater.inflate(R.layout.fragment_onboarding_show_correct_answer_feedback_scale_new_ui_layout, container, false)

        try {
            titleText = view.findViewById(R.id.title)
            mContainerLayout = view.findViewById(R.id.welcome_init_fragment_coordinator_holder)
            indicatorLayout = view.findViewById(R.id.layout_indicator)
            // Draws the indicator above its sibling views, so it sits over the option views it is
            // moved onto.
            indicatorLayout.bringToFront()
            mTvSelected = view.findViewById(R.id.selected_text)
            scoreLabel = view.findViewById(R.id.lbl_score)
            optionView1 = view.findViewById(R.id.TextViewSet1)
            optionView2 = view.findViewById(R.id.TextViewSet2)
            optionView3 = view.findViewById(R.id.TextViewSet3)
            optionView4 = view.findViewById(R.id.TextViewSet4)
            optionView5 = view.findViewById(R.id.TextViewSet5)
            optionView6 = view.findViewById(R.id.TextViewSet6)
            optionView7 = view.findViewById(R.id.TextViewSet7)
            optionView8 = view.findViewById(R.id.TextViewSet8)
            optionView9 = view.findViewById(R.id.TextViewSet9)
            optionView10 = view.findViewById(R.id.TextViewSet10)

            mRelative_ImageHolder = view.findViewById(R.id.relative_sub_holder)
            mImgFile = view.findViewById(R.id.imageView_file)
            mIvVideo = view.findViewById(R.id.imageView_video)


            // Read through requireActivity(), which throws if the fragment is not attached; the
            // catch below only logs that.
            selectedColor = requireActivity().resources.getColor(R.color.login_header_blue)
            defaultColor = requireActivity().resources.getColor(R.color.feedback_selected_text_color)
            selectedDrawable = requireActivity().resources.getDrawable(R.drawable.onboarding_answer_selected_background)
            defaultDrawable = requireActivity().resources.getDrawable(R.drawable.onboarding_answer_unselected_background)

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return view
    }

    /**
     * Listeners are set here instead of in onCreateView, so they are attached only while the
     * fragment is resumed or later.
     */
    override fun onResume() {
        super.onResume()
        try {
            setupOptionClicks()
            resetState()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    companion object {
        /**
         * The log tag for every Logger call in this class.
         */
        val TAG: String = OnboardingShowCorrectFeedbackScaleFragmentNewUI::class.java.simpleName

        // The question is set on the field and also goes into the arguments bundle, so that a
        // fragment the system recreates reads it back in onCreateView.
        fun newInstance(question: QuizQuestion): OnboardingShowCorrectFeedbackScaleFragmentNewUI {
            val fragment = OnboardingShowCorrectFeedbackScaleFragmentNewUI()
            fragment.quizQuestion = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            return fragment
        }
    }
}
