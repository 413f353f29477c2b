/*
 * Shows a paged questionnaire built from the "Feedback" questions of a Universal passed in the
 * launching intent, and lets the user answer the questions, like the item and submit. onCreate
 * first reads the extras and binds the views, then validateIntentData calls loadFeedbackContent,
 * which fills questionList, may reload it from the database or the network, and ends in
 * showFeedbackContent and setupQuestionPager. Question pages write answers back through
 * recordAnswer into the shared questionList. The submit button checks collectUnansweredQuestions,
 * then SubmitFeedbackTask posts the answers online, and some failures fall back to queueing them
 * through submitFeedback. onFeedbackSent then shows a success dialog, stores the attempt and view
 * state, and reports stats. The isSubmitting flag is shared between the click handler and the
 * task, so a second submission is refused while one is running.
 */
package com.application.ui.mvvm.onboarding.feedback

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.application.R
import com.application.beans.Actions
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.beans.QuizQuestion
import com.application.beans.Universal
import com.application.ui.activity.BaseActivity
import com.application.ui.activity.MotherActivity
import com.application.ui.view.CirclePageIndicator
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.BroadcastRepository
import unnamed.ApiRequestFactory
import unnamed.AppUtils
import unnamed.BroadcastContract
import unnamed.BroadcastStatsReporter
import unnamed.ContentDbManager
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.EventTracker
import unnamed.FeedbackPagerAdapter
import unnamed.HttpClient2
import unnamed.JsonObject2
import android.app.ProgressDialog
import unnamed.Logger
import unnamed.DortevexContract
import unnamed.NotificationApp
import unnamed.QuestionContract
import unnamed.ZoomOutPageTransformer
import unnamed.TrainingContract

/**
 * All screen state lives in mutable fields set during onCreate and later callbacks. questionList
 * is the single store for the user's answers, and both the validation and the submit payload read
 * from it.
 */
class NewOnboardingFeedbackActivity : BaseActivity() {

    /**
     * Created only in setupQuestionPager. Because it is lateinit, reading it before the questions
     * have loaded throws.
     */
    private lateinit var pagerAdapter: FeedbackPagerAdapter
    /**
     * Assigned in initPageChangeListener. setupQuestionPager calls that before attaching the
     * listener to the pager or the indicator.
     */
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener

    /**
     * Becomes true when there are fewer than 7 questions, which switches to dot paging. Nothing in
     * this class sets it back to false.
     */
    private var useDotIndicator: Boolean = false
    /**
     * Current like state. loadFeedbackContent copies it from universal, and toggleLike flips it
     * after it writes the new count.
     */
    private var isLiked: Boolean = false

    /**
     * Holds the result of getIntent(), copied in readIntentExtras. It stays null until then.
     */
    private var intent: Intent? = null

    /**
     * Comes from the "id" extra. It is the row key for like updates and the id sent in every stats
     * report. If it is empty, validateIntentData finishes the screen.
     */
    private var feedbackId: String? = null
    /**
     * Chooses which table toggleLike writes to and which request type the submit payloads carry.
     * The comparisons ignore case.
     */
    private var category: String? = null
    private var title: String? = null
    private var description: String? = null
    private var likeCount: String? = null
    private var viewCount: String? = null
    private var sender: String? = null
    private var sentDate: String? = null
    private var sentTime: String? = null
    /**
     * Copied from universal. It is passed to validReadCall to decide whether a read action is
     * reported.
     */
    private var isRead: Boolean = false
    private var surveyType: String? = null
    /**
     * Parsed from universal's attempt count. Every payload and report uses attemptCount + 1 as the
     * number of the attempt being submitted.
     */
    private var attemptCount: Int = 0

    /**
     * Set by SubmitFeedbackTask's init and cleared in onPostExecute. While it is true, the submit
     * button only shows a "please wait" crouton.
     */
    private var isSubmitting: Boolean = false
    /**
     * Timestamp of the submit tap being handled now. The debounce compares it with
     * previousClickTime.
     */
    private var lastClickTime: Long = 0
    /**
     * Time of the last accepted submit tap. It starts at 0, so the first tap always passes. With
     * an accepted tap at 10000, a tap at 11500 is rejected (1500 < 2000) without moving this
     * value, and a tap at 12100 passes.
     */
    private var previousClickTime: Long = 0

    private var toolbar: Toolbar? = null
    private var moduleId: String? = null
    private var titleTextView: AppCompatTextView? = null
    /**
     * When true, back navigation opens MotherActivity first, and checkAttemptLimit reloads the
     * item from the database.
     */
    private var isFromNotification: Boolean = false
    private var logoImageView: ImageView? = null
    /**
     * Only forwarded to FeedbackPagerAdapter.
     */
    private var isFromOnboarding: Boolean = false
    /**
     * The window's content frame. Croutons from the submit button are shown inside it.
     */
    private lateinit var croutonViewGroup: FrameLayout
    /**
     * Starts as an empty Universal. It is then replaced by the intent extra (which may be null), a
     * database row from checkAttemptLimit or loadFeedbackContent, or the first item of a network
     * fetch.
     */
    private var universal: Universal? = Universal()
    /**
     * Set in onCreate. The payload sends endTime - startTime, in milliseconds, as the time spent.
     */
    private var startTime: Long = 0
    /**
     * Refreshed on every submit tap that passes the debounce, so the reported duration ends at the
     * latest accepted tap.
     */
    private var endTime: Long = 0
    /**
     * Read from "from_notification_center". Together with isFromNotification, it decides whether
     * up navigation relaunches the module screen.
     */
    private var isFromNotificationCenter: Boolean = false

    /**
     * Declared nullable, but updateProgressBar unwraps it with !!, so the layout must contain
     * progress_indicator.
     */
    private var progressIndicator: LinearProgressIndicator? = null
    private lateinit var pageCountTextView: AppCompatTextView
    private lateinit var headerTextView: AppCompatTextView
    private lateinit var totalPageCountTextView: AppCompatTextView
    private lateinit var pagerCounterTextView: AppCompatTextView
    private lateinit var nextButton: AppCompatImageButton
    private lateinit var prevButton: AppCompatImageButton
    private lateinit var submitButton: MaterialButton
    private lateinit var descriptionTextView: AppCompatTextView
    private lateinit var progressContainer: FrameLayout
    private lateinit var navigationLayout: ConstraintLayout
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var circlePageIndicator: CirclePageIndicator
    private lateinit var viewPager: ViewPager

