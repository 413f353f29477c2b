/*
 * Shows a read-only, page-by-page review of a finished quiz's answers. onCreate reads the question
 * list passed in the launch intent, drops Feedback-type items and hands the rest to a
 * FeedbackPagerAdapter inside a ViewPager. One page-change listener keeps the question header,
 * page counter, progress bar and previous/next buttons in step with the selected page. The static
 * click handlers in the companion object move the pager or close the screen. Order matters:
 * loadIntentData fills the list before initViews builds the adapter from it, and initViews finds
 * the views before initUi attaches ripples and click listeners to them.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.application.R
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseActivity
import com.application.ui.activity.QuizActivity
import com.application.ui.kotlin.activity.custom_course.data.model.CustomCourseDetailsData
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.view.CirclePageIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.NotificationApp
import unnamed.ZoomOutPageTransformer

class CorrectQuizAnswerNewUIActivity : BaseActivity() {


    companion object {
        /**
         * The tag is taken from QuizActivity's class name, so log lines from this screen appear
         * under that name.
         */
        val TAG: String = QuizActivity::class.java.simpleName

        /**
         * Moves one page forward with a smooth scroll, and the page-change listener then updates
         * the header and progress. viewPager must already have been found by initViews, or the !!
         * throws.
         */
        @JvmStatic
        fun onNextClick(activity: CorrectQuizAnswerNewUIActivity, view: View) {
            activity.goToPage(activity.viewPager!!.currentItem + 1)
        }

        @JvmStatic
        fun onSubmitClick(activity: CorrectQuizAnswerNewUIActivity, view: View) {
        }

        /**
         * Moves one page back; on the first page the previous button is hidden, so this is
         * normally reached only from page two onward.
         */
        @JvmStatic
        fun onPrevClick(activity: CorrectQuizAnswerNewUIActivity, view: View) {
            activity.goToPage(activity.viewPager!!.currentItem - 1)
        }

        /**
         * Closes this screen. When it was opened from a notification, it also starts the course
         * details screen, built from category, moduleId and the courseId and courseTitle of
         * courseDetails.
         */
        @JvmStatic
        fun onBackClick(activity: CorrectQuizAnswerNewUIActivity, view: View) {
            activity.finish()
            ActivityUtils.afterFinish(activity)
            // A failure while building or starting the details intent is only logged, and finish
            // has already been requested above, so the screen still closes.
            try {
                // Opened from a notification: go back to the course details screen
                if (activity.isFromNotification) {
                    activity.startActivity(
                        AppUtils.buildCourseDetailsIntent(
                            activity,
                            activity.category,
                            activity.moduleId,
                            "",
                            activity.courseDetails!!.courseId,
                            activity.courseDetails!!.courseTitle,
                            false,
                            activity.isFromNotification
                        )
                    )
                } else {
                    ActivityUtils.afterFinish(activity)
                }
                activity.finish()
                ActivityUtils.afterFinish(activity)
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        }
    }

    /**
     * Holds one reviewed question per page; it stays null until initViews finds it, which is why
     * every use goes through !!.
     */
    var viewPager: ViewPager? = null
    /**
     * Built in setupAdapter from correctList; it stays null when that list is empty.
     */
    var adapter: FeedbackPagerAdapter? = null
    /**
     * Created by setupPageListener, which must run before setupAdapter hands it to the indicator
     * or the pager.
     */
    var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Questions from the intent minus Feedback items; its size is the page count used by the
     * header, button and progress logic.
     */
    val allQuestions: ArrayList<Question> = arrayListOf<Question>()
    /**
     * Set only when there are fewer than 7 pages; it picks dots over the numeric page counter.
     */
    var showCircleIndicator = false
    var launchIntent: Intent? = null
    var quizId: String? = null
    var category: String? = null
    /**
     * Count of non-Feedback questions, set once in loadIntentData.
     */
    var totalQuestions = 0
    /**
     * Read from the intent; it decides whether the toolbar back action also opens course details.
     */
    var isFromNotification: Boolean = false
    /**
     * Starts as a default instance and is passed into the course details intent.
     */
    var courseDetails: CustomCourseDetailsData? = CustomCourseDetailsData()
    var moduleId: String? = null
    /**
     * Set in onDestroy and cleared again in onResume.
     */
    var isActivityDestroyed = false
    lateinit var totalPageCountTv: AppCompatTextView
    lateinit var pageCountTv: AppCompatTextView
    /**
     * First filled from the "CorrectList" extra, then pointed at allQuestions, so after loading
     * both names refer to one list.
     */
    var correctList: ArrayList<Question>? = arrayListOf<Question>()

    var rootLayout: ConstraintLayout? = null
    lateinit var toolBarTitleTv: AppCompatTextView
    lateinit var toolBarBackIv: ImageView
    lateinit var headerFrame: FrameLayout
    lateinit var questionHeaderTv: AppCompatTextView
    lateinit var timerLayout: ConstraintLayout
    lateinit var timerTv: AppCompatTextView
    lateinit var footerFrame: FrameLayout
    lateinit var navigationLayout: ConstraintLayout
    lateinit var descriptionTv: AppCompatTextView
    lateinit var nextBtn: AppCompatImageButton
    lateinit var prevBtn: AppCompatImageButton
    lateinit var submitBtn: AppCompatButton
    lateinit var circlePageIndicator: CirclePageIndicator
    lateinit var timeProgress: LinearProgressIndicator
    lateinit var questionProgress: LinearProgressIndicator


    private fun goToPage(position: Int) {
        viewPager!!.setCurrentItem(position, true)
    }

    /**
     * Reads the extras into fields. If "CorrectList" is absent, the parcelable getter returns
     * null, the !! loop throws, and the catch finishes the screen. Example: 5 incoming questions,
     * 2 of them Feedback, leave allQuestions and totalQuestions at 3.
     */
    private fun loadIntentData() {
        this.launchIntent = getIntent()
        if (this.launchIntent != null) {
            try {
                if (launchIntent!!.hasExtra("id")) {
                    this.quizId = this.launchIntent!!.getStringExtra("id")
                }

                if (launchIntent!!.hasExtra("category")) {
                    // Prefixing "" turns a null extra value into the text "null", so category is
                    // non-null whenever the key exists.
                    this.category = "" + this.launchIntent!!.getStringExtra("category")
                }

                if (launchIntent!!.hasExtra("moduleId")) {
                    this.moduleId = this.launchIntent!!.getStringExtra("moduleId")
                }

                correctList =
                    launchIntent!!.getParcelableArrayListExtra<Question>("CorrectList")
                Logger.logMessage(TAG, "${correctList}")
                // Feedback questions have no correct answer to show
                for (questionData in correctList!!) {
                    // The match ignores case, so "feedback" and "FEEDBACK" are dropped too.
                    if (!questionData.questionType.equals("Feedback", true)) {
                        this.allQuestions.add(questionData)
                    }
                }
                // allQuestions excludes Feedback items, and the pager pages come from
                // correctList, which is pointed at the same filtered list. The header, button
                // and progress logic count pages using allQuestions.size.
                correctList = this.allQuestions
                this.totalQuestions = this.allQuestions.size

                // Defaults to false when the extra is absent.
                this.isFromNotification =
                    this.launchIntent!!.getBooleanExtra("isFromNotification", false)

            } catch (e: Exception) {
                Logger.logException(TAG, e)
                finish()
                ActivityUtils.afterFinish(this)
            }
        }
    }

    private fun initToolbar() {
        try {
            toolBarTitleTv = findViewById<AppCompatTextView>(R.id.tv_page_title)
            toolBarTitleTv.text = "Quiz"
            AppUtils.boldAppCompatTextView(toolBarTitleTv)
            toolBarBackIv = findViewById<ImageView>(R.id.iv_back)

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Finds every view, starts the header at question 1 and hides the timer text and time gauge,
     * leaving only the question progress bar. It ends in setupQuizUi, so correctList must already
     * be loaded.
     */
    private fun initViews() {
        rootLayout = findViewById<ConstraintLayout>(R.id.root_layout)
        headerFrame = findViewById<FrameLayout>(R.id.frame_header)
        questionHeaderTv = findViewById<AppCompatTextView>(R.id.tv_question_no)
        questionHeaderTv.text = "" + LanguagesKeySet.getInstance().getApp_question(
            resources.getString(
                R.string.question
            )
        ) + " " + 1

        descriptionTv = findViewById<AppCompatTextView>(R.id.tv_desc)
        descriptionTv.visibility = View.VISIBLE
        AppUtils.boldAppCompatTextView(descriptionTv)

        timerLayout = findViewById<ConstraintLayout>(R.id.layout_timer)
        navigationLayout = findViewById<ConstraintLayout>(R.id.layout_navigation)

        footerFrame = findViewById<FrameLayout>(R.id.frame_footer)
        timerTv = findViewById<AppCompatTextView>(R.id.tv_timer)
        nextBtn = findViewById<AppCompatImageButton>(R.id.btn_next)
        prevBtn = findViewById<AppCompatImageButton>(R.id.btn_prev)
        submitBtn = findViewById<AppCompatButton>(R.id.btn_submit)
        viewPager = findViewById<ViewPager>(R.id.view_pager)
        circlePageIndicator = findViewById<CirclePageIndicator>(R.id.circle_page_indicator)
        totalPageCountTv = findViewById<AppCompatTextView>(R.id.tv_total_page_count)
        pageCountTv = findViewById<AppCompatTextView>(R.id.tv_current_page_count)
        timeProgress = findViewById<LinearProgressIndicator>(R.id.pb_time_gauge_bar)
        questionProgress = findViewById<LinearProgressIndicator>(R.id.pb_question_gauge_bar)

        timeProgress.visibility = View.GONE
        timerTv.visibility = View.GONE
        setupQuizUi()
    }

    private fun setupQuizUi() {
        try {
            descriptionTv.text = "Correct Answers"
            setupAdapter()
            // Asks for the options menu to be rebuilt after the content is set.
            supportInvalidateOptionsMenu()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun setRippleEffects() {
        try {
            setMaterialRippleOnView(nextBtn)
            setMaterialRippleOnView(prevBtn)
            setMaterialRippleOnView(questionHeaderTv)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Each listener forwards to a companion handler with this activity. It needs the lateinit
     * buttons from initViews and initToolbar, or it throws and the error is logged.
     */
    private fun setClickListeners() {
        try {
            nextBtn.setOnClickListener {
                onNextClick(this, it)
            }

            submitBtn.setOnClickListener {
                onSubmitClick(this, it)
            }

            prevBtn.setOnClickListener {
                onPrevClick(this, it)
            }

            toolBarBackIv.setOnClickListener {
                onBackClick(this, it)
            }


        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Does nothing for a null or empty list, leaving the pager without an adapter. Below 10 pages,
     * the total is zero-padded: 5 gives "05", 12 gives "12". updateProgress(1) sets the first
     * page's bar, for example 1 of 5 gives 20.
     */
    private fun setupAdapter() {
        try {
            if (correctList != null && correctList!!.size > 0) {
                // Few questions: show dots instead of a page counter
                if (correctList!!.size < 7) {
                    showCircleIndicator = true
                }
                adapter = FeedbackPagerAdapter(
                    supportFragmentManager,
                    "training",
                    "quiz",
                    correctList!!
                )
                val totalPages = if (correctList!!.size < 10) "" + (correctList!!.size)
                else "" + correctList!!.size

                if (correctList!!.size < 10)
                    totalPageCountTv.text = "" + 0 + correctList!!.size
                else
                    totalPageCountTv.text = "" + correctList!!.size

                updateProgress(1)
                // Must run before the listener is attached below, or null would be handed to the
                // indicator or pager.
                setupPageListener()
                viewPager!!.setPageTransformer(false, ZoomOutPageTransformer())
                viewPager!!.adapter = adapter
                viewPager!!.offscreenPageLimit = 3

                // In dot mode, the listener goes to the indicator, which is bound to the pager. In
                // counter mode, it goes straight to the pager and the counter text is shown.
                if (showCircleIndicator) {
                    circlePageIndicator.setViewPager(viewPager)
                    circlePageIndicator.setOnPageChangeListener(pageChangeListener)
                } else {
                    pageCountTv.visibility = View.VISIBLE
                    circlePageIndicator.visibility = View.GONE
                    viewPager!!.setOnPageChangeListener(pageChangeListener)
                    pageCountTv.text = "01 / "
                }

                // With a single page there is nowhere to move, so all navigation buttons are
                // hidden.
                if (correctList!!.size == 1) {
                    prevBtn.visibility = View.GONE
                    nextBtn.visibility = View.GONE
                    submitBtn.text = LanguagesKeySet.getInstance().getApp_submit(
                        resources.getString(
                            R.string.submit
                        )
                    )
                    submitBtn.visibility = View.GONE
                }
                // The pager opens on the first page, so there is no previous page yet.
                prevBtn.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun initUi() {
        setRippleEffects()
        setClickListeners()
    }

    /**
     * ViewPager reports a 0-based position, which is turned into a 1-based question number.
     * Example: selecting index 2 of 5 shows "Question 3" and sets the progress to 60.
     */
    private fun setupPageListener() {
        try {
            pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    updateQuestionHeader(position + 1)
                    updateProgress(position + 1)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Updates the header and button visibility for a 1-based question number. Example with 4
     * questions: number 1 hides and disables previous, numbers 2 and 3 show both arrows, and
     * number 4 hides next. The submit button stays hidden on every page.
     */
    private fun updateQuestionHeader(questionNumber: Int) {
        try {
            questionHeaderTv.text = "" + LanguagesKeySet.getInstance().getApp_question(
                resources.getString(
                    R.string.question
                )
            ) + " " + questionNumber
            if (!showCircleIndicator) {
                pageCountTv.text = "" + questionNumber + " / "
            }

            if (questionNumber == 1) {
                prevBtn.visibility = View.GONE
            } else {
                prevBtn.visibility = View.VISIBLE
            }

            if (questionNumber == allQuestions.size) {
                nextBtn.visibility = View.GONE
                submitBtn.visibility = View.GONE
            } else {
                submitBtn.visibility = View.GONE
                nextBtn.visibility = View.VISIBLE
            }

            prevBtn.isEnabled = !(questionNumber == 1)

            // Checked last so a single question overrides the visibility choices above.
            if (allQuestions.size == 1) {
                prevBtn.visibility = View.GONE
                nextBtn.visibility = View.GONE
            }

            ActivityUtils.refreshPager(viewPager)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

    }

    /**
     * Turns a 1-based position into a whole percent, truncating the value: 2 of 3 gives 66.66,
     * which becomes 66. It is only called after a non-empty list is confirmed, so the divisor is
     * at least 1. The counter is zero-padded below 10: 3 gives "03 /".
     */
    private fun updateProgress(position: Int) {
        val progressVal = ((position.toFloat() / allQuestions.size.toFloat()) * 100).toInt()
        questionProgress.setProgress(progressVal, true)
        val qVal = if (position < 10) "0$position /" else "$position /"
        pageCountTv.text = "" + qVal
    }

    /**
     * The layout must be set before any findViewById, and intent data must be loaded before the
     * views build the adapter. The system back press only finishes the screen and does not open
     * course details the way the toolbar back does. Window insets are applied to the root layout
     * found in initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correct_quiz_feedback_new_ui)
        setSecurity()
        loadIntentData()
        initToolbar()
        initViews()
        initUi()

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    ActivityUtils.afterFinish(this@CorrectQuizAnswerNewUIActivity)
                }
            },
        )
        NotificationApp.getInstance().cancelDefaultNotification()
        EdgeToEdgeHelper.applyWindowInsets(window, rootLayout)
    }

    /**
     * Marks the screen as gone once the base class has finished tearing it down.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActivityDestroyed = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the destroyed flag each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        try {
            isActivityDestroyed = false
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }
}
