/*
 * Builds the home screen: a greeting, a banner pager that also carries leaderboard entries, an
 * onboarding progress card, continue and recommended course rows, module groups with a quick-links
 * strip, recent posts and a draggable chat button. onViewCreated shows shimmer placeholders, wires
 * the listeners and calls refreshAllSections. For each section, refreshAllSections first renders
 * the last response saved in preferences and then, when the network is up, starts a fetch whose
 * listener parses the fresh response, updates the views and saves it back. Banner and module data
 * are also written to content-provider tables, and the banner pager is built from its table rather
 * than straight from JSON. Continue-course items arrive through a view model's LiveData that
 * onResume refreshes, and badge counts from an activity-scoped view model are pushed into the
 * quick-link and module adapters.
 */
package com.application.ui.kotlin.fragment.homescreen.newhomescreen

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.application.beans.Banner
import com.application.beans.LanguagesKeySet
import com.application.beans.ModuleConfig
import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.ui.mvvm.onboarding.onboardingactivity.NewOnboardingHomePageActivity
import com.application.ui.mvvm.onboarding.onboardingmodule.OnboardingJourneyResponse
import com.application.utils.ApplicationLoader
import com.application.utils.LinearLayoutManager
import com.google.gson.Gson
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.FragmentHomeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.CourseListViewModel
import unnamed.CourseListViewModelFactory
import unnamed.ActivityUtils
import unnamed.Icon
import unnamed.RecommendedCourse
import androidx.lifecycle.lifecycleScope
import androidx.core.view.ViewCompat
import unnamed.RecommendedCourseAdapter
import unnamed.AppUtils
import unnamed.ApiCacheTable
import unnamed.AppDatabaseProvider
import androidx.core.text.HtmlCompat
import unnamed.BroadcastDao
import unnamed.ContentDbManager
import unnamed.ModuleGroup
import unnamed.ModulesAdapter
import unnamed.BannerPagerAdapter
import unnamed.JsonObject2
import unnamed.ModuleTable
import androidx.core.content.ContextCompat
import unnamed.ModuleRowAdapter
import unnamed.ApiRequestTask
import unnamed.LeaderboardEntry
import unnamed.BannerTable
import unnamed.SharedViewModel
import unnamed.HomeModuleAdapter
import unnamed.ContinueCourseAdapter
import unnamed.RecentPost
import unnamed.Logger
import unnamed.CourseListRepository

/**
 * Every parser and network listener in this fragment writes straight to binding, so each of them
 * runs against the views inflated in onCreateView.
 */
class HomeFragment : Fragment() {

    companion object {
        /**
         * Used as the log tag and also handed to every ApiRequestTask this fragment starts.
         */
        private val TAG = HomeFragment::class.java.simpleName
    }

    private var _binding: FragmentHomeBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Created in fetchOnboardingJourney. onResume calls fetchTopBroadcasts on it, which works
     * because onViewCreated reaches fetchOnboardingJourney through refreshAllSections before the
     * first onResume.
     */
    private lateinit var viewModel: CourseListViewModel

    /**
     * Written by parseRecommendedCourses with the last course's ModuleID and by
     * showContinueCourses with the first unexpired broadcast's module id.
     */
    private var selectedModuleId: Int? = null
    /**
     * Built on the first setupModulesList call and reused afterwards; updateBadgeCounts refreshes
     * it.
     */
    private var modulesAdapter: ModulesAdapter? = null

    /**
     * Set by the chat button's touch listener once a single move step exceeds touchSlop, and
     * cleared on every ACTION_DOWN.
     */
    private var isDragged = false

    /**
     * Display size in pixels, captured in showLoadingState; the drag handler clamps the chat
     * button against these bounds.
     */
    private var screenHeight = 0
    private var screenWidth = 0

    /**
     * Module ids recorded by parseRecentPosts for the announcement, discussion, award and event
     * modules; each stays null until a matching module arrives in a response.
     */
    private var announcementModuleId: Int? = null
    private var discussionModuleId: Int? = null
    private var awardModuleId: Int? = null
    private var recruitmentModuleId: Int? = null
    /**
     * Replaced with a new adapter each time parseRecentPosts finds at least one module with posts.
     */
    private var recentAdapter: HomeModuleAdapter? = null
    /**
     * Edge flags for the quick-links strip. They are refreshed only when the strip settles, so
     * during a fling they still describe where it last stopped. The left arrow consults
     * isQuickLinksAtStart, and both flags drive the arrows' enabled state.
     */
    private var isQuickLinksAtStart = true
    private var isQuickLinksAtEnd = false
    /**
     * Index of the last quick link, set by updateQuickLinks and used as the right arrow's scroll
     * target; with five links it is 4.
     */
    private var lastQuickLinkIndex = 0

    private var quickLinksAdapter: ModuleRowAdapter? = null
    /**
     * Latest count from the shared view model's viltCount LiveData. It is passed to adapters when
     * they are built and pushed into existing ones by updateBadgeCounts.
     */
    private var badgeCount: Int = 0

    /**
     * ModuleID of the leaderboard response, or 0 when it is null or unreadable; every
     * LeaderboardEntry is tagged with it.
     */
    private var leaderboardModuleId: Int? = null
    /**
     * Replaced with a fresh list by each parse that has a data array, then handed to
     * BannerPagerAdapter alongside the banners.
     */
    private var leaderboardEntries = mutableListOf<LeaderboardEntry>()

    /**
     * Banners last read from BannerTable. This list is replaced only when the table holds rows, so
     * an empty table keeps the previous banners in memory.
     */
    private var banners = ArrayList<Banner>()

    /**
     * Both values are read from the banner response; only the animation URL is also written to
     * preferences.
     */
    private var animationFileUrl: String? = null
    private var isAnimationEnabled: String? = null
    private var bannerAdapter: BannerPagerAdapter? = null
    /**
     * Banner page to select after a reload. -1 means none, and the value is applied only when it
     * indexes into banners.
     */
    private var initialBannerPosition = -1

    /**
     * Main-looper handler, created lazily by startBannerAutoScroll. startAutoScroll posts nothing
     * while it is still null.
     */
    private var handler: Handler? = null
    /**
     * Shared auto-scroll task. Whichever of startBannerAutoScroll and startAutoScroll first finds
     * it null decides its body.
     */
    private var autoScrollRunnable: Runnable? = null
    /**
     * Milliseconds between banner pages, so each page shows for 10 seconds.
     */
    private val autoScrollDelay: Int = 10000

    /**
     * Both are rebuilt on every fetchOnboardingJourney call and feed the view model factory.
     */
    private lateinit var apiService: ApiInterface
    private lateinit var repository: CourseListRepository

    /**
     * Room database from the app-wide provider, opened on first use. Only its broadcast DAO is
     * used here, in fetchOnboardingJourney.
     */
    private val db: AppDatabase by lazy {
        AppDatabaseProvider.getInstance(ApplicationLoader.getApplication()).getDatabase()
    }
    /**
     * Pixel distance that a single move step must exceed for the gesture to count as a drag rather
     * than a tap.
     */
    private val touchSlop = 10

    /**
     * Lazy, so requireContext runs on first use. That happens in fetchOnboardingJourney, while the
     * fragment is attached.
     */
    private val connectivityManager by lazy {
        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Puts every section into its placeholder state before any data arrives: containers visible,
     * shimmer on and content hidden. Each parser then only has to swap the shimmer for content or
     * hide the whole section. It also fills the fixed labels, each taken from LanguagesKeySet with
     * the bundled string resource passed in, and captures the screen size that the chat button's
     * drag needs.
     */
    private fun showLoadingState() {
        // Show shimmer initially

        val userName = ApplicationLoader.getInstance().getPreferences().getUserName()
        // The user name is wrapped in bold tags and the whole string goes through HtmlCompat, so
        // any markup in the greeting text or the name is rendered as markup.
        val fullText =
            LanguagesKeySet.getInstance().getApp_hi(ApplicationLoader.getInstance().resources.getString(R.string.app_hi))+" <b>$userName</b>"
        binding.textViewUserName.text = HtmlCompat.fromHtml(
            fullText, 0
        )

        binding.bannerMainLayout.visibility = View.VISIBLE
        binding.bannerShimmerContainer.visibility = View.VISIBLE
        // The pager stays hidden until loadBanners receives a valid response.
        binding.layoutModuleBannerViewPager.visibility = View.GONE

        binding.quickLinksMainLayout.visibility = View.VISIBLE
        // The strip gets a tinted background while its shimmer shows.
        binding.quickLinksMainLayout.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.shimmer_color_purple_trans)
        )
        binding.quickLinksShimmerContainer.visibility = View.VISIBLE
        binding.quickLinksHeadingTV.text =
            LanguagesKeySet.getInstance().getApp_quick_links(ApplicationLoader.getInstance().resources.getString(R.string.app_quick_links))

        binding.hsOnboardingLayout.totalJourneyTv.text =
            LanguagesKeySet.getInstance().getApp_total_journey(ApplicationLoader.getInstance().resources.getString(R.string.app_total_journey))
        binding.hsOnboardingLayout.completedJourneyTv.text =
            LanguagesKeySet.getInstance().getApp_completed_journey(ApplicationLoader.getInstance().resources.getString(R.string.app_completed_journey))

        binding.tvOnboardingHomeTitle.text =
            LanguagesKeySet.getInstance().getApp_onboarding(ApplicationLoader.getInstance().resources.getString(R.string.app_onboarding))

        binding.modulesHeadingText.text =
            LanguagesKeySet.getInstance().getApp_modules(ApplicationLoader.getInstance().resources.getString(R.string.app_modules))

        // The onboarding card is shown, but its progress frame and details link stay hidden until
        // a response with a positive total arrives.
        binding.onboardingMainLayout.visibility = View.VISIBLE

        // Hide the check icon and description initially
        binding.hsOnboardingLayout.frameLayout.visibility = View.GONE
        binding.hsOnboardingLayout.textViewDetails.text =
            LanguagesKeySet.getInstance().getApp_view_details(ApplicationLoader.getInstance().resources.getString(R.string.app_view_details))
        binding.hsOnboardingLayout.textViewDetails.visibility = View.GONE