    /**
     * Holds only questions whose type is "Feedback", sorted by numeric question ID. Index i here
     * is pager page i, and collectUnansweredQuestions uses that index as its key.
     */
    private var questionList: ArrayList<QuizQuestion> = ArrayList()
    private var isLikeInitial = true
    /**
     * Limits the network fetch in loadFeedbackContent to one per activity instance. On later
     * passes, whatever questions are loaded are shown.
     */
    private var hasFetchedFromApi = false

    /**
     * The setup order matters. readIntentExtras must set feedbackId, category and universal before
     * validateIntentData reads them, and bindViews must run before setupViews attaches listeners
     * to the lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_feedback)

        setSecurity()

        // The back callback always finishes the screen. When the screen was opened from a
        // notification, it first starts MotherActivity so the user lands in the app. A failure to
        // start it is logged and the screen still finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {

                    if (isFromNotification) {
                        val intent = Intent(
                            this@NewOnboardingFeedbackActivity, MotherActivity::class.java
                        )
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
                finish()
                ActivityUtils.applyExitTransition(this@NewOnboardingFeedbackActivity)

            }
        })
        // All setup shares one try block, so an exception in any step skips the later steps,
        // including the analytics events and window insets.
        try {
            // finish() inside readIntentExtras does not end onCreate, so the remaining steps still
            // run on a finishing activity.
            readIntentExtras()
            bindToolbar()
            bindViews()
            setupViews()
            validateIntentData()
            hideHeaderViews()

            NotificationApp.getInstance().cancelDefaultNotification()

            // Sets the first-page counter to "01 /". setupQuestionPager calls this again once
            // questionList is filled.
            updateProgressBar(1)

            val calendar = Calendar.getInstance()
            startTime = calendar.timeInMillis

            // With notification entry, this sends an "FCM Clicked" action first. An "Open" action
            // and a broadcast click event are sent in every case. All three are labelled with the
            // broadcast ID and title of universal, which the !! requires to be non-null.
            if (MixPanel.getInstance() != null) {
                if (isFromNotification){
                    MixPanel.getInstance().actionPerformed(
                        universal!!.broadcastID.toString() + " - " + universal!!.title + " - FCM Clicked",
                        null,
                        null,
                        null,
                        "",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        universal!!.broadcastID + " - " + universal!!.title + " - FCM Clicked",
                        AppUtils.getModuleName(universal!!.moduleID),
                        null
                    )
                }

                MixPanel.getInstance().actionPerformed(
                    universal!!.broadcastID.toString() + " - " + universal!!.title + " - Open",
                    null,
                    null,
                    null,
                    "",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    universal!!.broadcastID + " - " + universal!!.title + " - Open",
                    AppUtils.getModuleName(universal!!.moduleID),
                    null
                )

                MixPanel.getInstance()
                    .broadcast_click_event(
                        universal!!.title,
                        AppUtils.getModuleName(universal!!.moduleID)
                    )
            }

            // Applied last, so it only takes effect when every earlier step succeeded.
            EdgeToEdgeHelper.applyWindowInsets(window, rootLayout)

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Sets a fixed screen title and installs the toolbar as the action bar, which hosts the like
     * menu inflated in onCreateOptionsMenu.
     */
    private fun bindToolbar() {
        toolbar = findViewById<Toolbar?>(R.id.toolbar)
        titleTextView = findViewById<AppCompatTextView?>(R.id.title)
        titleTextView?.setText("Onboarding Feedback")
        logoImageView = findViewById<ImageView?>(R.id.logo)
        setSupportActionBar(toolbar)
    }

    /**
     * Called again after each supportInvalidateOptionsMenu. The like action is hidden when
     * universal asks to hide stats. If universal is null the !! throws, the error is logged, and
     * the menu is still shown with the action visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.like, menu)
        try {
            val actionLike = menu.findItem(R.id.action_like)
            if (actionLike != null && universal!!.hideStatsView) {
                actionLike.isVisible = false
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return true
    }

    /**
     * Up navigation finishes the screen first. When the screen was opened from a notification or
     * the notification center, it then starts the module screen built from category, moduleId and
     * the group and tag fields of universal. Like taps are ignored when universal is null or
     * archived.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                ActivityUtils.applyExitTransition(this)
                if (isFromNotification || isFromNotificationCenter) {
                    startActivity(
                        AppUtils.getModuleIntent(
                            this, category, moduleId,
                            universal?.groupType,
                            universal?.groupID,
                            universal?.tagID,
                            isFromNotificationCenter,
                            isFromNotification
                        )
                    )
                }
                true
            }

            R.id.action_like -> {
                if (universal != null && !universal!!.isArchived) {
                    toggleLike()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The header starts as the localized question label plus " 1". updateQuestionUi rewrites it on
     * each page change. This method must run before any code that touches the lateinit views.
     */
    private fun bindViews() {
        headerTextView = findViewById<AppCompatTextView>(R.id.questionTitle)
        headerTextView.setText(
            LanguagesKeySet.getInstance()
                .getApp_question(resources.getString(R.string.app_question)) + " 1"
        )
        pagerCounterTextView = findViewById<AppCompatTextView>(R.id.page_count)
        descriptionTextView = findViewById<AppCompatTextView>(R.id.feedback_desc)
        nextButton = findViewById<AppCompatImageButton>(R.id.imageNext)
        prevButton = findViewById<AppCompatImageButton>(R.id.imagePrevious)
        submitButton = findViewById<MaterialButton>(R.id.imageSubmit)
        progressContainer = findViewById<FrameLayout>(R.id.page_numbers)
        navigationLayout = findViewById<ConstraintLayout>(R.id.navigation)
        viewPager = findViewById<ViewPager>(R.id.view_pager)
        rootLayout = findViewById<ConstraintLayout>(R.id.rootLayout)
        // android.R.id.content is the activity's root content frame. It is used only as the
        // crouton container.
        croutonViewGroup = findViewById<FrameLayout>(android.R.id.content)
        circlePageIndicator = findViewById<CirclePageIndicator>(R.id.pageIndicator)
        progressIndicator = findViewById<LinearProgressIndicator?>(R.id.progress_indicator)
        pageCountTextView = findViewById<AppCompatTextView>(R.id.feedback_page_count)
        // Only the current-page counter gets the app font here. The total counter keeps the
        // layout's font.
        AppUtils.applyFont(pageCountTextView)
        totalPageCountTextView = findViewById<AppCompatTextView>(R.id.feedback_total_page_count)
    }

