/*
 * Shows a read-only pager of quiz questions passed in through the launching intent, with
 * page-by-page navigation and a progress bar. onCreate reads the extras into correctList and the
 * filtered questions list, then binds views; bindViews goes on through setupDescription into
 * setupPager, which builds the CorrectAnswerPagerAdapter and attaches one page-change listener.
 * That listener calls updateQuestionState and then updateProgress on each page change, keeping the
 * header, page counter, progress bar and prev/next buttons in step with the current page.
 * readIntentExtras must run before bindViews, because pager setup reads correctList.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

import com.application.R
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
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

class OnboardingCorrectQuizAnswerNewUIActivity : BaseActivity() {
    private lateinit var toolbarFrame: FrameLayout
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var navigationLayout: ConstraintLayout
    private lateinit var footerFrame: FrameLayout
    private lateinit var toolbarTitleTv: AppCompatTextView
    private lateinit var toolBarBackIv: ImageView
    private lateinit var questionHeaderTv: AppCompatTextView
    private lateinit var pageCountTv: AppCompatTextView
    private lateinit var descriptionTv: AppCompatTextView
    private lateinit var timerTv: AppCompatTextView
    private lateinit var nextBtn: AppCompatImageButton
    private lateinit var prevBtn: AppCompatImageButton
    private lateinit var submitBtn: AppCompatButton
    private lateinit var quizViewPager: ViewPager

    private lateinit var pagerAdapter: CorrectAnswerPagerAdapter
    /**
     * Replaced by the intent's "CorrectList" extra in readIntentExtras. If that extra is missing,
     * getParcelableArrayListExtra returns null, so the !! in the loop throws and the catch block
     * finishes the activity.
     */
    private var correctList: ArrayList<Question>? = ArrayList()
    private lateinit var circlePageIndicator: CirclePageIndicator
    /**
     * Set only in setupPager, and true only when the list has fewer than 7 pages. It picks between
     * the circle indicator and the numeric page counter.
     */
    private var useCirclePageIndicator = false
    private lateinit var totalPageCountTv: AppCompatTextView
    private lateinit var timeProgress: LinearProgressIndicator
    private lateinit var questionProgress: LinearProgressIndicator
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener

    private var receivedIntent: Intent? = null
    private var quizId: String? = null

    private var category: String? = null
    private var description: String? = null
    /**
     * Holds the non-feedback subset of correctList, and questionCount holds its size.
     */
    private val questions = ArrayList<Question>()
    private var questionCount = 0
    private var isFromNotification = false
    private var courseDetails = CustomCourseDetailsData()
    private var moduleId: String? = null

    /**
     * Set to true in onDestroy and back to false in onResume.
     */
    private var isDestroyed = false

    companion object {
        private val TAG = QuizActivity::class.java.simpleName
    }

    /**
     * ViewPager clamps out-of-range items, so asking for the page after the last one, or before
     * the first, stays on the current page.
     */
    private fun goToPage(position: Int) {
        quizViewPager.setCurrentItem(position, true)
    }

    /**
     * Each optional extra is read only when present, so moduleId, quizId and category otherwise
     * keep their null defaults. Any exception in this block is logged and the activity is
     * finished.
     */
    private fun readIntentExtras() {
        receivedIntent = intent
        receivedIntent?.let {
            try {
                if (it.hasExtra("id")) {
                    quizId = it.getStringExtra("id")
                }
                if (it.hasExtra("category")) {
                    // Wrapping the value in a string template makes category a non-null String
                    // even when getStringExtra returns null.
                    category = "${it.getStringExtra("category")}"
                }
                if (it.hasExtra("moduleId"))
                    moduleId = it.getStringExtra("moduleId")
                correctList = it.getParcelableArrayListExtra("CorrectList")
                Logger.d(TAG, correctList.toString())
                // Feedback items are kept out of `questions`. They still stay in `correctList`,
                // which feeds the pager, progress and the button rules.
                correctList!!.forEach {
                    if (!it.questionType.equals("Feedback", ignoreCase = true))
                        questions.add(it)
                }

                questionCount = questions.size

                // Defaults to false. It decides whether the toolbar back button opens a redirect
                // intent before closing.
                isFromNotification = it.getBooleanExtra("isFromNotification", false)
            } catch (ex: Exception) {
                Logger.e(TAG, ex)
                finish()
                ActivityUtils.finishTransition(this)
            }
        }
    }

    private fun bindToolbarViews() {
        try {
            toolbarTitleTv = findViewById(R.id.tv_app_bar_title)
            toolBarBackIv = findViewById(R.id.iv_back_button)
        } catch (ex: Exception) {
            Logger.e(TAG, ex)
        }
    }

    private fun bindViews() {

        toolbarFrame = findViewById(R.id.toolbar_frame)
        questionHeaderTv = findViewById(R.id.question_header)
        // Starts at question 1 to match the pager's first page, because the listener only rewrites
        // this text when the page changes.
        questionHeaderTv.text =
            "${LanguagesKeySet.getInstance().getApp_question(resources.getString(R.string.app_question))} 1"
        descriptionTv = findViewById(R.id.description)
        rootLayout = findViewById(R.id.id_root_layout)
        navigationLayout = findViewById(R.id.layout_navigating_btns)
        footerFrame = findViewById(R.id.footer_bg)
        timerTv = findViewById(R.id.timer)
        nextBtn = findViewById(R.id.btn_next)
        prevBtn = findViewById(R.id.btn_prev)
        submitBtn = findViewById(R.id.btn_submit)
        quizViewPager = findViewById(R.id.viewpager_quiz)
        circlePageIndicator = findViewById(R.id.circlePageIndicator)
        totalPageCountTv = findViewById(R.id.total_page_count)
        pageCountTv = findViewById(R.id.page_count)
        timeProgress = findViewById(R.id.time_progress)
        questionProgress = findViewById(R.id.question_progress)
        // The timer and its progress bar stay hidden, and nothing in this class shows them again.
        timeProgress.visibility = View.GONE
        timerTv.visibility = View.GONE
        // Builds the pager while binding views, so every view found above must already be
        // assigned.
        setupDescription()
    }

    private fun setupDescription() {
        try {
            if (!TextUtils.isEmpty(description)) {
                descriptionTv.text = description
            }
            // Runs whether or not a description was set.
            setupPager()
            supportInvalidateOptionsMenu()
        } catch (ex: Exception) {
            Logger.e(TAG, ex)
        }
    }


    private fun setupRippleEffects() {
        try {
            setMaterialRippleOnView(nextBtn)
            setMaterialRippleOnView(prevBtn)
            setMaterialRippleOnView(questionHeaderTv)
        } catch (ex: Exception) {
            Logger.e(TAG, ex)
        }
    }

    private fun setupClickListeners() {
        try {
            nextBtn.setOnClickListener { onNextClicked(it) }
            submitBtn.setOnClickListener { onSubmitClicked(it) }
            prevBtn.setOnClickListener { onPrevClicked(it) }
            // Toolbar views come from bindToolbarViews. If that lookup failed, this lateinit
            // access throws, and the catch block logs it after the other three listeners are set.
            toolBarBackIv.setOnClickListener { onBackClicked(it) }
        } catch (ex: Exception) {
            Logger.e(TAG, ex)
        }
    }

    private fun onNextClicked(view: View) {
        goToPage(quizViewPager.currentItem + 1)
    }

    private fun onSubmitClicked(view: View) {
    }

    private fun onPrevClicked(view: View) {
        goToPage(quizViewPager.currentItem - 1)
    }

    /**
     * When the screen was opened from a notification, this starts the redirect intent built from
     * category, moduleId and courseDetails' groupIDs and tagID before finishing. Otherwise it only
     * finishes.
     */
    private fun onBackClicked(view: View) {
        try {
            if (isFromNotification) {
                startActivity(
                    AppUtils.getRedirectIntent(
                        this,
                        category,
                        moduleId,
                        "",
                        courseDetails.groupIDs,
                        courseDetails.tagID,
                        false,
                        isFromNotification
                    )
                )
            }
            finish()
            ActivityUtils.finishTransition(this)
        } catch (ex: Exception) {
            Logger.e(TAG, ex)
        }
    }

    /**
     * Does nothing when correctList is null or empty, leaving the pager without an adapter.
     */
    private fun setupPager() {
        try {
            if (correctList != null && correctList!!.isNotEmpty()) {
                // For example, 5 pages use the circle indicator, while 12 pages use the numeric
                // counter.
                if (correctList!!.size < 7) {
                    useCirclePageIndicator = true
                }
                pagerAdapter = CorrectAnswerPagerAdapter(
                    supportFragmentManager,
                    "training",
                    "quiz",
                    correctList!!
                )

                if (correctList!!.size < 10) {
                    correctList!!.size
                } else {
                    correctList!!.size.toString()
                }

                // Shows the total as a plain number, such as "12", next to the left-hand counter.
                totalPageCountTv.text = "${correctList!!.size}"
                // Seeds the progress bar for the first page. With 4 pages this gives 25 and writes
                // "01 /" to the counter.
                updateProgress(1)
                // The listener must exist before it is attached below, or the lateinit read would
                // throw.
                createPageChangeListener()
                quizViewPager.adapter = pagerAdapter
                // Keeps up to three pages on each side of the current one alive.
                quizViewPager.offscreenPageLimit = 3
                // In circle mode the listener is handed to the indicator. Otherwise it goes
                // straight on the pager and the numeric counter is made visible.
                if (useCirclePageIndicator) {
                    circlePageIndicator.setViewPager(quizViewPager)
                    circlePageIndicator.setOnPageChangeListener(pageChangeListener)
                } else {
                    pageCountTv.visibility = View.VISIBLE
                    circlePageIndicator.visibility = View.GONE
                    quizViewPager.setOnPageChangeListener(pageChangeListener)

                    // Replaces the "01 /" that updateProgress(1) wrote above, so the first page
                    // shows "1 / " until the first page change.
                    pageCountTv.text = "${1} / "
                }

                // With a single page, all navigation buttons are hidden.
                if (correctList!!.size == 1) {
                    prevBtn.visibility = View.GONE
                    nextBtn.visibility = View.GONE
                    submitBtn.text =
                        LanguagesKeySet.getInstance()
                            .getApp_submit(resources.getString(R.string.app_submit))
                    submitBtn.visibility = View.GONE
                }
                // The first page has no previous page, whatever the list size.
                prevBtn.visibility = View.GONE

            }
        } catch (ex: java.lang.Exception) {
            Logger.e(TAG, ex)
        }
    }

    private fun setupViews() {
        setupRippleEffects()
        setupClickListeners()
    }

    private fun createPageChangeListener() {
        try {
            pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // NO OP
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // NO OP
                }

                // ViewPager passes a zero-based position, and the +1 gives the one-based number
                // both helpers expect. Swiping to the third page gives position 2 and newposition
                // 3.
                override fun onPageSelected(position: Int) {
                    val newposition = position + 1
                    // updateQuestionState writes "3 / " to the counter, then updateProgress
                    // overwrites it with "03 /", so the padded form wins after each page change.
                    updateQuestionState(newposition)
                    updateProgress(newposition)
                }

            }
        } catch (ex: java.lang.Exception) {
            Logger.e(TAG, ex)
        }

    }

    /**
     * Takes a one-based position. With 5 pages, position 5 hides next and position 1 hides prev,
     * and submit is hidden in both branches.
     */
    private fun updateQuestionState(position: Int) {
        try {
            questionHeaderTv.text =
                "${LanguagesKeySet.getInstance().getApp_question(resources.getString(R.string.app_question))} $position"
            if (!useCirclePageIndicator) {
                pageCountTv.text = "$position / "
            }
            if (position == 1) {
                prevBtn.visibility = View.GONE
            } else {
                prevBtn.visibility = View.VISIBLE
            }
            if (position == correctList!!.size) {
                nextBtn.visibility = View.GONE
                submitBtn.visibility = View.GONE
            } else {
                submitBtn.visibility = View.GONE
                nextBtn.visibility = View.VISIBLE
            }
            // On page 1, prev is disabled as well as hidden.
            prevBtn.isEnabled = position != 1

            // A one-page list overrides the checks above and keeps both arrows hidden.
            if (correctList!!.size == 1) {
                prevBtn.visibility = View.GONE
                nextBtn.visibility = View.GONE
            }
            //Hide keyboard when swipe views
            ActivityUtils.hideKeyboard(quizViewPager)
        } catch (ex: java.lang.Exception) {
            Logger.e(TAG, ex)
        }

    }

    /**
     * Takes a one-based position and pads it below 10, so 7 gives "07 /" and 12 gives "12 /". The
     * true argument animates the bar.
     */
    private fun updateProgress(position: Int) {
        // Uses `correctList`, the same list the pager pages come from. For example, page 3 of 8
        // gives 3 / 8 * 100 = 37.5, shown as 37. If `correctList` is empty, this divides by 0f,
        // and toInt() turns the resulting Infinity into Int.MAX_VALUE.
        val progress = (position.toFloat() / correctList!!.size.toFloat() * 100).toInt()
        questionProgress.setProgress(progress, true)
        val qPosition = if (position < 10) {
            "0$position /"
        } else {
            "$position /"
        }
        pageCountTv.text = qPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call in the bind methods.
        setContentView(R.layout.quiz_result_layout)
        setSecurity()

        // Must come before bindViews, since setupPager reads correctList and the header and
        // counter depend on its size.
        readIntentExtras()

        bindToolbarViews()

        bindViews()

        // System back only finishes. Unlike the toolbar button, it never opens the notification
        // redirect.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                ActivityUtils.finishTransition(this@OnboardingCorrectQuizAnswerNewUIActivity)
            }
        })
        setupViews()

        // Cancels the default notification every time the screen is created.
        NotificationApp.getInstance().cancelDefaultNotification()
        // rootLayout is assigned in bindViews, so this call has to stay after it.
        EdgeToEdgeHelper.applyEdgeToEdge(window, rootLayout)

    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    /**
     * Defers entirely to BaseActivity, as no menu items are handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        try {
            isDestroyed = false
        } catch (ex: Exception) {
            Logger.e(TAG, ex)
        }

    }
}