        // Show shimmer containers
        binding.onboardingShimmerContainer.visibility = View.VISIBLE
        binding.onboardingHeading.visibility = View.GONE

        // Hide continue course content until it is loaded
        binding.continueCourseMainLayout.visibility = View.VISIBLE
        binding.contiShimmerContainer.visibility = View.VISIBLE
        binding.continueCourseHeading.visibility = View.GONE
        binding.continueCourseRecycler.visibility = View.GONE
        binding.continueCourseHeadingText.text =
            LanguagesKeySet.getInstance().getApp_continue_courses(ApplicationLoader.getInstance().resources.getString(R.string.app_continue_courses))


        // With nested scrolling off, this row does not take part in nested scrolling with the
        // enclosing scroll view. The same is done for each inner list below.
        ViewCompat.setNestedScrollingEnabled(binding.continueCourseRecycler, false)

        // Hide recommended course content until it is loaded
        binding.recommendedCourseMainLayout.visibility = View.VISIBLE
        binding.recommShimmerContainer.visibility = View.VISIBLE
        binding.recommendedCourseHeading.visibility = View.GONE
        binding.recommendedCourseRecycler.visibility = View.GONE
        binding.recommendedCourseHeadingText.text =
            LanguagesKeySet.getInstance().getApp_recommended_courses(ApplicationLoader.getInstance().resources.getString(R.string.app_recommended_courses))

        ViewCompat.setNestedScrollingEnabled(binding.recommendedCourseRecycler, false)

        // Show modules and recent sections
        binding.modulesMainLayout.visibility = View.VISIBLE
        binding.modulesShimmerContainer.visibility = View.VISIBLE
        binding.modulesHeading.visibility = View.GONE
        binding.modulesRecycler.visibility = View.GONE

        ViewCompat.setNestedScrollingEnabled(binding.modulesRecycler, false)

        binding.recentMainLayout.visibility = View.VISIBLE
        binding.recentShimmerContainer.visibility = View.VISIBLE
        binding.recentRecycler.visibility = View.GONE
        ViewCompat.setNestedScrollingEnabled(binding.recentRecycler, false)

        // These bounds are read once here, so a later rotation or resize keeps the old values for
        // the drag clamp.
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels

        // The error layout's title and button text are filled in advance, so showNoInternet and
        // the no-modules paths only need to set the message.
        binding.layoutEmptyNew.layoutEmptyTitleTv.text =
            LanguagesKeySet.getInstance().getApp_whoops(ApplicationLoader.getInstance().resources.getString(R.string.app_whoops))
        binding.layoutEmptyNew.layoutEmptyRefreshBtn.text =
            LanguagesKeySet.getInstance().getApp_refresh_button(ApplicationLoader.getInstance().resources.getString(R.string.app_refresh_button))
    }

    /**
     * Swaps the scrolling content for the error layout and wires its refresh button to
     * refreshAllSections, which hides the error layout again before reloading. Each fetch method
     * calls this when the network is down at request time.
     */
    private fun showNoInternet() {
        binding.homeErrorScreen.visibility = View.VISIBLE
        binding.homeNestedScrollview.visibility = View.GONE
        binding.layoutEmptyNew.layoutEmptyRefreshBtn.setOnClickListener {
            refreshAllSections()
        }
        binding.layoutEmptyNew.layoutEmptyMessageTv.text =
            LanguagesKeySet.getInstance().getApp_no_internet_connection(ApplicationLoader.getInstance().resources.getString(R.string.app_no_internet_connection))

    }

    /**
     * Wires the onboarding details link, the two quick-link arrows and the chat button's drag
     * handling.
     */
    private fun setupClickListeners() {

        binding.hsOnboardingLayout.textViewDetails.setOnClickListener {
            val newIntent = Intent(context, NewOnboardingHomePageActivity::class.java)
            newIntent.putExtra("PackageCompletedCount", "0")
            startActivity(newIntent)
            // The context is cast to Activity for the transition, so a host context that is not an
            // Activity throws ClassCastException here.
            ActivityUtils.applyOpenTransition(context as Activity?)
        }

        // Scrolls the strip back to the first link, aligned to the start edge. Taps are ignored
        // while the last idle check found the strip already at its start.
        binding.quickLinksLeftArrow.setOnClickListener {
            // Only scroll if not already at the start
            if (!isQuickLinksAtStart) {
                val layoutManager = binding.quickLinksRecycler.layoutManager
                // The safe cast targets the project's LinearLayoutManager, which updateQuickLinks
                // installs. Any other layout manager makes the tap do nothing.
                val linearLayoutManager = layoutManager as? LinearLayoutManager
                if (linearLayoutManager != null) {
                    val smoothScroller = HomeSmoothScroller(requireContext())
                    smoothScroller.targetPosition = 0
                    linearLayoutManager.startSmoothScroll(smoothScroller)
                }
            }
        }

        // Scrolls toward lastQuickLinkIndex with end alignment, so the last link finishes flush
        // with the right edge. Unlike the left arrow, this does not consult the edge flag.
        binding.quickLinksRightArrow.setOnClickListener {
            val layoutManager = binding.quickLinksRecycler.layoutManager
            val linearLayoutManager = layoutManager as? LinearLayoutManager
            if (linearLayoutManager != null) {
                val smoothScroller = HomeSmoothScrollerAlt(requireContext())
                val targetPosition = lastQuickLinkIndex
                smoothScroller.targetPosition = targetPosition
                linearLayoutManager.startSmoothScroll(smoothScroller)
            }
        }

        // One-element arrays give the touch lambda mutable state that persists between events: the
        // down position and the raw position of the previous event.
        val initialX = IntArray(1)
        val initialY = IntArray(1)
        val offsetX = IntArray(1)
        val offsetY = IntArray(1)

        // Makes the chat button draggable. Down and up return false, which leaves them to the
        // view's own click handling, while move returns true and consumes the event.
        binding.fabChatBot.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX[0] = event.rawX.toInt()
                    initialY[0] = event.rawY.toInt()
                    // The previous position starts at the down point, so the first move's delta is
                    // measured from where the finger landed.
                    offsetX[0] = initialX[0]
                    offsetY[0] = initialY[0]
                    isDragged = false
                    false
                }
                MotionEvent.ACTION_UP -> {
                    // A tap without dragging currently opens nothing
                    if (!isDragged) {
                        context
                    }
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Deltas are taken per event, relative to the previous event, not as the total
                    // distance from the down point.
                    val deltaX = event.rawX.toInt() - offsetX[0]
                    val deltaY = event.rawY.toInt() - offsetY[0]

                    var newX = binding.fabChatBot.x + deltaX
                    var newY = binding.fabChatBot.y + deltaY

                    // Keep FAB within horizontal screen bounds
                    if (newX < 0) {
                        newX = 0f
                    } else if ((newX + binding.fabChatBot.width) > screenWidth) {
                        newX = (screenWidth - binding.fabChatBot.width).toFloat()
                    }

                    // Adjust Y position to prevent FAB from going off-screen
                    val maxBottomMargin = 220

                    // Once the bottom edge would pass screenHeight minus 220, the button is pinned
                    // at screenHeight minus 220 minus its height. With a 2000 px screen and a 150
                    // px button, any newY above 1630 becomes 1630.
                    if ((newY + binding.fabChatBot.height) > (screenHeight - maxBottomMargin)) {
                        newY = (screenHeight - 200 - binding.fabChatBot.height - 20).toFloat()
                    } else if (newY < 0) {
                        newY = 0f
                    }

                    binding.fabChatBot.x = newX
                    binding.fabChatBot.y = newY

                    // The previous position is updated after each move, so the next delta covers
                    // only the distance since this event.
                    offsetX[0] = event.rawX.toInt()
                    offsetY[0] = event.rawY.toInt()

                    // Detect significant movement
                    if (kotlin.math.abs(deltaX) > touchSlop || kotlin.math.abs(deltaY) > touchSlop) {
                        isDragged = true
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Keeps the arrow buttons and edge flags in step with the strip, re-checking only when the
     * scroll state returns to idle.
     */
    private fun setupQuickLinksScroll() {
        binding.quickLinksRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, check if we are at the start or end.
                    this@HomeFragment.isQuickLinksAtStart =
                        !recyclerView.canScrollHorizontally(-1)
                    this@HomeFragment.isQuickLinksAtEnd = !recyclerView.canScrollHorizontally(1)
                    binding.quickLinksLeftArrow.isEnabled = !this@HomeFragment.isQuickLinksAtStart
                    binding.quickLinksRightArrow.isEnabled =
                        !this@HomeFragment.isQuickLinksAtEnd
                }
            }
        })
    }

    /**
     * Turns the recommended-posts JSON into RecommendedCourse objects and shows them in a
     * horizontal snapping row. A missing or mistyped field inside the loop throws into the catch,
     * which hides the whole section rather than showing a partial list. An empty data array also
     * hides the section. It is called with both the cached response and fresh network responses.
     */
    private fun parseRecommendedCourses(response: String) {

        val JsonRecommendedDoes = JsonObject2(response).getJSONArray("data")

        if (JsonRecommendedDoes.length() > 0) {
            try {

                val recommendedList = ArrayList<RecommendedCourse>()

                for (i in 0 until JsonRecommendedDoes.length()) {
                    val JSONRecommendedDocs = JsonRecommendedDoes.getJSONObject(i)
                    val broadcastId = JSONRecommendedDocs.getInt("BroadcastID")
                    val moduleId = JSONRecommendedDocs.getInt("ModuleID")
                    val title = JSONRecommendedDocs.getString("Title")
                    val image = JSONRecommendedDocs.getString("CourseImage")
                    val by = JSONRecommendedDocs.getString("By")
                    val tagId = JSONRecommendedDocs.getInt("TagID")
                    val subTagId = JSONRecommendedDocs.getInt("SubTagID")
                    val typeId = JSONRecommendedDocs.getInt("TypeID")
                    val type = JSONRecommendedDocs.getString("type")
                    val timeLimit = JSONRecommendedDocs.getString("TimeLimit")
                    val archiveDate = JSONRecommendedDocs.getString("ArchiveDate")
                    val contentScheduling = JSONRecommendedDocs.getString("ContentScheduling")
                    val contentExpiry = JSONRecommendedDocs.getString("ContentExpiry")
                    val unixTimestamp = JSONRecommendedDocs.getLong("UnixTimestamp")
                    val isMandatory = JSONRecommendedDocs.getBoolean("IsMandatory")
                    val isRead = JSONRecommendedDocs.getBoolean("IsRead")
                    val isCertified = JSONRecommendedDocs.getBoolean("IsCertified")
                    val isQuiz = JSONRecommendedDocs.getBoolean("IsQuiz")
                    val createdAt = JSONRecommendedDocs.getString("CreatedAt")
                    val topicsCount = JSONRecommendedDocs.getInt("TopicsCount")
                    val attemptLimit = JSONRecommendedDocs.getInt("AttemptLimit")
                    val attemptCount = JSONRecommendedDocs.getInt("AttemptCount")
                    val result = JSONRecommendedDocs.getString("Result")
                    val scorePercentage = JSONRecommendedDocs.getDouble("ScorePercentage")
                    val totalEmployeesAttempted =
                        JSONRecommendedDocs.getInt("TotalEmployeesAttempted")

                    val profileImagesArray = JSONRecommendedDocs.getJSONArray("ProfileImages")
                    val profileImages = ArrayList<Any>()

                    for (j in 0 until profileImagesArray.length()) {
                        profileImages.add(profileImagesArray.getString(j))
                    }

                    val recommendedObj = RecommendedCourse(
                        broadcastId,
                        moduleId,
                        title,
                        image,
                        by,
                        tagId,
                        subTagId,
                        typeId,
                        type,
                        timeLimit,
                        archiveDate,
                        contentScheduling,
                        contentExpiry,
                        unixTimestamp,
                        isMandatory,
                        isRead,
                        isCertified,
                        isQuiz,
                        createdAt,
                        topicsCount,
                        attemptLimit,
                        attemptCount,
                        result,
                        scorePercentage,
                        totalEmployeesAttempted,
                        profileImages
                    )
                    // Overwritten on each pass, so after the loop selectedModuleId holds the last
                    // course's ModuleID.
                    moduleId.let { selectedModuleId = it }
                    recommendedList.add(recommendedObj)
                }

                // A new layout manager, adapter and snap helper are installed on every parse,
                // replacing whatever an earlier cached or network parse set.
                binding.recommendedCourseRecycler.layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false
                    )
                binding.recommShimmerContainer.visibility = View.GONE
                binding.recommendedCourseHeading.visibility = View.VISIBLE
                binding.recommendedCourseRecycler.visibility = View.VISIBLE
                binding.recommendedCourseRecycler.adapter =
                    RecommendedCourseAdapter(requireContext(), recommendedList, "recommended")

                val snapHelper: SnapHelper = LinearSnapHelper()
                // SnapHelper.attachToRecyclerView throws IllegalStateException when the list
                // already has an OnFlingListener, which a previous parse's helper leaves behind.
                // Clearing it first lets a helper be attached on every refresh.
                binding.recommendedCourseRecycler.onFlingListener = null
                snapHelper.attachToRecyclerView(binding.recommendedCourseRecycler)

                if (recommendedList.isEmpty()) {
                    binding.recommendedCourseMainLayout.visibility = View.GONE
                }

            } catch (e: Exception) {
                binding.recommendedCourseMainLayout.visibility = View.GONE
                Logger.debug(TAG, e.toString())
            }
        } else {
            binding.recommendedCourseMainLayout.visibility = View.GONE
        }
    }

    /**
     * Returns true only when the text parses as yyyy-MM-dd HH:mm:ss in the device time zone and
     * lies before the current time. Null, blank or unparsable values count as not past, so
     * broadcasts carrying them stay in the continue row.
     */
    private fun isPastDate(dateStr: String?): Boolean {
        if (dateStr.isNullOrBlank()) return false
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            val parsedDate = format.parse(dateStr)
            val currentDate = Date()
            parsedDate?.before(currentDate) ?: false
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Reads the leaderboard summary into leaderboardEntries and tags each entry with the
     * response's ModuleID. It only fills fields: the banner pager picks the entries up when
     * loadBannersFromDatabase builds its adapter, or when fetchLeaderboard hands them to the
     * existing adapter. A response without data leaves the previous list as it was, while an empty
     * data array clears it.
     */
    private fun parseLeaderboard(response: String) {
        val mainObj = JsonObject2(response)

        Logger.debug(TAG, " setupLeaderBoardUI mResponseFromApi ---> $response")
        // A ModuleID reported as null, or one optInt cannot read, becomes 0, so the non-null
        // assertion when building entries holds.
        leaderboardModuleId = if (mainObj.isNull("ModuleID")) {
            0
        } else {
            mainObj.optInt("ModuleID", 0)
        }
        if (mainObj.has("data")) {
            val dataArray = mainObj.getJSONArray("data")
            leaderboardEntries = mutableListOf()

            if (dataArray.length() > 0) {
                for (i in 0 until dataArray.length()) {
                    val entryObj = dataArray.getJSONObject(i)
                    Logger.debug(TAG,
                        AppUtils.getDebugInfo()
                    )
                    val entry = LeaderboardEntry(
                        entryObj.getInt("Employee ID"),
                        entryObj.getString("MonthYear"),
                        entryObj.getString("Month"),
                        entryObj.getString("TotalPoints"),
                        leaderboardModuleId!!
                    )
                    leaderboardEntries.add(entry)
                }
            }
        }
    }

    /**
     * Renders onboarding progress from a JSON string; loadOnboardingJourney produces that string
     * by re-serialising the Retrofit body. Counts are strings that default to "0" when absent, and
     * a non-numeric value throws into the catch, which hides the card. A total of zero hides the
     * card, but the counters and the bar are still filled.
     */
    private fun parseOnboardingResponse(response: String?) {

        Logger.debug(TAG, "Onboarding Response: $response")

        if (response.isNullOrEmpty()) {
            binding.onboardingMainLayout.visibility = View.GONE
            return
        }

        try {
            val root = JsonObject2(response)
            val packageCompleted = root.optString("PackageCompleted", "0")
            val totalPackage = root.optString("TotalPackage", "0")

            if (totalPackage.toInt() > 0) {
                binding.onboardingShimmerContainer.visibility = View.GONE
                binding.hsOnboardingLayout.frameLayout.visibility = View.VISIBLE
                binding.hsOnboardingLayout.textViewDetails.visibility = View.VISIBLE
                binding.onboardingHeading.visibility = View.VISIBLE
            } else {
                binding.onboardingMainLayout.visibility = View.GONE
            }

            // Counts below 10 get a leading zero, so "7" shows as "07" while "12" stays "12". The
            // total uses the same rule below.
            binding.hsOnboardingLayout.completedJourney.text =
                if (packageCompleted.toInt() < 10) "0$packageCompleted" else packageCompleted
            binding.hsOnboardingLayout.totalJourney.text =
                if (totalPackage.toInt() < 10) "0$totalPackage" else totalPackage

            // The maximum is set before the progress because ProgressBar clamps progress to the
            // current maximum. In the other order, a progress above the previous maximum would be
            // cut down.
            binding.hsOnboardingLayout.moduleStickView.max = totalPackage.toInt()
            binding.hsOnboardingLayout.moduleStickView.progress = packageCompleted.toInt()
            // Posted so the tooltip is placed after layout, when the bar's width and the tooltip's
            // measured width are known; run immediately, both could still be 0.
            binding.hsOnboardingLayout.moduleStickView.post {
                updateOnboardingProgress(packageCompleted)
            }

        } catch (e: Exception) {
            Logger.error(TAG, e)
            binding.onboardingMainLayout.visibility = View.GONE
        }
    }

    // Positions the percentage tooltip above the progress bar and shows the completed share
    private fun updateOnboardingProgress(completedCount: String) {
        val progressView = binding.hsOnboardingLayout.moduleStickView
        val tooltip = binding.hsOnboardingLayout.tooltipText

        // A maximum of 0 is treated as 1, so an empty journey gives a fraction of 0 instead of a
        // division by zero. The completed count is then clamped into 0 to max.
        val maxValue = progressView.max.takeIf { it > 0 } ?: 1
        val completed = completedCount.toInt().coerceIn(0, maxValue)
        val fraction = if (maxValue > 0) completed.toFloat() / maxValue else 0f

        val barWidth = progressView.width
        // With a 400 px bar, a 60 px tooltip and 3 of 8 done, the fraction is 0.375 and the margin
        // is 150. The upper clamp of 340 keeps the tooltip's right edge inside the bar near 100%.
        val leftMargin = (barWidth * fraction).toInt()
            .coerceIn(0, (barWidth - tooltip.measuredWidth).coerceAtLeast(0))

        // The margin is applied only when the tooltip's parent uses LinearLayout params; otherwise
        // only the text changes.
        val params = tooltip.layoutParams as? LinearLayout.LayoutParams
        if (params != null) {
            params.leftMargin = leftMargin
            tooltip.layoutParams = params
        }

        // The percentage is truncated, so 3 of 8 shows 37%. With nothing completed, the tooltip is
        // hidden.
        val percent = (fraction * 100).toInt()
        tooltip.text = "$percent%"
        tooltip.visibility = if (completed <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Builds the module groups and the quick-links strip from the modules response, saving each
     * parsed module to ModuleTable. A missing or empty data array replaces the page with the
     * no-modules error layout. Every group passes through the general loop, which drops chatbot
     * modules (showing the chat button instead) and keeps only modules whose IsHidden is 0. A
     * group named Quick links is first parsed into the strip and then kept out of the module
     * groups.
     */
    private fun parsePerformanceModules(response: String) {
        val root = JsonObject2(response)
        val groups = root.optJSONArray("data")

        // With no data array, the no-modules message is shown, the refresh button is wired and the
        // method stops without touching any section.
        if (groups == null) {
            binding.homeErrorScreen.visibility = View.VISIBLE
            val layoutEmptyTextView = binding.layoutEmptyNew.layoutEmptyMessageTv

            binding.layoutEmptyNew.layoutEmptyRefreshBtn.setOnClickListener {
                refreshAllSections()
            }

            layoutEmptyTextView.text =
                LanguagesKeySet.getInstance().getApp_no_modules_assigned(ApplicationLoader.getInstance().resources.getString(R.string.app_no_modules_assigned))
            binding.homeNestedScrollview.visibility = View.GONE
            return
        }

        // The chat button is hidden at the start of every parse and reappears only if a chatbot
        // module turns up below.
        binding.fabChatBot.visibility = View.GONE

        val outputList = ArrayList<ModuleGroup>()
        val quickLinkgroup = ArrayList<ModuleGroup>()

        if (groups.length() <= 0) {
            binding.homeErrorScreen.visibility = View.VISIBLE
            val layoutEmptyTextView = binding.layoutEmptyNew.layoutEmptyMessageTv

            binding.layoutEmptyNew.layoutEmptyRefreshBtn.setOnClickListener {
                refreshAllSections()
            }

            layoutEmptyTextView.text =
                LanguagesKeySet.getInstance().getApp_no_modules_assigned(ApplicationLoader.getInstance().resources.getString(R.string.app_no_modules_assigned))
            binding.homeNestedScrollview.visibility = View.GONE
            return
        }

        // hideLayout stays true until some group holds a module that is not a chatbot module,
        // hidden or not. hideQuickLinkLayout drops as soon as a Quick links group is met, even an
        // empty one.
        var hideLayout = true
        var hideQuickLinkLayout: Boolean = true

        for (i in 0 until groups.length()) {

            val groupObj = groups.getJSONObject(i)

            val groupId = groupObj.optInt("GroupID")
            val groupName = groupObj.optString("GroupName")
            val groupType = groupObj.optString("GroupType")
            val iconObj = groupObj.optJSONObject("IconID")
            // A group without an IconID object gets an icon with id 0 and empty name and URL.
            val icon: Icon = if (iconObj != null) {
                Icon(
                    iconObj.optInt("IconID"),
                    iconObj.optString("IconName"),
                    iconObj.optString("IconRemoteURL")
                )
            } else {
                Icon(0, "", "")
            }

            // The name match ignores case, so "QUICK LINKS" counts too. This pass uses the same
            // field rules as the general pass below but applies neither the chatbot filter nor the
            // IsHidden filter.
            if (groupName.equals("Quick links", ignoreCase = true)) {

                val priority = groupObj.optInt("Priority")
                val mModules = groupObj.optJSONArray("Modules")
                Logger.debug(TAG, mModules.length().toString())

                val modules = ArrayList<ModuleConfig>()

                if (mModules.length() > 0) {

                    binding.quickLinksRecycler.visibility = View.VISIBLE
                    binding.quickLinksHeading.visibility = View.VISIBLE
                    binding.quickLinksShimmerContainer.visibility = View.GONE

                    for (j in 0 until mModules.length()) {
                        val moduleObj = mModules.getJSONObject(j)
                        val module = ModuleConfig()
                        module.setmModuleID(moduleObj.getString("ModuleID"))
                        module.setmName(moduleObj.getString("ModuleName"))
                        module.setmClientName(moduleObj.getString("ModuleClientName"))
                        module.setmModuleIdentifierName(moduleObj.getString("ModuleIdentifierName"))
                        module.setmColor(moduleObj.getString("ModuleColor"))
                        module.setmPriority(moduleObj.getString("ModulePriority"))
                        // Each optional group of fields sits in its own try, so a failure is
                        // logged and the module is still kept with whatever fields were set so
                        // far.
                        try {
                            module.setmIconURL(moduleObj.getString("IconRemoteURL"))
                            module.setmIconPath(
                                AppUtils.getIconFilePath(
                                    0, true, AppUtils.getFileNameFromUrl(module.getmIconURL())
                                )
                            )
                            module.setmIconName("")
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }
                        try {
                            module.setmUnread(0)
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }
                        try {
                            if (moduleObj.has("TagTemplateType")) {
                                // Values are turned into text with "" + value, so a JSON boolean
                                // or number is stored in its text form, such as "true".
                                val tagTemplateType = "" + moduleObj.get("TagTemplateType")
                                module.setTagTemplateType(tagTemplateType)
                            } else {
                                module.setTagTemplateType("")
                            }
                            if (moduleObj.has("IsTagListEnabled")) {
                                val isTagListEnabled = "" + moduleObj.get("IsTagListEnabled")
                                module.setIsTagListEnabled(isTagListEnabled)
                            } else {
                                module.setIsTagListEnabled("false")
                            }
                            if (moduleObj.has("IsFilterEnabled")) {
                                val isFilterEnabled = "" + moduleObj.get("IsFilterEnabled")
                                module.setIsFilterEnabled(isFilterEnabled)
                            } else {
                                module.setIsFilterEnabled("false")
                            }
                            if (moduleObj.has("BroadcastTags")) {
                                val broadcastTags = "" + moduleObj.get("BroadcastTags")

                                // A BroadcastTags value that is the text null or empty is stored
                                // as "[]", so readers get an array string in those cases too.
                                module.setBroadcastTags(
                                    if (broadcastTags.equals(
                                            "null", ignoreCase = true
                                        ) || broadcastTags.equals("", ignoreCase = true)
                                    ) "[]" else broadcastTags
                                )
                            } else {
                                module.setBroadcastTags("[]")
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }

                        module.setGroup(false)
                        try {
                            if (moduleObj.has("GroupID")) {
                                // A GroupID that is empty or the text null is stored as "0".
                                // GroupType follows the same rule below.
                                module.setmGroupId(
                                    if (!TextUtils.isEmpty(moduleObj.getString("GroupID")) && !("" + moduleObj.get(
                                            "GroupID"
                                        )).equals("null", ignoreCase = true)
                                    ) moduleObj.getString("GroupID") else "0"
                                )
                            } else {
                                module.setmGroupId("0")
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }
                        try {
                            if (moduleObj.has("GroupType")) {
                                module.setmGroupType(
                                    if (!TextUtils.isEmpty(moduleObj.getString("GroupType")) && !("" + moduleObj.get(
                                            "GroupType"
                                        )).equals("null", ignoreCase = true)
                                    ) moduleObj.getString("GroupType") else "0"
                                )
                            } else {
                                module.setmGroupType("0")
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }
                        // The list receives a copy while the original goes to the database, so the
                        // adapter and the saved row do not share one object.
                        modules.add(copyModuleConfig(module))
                        saveModuleToDatabase(module)
                    }

                    quickLinkgroup.add(
                        ModuleGroup(
                            groupId, groupName, groupType, icon, priority, modules
                        )
                    )
                }
                // updateQuickLinks shows only the first group's modules. When the Quick links
                // group has no modules, quickLinkgroup stays empty and the strip's container is
                // hidden.
                updateQuickLinks(quickLinkgroup)
                hideQuickLinkLayout = false
            }


            // Every group goes through this general pass, Quick links included. For Quick links,
            // the modules are parsed and saved a second time, and the name check after the loop
            // keeps that group out of outputList.
            val priority = groupObj.optInt("Priority")
            val mModules = groupObj.optJSONArray("Modules")
            Logger.debug(TAG, mModules.length().toString())

            val modules = ArrayList<ModuleConfig>()

            if (mModules.length() > 0) {
                for (j in 0 until mModules.length()) {
                    val moduleObj = mModules.getJSONObject(j)
                    val module = ModuleConfig()
                    module.setmModuleID(moduleObj.getString("ModuleID"))

                    module.setmModuleIdentifierName(moduleObj.getString("ModuleIdentifierName"))


                    // A module whose name or identifier matches either chatbot string, ignoring
                    // case, is not listed; its only effect is to reveal the chat button.
                    if (moduleObj.getString("ModuleName").equals("ChatBot", ignoreCase = true) || moduleObj.getString("ModuleName").equals("kompanion", ignoreCase = true) || moduleObj.getString("ModuleIdentifierName").equals("ChatBot", ignoreCase = true) || moduleObj.getString("ModuleIdentifierName").equals("kompanion", ignoreCase = true)) {
                        binding.fabChatBot.visibility = View.VISIBLE
                    }else{
                        module.setmName(moduleObj.getString("ModuleName"))
                        module.setmClientName(moduleObj.getString("ModuleClientName"))
                        module.setmColor(moduleObj.getString("ModuleColor"))
                        module.setmPriority(moduleObj.getString("ModulePriority"))
                        try {
                            module.setmIconURL(moduleObj.getString("IconRemoteURL"))
                            module.setmIconPath(
                                AppUtils.getIconFilePath(
                                    0, true, AppUtils.getFileNameFromUrl(module.getmIconURL())
                                )
                            )
                            module.setmIconName("")
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }

                        try {
                            module.setmUnread(0)
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }

                        try {
                            if (moduleObj.has("TagTemplateType")) {
                                val tagTemplateType = "" + moduleObj.get("TagTemplateType")
                                module.setTagTemplateType(tagTemplateType)
                            } else {
                                module.setTagTemplateType("")
                            }
                            if (moduleObj.has("IsTagListEnabled")) {
                                val isTagListEnabled = "" + moduleObj.get("IsTagListEnabled")
                                module.setIsTagListEnabled(isTagListEnabled)
                            } else {
                                module.setIsTagListEnabled("false")
                            }
                            if (moduleObj.has("IsFilterEnabled")) {
                                val isFilterEnabled = "" + moduleObj.get("IsFilterEnabled")
                                module.setIsFilterEnabled(isFilterEnabled)
                            } else {
                                module.setIsFilterEnabled("false")
                            }
                            if (moduleObj.has("BroadcastTags")) {
                                val broadcastTags = "" + moduleObj.get("BroadcastTags")
                                module.setBroadcastTags(
                                    if (broadcastTags.equals(
                                            "null", ignoreCase = true
                                        ) || broadcastTags.equals("", ignoreCase = true)
                                    ) "[]" else broadcastTags
                                )
                            } else {
                                module.setBroadcastTags("[]")
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }

                        module.setGroup(false)
                        try {
                            if (moduleObj.has("GroupID")) {
                                module.setmGroupId(
                                    if (!TextUtils.isEmpty(moduleObj.getString("GroupID")) && !("" + moduleObj.get(
                                            "GroupID"
                                        )).equals("null", ignoreCase = true)
                                    ) moduleObj.getString("GroupID") else "0"
                                )
                            } else {
                                module.setmGroupId("0")
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }
                        try {
                            if (moduleObj.has("GroupType")) {
                                module.setmGroupType(
                                    if (!TextUtils.isEmpty(moduleObj.getString("GroupType")) && !("" + moduleObj.get(
                                            "GroupType"
                                        )).equals("null", ignoreCase = true)
                                    ) moduleObj.getString("GroupType") else "0"
                                )
                            } else {
                                module.setmGroupType("0")
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }

                        // Only modules with IsHidden 0 are listed and saved, but hidden ones still
                        // clear hideLayout on the next line.
                        if (moduleObj.getInt("IsHidden").toString() == "0") {
                            modules.add(copyModuleConfig(module))
                            saveModuleToDatabase(module)
                        }
                        hideLayout = false
                    }
                }
                // A group is added even when all its modules were hidden or chatbot entries, which
                // leaves it with an empty module list.
                if (!groupName.equals("Quick links", ignoreCase = true)) {
                    outputList.add(
                        ModuleGroup(
                            groupId, groupName, groupType, icon, priority, modules
                        )
                    )
                }
            }

            // This check runs after each group, but hideLayout never returns to true once cleared,
            // so the state after the last group decides what is shown.
            if (hideLayout) {
                binding.homeErrorScreen.visibility = View.VISIBLE
                val layoutEmptyTextView = binding.layoutEmptyNew.layoutEmptyMessageTv

                binding.layoutEmptyNew.layoutEmptyRefreshBtn.setOnClickListener {
                    refreshAllSections()
                }

                layoutEmptyTextView.text =
                    LanguagesKeySet.getInstance().getApp_no_modules_assigned(ApplicationLoader.getInstance().resources.getString(R.string.app_no_modules_assigned))
                binding.homeNestedScrollview.visibility = View.GONE

            } else {
                binding.homeErrorScreen.visibility = View.GONE
                binding.homeNestedScrollview.visibility = View.VISIBLE

            }


        }
        // With no regular groups, the shimmer is removed while the heading and list stay hidden
        // from showLoadingState.
        if (outputList.isNotEmpty()) {

            setupModulesList(outputList)

        } else {
            binding.modulesShimmerContainer.visibility = View.GONE
        }

        // With no Quick links group at all, the strip's shimmer, list and heading are all hidden.
        if (hideQuickLinkLayout) {
            binding.quickLinksShimmerContainer.visibility = View.GONE
            binding.quickLinksRecycler.visibility = View.GONE
            binding.quickLinksHeading.visibility = View.GONE
        }
    }

    /**
     * Module entries without a "posts" array, or with an empty one, are left out of the list.
     */
    private fun parseRecentPosts(response: String) {
        // Also records the ids of known modules in the fields above. Those ids are set even when
        // the matching module has no posts, except for Announcement, which needs a non-empty posts
        // array.
        val root = JsonObject2(response)
        val dataNode = root.optJSONArray("data")

        // Any data array, even an empty one, replaces the shimmer with the list; an empty result
        // then hides the whole section below.
        if (dataNode != null) {
            binding.recentShimmerContainer.visibility = View.GONE
            binding.recentRecycler.visibility = View.VISIBLE
            val data = root.getJSONArray("data")
            val outputList = ArrayList<RecentPost>()
            for (i in 0 until data.length()) {
                val moduleObj = data.getJSONObject(i)
                val moduleName = moduleObj.getString("ModuleName")
                val posts = moduleObj.optJSONArray("posts")

                if (moduleName.equals("Announcement", true) && posts != null && posts.length() > 0) {
                    announcementModuleId = moduleObj.getInt("ModuleID")
                    moduleObj.getInt("ModuleID")
                    moduleObj.getString("Title")
                } else {
                    Logger.debug(TAG + "Announcement", "Post array not found")
                }
                if (moduleName.equals("DiscussionForum", true)) {
                    discussionModuleId = moduleObj.getInt("ModuleID")
                    moduleObj.getInt("ModuleID")
                    moduleObj.getString("Title")
                    val mPostJsonArray = moduleObj.optJSONArray("posts")
                    if (mPostJsonArray != null && mPostJsonArray.length() > 0) {
                        Logger.debug(TAG + "discussion", mPostJsonArray.length().toString())
                    } else {
                        Logger.debug(TAG + "discussion", "No posts array found.")
                    }
                }

                if (moduleName.equals("Award", true)) {
                    awardModuleId = moduleObj.getInt("ModuleID")
                    moduleObj.getInt("ModuleID")
                    moduleObj.getString("Title")
                    val mPostJsonArray = moduleObj.optJSONArray("posts")
                    if (mPostJsonArray != null && mPostJsonArray.length() > 0) {
                        Logger.debug(TAG + "award", mPostJsonArray.length().toString())
                    } else {
                        Logger.debug(TAG + "Awards", "No posts array found.")
                    }
                }

                if (moduleName.equals("EventConference", true)) {
                    recruitmentModuleId = moduleObj.getInt("ModuleID")
                    moduleObj.getInt("ModuleID")
                    moduleObj.getString("Title")
                    val mPostJsonArray = moduleObj.optJSONArray("posts")
                    if (mPostJsonArray != null && mPostJsonArray.length() > 0) {
                        Logger.debug(TAG + "event", mPostJsonArray.length().toString())
                    } else {
                        Logger.debug(TAG + "event", "No posts array found.")
                    }
                }

                // Only modules with at least one post become rows, and each row receives its posts
                // array as it stands.
                if (posts != null && posts.length() > 0) {
                    val recentPost = RecentPost(
                        moduleObj.getString("Title"),
                        moduleObj.getString("ModuleClientName"),
                        moduleObj.getInt("ModuleID"),
                        moduleObj.getString("ModuleIdentifierName"),
                        moduleObj.optJSONArray("posts")
                    )
                    outputList.add(recentPost)
                }
            }
            if (outputList.isNotEmpty()) {

                // A fresh adapter and layout manager are installed on each parse, so the cached
                // render is fully replaced by the network one.
                recentAdapter = HomeModuleAdapter(outputList, requireContext())
                binding.recentRecycler.layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        context,
                        androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                        false
                    )

                val snapHelper: SnapHelper = LinearSnapHelper()
                binding.recentRecycler.onFlingListener = null
                snapHelper.attachToRecyclerView(binding.recentRecycler)

                binding.recentRecycler.adapter = recentAdapter
                // Keeps up to 10 off-screen rows bound, so scrolling back does not rebind them.
                binding.recentRecycler.setItemViewCacheSize(10)
            } else {
                binding.recentMainLayout.visibility = View.GONE
            }
        } else {
            binding.recentMainLayout.visibility = View.GONE
        }
    }

    /**
     * Handles a banner response. It caches the raw JSON in ApiCacheTable under the banner tag,
     * empties BannerTable, upserts each banner from the response and then renders the table
     * through loadBannersFromDatabase. An invalid response skips every write and renders whatever
     * the table already holds. Exceptions are only logged, which leaves the views as they were.
     */
    private fun loadBanners(mResponseFromApi: String, keepExisting: Boolean) {
        try {
            if (AppUtils.isValidResponse(mResponseFromApi)) {

                binding.bannerShimmerContainer.visibility = View.GONE
                binding.layoutModuleBannerViewPager.visibility = View.VISIBLE

                val dataObj = JsonObject2(mResponseFromApi)

                val dataArray = dataObj.getJSONArray("data")
                val resolver: ContentResolver = ApplicationLoader.getApplication().contentResolver
                val uri: Uri = ApiCacheTable.CONTENT_URI
                // A cache row is inserted only when no banner row exists. An existing row is read
                // here and then overwritten by the update after the upserts, so either way the row
                // ends up holding this response.
                val cursor = resolver.query(
                    uri, null, "_tag=?", arrayOf("banner"), null
                )
                var jsonStrDb: String? = null
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    jsonStrDb = cursor.getString(cursor.getColumnIndex("_json"))
                    if (jsonStrDb == null) {
                        jsonStrDb = ""
                    }
                } else {
                    val values = ContentValues()
                    values.put("_json", mResponseFromApi)
                    values.put("_tag", "banner")
                    values.put("_timeStamp", System.currentTimeMillis())
                    ApplicationLoader.getApplication().contentResolver.insert(uri, values)
                }
                cursor?.close()

                val resolver1 = requireActivity().contentResolver
                // The table is emptied first so banners dropped from the response disappear; the
                // upserts below refill it.
                resolver1.delete(BannerTable.CONTENT_URI, null, null)

                if (dataArray.length() > 0) {
                    for (j in 0 until dataArray.length()) {
                        val bannerObj = dataArray.getJSONObject(j)
                        val banner = Banner()
                        banner.dataSetter(bannerObj)
                        val bannerValues = banner.insertIntoDatabase()
                        // Rendering is tied to the callback for the last index, so the pager is
                        // built once per response rather than once per banner.
                        ContentDbManager.getInstance().upsertValues(
                            this@HomeFragment.activity, resolver1, BannerTable.CONTENT_URI, bannerValues, false, ""
                        ) { list, delCount, insCount, notifyChange ->
                            if (j + 1 == dataArray.length()) {
                                loadBannersFromDatabase()
                            }
                        }
                    }
                } else {
                    // With an empty array the table stays empty. loadBannersFromDatabase then
                    // keeps any in-memory banners from an earlier load and hides the section only
                    // if both those and the leaderboard entries are empty.
                    loadBannersFromDatabase()
                }

                val values = ContentValues()
                values.put("_json", mResponseFromApi)
                values.put("_tag", "banner")
                values.put("_timeStamp", System.currentTimeMillis())
                requireActivity().contentResolver.update(
                    ApiCacheTable.CONTENT_URI,
                    values,
                    "_tag=?",
                    arrayOf("banner")
                )

                // Both keys are read with getString, so a response lacking them throws after the
                // banner writes, and the exception is only logged.
                animationFileUrl = dataObj.getString("AnimationFileUrl")

                isAnimationEnabled = dataObj.getString("IsAnimationEnable")

                // An empty or missing URL is saved as an empty string, clearing any URL stored
                // earlier.
                if (animationFileUrl.isNullOrEmpty()) {
                    ApplicationLoader.getInstance().getPreferences().setAnimationFileUrl("")
                } else {
                    ApplicationLoader.getInstance().getPreferences().setAnimationFileUrl(animationFileUrl)
                }
            } else {
                loadBannersFromDatabase()
            }
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    /**
     * Builds the banner pager from BannerTable, sorted by priority and then entry id, together
     * with the leaderboard entries. A fresh adapter is created on each call and auto-scroll is
     * restarted. The section is hidden only when there are neither banners nor leaderboard
     * entries.
     */
    private fun loadBannersFromDatabase() {
        try {

            val resolver: ContentResolver =
                requireActivity().contentResolver
            val bannerCursor = resolver.query(BannerTable.CONTENT_URI, null, null, null, "_priority ASC, _entryid ASC")

            if (bannerCursor != null && bannerCursor.count > 0) {
                Logger.debug(TAG, "Banner Count In Database " + bannerCursor.count)
                val banners = Banner().retrieveFromDatabase(bannerCursor)
                this.banners = banners
            }

            if (banners.isNotEmpty() || leaderboardEntries.isNotEmpty()) {

                binding.layoutModuleBannerViewPager.visibility = View.VISIBLE

                Logger.debug(
                    TAG,
                    "Banner Count In ArrayList " + banners.size + "--" + leaderboardEntries.size
                )

                bannerAdapter = null
                bannerAdapter = BannerPagerAdapter(
                    childFragmentManager, banners, true, leaderboardEntries as ArrayList<LeaderboardEntry>
                )
                binding.layoutModuleBannerViewPager.adapter = bannerAdapter

                // startBannerAutoScroll removes any pending cycle before posting, so reloads do
                // not stack timers.
                startBannerAutoScroll()

                try {
                    if (initialBannerPosition != -1 && initialBannerPosition < this.banners.size) {
                        binding.layoutModuleBannerViewPager.currentItem =
                            initialBannerPosition
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            } else {
                binding.bannerMainLayout.visibility = View.GONE
            }
            bannerCursor?.close()
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    /**
     * Shows the modules of the first group only. With no modules, the whole strip container is
     * hidden. Otherwise lastQuickLinkIndex is updated for the right arrow, and a new adapter
     * carrying the current badge count is installed.
     */
    private fun updateQuickLinks(modules: List<ModuleGroup>) {

        val modulesList = modules.firstOrNull()?.modules ?: emptyList()

        if (modulesList.isEmpty()) {
            binding.quickLinksMainLayout.visibility = View.GONE
        } else {
            binding.quickLinksMainLayout.visibility = View.VISIBLE
            lastQuickLinkIndex = modulesList.size - 1
            // The layout manager is set up once. Later calls swap in a new adapter with the
            // current module list and badge count.
            if (quickLinksAdapter == null) {
                binding.quickLinksRecycler.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.quickLinksRecycler.setHasFixedSize(true)
            }
            quickLinksAdapter = ModuleRowAdapter(modulesList, badgeCount)
            binding.quickLinksRecycler.adapter = quickLinksAdapter
        }

    }

    /**
     * Creates the main-thread handler and, if none exists yet, a task that advances the pager one
     * page every autoScrollDelay milliseconds and wraps to the first page. With 3 pages, index 2
     * moves to 0. The task reposts itself, so it keeps cycling until stopAutoScroll removes it.
     */
    private fun startBannerAutoScroll() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        if (autoScrollRunnable == null) {
            autoScrollRunnable = object : Runnable {
                override fun run() {
                    val currentItem = binding.layoutModuleBannerViewPager.currentItem
                    val nextItem =
                        if (currentItem + 1 < bannerAdapter!!.count) currentItem + 1 else 0
                    Logger.debug(
                        "AutoScroll",
                        "Current Item: $currentItem, Next Item: $nextItem"
                    )
                    binding.layoutModuleBannerViewPager.setCurrentItem(nextItem, true)
                    handler!!.postDelayed(this, autoScrollDelay.toLong())
                }
            }
        }
        // Drop a pending cycle so repeated loads keep a single auto-scroll loop
        handler!!.removeCallbacks(autoScrollRunnable!!)
        handler!!.postDelayed(autoScrollRunnable!!, autoScrollDelay.toLong())
    }

    /**
     * Shows the module section. Only the first call builds the adapter, layout manager and snap
     * helper with the given list. Later calls, such as a network response arriving after the
     * cached one, keep the first list and only pass in the current badge count.
     */
    private fun setupModulesList(list: ArrayList<ModuleGroup>) {

        binding.homeNestedScrollview.visibility = View.VISIBLE
        binding.modulesShimmerContainer.visibility = View.GONE
        binding.modulesHeading.visibility = View.VISIBLE
        binding.modulesRecycler.visibility = View.VISIBLE

        // The fling listener is cleared before attaching because SnapHelper refuses a list that
        // already has one.
        if (modulesAdapter == null) {
            modulesAdapter = ModulesAdapter(context, list, badgeCount)
            binding.modulesRecycler.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                    false
                )

            val snapHelper: SnapHelper = LinearSnapHelper()
            binding.modulesRecycler.onFlingListener = null
            snapHelper.attachToRecyclerView(binding.modulesRecycler)

            binding.modulesRecycler.adapter = modulesAdapter
            binding.modulesRecycler.setItemViewCacheSize(15)
        } else {
            modulesAdapter?.updateBadgeCount(badgeCount)
        }


    }

    /**
     * Field-by-field copy used so that each listed module is a separate object from the one saved
     * to the database; IsHidden is carried over through its string form.
     */
    private fun copyModuleConfig(module: ModuleConfig): ModuleConfig {
        val copy = ModuleConfig()
        copy.setmModuleID(module.getmModuleID())
        copy.setmBroadcastID(module.getmBroadcastID())
        copy.setmName(module.getmName())
        copy.setmClientName(module.getmClientName())
        copy.setmModuleIdentifierName(module.getmModuleIdentifierName())
        copy.setmIconURL(module.getmIconURL())
        copy.setmColor(module.getmColor())
        copy.setmPriority(module.getmPriority())
        copy.setmGroupId(module.getmGroupId())
        copy.setGroup(module.isGroup)
        copy.setmUiType(module.getmUiType())
        copy.setmUnread(module.getmUnread())
        copy.setTagTemplateType(module.getTagTemplateType())
        copy.setIsTagListEnabled(module.getIsTagListEnabled())
        copy.setIsFilterEnabled(module.getIsFilterEnabled())
        copy.setBroadcastTags(module.getBroadcastTags())
        copy.setIsHidden(module.getIsHidden().toString())
        return copy
    }

    /**
     * Moves one page forward with wraparound: with 5 pages, index 4 goes to 0. It then schedules
     * the next run. This is the task body that startAutoScroll installs when it creates
     * autoScrollRunnable before startBannerAutoScroll does.
     */
    private fun autoScrollBanner() {
        val adapter = binding.layoutModuleBannerViewPager.adapter
        if (adapter != null) {
            val count = adapter.count
            val nextItem = (binding.layoutModuleBannerViewPager.currentItem + 1) % count
            binding.layoutModuleBannerViewPager.setCurrentItem(nextItem, true)
            handler?.postDelayed(autoScrollRunnable!!, autoScrollDelay.toLong())
        }
    }

    /**
     * Upserts one module row keyed by _module_id: a query decides between update and insert. It
     * runs on the calling thread for every module parsed, and any failure is only logged.
     */
    private fun saveModuleToDatabase(module: ModuleConfig) {
        try {
            val values = ContentValues().apply {
                put("_module_id", module.getmModuleID())
                put("_module_name", module.getmName())
                put("_module_client_name", module.getmClientName())
                put(
                    "_module_identifier_name",
                    module.getmModuleIdentifierName()
                )
                put("_module_icon_color", module.getmIconURL())
                put("_module_icon_path", module.getmIconPath())
                put("_module_icon_url", module.getmIconURL())
                put("_module_priority", module.getmPriority())
                put("_module_group_id", module.getmGroupId())
                put("_module_group_type", module.getmGroupType())
                put("_module_color", module.getmColor())
                put("_module_icon_name", module.getmIconName())
                put("_module_is_group", if (module.isGroup) "1" else "0")
                put(
                    "_module_tag_template_type",
                    module.getTagTemplateType()
                )
                put(
                    "_module_is_tag_list_enabled",
                    module.getIsTagListEnabled()
                )
                put(
                    "_module_is_filter_enabled",
                    module.getIsFilterEnabled()
                )
                put(
                    "_module_broadcast_tags",
                    module.getBroadcastTags()
                )
            }
            val where = "_module_id = ?"
            // Selection arguments must be strings, so the id is passed as a nullable String.
            val whereArgs = arrayOf(module.getmModuleID() as String?)
            val resolver = requireContext().contentResolver
            val uri = ModuleTable.CONTENT_URI
            val cursor = resolver.query(uri, null, where, whereArgs, null)
            if (cursor != null && cursor.count > 0) {
                requireContext().contentResolver.update(uri, values, where, whereArgs)
            } else {
                requireContext().contentResolver.insert(uri, values)
            }
            cursor?.close()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Subscribes to the shared VILT count and sets up a layout that draws under a purple status
     * bar with dark icons. It then shows the placeholders, wires the listeners and starts the
     * first load. showLoadingState runs before refreshAllSections because the parsers only turn
     * shimmer views off and expect the placeholder state to be in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this fragment sees the same instance and count as other
        // screens of that activity.
        val sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // Observe the liveData for changes
        sharedViewModel.viltCount.observe(viewLifecycleOwner) { count ->
            onViltCountChanged(count)
        }

        val lngBarColor = ContextCompat.getColor(requireContext(), R.color.purple_statusbar)

        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity?.window?.statusBarColor = lngBarColor

        // The existing flags are ORed in, so the layout flags set just above are kept alongside
        // the light status bar flag.
        requireActivity().window.decorView.systemUiVisibility =
            requireActivity().window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        showLoadingState()
        setupClickListeners()
        setupQuickLinksScroll()
        refreshAllSections()
    }

    /**
     * Pauses banner auto-scroll while the fragment is reported hidden and resumes it when it is
     * reported visible. startAutoScroll posts nothing until startBannerAutoScroll has created the
     * handler.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            startAutoScroll()
            Logger.debug(TAG, "Visible")
        } else {
            stopAutoScroll()
            Logger.debug(TAG, "InVisible")
        }
    }

    /**
     * Removes any pending auto-scroll run. When the handler or task does not exist yet, nothing
     * happens.
     */
    private fun stopAutoScroll() {
        autoScrollRunnable?.let {
            handler?.removeCallbacks(it)
        }
    }

    /**
     * Creates the task with autoScrollBanner as its body only when none exists yet, then replaces
     * any pending run with one delayed by autoScrollDelay.
     */
    private fun startAutoScroll() {
        if (autoScrollRunnable == null) {
            autoScrollRunnable = Runnable {
                autoScrollBanner()
            }
        }
        handler?.removeCallbacks(autoScrollRunnable!!)
        handler?.postDelayed(autoScrollRunnable!!, autoScrollDelay.toLong())
    }



    /**
     * Auto-scroll is stopped before the view goes away, so the repeating task does not keep
     * touching the pager afterwards.
     */
    override fun onDestroyView() {
        stopAutoScroll()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacks(autoScrollRunnable!!)
    }

    /**
     * On every resume, a leaderboard refresh is queued for one second later and the top broadcasts
     * are reloaded on the IO dispatcher through the view model whose LiveData feeds the continue
     * row. fetchOnboardingJourney then re-registers that LiveData observer.
     */
    override fun onResume() {
        super.onResume()

        scheduleBadgeRefresh()
        // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        this.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.fetchTopBroadcasts()
        }
        fetchOnboardingJourney()
    }

    /**
     * Each call creates its own main-thread handler, so every resume queues a separate delayed
     * leaderboard fetch.
     */
    private fun scheduleBadgeRefresh() {
        try {
            Handler(Looper.getMainLooper()).postDelayed({ refreshLeaderboard() }, 1000L)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun refreshLeaderboard() {
        fetchLeaderboard()
    }

    /**
     * Pushes badgeCount into the quick-links adapter and redraws it, and redraws the modules
     * adapter, which received its count in setupModulesList. Errors are logged rather than thrown.
     */
    private fun updateBadgeCounts() {
        try {
            quickLinksAdapter?.let {
                it.updateBadgeCount(badgeCount)
                it.notifyDataSetChanged()
            }
            modulesAdapter?.let {
                it.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Logger.debug(TAG, "Error updating badges: ${e.message}")
        }
    }

    /**
     * Stores the new count and refreshes both adapters.
     */
    private fun onViltCountChanged(newCount: Int?) {
        Logger.debug(TAG, "New VILT count received in HomeFragment: $newCount")
        this.badgeCount = newCount!!
        updateBadgeCounts() // Call to update the UI
    }

    /**
     * Inflates the view binding that every other method reads through binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Loads every section cache-first. A non-empty saved response in preferences is parsed
     * straight away, and then, with network, a fetch replaces it. Without network, that section's
     * shimmer is turned off so the cached content or the empty state shows. The leaderboard cache
     * is parsed before the banners because loadBannersFromDatabase packs leaderboardEntries into
     * the banner adapter.
     */
    private fun refreshAllSections() {
        binding.homeErrorScreen.visibility = View.GONE
        binding.homeNestedScrollview.visibility = View.VISIBLE
        if (ApplicationLoader.getInstance().getPreferences().getLeaderBoardApiResp() != "") {
            val jsonStrDb = ApplicationLoader.getInstance().getPreferences().getLeaderBoardApiResp()
            parseLeaderboard(jsonStrDb)
        }

        if (ApplicationLoader.getInstance().getPreferences().getBannerApiResp() != "") {
            val jsonStrDb = ApplicationLoader.getInstance().getPreferences().getBannerApiResp()
            loadBanners(jsonStrDb, true)
        }
        // Availability is checked per section here, and again inside each fetch method.
        if (AppUtils.isNetworkAvailable()) {
            fetchBanners()
        } else {
            binding.bannerShimmerContainer.visibility = View.GONE
        }

        // loadOnboardingJourney fetches the progress card through Retrofit, and
        // fetchOnboardingJourney sets up the view model behind the continue-course row.
        loadOnboardingJourney()

        fetchOnboardingJourney()

        if (ApplicationLoader.getInstance().getPreferences().getRecommendedCourseApiResp() != "") {
            val jsonStrDb = ApplicationLoader.getInstance().getPreferences().getRecommendedCourseApiResp()
            parseRecommendedCourses(jsonStrDb)
        }
        if (AppUtils.isNetworkAvailable()) {
            fetchRecommendedCourses()
        } else {
            binding.recommShimmerContainer.visibility = View.GONE
        }

        if (ApplicationLoader.getInstance().getPreferences().getPerfomanceApiResp() != "") {
            val jsonStrDb = ApplicationLoader.getInstance().getPreferences().getPerfomanceApiResp()
            parsePerformanceModules(jsonStrDb)
        }
        if (AppUtils.isNetworkAvailable()) {
            fetchModules()
        } else {
            binding.modulesShimmerContainer.visibility = View.GONE
        }

        if (ApplicationLoader.getInstance().getPreferences().getRecentApiResp() != "") {
            val jsonStrDb = ApplicationLoader.getInstance().getPreferences().getRecentApiResp()
            parseRecentPosts(jsonStrDb)
        }
        if (AppUtils.isNetworkAvailable()) {
            fetchRecentPosts()
        } else {
            binding.recentShimmerContainer.visibility = View.GONE
        }
    }

    /**
     * The flag tells the request whether banners were already loaded; it is passed on to
     * onBannerApiResponse and then to loadBanners.
     */
    private fun fetchBanners() {
        if (banners.size > 0) {
            fetchBannerApi(true)
        } else {
            fetchBannerApi(false)
        }
    }

    /**
     * Starts the banner request on the shared thread pool and routes its result through
     * onBannerApiResponse. Without network it shows the no-internet layout.
     */
    private fun fetchBannerApi(z: Boolean) {
        if (AppUtils.isNetworkAvailable()) {
            val oS = ApiRequestTask(
                this.activity,
                false,
                "",
                JsonObject2(),
                "https://portal.example/api/banners",
                0,
                TAG
            )
            oS.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                *arrayOfNulls<String>(3)
            )
            oS.setOnResultListener { response ->
                onBannerApiResponse(
                    z,
                    response
                )
            }
        } else {
            showNoInternet()
        }
    }

    /**
     * Fetches the leaderboard summary. A valid response is parsed first, then saved to
     * preferences, then handed to the existing banner adapter. When no copy is cached, an invalid
     * or unparsable response hides the banner section. Without network nothing happens.
     */
    private fun fetchLeaderboard() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                val oS = ApiRequestTask(
                    context, false, "", null, "https://portal.example/api/home/leaderboard-point-summary", 0, TAG
                )
                oS.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    *arrayOfNulls(3)
                )
                oS.setOnResultListener { response ->

                    try {

                        // The response is parsed before it is stored, so one that fails to parse
                        // is never cached.
                        if (AppUtils.isValidResponse(response)) {
                            parseLeaderboard(response!!)
                            ApplicationLoader.getInstance().getPreferences().setLeaderBoardApiResp(response)
                            bannerAdapter?.let {
                                it.updateLeaderboard(leaderboardEntries as ArrayList<Any>?)
                                it.notifyDataSetChanged()
                            }
                        } else {
                            if (ApplicationLoader.getInstance().getPreferences().getLeaderBoardApiResp() == "") {
                                binding.bannerMainLayout.visibility = View.GONE
                            }
                        }
                    } catch (ex: Exception) {
                        if (ApplicationLoader.getInstance().getPreferences().getLeaderBoardApiResp() == "") {
                            binding.bannerMainLayout.visibility = View.GONE
                        }
                        Logger.error(TAG, ex)
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            Logger.debug(TAG, ex.toString())
            binding.bannerMainLayout.visibility = View.GONE
        }
    }

    /**
     * Fetches module groups. A valid response is parsed before it is cached, so one that throws
     * while parsing is not stored. When no cached copy exists, an invalid or failing response
     * hides the module section.
     */
    private fun fetchModules() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                val oS = ApiRequestTask(
                    context, false, "", null, "https://portal.example/api/home/explore-modules", 0, TAG
                )
                oS.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    *arrayOfNulls(3)
                )
                oS.setOnResultListener { response ->
                    try {
                        if (AppUtils.isValidResponse(response)) {

                            parsePerformanceModules(response!!)

                            ApplicationLoader.getInstance().getPreferences()
                                .setPerfomanceApiResp(response)
                        } else {
                            if (ApplicationLoader.getInstance().getPreferences().getPerfomanceApiResp() == "") {
                                binding.modulesMainLayout.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        if (ApplicationLoader.getInstance().getPreferences().getPerfomanceApiResp() == "") {
                            binding.modulesMainLayout.visibility = View.GONE
                        }
                        Logger.error(TAG, e)
                    }
                }
            } else {
                showNoInternet()
            }
        } catch (e: Exception) {
            Logger.debug(TAG, e.toString())
            // This path shows the error layout with a fixed message, while the scroll view is left
            // visible.
            binding.homeErrorScreen.visibility = View.VISIBLE
            val layoutEmptyTextView = binding.layoutEmptyNew.layoutEmptyMessageTv
            binding.layoutEmptyNew.layoutEmptyRefreshBtn.setOnClickListener {
                refreshAllSections()
            }
            layoutEmptyTextView.text = "Server Error"

        }
    }

    /**
     * Fetches recent posts. Unlike the other sections, the response is saved before it is parsed,
     * so a valid response that fails to parse is still cached and replayed by the next
     * refreshAllSections.
     */
    private fun fetchRecentPosts() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                val oS = ApiRequestTask(
                    context, false, "", null, "https://portal.example/api/broadcast/recent-posts", 0, TAG
                )
                oS.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    *arrayOfNulls(3)
                )
                oS.setOnResultListener { response ->
                    try {
                        if (AppUtils.isValidResponse(response)) {

                            ApplicationLoader.getInstance().getPreferences().setRecentApiResp(response)
                            parseRecentPosts(response!!)

                        } else {
                            if (ApplicationLoader.getInstance().getPreferences().getRecentApiResp() == "") {
                                binding.recentMainLayout.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        if (ApplicationLoader.getInstance().getPreferences().getRecentApiResp() == "") {
                            binding.recentMainLayout.visibility = View.GONE
                        }
                        Logger.error(TAG, e)
                    }
                }
            } else {
                showNoInternet()
            }
        } catch (e: Exception) {
            Logger.debug(TAG, e.toString())
            binding.recentMainLayout.visibility = View.GONE
        }
    }

    /**
     * Requests onboarding progress through Retrofit. The call is enqueued, and on Android Retrofit
     * delivers callbacks on the main thread, where the views are updated. Any failure, a non-200
     * status or a missing network hides the card. A good body is re-serialised with Gson and
     * passed to parseOnboardingResponse, then saved to preferences.
     */
    private fun loadOnboardingJourney() {
        try {
            val client = RetrofitAPIClient
            // The shared client's apiService field is replaced on every call.
            client.apiService =
                RetrofitAPIClient.getRetrofitClient(requireContext()).create(ApiInterface::class.java)
            try {
                if (AppUtils.isNetworkAvailable()) {
                    client.apiService.getOnboardingJourney().enqueue(object : Callback<OnboardingJourneyResponse> {
                        override fun onFailure(call: Call<OnboardingJourneyResponse>, t: Throwable) {
                            t.toString()
                            binding.onboardingShimmerContainer.visibility = View.GONE
                            binding.onboardingMainLayout.visibility = View.GONE
                        }

                        override fun onResponse(
                            call: Call<OnboardingJourneyResponse>,
                            response: Response<OnboardingJourneyResponse>
                        ) {
                            try {
                                // The status checked is the one inside the response body, not the
                                // HTTP code.
                                if (response.body() != null && response.body()!!.status == 200) {
                                    val totalPackage = response.body()?.data?.totalPackage
                                    // Visibility is decided here and again inside
                                    // parseOnboardingResponse from the same total.
                                    if (totalPackage!!.toInt() > 0) {
                                        binding.onboardingShimmerContainer.visibility = View.GONE
                                        binding.hsOnboardingLayout.frameLayout.visibility = View.VISIBLE
                                        binding.hsOnboardingLayout.textViewDetails.visibility = View.VISIBLE
                                        binding.onboardingHeading.visibility = View.VISIBLE
                                    } else {
                                        binding.onboardingMainLayout.visibility = View.GONE
                                    }
                                    // The data is turned back into JSON so parseOnboardingResponse
                                    // works on a string, the same form that is saved to
                                    // preferences below.
                                    parseOnboardingResponse(Gson().toJson(response.body()?.data))
                                    ApplicationLoader.getInstance().getPreferences()
                                        .setOnboardingApiResp(Gson().toJson(response.body()?.data))
                                } else {
                                    binding.onboardingShimmerContainer.visibility = View.GONE
                                    binding.onboardingMainLayout.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                Logger.error(TAG, e)
                                binding.onboardingShimmerContainer.visibility = View.GONE
                                binding.onboardingMainLayout.visibility = View.GONE
                            }
                        }
                    })
                } else {
                    binding.onboardingShimmerContainer.visibility = View.GONE
                    binding.onboardingMainLayout.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.handleApiError()
                Logger.debug(TAG, "Line 140 -> Error: $e")
            }
        } catch (e: Exception) {
            binding.onboardingShimmerContainer.visibility = View.GONE
            binding.onboardingMainLayout.visibility = View.GONE
            Logger.error(TAG, e)
        }
    }

    /**
     * Builds the repository, factory and view model for the continue-course row and observes its
     * topBroadcasts LiveData. It runs from refreshAllSections and from every onResume.
     */
    private fun fetchOnboardingJourney() {

        apiService = RetrofitAPIClient.getRetrofitClient(requireContext()).create(ApiInterface::class.java)
        val dao: BroadcastDao = db.broadcastDao()

        repository = CourseListRepository(apiService, dao, connectivityManager)

        val factory = CourseListViewModelFactory(repository)
        // ViewModelProvider returns the instance already held for this fragment, so the factory
        // and new repository only take effect the first time.
        viewModel = ViewModelProvider(this, factory)[CourseListViewModel::class.java]

        try {
            // Earlier observers are removed first, so repeated calls from onResume do not stack
            // duplicate observers on the same LiveData.
            viewModel.topBroadcasts.removeObservers(viewLifecycleOwner)
            viewModel.topBroadcasts.observe(viewLifecycleOwner) { topBroadcasts ->
                Logger.debug(TAG, "topBroadcasts -> " + topBroadcasts.size + " ---test")
                showContinueCourses(topBroadcasts)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        binding.continueCourseMainLayout.visibility = View.GONE
    }

    /**
     * Shows unexpired broadcasts in a horizontal snapping row and hides the section for an empty
     * list. If every item has expired, indexing the empty filtered list throws and the catch hides
     * the section.
     */
    private fun showContinueCourses(topBroadcasts: List<Broadcast>) {
        try {
            if (!topBroadcasts.isNullOrEmpty()) {

                val notPastDateBroadcasts = topBroadcasts.filter { broadcast ->
                    !isPastDate(broadcast.contentExpiry)
                }

                binding.contiShimmerContainer.visibility = View.GONE
                binding.continueCourseMainLayout.visibility = View.VISIBLE
                binding.continueCourseHeading.visibility = View.VISIBLE
                binding.continueCourseRecycler.visibility = View.VISIBLE
                // Takes the module id of the first broadcast that survives the expiry filter.
                selectedModuleId = notPastDateBroadcasts[0].moduleID

                binding.continueCourseRecycler.layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false
                    )

                val snapHelper: SnapHelper = LinearSnapHelper()
                // The fling listener is cleared so the snap helper can attach, as
                // attachToRecyclerView refuses a list that already has one.
                binding.continueCourseRecycler.onFlingListener = null
                binding.continueCourseRecycler.adapter =
                    ContinueCourseAdapter(requireContext(), notPastDateBroadcasts, "continue")
                binding.continueCourseRecycler.onFlingListener = null
                snapHelper.attachToRecyclerView(binding.continueCourseRecycler)


            } else {
                binding.continueCourseMainLayout.visibility = View.GONE
            }
        } catch (exception: Exception) {
            binding.continueCourseMainLayout.visibility = View.GONE
            Logger.error(TAG, exception)
        }
    }

    /**
     * Fetches recommended courses. A valid response is parsed before it is cached. An invalid one
     * turns off the shimmer and, if nothing is cached, hides the section.
     */
    private fun fetchRecommendedCourses() {
        val urlPath = "https://portal.example/api/broadcast/recommended-posts"

        try {
            if (AppUtils.isNetworkAvailable()) {
                val oS = ApiRequestTask(
                    context, false, "", null, urlPath, 0, TAG
                )
                oS.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    *arrayOfNulls(3)
                )
                oS.setOnResultListener { response ->
                    try {
                        if (AppUtils.isValidResponse(response)) {

                            parseRecommendedCourses(response!!)

                            ApplicationLoader.getInstance().getPreferences()
                                .setRecommendedCourseApiResp(response)
                        } else {
                            // The shimmer is turned off so a cached list, if any, stays visible
                            // without the loading overlay.
                            binding.recommShimmerContainer.visibility = View.GONE
                            if (ApplicationLoader.getInstance().getPreferences().getRecommendedCourseApiResp() == "") {
                                binding.recommendedCourseMainLayout.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        if (ApplicationLoader.getInstance().getPreferences().getRecommendedCourseApiResp() == "") {
                            binding.recommendedCourseMainLayout.visibility = View.GONE
                        }
                        Logger.error(TAG, e)
                    }
                }
            } else {
                showNoInternet()
            }
        } catch (e: Exception) {
            binding.recommendedCourseMainLayout.visibility = View.GONE
            Logger.error(TAG, e)
        }
    }

    /**
     * Handles the banner request's result. A valid response is rendered through loadBanners and
     * then saved to preferences for the next cache-first load. Otherwise the section is hidden
     * only when no earlier response is cached.
     */
    private fun onBannerApiResponse(
        keepExisting: Boolean, mResponseFromApi: String?
    ) {
        try {
            if (AppUtils.isValidResponse(mResponseFromApi)) {

                loadBanners(mResponseFromApi!!, keepExisting)
                ApplicationLoader.getInstance().getPreferences().setBannerApiResp(mResponseFromApi)

            } else {
                if (ApplicationLoader.getInstance().getPreferences().getBannerApiResp() == "") {
                    binding.bannerMainLayout.visibility = View.GONE
                }
            }
        } catch (ex: Exception) {
            if (ApplicationLoader.getInstance().getPreferences().getBannerApiResp() == "") {
                binding.bannerMainLayout.visibility = View.GONE
            }
            Logger.error(TAG, ex)
        }
    }

    // Scrolls the quick links so the target item lines up with the start
    private class HomeSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }

    // Scrolls the quick links so the target item lines up with the end
    private class HomeSmoothScrollerAlt(context: Context) : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_END
    }
}