    /**
     * Reads every extra the screen depends on. If "universal_object" is missing, or any read
     * throws, the activity finishes. finish() does not interrupt onCreate, so later setup still
     * runs.
     */
    private fun readIntentExtras() {
        intent = getIntent()

        if (intent != null) {
            try {
                if (intent!!.hasExtra("id")) {
                    feedbackId = intent!!.getStringExtra("id")
                }
                if (intent!!.hasExtra("category")) {
                    category = intent!!.getStringExtra("category").toString()
                }
                if (intent!!.hasExtra("moduleId")) {
                    moduleId = intent!!.getStringExtra("moduleId")
                }

                isFromNotification = intent!!.getBooleanExtra("isFromNotification", false)
                isFromNotificationCenter = intent!!.getBooleanExtra("from_notification_center", false)

                if (intent!!.hasExtra("is_from_onboarding")) {
                    // The hasExtra guard keeps the field at false when the flag is absent.
                    isFromOnboarding = intent!!.getBooleanExtra("is_from_onboarding", false)
                }
                if (intent!!.hasExtra("universal_object")) {
                    val universalExtra: Universal? = intent!!.getParcelableExtra("universal_object")
                    // Assigned even when the parcelable is null, so a null extra leaves universal
                    // null for the rest of the screen.
                    universal = universalExtra
                    if (universalExtra != null) {
                        // This may replace universal with a fresh database row and may leave the
                        // screen when the attempt limit is reached.
                        checkAttemptLimit(universalExtra)
                        if (intent!!.hasExtra("comingfrom")) {
                            // The "comingfrom" value is passed unchanged to the screen-visit
                            // analytics.
                            val comingFrom = intent!!.getIntExtra("comingfrom", 0)
                            if (MixPanel.getInstance() != null) {
                                MixPanel.getInstance()
                                    .screenVisitedDetails(moduleId, universalExtra, comingFrom)
                            }
                        }
                    }
                } else {
                    finish()
                    ActivityUtils.applyExitTransition(this)
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
                finish()
                ActivityUtils.applyExitTransition(this)
            }
        }
    }

    /**
     * Both the id and the category must be non-empty, or the screen closes. The attempt-limit
     * check on start applies only to the "feedback" and "feedback_module" categories. Every
     * accepted category then loads content, starting from the local copy (isFromApi = false).
     */
    private fun validateIntentData() {
        if (!TextUtils.isEmpty(feedbackId) && !TextUtils.isEmpty(category)) {
            if (category.equals("feedback", true) || category.equals("feedback_module", true)) {
                checkAttemptLimitOnStart()
            }
            loadFeedbackContent(false)
        } else {
            finish()
            ActivityUtils.applyExitTransition(this)
        }
    }

    private fun setupViews() {
        setRippleEffects()
        setClickListeners()
    }

    /**
     * Each view gets the ripple from BaseActivity. A failure is logged and does not stop listener
     * setup.
     */
    private fun setRippleEffects() {
        try {
            setMaterialRippleOnView(nextButton)
            setMaterialRippleOnView(prevButton)
            setMaterialRippleOnView(headerTextView)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setClickListeners() {
        try {
            // ViewPager clamps the index to the page range, so a tap on the last page stays there.
            nextButton.setOnClickListener {
                goToPage(viewPager.currentItem + 1)
            }

            // The guards run in this order: connectivity, archived item, double-tap debounce, then
            // the in-flight flag. Only after all four does validation run.
            submitButton.setOnClickListener {
                try {
                    if (!AppUtils.isNetworkAvailable()) {
                        Toast.makeText(
                            this@NewOnboardingFeedbackActivity,
                            resources.getString(R.string.app_check_your_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }

                    // Archived items can be viewed but never submitted, and the tap is ignored
                    // silently.
                    if (universal != null && universal!!.isArchived) {
                        return@setOnClickListener
                    }
                    // Ignore repeated taps within two seconds
                    try {
                        lastClickTime = System.currentTimeMillis()
                        if (lastClickTime - previousClickTime < 2000) {
                            return@setOnClickListener
                        }
                        previousClickTime = lastClickTime
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }

                    val calendar = Calendar.getInstance()
                    // Each accepted tap moves the end of the measured time, so the reported
                    // duration runs from onCreate to this tap.
                    endTime = calendar.timeInMillis

                    if (!isSubmitting) {
                        // Maps each unanswered required question's list index, as a string, to the
                        // question. An empty map means every required question has an answer.
                        var map = collectUnansweredQuestions()
                        Logger.debug(
                            TAG, " isSubmittingFeedback: " + !isSubmitting + " mList:" + map.size.toString()
                        )

                        if (map.size == 0) {
                            // The network was already checked at the top of the handler, so the
                            // else branch runs only if connectivity drops between the two checks.
                            if (AppUtils.isNetworkAvailable()) {
                                if (!isSubmitting) {
                                    // The task's init sets isSubmitting to true as soon as it is
                                    // constructed, so later taps are held back even before the
                                    // background work starts.
                                    SubmitFeedbackTask(questionList).execute()
                                } else {
                                    AppUtils.showCrouton(
                                        this@NewOnboardingFeedbackActivity, croutonViewGroup,
                                        LanguagesKeySet.getInstance()
                                            .getApp_course_please_wait_while_we_submit("Please wait while we submit..."),
                                        DialogConstants.WARNING
                                    )
                                }
                            } else {
                                AppUtils.showCrouton(
                                    this@NewOnboardingFeedbackActivity, croutonViewGroup,
                                    resources.getString(R.string.app_check_your_internet_connection),
                                    DialogConstants.WARNING
                                )

                                // Offline path: the payload is queued locally rather than posted.
                                // When queueing succeeds, the success flow runs with showSuccess =
                                // true, and that flow skips the second attempt report.
                                isSubmitting = true

                                if (submitFeedback(questionList)) {
                                    onFeedbackSent(null, true)
                                    isSubmitting = false
                                }
                            }
                        } else {
                            var firstQuestion = -1
                            // Takes whichever key the HashMap yields first. HashMap does not keep
                            // insertion order, so this page need not be the earliest unanswered
                            // one.
                            for ((key, value) in map) {
                                // The key is the question's index in questionList, which is also
                                // its pager page.
                                firstQuestion = key.toInt()
                                break
                            }
                            if (firstQuestion != -1) {
                                goToPage(firstQuestion)
                                Toast.makeText(
                                    this@NewOnboardingFeedbackActivity,
                                    LanguagesKeySet.getInstance()
                                        .getApp_survey_please_answer_all_questions_to_continue(
                                            resources.getString(
                                                R.string.app_survey_please_answer_all_questions_to_continue
                                            )
                                        ),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    } else {
                        AppUtils.showCrouton(
                            this@NewOnboardingFeedbackActivity, croutonViewGroup,
                            LanguagesKeySet.getInstance()
                                .getApp_course_please_wait_while_we_submit("Please wait while we submit..."),
                            DialogConstants.WARNING
                        )
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }

            prevButton.setOnClickListener {
                // At page 0 this asks for -1, and ViewPager clamps that to the first page.
                goToPage(viewPager.currentItem - 1)
            }

            logoImageView?.setOnClickListener {
                // This goes through onBackPressedDispatcher, so it runs the callback registered in
                // onCreate.
                onBackPressed()
            }

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Runs only for notification launches. It reloads the Universal for this module and broadcast
     * from the broadcast table so the attempt values are current. It treats blank counts as "0"
     * and leaves the screen when the limit is reached. For example, limit 3 with count 3 gives 3
     * in 1..3, so the screen exits. Limit 0 is never in 1..count, so 0 means unlimited.
     */
    private fun checkAttemptLimit(universal: Universal) {
        if (isFromNotification) {
            try {
                val c = getContentResolver().query(
                    BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?",
                    arrayOf<String?>(
                        universal.moduleID, universal.broadcastID
                    ), null
                )
                // Only the first matching row is used. With no rows, universal keeps the intent's
                // copy.
                if (c != null && c.count > 0) {
                    val broadcastArrayList = Universal.retrieveFromDatabase(c)
                    this.universal = broadcastArrayList[0]
                }
                c?.close()
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
            if (TextUtils.isEmpty(if (this.universal != null) this.universal!!.attemptCount else null)) {
                if (this.universal != null) this.universal!!.setAttemptCount("0")
            }
            if (TextUtils.isEmpty(if (this.universal != null) this.universal!!.attemptLimit else null)) {
                if (this.universal != null) this.universal!!.setAttemptLimit("0")
            }

            if (this.universal != null) {
                // A non-numeric count or limit throws NumberFormatException out of this method,
                // and readIntentExtras then catches it and finishes.
                val attemptCount = this.universal!!.attemptCount.toInt()
                val intAttemptLimit = this.universal!!.attemptLimit.toInt()
                if (intAttemptLimit in 1..attemptCount) {
                    // This back press runs the dispatcher callback, which finishes the activity
                    // and may start MotherActivity.
                    onBackPressed()
                }
            }
        }
    }

    /**
     * A limit of 0 means unlimited. Otherwise, a count at or above the limit shows a toast and
     * finishes. For example, limit 2 with count 2 shows "You already attempted 2 from Attempt
     * Limit 2". Null or non-numeric values throw, and the error is only logged, so the screen
     * stays open.
     */
    private fun checkAttemptLimitOnStart() {
        try {
            if (universal != null) {
                val attemptLimit = universal!!.attemptLimit
                val attemptCount = universal!!.attemptCount
                val intAttemptLimit = attemptLimit!!.toInt()
                if (intAttemptLimit != 0) {
                    if (attemptCount!!.toInt() >= intAttemptLimit) {
                        Toast.makeText(
                            this,
                            LanguagesKeySet.getInstance().getApp_survey_you_already_attempted(
                                "You already attempted " + attemptCount + " from Attempt Limit " + attemptLimit
                            ), Toast.LENGTH_LONG
                        ).show()
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Does nothing when questionList is empty. With fewer than 7 questions, the dot indicator
     * drives paging. Otherwise the text counter and indicator are hidden and the listener goes on
     * the pager directly. The total is zero-padded below 10, so 5 gives "05" and 12 gives "12".
     */
    private fun setupQuestionPager() {
        try {
            if (questionList.size > 0) {
                if (questionList.size < 7) {
                    useDotIndicator = true
                }

                pagerAdapter = FeedbackPagerAdapter(
                    supportFragmentManager, category!!, surveyType, questionList, isFromOnboarding
                )

                pageCountTextView.text = "01 /"
                totalPageCountTextView.text =
                    if (questionList.size < 10) "0" + questionList.size else questionList.size.toString()

                // The listener must exist before it is attached below, because it is a lateinit
                // field.
                initPageChangeListener()
                // Called again now that the list size is known, so the bar shows 1 / size.
                updateProgressBar(1)

                viewPager.setPageTransformer(false, ZoomOutPageTransformer())
                // The transformer is set before the adapter, so it applies from the first laid-out
                // page.
                viewPager.setAdapter(pagerAdapter)

                if (useDotIndicator) {
                    // In dot mode, the page-change listener is given to the indicator rather than
                    // to the pager.
                    circlePageIndicator.setViewPager(viewPager)
                    circlePageIndicator.setOnPageChangeListener(pageChangeListener)
                } else {
                    pagerCounterTextView.visibility = View.GONE
                    circlePageIndicator.visibility = View.GONE
                    viewPager.setOnPageChangeListener(pageChangeListener)
                    // This text is set even though the view was just hidden, so it stays current
                    // if the view is shown again.
                    pagerCounterTextView.text = "1 / " + questionList.size
                }

                // A single question has no paging, so submit shows at once, unless the item is
                // archived.
                if (questionList.size == 1) {
                    prevButton.visibility = View.GONE
                    nextButton.visibility = View.GONE
                    submitButton.text =
                        LanguagesKeySet.getInstance().getApp_submit(resources.getString(R.string.app_submit))
                    submitButton.visibility = View.VISIBLE
                    if (universal != null && universal!!.isArchived) {
                        nextButton.visibility = View.GONE
                        submitButton.visibility = View.GONE
                    }
                }
                // The pager starts on the first page, so previous is always hidden at setup.
                prevButton.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * page is 1-based. The bar shows page / size * 100, truncated. For example, page 2 of 3 gives
     * 66.67, shown as 66. The label is zero-padded below 10, so 3 gives "03 /" and 12 gives "12
     * /".
     */
    private fun updateProgressBar(page: Int) {
        val cp = page.toString()

        var progress = cp.toFloat()
        val totalQuestions = questionList.size.toString().toFloat()
        progress /= totalQuestions
        val updatedProgress = progress * 100
        progressIndicator!!.setProgress(updatedProgress.toInt(), true)

        val sb = if (page < 10) {
            "0$page /"
        } else {
            page.toString() + " /"
        }

        pageCountTextView.text = sb
    }

    /**
     * Receives a 1-based page. The first page hides and disables previous, the last page swaps
     * next for submit, and the other pages show next and hide submit. The single-question case is
     * applied last so it overrides the first/last rules.
     */
    private fun updateQuestionUi(page: Int) {
        try {
            headerTextView.text = LanguagesKeySet.getInstance().getApp_question(
                resources.getString(R.string.app_question)
            ) + " " + page

            if (!useDotIndicator) {
                // In dot mode the text counter is not updated, because it is not the visible
                // paging cue there.
                pagerCounterTextView.text = "$page / " + questionList.size
            }
            if (page == 1) {
                prevButton.setBackgroundResource(R.drawable.shape_circle_disabled)
                prevButton.visibility = View.GONE
            } else {
                prevButton.setBackgroundResource(R.drawable.shape_circle_default_color_fill)
                prevButton.visibility = View.VISIBLE
            }

            if (page == questionList.size) {
                submitButton.text =
                    LanguagesKeySet.getInstance().getApp_submit(resources.getString(R.string.app_submit))
                prevButton.visibility = View.VISIBLE
                nextButton.visibility = View.GONE
                submitButton.visibility = View.VISIBLE
                // Unlike setupQuestionPager, an archived item here keeps submit visible on the
                // last page. The click handler ignores its taps.
                if (universal != null && universal!!.isArchived) {
                    nextButton.visibility = View.GONE
                }
            } else {
                nextButton.visibility = View.VISIBLE
                submitButton.visibility = View.GONE
            }

            prevButton.setEnabled(page != 1)

            if (questionList.size == 1) {
                prevButton.visibility = View.GONE
                nextButton.visibility = View.GONE
                submitButton.visibility = View.VISIBLE
            }

            // Runs after the button changes so the pager redraws its current pages.
            ActivityUtils.refreshViewPager(viewPager)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Lets the title text shown in descriptionTextView scroll when it is longer than the view.
     */
    private fun enableDescriptionScroll() {
        try {
            descriptionTextView.movementMethod = ScrollingMovementMethod()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * ViewPager reports 0-based positions, so both UI updates receive position + 1.
     */
    private fun initPageChangeListener() {
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //Do nothing
            }

            override fun onPageSelected(position: Int) {
                updateQuestionUi(position + 1)
                updateProgressBar(position + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {
                //Do nothing
            }
        }
    }

    /**
     * Uses a smooth scroll. Out-of-range indexes are clamped by ViewPager, and the page change
     * fires the listener.
     */
    private fun goToPage(index: Int) {
        viewPager.setCurrentItem(index, true)
    }

    /**
     * Optional questions are skipped. Choice-style types (radio, checkbox, stars, scale, smileys,
     * thumbs) need both an answer id and a value, and every other type needs only a value. For
     * example, a required radio at index 2 with a value but no id is added under "2". If an
     * exception occurs, the entries found so far are returned.
     */
    private fun collectUnansweredQuestions(): HashMap<String, QuizQuestion> {
        val mList = HashMap<String, QuizQuestion>()
        try {
            for (i in questionList.indices) {
                val question = questionList[i]
                if (question != null && !question.getIsOptional()) {
                    val qtype = question.element
                    val answerId = question.userAnswerId
                    val answerValue = question.userAnswerValue

                    if (qtype.equals("radio", ignoreCase = true) || qtype.equals(
                            "checkbox", ignoreCase = true
                        ) || qtype.equals("stars", ignoreCase = true) || qtype.equals(
                            "scale", ignoreCase = true
                        ) || qtype.equals("smileys", ignoreCase = true) || qtype.equals(
                            "thumbs", ignoreCase = true
                        )
                    ) {
                        if (TextUtils.isEmpty(answerId) || TextUtils.isEmpty(answerValue)) {
                            mList[i.toString()] = question
                        }
                    } else {
                        if (TextUtils.isEmpty(answerValue)) {
                            mList[i.toString()] = question
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return mList
    }

    /**
     * Orders questions by numeric question ID, ascending. A non-numeric ID throws during sorting,
     * and the catch in loadFeedbackContent stops the load.
     */
    private class QuestionIdComparator : Comparator<QuizQuestion> {
        override fun compare(lhs: QuizQuestion, rhs: QuizQuestion): Int {
            return lhs.questionID.toInt() - rhs.questionID.toInt()
        }
    }

    /**
     * Stores an answer on the first question whose ID matches, ignoring case. An unknown ID
     * changes nothing. angle and quadrant are stored as the selected X and Y ratings.
     * collectUnansweredQuestions and the submit payloads read these fields.
     */
    fun recordAnswer(
        questionID: String, answerID: String, answer: String, angle: Float, quadrant: Float
    ) {
        Logger.debug(
            TAG, "QID: " + questionID + " questionID:" + questionID + " answerID:" + answerID + " answer:" + answer
        )
        try {
            for (i in questionList.indices) {
                if (questionID.equals(questionList[i]?.getQuestionID(), true)) {
                    questionList[i]?.userAnswerValue = answer
                    questionList[i]?.userAnswerId = answerID
                    questionList[i]?.selectedXRating = angle
                    questionList[i]?.selectedYRating = quadrant
                    break
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Does nothing to the data while likeCount is null. A like adds 1 to the count, and an unlike
     * subtracts 1 with a floor of 0, so "0" stays "0". The write goes to the dortevex table, the
     * training table or the broadcast table depending on category. Any other category changes only
     * memory and stats. A non-numeric count throws before isLiked flips, and the error is logged.
     */
    private fun toggleLike() {
        try {
            if (likeCount != null) {
                if (!isLiked) {
                    likeCount = (likeCount!!.toInt() + 1).toString()
                    if (category.equals("dortevex", true)) {
                        val writeValues = ContentValues()
                        writeValues.put("_dortevex_is_like", "true")
                        writeValues.put("_dortevex_seen_no", likeCount)
                        contentResolver.update(
                            DortevexContract.CONTENT_URI, writeValues, "_dortevex_id=?",
                            arrayOf<String?>(
                                feedbackId
                            )
                        )
                    } else if (category.equals("training", true)) {
                        val writeValues = ContentValues()
                        writeValues.put("_training_is_like", "true")
                        writeValues.put("_training_seen_no", likeCount)
                        contentResolver.update(
                            TrainingContract.CONTENT_URI, writeValues, "_training_id=?",
                            arrayOf<String?>(
                                feedbackId
                            )
                        )
                    } else if (category.equals("feedback_module", true)) {
                        val writeValues = ContentValues()
                        writeValues.put("_islike", "true")
                        writeValues.put("_likecount", likeCount)
                        contentResolver.update(
                            BroadcastContract.CONTENT_URI, writeValues, "_broadcastid=?",
                            arrayOf<String?>(
                                feedbackId
                            )
                        )
                    }

                    // The flag flips only after the database write, and the stats report follows
                    // it.
                    isLiked = true
                    BroadcastStatsReporter.reportAction(
                        feedbackId, moduleId, category, Actions.getInstance().getLike(), ""
                    )
                } else {
                    if (isLiked) {
                        likeCount = if (likeCount!!.toInt() - 1 < 0) {
                            "0"
                        } else {
                            (likeCount!!.toInt() - 1).toString()
                        }
                        if (category.equals("dortevex", true)) {
                            val writeValues = ContentValues()
                            writeValues.put("_dortevex_is_like", "false")
                            writeValues.put("_dortevex_seen_no", likeCount)
                            contentResolver.update(
                                DortevexContract.CONTENT_URI, writeValues, "_dortevex_id=?",
                                arrayOf<String?>(
                                    feedbackId
                                )
                            )
                        } else if (category.equals("training", true)) {
                            val writeValues = ContentValues()
                            writeValues.put("_training_is_like", "false")
                            writeValues.put("_training_seen_no", likeCount)
                            contentResolver.update(
                                TrainingContract.CONTENT_URI, writeValues, "_training_id=?",
                                arrayOf<String?>(
                                    feedbackId
                                )
                            )
                        } else if (category.equals("feedback_module", true)) {
                            val writeValues = ContentValues()
                            writeValues.put("_islike", "false")
                            writeValues.put("_likecount", likeCount)
                            contentResolver.update(
                                BroadcastContract.CONTENT_URI, writeValues, "_broadcastid=?",
                                arrayOf<String?>(
                                    feedbackId
                                )
                            )
                        }

                        isLiked = false
                        BroadcastStatsReporter.revertAction(
                            feedbackId, moduleId, category, Actions.getInstance().getLike(), ""
                        )
                    }
                }
            }
            // Rebuilds the menu through onCreateOptionsMenu.
            supportInvalidateOptionsMenu()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Writes attemptCount + 1 and the read flag to the broadcast row, then the same count with the
     * first question's type to the question row. For example, attemptCount 1 stores "2". An empty
     * questionList throws at questionList[0] after the first upsert has already been written.
     */
    private fun saveAttemptToDb(attemptCount: Int) {
        try {
            if (universal != null) {
                universal!!.setAttemptCount((attemptCount + 1).toString())
                universal!!.setIsRead(true)
                val writeAttempts = ContentValues()
                writeAttempts.put("_isread", "true")
                writeAttempts.put("_attemptcount", (attemptCount + 1).toString())
                writeAttempts.put("_moduleid", universal!!.moduleID)
                writeAttempts.put("_broadcastid", universal!!.broadcastID)
                ContentDbManager.getInstance().upsert(
                    this, contentResolver,
                    BroadcastContract.CONTENT_URI,
                    writeAttempts, false, "", null
                )

                val writeQuestionAttempts = ContentValues()
                writeQuestionAttempts.put("_attemptcount", (attemptCount + 1).toString())
                writeQuestionAttempts.put("_moduleid", universal!!.moduleID)
                writeQuestionAttempts.put("_broadcastid", universal!!.broadcastID)
                writeQuestionAttempts.put("_questiontype", questionList[0]?.questionType)
                ContentDbManager.getInstance().upsert(
                    this, contentResolver,
                    QuestionContract.CONTENT_URI,
                    writeQuestionAttempts, false, "", null
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The argument is the item's current viewed flag, and the row is written only when it was
     * false. The view count is copied unchanged, because the +1 happens only in the stats report
     * in onFeedbackSent. The debug log reads universal before the null check.
     */
    private fun markAsViewed(isViewed: Boolean) {
        try {
            Logger.debug(TAG, "Line 667 -> viewCount: " + universal!!.viewCount)
            if (!isViewed && universal != null) {
                universal!!.setIsViewed(true)
                val writeIsViewed = ContentValues()
                writeIsViewed.put("_isviewed", "true")
                writeIsViewed.put("_viewcount", universal!!.viewCount)
                writeIsViewed.put("_moduleid", universal!!.moduleID)
                writeIsViewed.put("_broadcastid", universal!!.broadcastID)
                ContentDbManager.getInstance().upsert(
                    this, contentResolver,
                    BroadcastContract.CONTENT_URI,
                    writeIsViewed, false, "", null
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Queues the answers for later sync instead of sending them now. Category "training" is sent
     * as "training", "feedback" and "feedback_module" as "feedback", and any other category as an
     * empty JsonObject2. The attempt is reported immediately. Returns false only when building or
     * queueing throws.
     */
    private fun submitFeedback(questions: ArrayList<QuizQuestion>): Boolean {
        try {
            var jsonObject = JsonObject2()
            if (category.equals("training", true)) {
                jsonObject = ApiRequestFactory.buildQuizFeedbackRequest(
                    questions, (attemptCount + 1).toString(), moduleId, "training", (endTime - startTime), ""
                )
            } else if (category.equals("feedback", true) || category.equals("feedback_module", true)) {
                jsonObject = ApiRequestFactory.buildQuizFeedbackRequest(
                    questions, (attemptCount + 1).toString(), moduleId, "feedback", (endTime - startTime), ""
                )
            }
            // The trailing 1 is the same method code that buildSurveyJson passes to
            // HttpClient2.execute.
            AppUtils.saveOfflineSyncRequest(
                "https://feedback.example/api/feedback/record", jsonObject.toString(), 1
            )
            BroadcastStatsReporter.reportAction(
                feedbackId, moduleId, category, Actions.getInstance().getAttempt(), ""
            )
            return true
        } catch (e: Exception) {
            Logger.error(TAG, e)
            return false
        }
    }

    /**
     * This is the online payload, and its category mapping differs from submitFeedback. Here
     * "feedback_module" and "survey" are sent as "survey", and "feedback" as "feedback". Any other
     * category sends an empty JsonObject2. Returns null when the request throws.
     */
    private fun buildSurveyJson(questions: ArrayList<QuizQuestion>): String? {
        try {
            var jsonObject = JsonObject2()
            if (category.equals("training", true)) {
                jsonObject = ApiRequestFactory.buildQuizFeedbackRequest(
                    questions, (attemptCount + 1).toString(), moduleId, "training", (endTime - startTime), ""
                )
            } else if (category.equals("feedback_module", true) || category.equals(
                    "survey", true
                )
            ) {
                jsonObject = ApiRequestFactory.buildQuizFeedbackRequest(
                    questions, (attemptCount + 1).toString(), moduleId, "survey", (endTime - startTime), ""
                )
            } else if (category.equals("feedback", true)) {
                jsonObject = ApiRequestFactory.buildQuizFeedbackRequest(
                    questions, (attemptCount + 1).toString(), moduleId, "feedback", (endTime - startTime), ""
                )
            }
            // This runs on the task's background thread. It blocks until the response arrives and
            // returns the raw body.
            return HttpClient2.execute(1, "https://feedback.example/api/feedback/record", jsonObject, TAG, null, null)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return null
    }

    /**
     * A transparent window background lets the layout's own shape show. The close button is
     * hidden, so OK is the only way out. OK dismisses the dialog, finishes the screen, broadcasts
     * "updateReadStatus" with the broadcast ID, and then runs the back callback.
     */
    private fun showSuccessDialog() {
        try {
            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val dialogView = inflater.inflate(R.layout.dialog_generic_custom_success, null)
            dialogBuilder.setView(dialogView)

            val dialog = dialogBuilder.create()
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val mCloseButton = dialogView.findViewById<AppCompatImageView>(R.id.closeButton)
            val mLongText = dialogView.findViewById<AppCompatTextView>(R.id.longText)
            val mOkButton = dialogView.findViewById<AppCompatButton>(R.id.okButton)


            mOkButton.text = LanguagesKeySet.getInstance()
                .getApp_ok(resources.getString(R.string.app_ok))
            mLongText.text =
                LanguagesKeySet.getInstance().getApp_survey_feedback_submitted_successfully(
                    resources.getString(R.string.app_survey_feedback_submitted_successfully)
                )


            mCloseButton.visibility = View.GONE

            mCloseButton.setOnClickListener { dialog.dismiss() }

            mOkButton.setOnClickListener {
                dialog.dismiss()

                finish()

                val intent = Intent(
                    "updateReadStatus"
                )
                // The !! throws if universal is null. In that case the read-status broadcast and
                // back press are skipped, but finish() has already run.
                intent.putExtra("broadcastId", universal!!.broadcastID)

                sendBroadcast(intent)

                ActivityUtils.applyExitTransition(this)
                onBackPressed()
            }

            dialog.show()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Runs when the response counts as a success or when showSuccess is set by the queued path.
     * The dialog is shown first, then the attempt and viewed state are saved. Stats and analytics
     * are skipped for "training". For example, attemptCount 0 and viewCount "4" report attempt "1"
     * and view "5".
     */
    private fun onFeedbackSent(responseJson: String?, showSuccess: Boolean) {
        try {
            if (AppUtils.isSuccessResponse(responseJson) || showSuccess) {
                showSuccessDialog()

                saveAttemptToDb(attemptCount)
                // The !! throws if universal is null, which skips every later report in this
                // method.
                markAsViewed(universal!!.isViewed)

                if (!category.equals("training", true)) {
                    // validReadCall from the base class decides, from isRead, whether a read
                    // action is also reported.
                    if (validReadCall(isRead)) {
                        BroadcastStatsReporter.reportAction(
                            feedbackId, moduleId, category, Actions.getInstance().getRead(),
                            (attemptCount + 1).toString()
                        )
                    }

                    // The queued path has already reported the attempt.
                    if (!showSuccess) {
                        BroadcastStatsReporter.reportAction(
                            feedbackId, moduleId, category, Actions.getInstance().getAttempt(),
                            (attemptCount + 1).toString()
                        )
                    }

                    // viewCount must be numeric here, or the exception skips the event logging and
                    // analytics below.
                    BroadcastStatsReporter.reportAction(
                        feedbackId, moduleId, category, Actions.getInstance().getView(),
                        (viewCount!!.toInt() + 1).toString()
                    )

                    EventTracker.logEvent(
                        EventTracker.buildEvent(
                            moduleId, category,
                            Actions.getInstance().getRead(),
                            feedbackId, title
                        )
                    )

                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(
                            "Feedback Attempted",
                            null, null, null, null,
                            null, null, null, universal?.title + " - " + (attemptCount + 1),
                            universal?.attemptLimit.toString(), null, null,
                            universal?.title, AppUtils.getModuleName(moduleId), null
                        )

                        MixPanel.getInstance().quizFeedBackAttemptedEvent(
                            AppUtils.getModuleName(moduleId), universal?.title, "Feedback Attempted"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * Runs the online submission. Its constructor sets isSubmitting right away, onPreExecute shows
     * the shared progress dialog, doInBackground makes the blocking request, and onPostExecute
     * handles the result on the main thread.
     */
    inner class SubmitFeedbackTask(questions: ArrayList<QuizQuestion>) :
        AsyncTask<Void?, Void?, Void?>() {
        private var progressDialog: ProgressDialog? = null
        private var responseJson: String? = null
        private var message: String? = ""
        private var submitSucceeded = false
        private var questions: ArrayList<QuizQuestion> =
            ArrayList<QuizQuestion>()


        init {
            // Keeps the list passed in. The offline fallback below uses the activity's
            // questionList instead.
            this.questions = questions
            isSubmitting = true
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // The dialog is owned by AppUtils, which is why onPostExecute and onDestroy close it
            // through AppUtils.dismissProgressDialog.
            AppUtils.showProgressDialog(
                this@NewOnboardingFeedbackActivity,
                "Submitting..."
            )
        }

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                responseJson = buildSurveyJson(this.questions)
                // Success is decided here, off the main thread, so onPostExecute only branches on
                // the stored flag.
                submitSucceeded = AppUtils.isSuccessResponse(responseJson)
            } catch (e: Exception) {
                Logger.error(TAG, e)
                progressDialog?.dismiss()
            }
            return null
        }

        override fun onPostExecute(unused: Void?) {
            super.onPostExecute(unused)
            try {
                // Cleared before branching, so a new submit tap is accepted even while the
                // fallback below runs.
                isSubmitting = false
                AppUtils.dismissProgressDialog()
                if (submitSucceeded) {
                    // Signals the completed action to the app before the success flow runs.
                    AppUtils.notifyActionCompleted(
                        this@NewOnboardingFeedbackActivity,
                        105
                    )
                    onFeedbackSent(responseJson, false)
                } else {

                    try {
                        // When responseJson is null, the !! throws into the catch below. Nothing
                        // is queued and no message is shown.
                        val jsonObject = JsonObject2(responseJson!!)
                        if (jsonObject.has("status_code")) {
                            val statusCode = jsonObject.getInt("status_code")
                            Logger.debug(TAG, "Successfully extracted status_code: " + statusCode)
                            // A 401 shows "Session Expired" and returns without queueing the
                            // answers.
                            if (statusCode == 401) {
                                Toast.makeText(
                                    this@NewOnboardingFeedbackActivity, "Session Expired",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            } else {
                                // Any other status code queues the answers offline and then runs
                                // the success flow as the queued path.
                                if (submitFeedback(questionList)) {
                                    onFeedbackSent(null, true)
                                    isSubmitting = false
                                }
                            }
                        } else {
                            // A response with no status_code is only logged, and the user sees no
                            // result.
                            Logger.debug(TAG, "'status_code' field not found in JSON response.")
                        }
                    } catch (e: Exception) {
                        Logger.debug(TAG, "Error parsing JSON to get status_code: $e")
                    }
                }
                if (!this@NewOnboardingFeedbackActivity.isDestroyed) {
                    progressDialog?.dismiss()
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }

    override fun onDestroy() {
        // Closes the shared progress dialog while the activity's window still exists, in case a
        // submission is still running.
        AppUtils.dismissProgressDialog()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on every resume, so returning to this screen logs another screen view.
            AnalyticsTracker.trackScreen("Feedback", this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Copies display fields from universal, keeps the "Feedback" questions sorted by ID, and
     * checks them against the expected count. A match, or an expected count of 0, shows the
     * content. A mismatch reloads from the database and retries with isFromApi = true. A second
     * mismatch triggers one network fetch, whose callback retries from the start. For example,
     * expected 5 with 3 loaded goes database, then network, then database again, and after that it
     * shows the 3 it has.
     */
    private fun loadFeedbackContent(isFromApi: Boolean) {
        try {
            if (universal != null) {
                title = universal!!.title
                description = universal!!.description
                isLiked = universal!!.getIsLike()
                isLikeInitial = universal!!.getIsLike()
                likeCount = universal!!.likeCount
                viewCount = universal!!.viewCount
                sender = universal!!.by
                sentDate = universal!!.sentDate
                sentTime = universal!!.sentTime
                isRead = universal!!.isRead
                val mAttemptCount: String? = universal!!.attemptCount
                // A null or non-numeric attempt count throws here, and the catch leaves the pager
                // empty.
                attemptCount = mAttemptCount!!.toInt()
                // For this type code the attempt number starts over, so the payload sends attempt
                // 1.
                if (AppUtils.getTypeCode(universal!!.type) == 32) {
                    attemptCount = 0
                }

                // Cleared first so that the recursive passes rebuild the list instead of appending
                // duplicates.
                questionList.clear()

                val mQuestionList: ArrayList<QuizQuestion> =
                    universal!!.getmArrayListQuestions()

                for (i in mQuestionList.indices) {
                    if (mQuestionList[i].getQuestionType().equals("Feedback", true)) {
                        questionList.add(mQuestionList[i])
                    }
                }

                // Replaced with a new sorted list, so any earlier reference to questionList no
                // longer sees changes.
                questionList = ArrayList(questionList.sortedWith(QuestionIdComparator()))

                // A non-numeric expected count throws here, and nothing is shown.
                val feedbackCount = universal!!.feedbacksCount.toInt()

                if (feedbackCount == 0) {
                    showFeedbackContent()
                } else {
                    if (questionList.size == feedbackCount) {
                        showFeedbackContent()
                    } else {
                        if (isFromApi) {
                            if (hasFetchedFromApi) {
                                showFeedbackContent()
                            } else if (AppUtils.isNetworkAvailable()) {
                                hasFetchedFromApi = true
                                BroadcastRepository.getInstance().fetchList(
                                    this,
                                    universal!!.moduleID,
                                    universal!!.broadcastID,
                                    universal!!.groupType,
                                    universal!!.groupID,
                                    universal!!.tagID,
                                    true,
                                    "", "", true,
                                    "Loading...",
                                    { mBroadcastArrayList, dialogType, page, isLoadMore ->
                                        AppUtils.dismissProgressDialog()
                                        if (mBroadcastArrayList.size > 0) {
                                            universal = mBroadcastArrayList[0] as Universal
                                            loadFeedbackContent(false)
                                        }
                                    },
                                    true
                                )
                            } else {
                                Toast.makeText(
                                    this,
                                    LanguagesKeySet.getInstance()
                                        .getApp_check_your_internet_connection(
                                            getString(R.string.app_check_your_internet_connection)
                                        ),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Without a network connection, mismatched content cannot be
                                // completed, so the screen closes.
                                finish()
                            }
                        } else {
                            // A mismatch on local data first tries the stored row. When no row
                            // exists, nothing is shown and the network is never tried.
                            val c = getContentResolver().query(
                                BroadcastContract.CONTENT_URI,
                                null,
                                "_moduleid=? AND _broadcastid=?",
                                arrayOf<String?>(
                                    universal!!.moduleID, universal!!.broadcastID
                                ),
                                null
                            )
                            if (c != null && c.getCount() > 0) {
                                val broadcastArrayList = Universal.retrieveFromDatabase(c)
                                if (broadcastArrayList != null && broadcastArrayList.size > 0) {
                                    universal = broadcastArrayList[0]
                                    loadFeedbackContent(true)
                                }
                            }
                            c?.close()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Puts the item's title, not its description, into descriptionTextView. It then builds the
     * pager, refreshes the menu so the like action reflects universal, and enables scrolling.
     */
    private fun showFeedbackContent() {
        try {
            if (!TextUtils.isEmpty(title)) {
                descriptionTextView.visibility = View.VISIBLE
                descriptionTextView.text = title
                AppUtils.applyFont(descriptionTextView)
            }

            setupQuestionPager()

            supportInvalidateOptionsMenu()

            enableDescriptionScroll()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Only applies the app font to the toolbar title and the description text.
     */
    private fun hideHeaderViews() {
        try {
            AppUtils.applyFont(titleTextView)
            AppUtils.applyFont(descriptionTextView)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    companion object {
        /**
         * The class's simple name, used as the tag for every log call and for HttpClient2.execute.
         */
        private val TAG: String = NewOnboardingFeedbackActivity::class.java.getSimpleName()
    }
}
