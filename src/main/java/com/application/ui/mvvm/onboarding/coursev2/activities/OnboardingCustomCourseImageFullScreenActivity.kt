/*
 * Shows a set of images full screen in a swipeable pager, starting at the page index passed in the
 * intent. When the screen is opened from a "training" course list, it also moves the learner
 * through that list. onCreate builds the views and the QuizViewModel and then reads the intent
 * extras. For the "training" category, reading them marks the current course item read, both
 * through the view model and in the in-memory lists, and shows the Next label when a later item
 * exists. The pager itself is built in onResume. Next hands the same course data to
 * CourseNavigator with the index advanced by one, or closes the screen at the last item.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.application.beans.Course
import com.application.beans.FileInfo
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.ui.view.CirclePageIndicator
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityImageFullscreenBinding
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import unnamed.ActivityUtils
import unnamed.CourseDetailRepository2
import unnamed.CourseDetailsViewModelFactory
import unnamed.CourseNavigator
import unnamed.EdgeToEdgeHelper
import unnamed.FullScreenImagePagerAdapter
import unnamed.Logger
import unnamed.QuizViewModel

class OnboardingCustomCourseImageFullScreenActivity : BaseFontActivity() {
	var moduleId: String? = null
	private var broadcastId: String? = null
	private var title: String? = ""

	var courseList: ArrayList<Course>? = null
	var courseFlashcards: ArrayList<Course>? = null
	/**
	 * A value of -1 means no course position was read. It is set from "position" only for the
	 * "training" category, and both the read-marking and the Next logic require it to be other
	 * than -1.
	 */
	private var currentIndex = -1
	private var category: String? = null
	private var courseDetailData: CourseDetailData? = null
	var questionList: ArrayList<Question>? = ArrayList()
	var feedbackList: ArrayList<Question>? = ArrayList()
	var timeLimit: Int = 0
	var passingPoints: Int = 0
	var isFromNotification = false

	private lateinit var binding: ActivityImageFullscreenBinding
	private lateinit var apiService: ApiInterface
	private lateinit var detailRepository: CourseDetailRepository2
	private lateinit var detailViewModel: QuizViewModel
	/**
	 * Lazy, so the database instance is first fetched in onCreate, when the repository is built.
	 */
	private val database by lazy { createDatabase() }
	private fun createDatabase(): AppDatabase =
		AppDatabaseProvider.getInstance(application).getDatabase()
	private val connectivityManager by lazy { createConnectivityManager() }
	private fun createConnectivityManager(): ConnectivityManager =
		getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
	private var toolbarTitle: AppCompatTextView? = null
	private var toolbarBackIv: ImageView? = null
	private lateinit var imageViewPager: ViewPager
	private lateinit var pageIndicator: CirclePageIndicator
	private lateinit var nextTv: AppCompatTextView
	private var pagerAdapter: FullScreenImagePagerAdapter? = null

	private var intent: Intent? = null

	/**
	 * The page the pager opens on. It defaults to 0 when the extra is absent.
	 */
	private var position = 0
	private var fileInfoList: ArrayList<FileInfo>? = null

	/**
	 * Extras read without a default come back null when absent. The nested try blocks keep a
	 * failure reading moduleId or title from skipping the remaining extras.
	 */
	private fun readIntentExtras() {
		try {
			intent = getIntent()
			if (intent != null) {
				position = intent!!.getIntExtra("position", 0)
				fileInfoList = intent!!.getParcelableArrayListExtra<FileInfo>("object")

				if (intent!!.hasExtra("universal_object")) {
					courseDetailData = intent!!.getParcelableExtra<CourseDetailData>("universal_object")
				}
				try {
					moduleId = intent!!.getStringExtra("moduleId")
				} catch (e: Exception) {
					Logger.logException(TAG, e)
				}

				try {
					if (intent!!.hasExtra("title")) {
						title = intent!!.getStringExtra("title")
					}
				} catch (e: Exception) {
					Logger.logException(TAG, e)
				}

				category = intent!!.getStringExtra("category")
				questionList = intent!!.getParcelableArrayListExtra<Question>("Question")
				feedbackList = intent!!.getParcelableArrayListExtra<Question>("feedback")
				timeLimit = intent!!.getIntExtra("TimeLimit", 0)
				passingPoints = intent!!.getIntExtra("PassingPoints", 0)
				isFromNotification = intent!!.getBooleanExtra("isFromNotification", false)

				if (!TextUtils.isEmpty(category) && category.equals(
						"training",
						ignoreCase = true
					)
				) {
					courseList = intent!!.getParcelableArrayListExtra<Course>("course")
					courseFlashcards =
						intent!!.getParcelableArrayListExtra<Course>("course_flashcards")
					// The same "position" extra supplies both the pager start page and
					// currentIndex. Here the fallback is -1 instead of 0, so a missing extra turns
					// off course navigation.
					currentIndex = intent!!.getIntExtra("position", -1)


					// Example: with a list of 3 courses and position 1, item 1 is marked read and
					// Next is shown because 3 > 2. With position 2, the item is marked read but
					// Next stays hidden. A single-course list is neither marked nor given Next.
					if (courseList != null && courseList!!.size > 1 && currentIndex != -1) {
						markCurrentCourseRead()

						if (courseList!!.size > currentIndex + 1) {
							nextTv.visibility = View.VISIBLE
						}
					}
				}
			}
		} catch (e: Exception) {
			Logger.logException(TAG, e)
		}
	}

	private fun setupToolbar() {
		try {
			toolbarTitle = findViewById<AppCompatTextView>(R.id.tv_toolbar_title)
			toolbarTitle?.text = ""
			toolbarBackIv = findViewById<ImageView>(R.id.iv_back)

			AppUtils.boldAppCompatTextView(toolbarTitle)
		} catch (e: Exception) {
			Logger.logException(TAG, e)
		}
	}

	private fun setupViews() {
		try {
			imageViewPager = findViewById<ViewPager>(R.id.pager)
			pageIndicator = findViewById<CirclePageIndicator>(R.id.indicator)
			nextTv = findViewById<AppCompatTextView>(R.id.tv_next)
			nextTv.text = LanguagesKeySet.getInstance().getApp_next(resources.getString(R.string.next))
			nextTv.visibility = View.GONE
		} catch (e: Exception) {
			Logger.logException(TAG, e)
			return
		}
	}

	/**
	 * This runs from the first onResume only, so later resumes keep the page last swiped to.
	 */
	private fun setupPager() {
		try {
			// If fileInfoList is null, no adapter is created, so onResume calls this again on
			// every resume.
			if (fileInfoList != null) {
				val fragmentManager = getSupportFragmentManager()
				pagerAdapter = FullScreenImagePagerAdapter(fragmentManager, fileInfoList, position, this)
				imageViewPager.setAdapter(pagerAdapter)
				pageIndicator.setViewPager(imageViewPager)
				imageViewPager.setCurrentItem(position)
			}
		} catch (e: Exception) {
			Logger.logException(TAG, e)
		}
	}

	private fun initEmpty() {
	}

	private fun setClickListeners() {
		try {
			nextTv.setOnClickListener(View.OnClickListener { v: View? -> onNextClicked(v) })
			toolbarBackIv?.setOnClickListener(View.OnClickListener { v: View? ->
				onCloseClicked(
					v
				)
			})
		} catch (e: Exception) {
			Logger.logException(TAG, e)
		}
	}

	private fun onCloseClicked(v: View?) {
		finish()
		ActivityUtils.afterFinish(this)
	}

	private fun onNextClicked(v: View?) {
		try {
			// Acts only for the "training" category. In any other category, or with no course list
			// or position, the tap does nothing.
			if (category.equals("training", ignoreCase = true)) {
				if (courseList != null && courseList!!.size > 0 && currentIndex != -1) {
					val courseSize = courseList!!.size
					// Example: with 3 courses and currentIndex 1, CourseNavigator opens item 2,
					// with every other course extra passed through unchanged. At currentIndex 2
					// the screen closes instead.
					if (courseSize > currentIndex + 1) {
						// Open Next Item
						CourseNavigator.getInstance(
							this,
							courseDetailData,
							courseList,
							courseFlashcards,
							currentIndex + 1,
							moduleId,
							questionList,
							feedbackList,
							timeLimit,
							passingPoints,
							isFromNotification
						).openCurrentItem()
					} else {
						finish()
						ActivityUtils.afterFinish(this)
					}
				}
			}
		} catch (e: Exception) {
			Logger.logException(TAG, e)
		}
	}

	private fun setStatusBarTransparent() {
		try {
			val window = this.window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			window.statusBarColor = Color.BLACK
		} catch (e: Exception) {
			Logger.logError(TAG, e.toString())
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// The close item is consumed without any action.
			R.id.action_close -> {
				return true
			}

			R.id.home -> {
				finish()
				ActivityUtils.afterFinish(this)
				return true
			}

			else -> {
				return super.onOptionsItemSelected(item)
			}
		}
	}

	private fun setupAll() {
		this.initEmpty()
		this.setClickListeners()
		this.setToolBarOption()
	}


	override fun onResume() {
		super.onResume()
		try {
			// A screen view is recorded on every resume, not only the first.
			if (pagerAdapter == null) setupPager()
			AnalyticsTracker.trackScreen(
				"Image FullScreen",
				this
			)
		} catch (e: Exception) {
			Logger.logException(TAG, e)
		}
	}

	private fun markCurrentCourseRead() {
		try {
			if (category.equals("training", ignoreCase = true)) {
				if (courseList != null) {
					// The launched work runs in lifecycleScope, so it is cancelled if the activity
					// is destroyed before it finishes.
					lifecycleScope.launch {
						detailViewModel.setFileRead(
							courseList!![currentIndex].getmFileID().toInt(),
							true
						)
						// Uses broadcastId when it is set, otherwise the current course's
						// broadcast ID, with 0 when that is missing. A result of 0 skips the call.
						// Example: a course broadcast ID of "42" marks broadcast 42 read.
						val parsedBroadcastId =
							if (broadcastId == null) courseList?.get(currentIndex)?.getmBroadcastID()?.toInt()
								?: 0
							else broadcastId!!.toInt()
						if (parsedBroadcastId != 0) {
							detailViewModel.markBroadcastRead(parsedBroadcastId)
						}
					}
					// The view is reported by the page that shows the image
					// (OnboardingCustomCourseImageViewFullScreenFragmentKT), once.
					if (MixPanel.getInstance() != null) {
						// Reports the item at position. On this path it holds the same intent
						// value as currentIndex, since both come from the "position" extra.
						MixPanel.getInstance().actionPerformed(
							courseList!![position].getmFileID() + " File Opened", null, null, null, courseList!![position].getmName(),
							courseList!![position].getmFileID(), courseList!![position].getmFileType(), null, null, null,
							null, null, title, AppUtils.getModuleKey(moduleId), null
						)
					}
					// These in-memory flags are set right away, without waiting for the launched
					// view-model calls.
					courseList!![currentIndex].isRead = true
					if (fileInfoList != null && fileInfoList!![currentIndex] != null) {
						fileInfoList!![currentIndex].setIsRead("true")
					}
				}
			}
		} catch (e: Exception) {
			Logger.logException(TAG, e)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityImageFullscreenBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setSecurity()
		setStatusBarTransparent()
		setupToolbar()
		setupViews()
		this.setupAll()
		// The repository combines the API service, the content DAO and the connectivity manager.
		// The view model is obtained through ViewModelProvider with its factory, so it is kept
		// across configuration changes.
		val retrofit = RetrofitAPIClient.getRetrofitClient(this)
		apiService = retrofit.create(ApiInterface::class.java)
		detailRepository = CourseDetailRepository2(
			apiService, database.getContentDao(), connectivityManager
		)
		val factory = CourseDetailsViewModelFactory(detailRepository)
		detailViewModel = ViewModelProvider(this, factory).get(QuizViewModel::class.java)
		// Comes last among the setup steps for two reasons: it may show nextTv, which setupViews
		// looks up, and it calls markCurrentCourseRead, which uses detailViewModel.
		readIntentExtras()
		EdgeToEdgeHelper.apply(
			window,
			binding.rootLayout
		)
	}

	companion object {
		private val TAG: String = OnboardingCustomCourseImageFullScreenActivity::class.java.simpleName
	}
}
