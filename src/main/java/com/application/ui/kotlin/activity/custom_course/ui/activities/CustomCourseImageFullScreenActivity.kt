/*
 * Shows a course's images in a full-screen, swipeable pager with a page indicator. For training
 * content it also offers a Next button that moves to the following course item. onCreate wires the
 * views and click listeners, then builds a repository from the API service, the local
 * course-detail DAO and the connectivity manager, and creates a QuizViewModel on it. After that it
 * reads the intent extras; for a training item this marks the item as viewed through the view
 * model and sends an analytics event. The pager itself is built in onResume, and Next passes all
 * the carried course state to CustomCourseNavigator at the next index.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.application.beans.Course
import com.application.beans.FileInfo
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.ui.view.CirclePageIndicator
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityImageFullscreenBinding
import kotlinx.coroutines.launch
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import unnamed.CourseDetailRepository2
import unnamed.CourseDetailsViewModelFactory
import unnamed.CustomCourseNavigator
import unnamed.EdgeToEdgeHelper
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import unnamed.PointsPagerAdapter
import unnamed.QuizViewModel

class CustomCourseImageFullScreenActivity : BaseFontActivity() {
    lateinit var binding: ActivityImageFullscreenBinding
    lateinit var service: ApiInterface
    lateinit var detailRepository: CourseDetailRepository2
    lateinit var detailViewModel: QuizViewModel
    var toolbarTitle: AppCompatTextView? = null
    var toolbarBackIv: ImageView? = null
    lateinit var mImageViewPager: ViewPager
    lateinit var mImageCirclePageIndicator: CirclePageIndicator
    lateinit var mNextTv: AppCompatTextView
    var imagePagerAdapter: PointsPagerAdapter? = null
    /**
     * The database and the connectivity service are both fetched lazily, on first use inside
     * onCreate, when the application context is ready.
     */
    private val databaseLazy = lazy { AppDatabaseProvider.getInstance(application).getDatabase() }
    private val database: AppDatabase by databaseLazy
    private val connectivityManagerLazy = lazy {
        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    private val connectivityManager by connectivityManagerLazy
    var launchIntent: Intent? = null
    var images: ArrayList<FileInfo>? = null
    var moduleId: String? = null
    /**
     * When null, the broadcast id used in recordCourseView comes from the current course item
     * instead.
     */
    var broadcastId: String? = null
    var title: String? = ""
    var source = ""
    var courseList: ArrayList<Course>? = null
    var courseFlashcards: ArrayList<@JvmSuppressWildcards Parcelable>? = null
    /**
     * -1 means no position was passed. In that case view recording and the Next button are both
     * skipped.
     */
    var currentPosition = -1
    var category: String? = null
    var courseDetail: CourseDetailData? = null

    /**
     * Questions, feedback, time limit, passing points and the notification flag are not used here.
     * They are only forwarded to CustomCourseNavigator when moving to the next item.
     */
    var questions: ArrayList<@JvmSuppressWildcards Parcelable>? = ArrayList()
    var feedback: ArrayList<@JvmSuppressWildcards Parcelable>? = ArrayList()
    var timeLimit: Int = 0
    var passingPoints: Int = 0
    var isFromNotification: Boolean = false
    /**
     * Page the pager opens at. It is read from the same "position" extra as currentPosition but
     * defaults to 0 instead of -1.
     */
    var position = 0

    /**
     * To create views and renders them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSecurity()
        setStatusBarTransparent()
        setupToolbar()
        setupViews()
        // initUi registers the Next and back listeners, so it must follow setupToolbar and
        // setupViews, which look up those views.
        initUi()
        service = RetrofitAPIClient.getRetrofitClient(this)
            .create(ApiInterface::class.java)
        val dataSource = database.courseDetailDao()
        val connectivityManager = connectivityManager
        detailRepository = CourseDetailRepository2(service, dataSource, connectivityManager)
        val factory: CourseDetailsViewModelFactory =
            CourseDetailsViewModelFactory(detailRepository)
        // The view model must exist before readIntentData, because recording a training item's
        // view launches a coroutine that calls it.
        detailViewModel = ViewModelProvider(this, factory).get(QuizViewModel::class.java)
        // Runs after setupViews so that mNextTv already exists when training data makes it
        // visible.
        readIntentData()
        EdgeToEdgeHelper.applyWindowInsets(window, binding.rootLayout)
    }

    /**
     * To setup Toolbar.
     */
    private fun setupToolbar() {
        try {
            toolbarTitle = findViewById(R.id.toolbarTitle)
            toolbarTitle?.text = ""
            toolbarTitle?.setTextColor(resources.getColor(R.color.toolbarText))
            toolbarBackIv = findViewById(R.id.toolbarBackIv)
            AppUtils.boldAppCompatTextView(toolbarTitle)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * To setup views.
     */
    private fun setupViews() {
        try {
            mImageViewPager = findViewById(R.id.imageViewPager)
            mImageCirclePageIndicator = findViewById(R.id.imageViewIndicator)
            mNextTv = findViewById(R.id.nextTv)
            mNextTv.text = LanguagesKeySet.getInstance().getApp_next(
                ApplicationLoader.getInstance().resources.getString(
                    R.string.str_next
                )
            )
            // Hidden by default. readIntentData shows it only when a training course list has an
            // item after the current one.
            mNextTv.visibility = View.GONE
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * To set image pager.
     */
    private fun setupImagePager() {
        try {
            // With no "object" extra the pager stays empty and imagePagerAdapter stays null, so
            // each later onResume calls this again.
            if (images != null) {
                imagePagerAdapter = PointsPagerAdapter(
                    supportFragmentManager,
                    images,
                    position,
                    this
                )
                mImageViewPager.adapter = imagePagerAdapter
                mImageCirclePageIndicator.setViewPager(mImageViewPager)
                // The adapter is also given the start position. The indicator is attached before
                // the jump so it reflects the selected page.
                mImageViewPager.currentItem = position
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * To get intent data
     */
    private fun readIntentData() {
        try {
            launchIntent = getIntent()
            if (launchIntent != null) {
                position = launchIntent!!.getIntExtra("position", 0)
                images = launchIntent!!.getParcelableArrayListExtra("object")
                // Read only when present, so without this extra courseDetail stays null and is
                // forwarded as null on Next.
                if (launchIntent!!.hasExtra("universal_object")) {
                    courseDetail = launchIntent!!.getParcelableExtra("universal_object")
                }
                try {
                    moduleId = launchIntent!!.getStringExtra("moduleId")
                } catch (e: java.lang.Exception) {
                    Logger.logException(TAG, e)
                }
                try {
                    if (launchIntent!!.hasExtra("title")) {
                        title = launchIntent!!.getStringExtra("title")
                    }
                } catch (e: java.lang.Exception) {
                    Logger.logException(TAG, e)
                }
                if (launchIntent!!.hasExtra("Source")) {
                    // A null Source value falls back to an empty string, so source itself never
                    // becomes null.
                    source = launchIntent!!.getStringExtra("Source") ?: ""
                }
                category = launchIntent!!.getStringExtra("category")
                questions = launchIntent!!.getParcelableArrayListExtra("Question")
                feedback = launchIntent!!.getParcelableArrayListExtra("feedback")
                timeLimit = launchIntent!!.getIntExtra("TimeLimit", 0)
                passingPoints = launchIntent!!.getIntExtra("PassingPoints", 0)
                isFromNotification = launchIntent!!.getBooleanExtra("isFromNotification", false)
                // The category check ignores case, so "Training" or "TRAINING" also count as
                // training.
                if (!TextUtils.isEmpty(category) && "training".equals(
                        category!!,
                        ignoreCase = true
                    )
                ) {
                    courseList = launchIntent!!.getParcelableArrayListExtra("course")
                    courseFlashcards = launchIntent!!.getParcelableArrayListExtra("course_flashcards")
                    currentPosition = launchIntent!!.getIntExtra("position", -1)
                    val courseList = courseList
                    // Example: with 3 courses and position 1 the view is recorded, and Next is
                    // shown because 3 > 2; at position 2 Next stays hidden.
                    if (courseList != null && courseList.size > 0 && currentPosition != -1) {
                        recordCourseView()
                        if (courseList.size > currentPosition + 1) {
                            mNextTv.visibility = View.VISIBLE
                        }
                    }
                }
                // An empty or missing title falls back to the module key. The "" prefix turns a
                // null moduleId into the text "null" before the lookup.
                if (TextUtils.isEmpty(title)) {
                    toolbarTitle?.text = AppUtils.getModuleKey("" + moduleId)
                } else {
                    toolbarTitle?.text = title
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun initEmptyState() {
    }

    /**
     * To init click listeners for widgets.
     */
    private fun setupClickListeners() {
        try {
            mNextTv.setOnClickListener { view -> onNextClicked(view) }
            toolbarBackIv?.setOnClickListener { view -> onBackClicked(view) }
        } catch (e: java.lang.Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * To draw the status bar background in black.
     */
    private fun setStatusBarTransparent() {
        try {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.BLACK
        } catch (e: java.lang.Exception) {
            // Failures here are logged only as a message string, not as an exception.
            Logger.logMessage(TAG, e.toString())
        }
    }

    /**
     * To initialize current UI.
     */
    private fun initUi() {
        initEmptyState()
        setupClickListeners()
        setToolBarOption()
    }

    /**
     * To render layout when intent data is ready
     */
    override fun onResume() {
        super.onResume()
        try {
            // The pager is built here rather than in onCreate, once, so later resumes keep the
            // page last swiped to.
            if (imagePagerAdapter == null) setupImagePager()
            // The screen is tracked on every resume, not only the first one.
            AnalyticsTracker.trackScreen(
                "Image FullScreen",
                this
            )
        } catch (e: java.lang.Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * To navigate to next screen.
     */
    fun onNextClicked(view: View?) {
        try {
            // Only training content navigates. For any other category the click does nothing, and
            // the button stays hidden in that case anyway.
            if ("training".equals(
                    category,
                    ignoreCase = true
                )
            ) {
                val courseList = courseList
                if (courseList != null && courseList.size > 0 && currentPosition != -1) {
                    if (courseList.size > currentPosition + 1) {
                        // The navigator gets the full course list, flashcards and carried quiz
                        // settings with the index advanced by one, so the next item opens in the
                        // same course context.
                        val builder = CustomCourseNavigator.obtainInstance(
                            this, courseDetail, courseList,
                            courseFlashcards, currentPosition + 1,
                            moduleId, questions, feedback,
                            timeLimit,
                            passingPoints, source, isFromNotification
                        )
                        builder.openCourseItem()
                    } else {
                        // Reached when the current item is the last one, so the screen just closes
                        // with the exit animation.
                        finish()
                        ActivityUtils.applyExitAnimation(this)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * To go back to previous screen.
     */
    fun onBackClicked(view: View?) {
        // The back arrow and the home menu item both close the screen the same way, with the exit
        // animation.
        finish()
        ActivityUtils.applyExitAnimation(this)
    }

    /**
     * To handle option menus.
     *
     * @param item Selected menu item.
     *
     * @return Flag indicating whether the select has been consumed or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                ActivityUtils.applyExitAnimation(this)
                true
            }

            // The course quizzes action is consumed and does nothing else.
            R.id.action_course_quizzes -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * To track the view of the current course item.
     */
    private fun recordCourseView() {
        try {
            Logger.logMessage(TAG, "Line 254 -> Size: " + images!!.size)
            Logger.logMessage(TAG, "Line 255 -> mCurrentPosition: $currentPosition")
            if ("training".equals(
                    category,
                    ignoreCase = true
                )
            ) {
                val courseList = courseList
                if (courseList != null) {
                    // The status updates run in a lifecycle-scoped coroutine, so they are
                    // cancelled if the activity is destroyed first. The fields are read when the
                    // coroutine runs, not when it is launched.
                    this.lifecycleScope
                        .launch {
                            // Marks the current item's file, by its numeric file id, as read
                            // through the view model.
                            detailViewModel.updateFileStatus(
                                courseList[currentPosition].getmFileID()!!.toInt(), true
                            )
                            // broadcastId takes precedence when set. Otherwise the current item's
                            // broadcast id is used, or 0 when it is missing, and 0 skips the
                            // broadcast update.
                            var mBroadcastIdLocal =
                                if (broadcastId == null) this@CustomCourseImageFullScreenActivity.courseList
                                    ?.get(currentPosition)?.getmBroadcastID()
                                    ?.toInt() ?: 0 else broadcastId!!.toInt()
                            if (mBroadcastIdLocal != 0) {
                                detailViewModel.updateBroadcastStatus(mBroadcastIdLocal)
                            }
                        }
                    // The view is reported by the page that shows the image
                    // (CustomCourseImageViewFullScreenFragmentKT), once.
                    // The event name is the file id followed by " File Opened". For example, file
                    // id "42" gives "42 File Opened".
                    if (MixPanel.getInstance() != null) {
                        // The event fields use position, which equals currentPosition here: both
                        // come from the same extra, and this method runs only when currentPosition
                        // is not -1.
                        MixPanel.getInstance()
                            .actionPerformed(
                                "" + courseList[position].getmFileID() + " File Opened",
                                null,
                                null,
                                null,
                                courseList[position].getmName(),
                                courseList[position].getmFileID(),
                                courseList[position].getmFileType(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                title,
                                AppUtils.getModuleKey(moduleId),
                                null
                            )
                    }

                    // Below line is setting isRead for local object only to stop
                    // future recording of same call again and again.
                    courseList[currentPosition].isRead = true
                    // The image at the same index as the course item is flagged as well, using the
                    // string "true".
                    if (images != null
                        && images!![currentPosition] != null
                    ) {
                        images!![currentPosition].setIsRead("true")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    companion object {
        private val TAG: String = CustomCourseImageFullScreenActivity::class.java.getSimpleName()
    }
}
