/*
 * Shows a paged list of course broadcasts for one module, with a completion summary above it.
 * onCreate reads the launch extras and builds the views and listeners. It then wires a
 * CourseListViewModel over a repository made from the API service, a local DAO and the
 * connectivity manager, starts collecting the view model's broadcast and summary state flows, and
 * asks for the first page and the summary. Swipe refresh, the empty-layout refresh button and
 * returning to the screen reload with the refresh flag set, while scrolling the outer
 * NestedScrollView to its bottom requests more with the flag cleared. Load results reach the views
 * only through the two state handlers.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseFontActivity
import com.application.ui.activity.MotherActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast
import com.application.ui.kotlin.activity.search.ui.dashboard.SearchDashboardActivity
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityCourseBroadcastListViewBinding
import `in`.dortevex.core.databinding.LayoutEmptyNewBinding
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityUtils
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.CourseListRepository
import unnamed.BroadcastState
import unnamed.BroadcastDao
import unnamed.CourseBroadcastAdapter
import unnamed.CourseListViewModel
import unnamed.CourseListViewModelFactory
import unnamed.CourseSummaryState
import unnamed.CrashReporter
import unnamed.EdgeToEdgeHelper
import unnamed.Logger

class CourseV2BroadcastListview : BaseFontActivity(), NestedScrollView.OnScrollChangeListener {
    private lateinit var binding: ActivityCourseBroadcastListViewBinding
    private lateinit var includedLayoutBinding: LayoutEmptyNewBinding

    private lateinit var viewModel: CourseListViewModel
    private lateinit var recyclerAdapter: CourseBroadcastAdapter
    /**
     * Lets onResume skip the resume that follows onCreate, because onCreate already starts both
     * loads.
     */
    private var isFirstResume = true
    private var fromNotification = false
    private var fromNotificationCenter = false
    private var isOnlineModule = false
    private var isArchived = false

    //Extra Variables
    private var title: String? = ""
    private var moduleId: String? = ""
    private var isItemOpened: Boolean = false
    private var groupType: String? = ""
    private var listOption: String? = ""
    private var groupId: String? = ""
    /**
     * Kept as a string but passed to the view model through toInt(), so it must hold a number;
     * readIntentExtras falls back to "0" when it gets no usable value.
     */
    private var tagId = "0"
    private var unreadCount: String? = "0"
    private val defaultFlagValue = "false"
    /**
     * Every batch from a successful load is appended here, refresh results included; only its
     * emptiness is read, to decide whether to show the no-data layout.
     */
    private var broadcastList: List<Broadcast> = emptyList()


    /**
     * Resolved only in onCreate, when the repository is built.
     */
    private val databaseLazy = lazy { AppDatabaseProvider.getInstance(application).database }
    private val connectivityManagerLazy =
        lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }
    private lateinit var apiService: ApiInterface
    private lateinit var repository: CourseListRepository
    /**
     * Assigned inside setupSwipeRefresh and also invoked directly from onResume, so setupListeners
     * must run before any later resume reaches it.
     */
    private lateinit var refreshListener: SwipeRefreshLayout.OnRefreshListener

    companion object {
        private val TAG: String = CourseV2BroadcastListview::class.java.simpleName
    }


    /**
     * Fills the fields from the launch intent. Any extra that is absent leaves its field at the
     * default, and any exception is logged so the screen still opens with the defaults.
     */
    private fun readIntentExtras() {
        intent?.let {
            try {
                fromNotification = it.getBooleanExtra("isFromNotification", false)
                Logger.info(TAG, "isFromNotification : $fromNotification")
                fromNotificationCenter = it.getBooleanExtra("from_notification_center", false)
                Logger.info(TAG, "isFromNotificationCenter : $fromNotificationCenter")

                isOnlineModule = it.getBooleanExtra("isOnline", false)
                Logger.info(TAG, "isOnlineModule : $isOnlineModule")
                isArchived = it.getBooleanExtra("IsArchived", false)
                Logger.info(TAG, "isArchived : $isArchived")
                if (it.hasExtra("UnreadCount")) {
                    unreadCount = it.getStringExtra("UnreadCount")
                    Logger.info(TAG, "mUnreadCount : $unreadCount")
                }
                if (it.hasExtra("title")) {
                    title = it.getStringExtra("title")
                    Logger.info(TAG, "mTitle : $title")
                }
                if (it.hasExtra("moduleId")) {
                    moduleId = it.getStringExtra("moduleId")
                    Logger.info(TAG, "mModuleId : $moduleId")
                }
                if (it.hasExtra("LoadingListOption")) {
                    listOption = it.getStringExtra("LoadingListOption")
                    Logger.info(TAG, "mListOption : $listOption")
                }
                // A moduleId whose module name is Course turns the online flag on whatever the
                // isOnline extra said; a non-numeric id is logged and skipped here.
                try {
                    if (!TextUtils.isEmpty(moduleId)) {
                        val moduleid = moduleId!!.toInt()
                        if (AppUtils.getModuleName(moduleid)
                                .equals("Course", ignoreCase = true)
                        ) {
                            isOnlineModule = true
                        }
                    }
                } catch (ex: NumberFormatException) {
                    Logger.error(TAG, ex)
                }
                if (it.hasExtra("groupType")) {
                    groupType = it.getStringExtra("groupType")
                    Logger.info(TAG, "mGroupType : $groupType")
                }
                if (it.hasExtra("groupId")) {
                    groupId = it.getStringExtra("groupId")
                    Logger.info(TAG, "mGroupId : $groupId")
                }

                // Handle TAGID whether it's String or int
                if (it.hasExtra("TagID")) {
                    // getStringExtra gives null when TagID was put as an Int, which sends control
                    // to the int branch, so an Int 7 becomes "7"; an Int of -1 is treated as
                    // absent and becomes "0".
                    val tagIdStringValue = it.getStringExtra("TagID")
                    tagIdStringValue?.let { id ->
                        tagId = id
                        Logger.info(TAG, "mTagId (String): $tagId")
                    } ?: run {
                        val tagIdIntValue = it.getIntExtra("TagID", -1)
                        if (tagIdIntValue != -1) {
                            tagId = tagIdIntValue.toString()
                            Logger.info(TAG, "mTagId (int): $tagId")
                        } else {
                            // Handle the case where TAGID is neither String nor int
                            tagId = "0" // Default value if neither String nor int is available
                            Logger.info(TAG, "TAGID extra is neither String nor int")
                        }
                    }
                }

                // Also covers a TagID that was put as an empty string.
                if (TextUtils.isEmpty(tagId)) {
                    tagId = "0"
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }

    /**
     * Hides the stats, the list and the header progress views and shows only the central loader;
     * showProgressViews undoes this.
     */
    private fun showLoader() {
        binding.progressBarCourseBroadcastList.visibility = View.GONE
        binding.tvProgressBarCourseBroadcastList.visibility = View.GONE
        binding.clCourseCompletionStatsContainer.visibility = View.GONE
        binding.rvCustomCourseListView.visibility = View.GONE
        binding.pbCourseBroadcastListLoader.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        AppUtils.boldAppCompatTextView(binding.itemRecyclerCourseTitleTv)
        AppUtils.boldTextView(binding.tvProgressBarCourseBroadcastList)
        binding.fragmentEmptyLayout.visibility = View.GONE
        try {
            binding.rvCustomCourseListView.setHasFixedSize(true)
            binding.rvCustomCourseListView.layoutManager = LinearLayoutManager(this)
            includedLayoutBinding.layoutEmptyTitleTv.text =
                LanguagesKeySet.getInstance().getApp_whoops(resources.getString(R.string.app_whoops))
            includedLayoutBinding.layoutEmptyRefreshBtn.text =
                LanguagesKeySet.getInstance().getApp_refresh_button(resources.getString(R.string.app_refresh_button))
            // The activity itself receives the outer scroll view's scroll events, which
            // onScrollChange uses for paging.
            binding.nestedScrollCourseRevampList.setOnScrollChangeListener(this)

        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    private fun setupListeners() {
        setupSwipeRefresh()
        binding.toolbarBackIv.setOnClickListener { v: View? ->
            onBackClick(
                v
            )
        }
        includedLayoutBinding.layoutEmptyRefreshBtn.setOnClickListener { v: View? ->
            onRefreshClick(
                v
            )
        }
        binding.ivCourseSearch.setOnClickListener { v: View? -> openSearch(v) }
    }

    /**
     * Swaps the empty layout for the central loader, then calls refreshData after 2000 ms on the
     * main thread. The swipe indicator is not showing on this path, so a successful result reaches
     * updateItems with false.
     */
    private fun onRefreshClick(view: View?) {
        binding.fragmentEmptyLayout.visibility = View.GONE
        binding.pbCourseBroadcastListLoader.visibility = View.VISIBLE
        Handler().postDelayed({ this.refreshData() }, 2000)
    }

    /**
     * A missing or non-numeric moduleId loads nothing. The swipe indicator is cleared
     * immediately, not when the load finishes.
     */
    private fun refreshData() {
        moduleId?.toIntOrNull()?.let {
            viewModel.loadBroadcasts(
                it, tagId.toInt(),
                true
            )
        }
        binding.swipeRefreshCustomCourseListview.setRefreshing(false)
    }


    /**
     * Opens the search screen scoped to this module, carrying the module, group, tag and resolved
     * title so the search can filter to them.
     */
    private fun openSearch(view: View?) {
        try {
            val searchIntent = Intent(this, SearchDashboardActivity::class.java)
            searchIntent.putExtra("category", "dortevex")
            searchIntent.putExtra("moduleFilter", true)
            searchIntent.putExtra("moduleId", moduleId)
            searchIntent.putExtra("groupId", groupId)
            searchIntent.putExtra("TagID", tagId)
            searchIntent.putExtra("title", title)
            searchIntent.putExtra("customcourse", true)
            searchIntent.putExtra("isModuleSearch", true)
            startActivity(searchIntent)
            ActivityUtils.openTransition(this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    private fun onBackClick(view: View?) {
        finish()
    }

    private fun setupAdapter() {
        // The list does not scroll by itself; the enclosing NestedScrollView scrolls it, which is
        // why end-of-list detection lives in onScrollChange and not on the RecyclerView.
        binding.rvCustomCourseListView.isNestedScrollingEnabled = false
        // Item taps come back with the adapter's own list and the tapped position.
        recyclerAdapter =
            CourseBroadcastAdapter(this) { broadcastList: ArrayList<Broadcast>, position: Int ->
                this.openBroadcastDetails(broadcastList, position)
            }
        val animatedAdapter = AlphaInAnimationAdapter(recyclerAdapter)
        binding.rvCustomCourseListView.adapter = animatedAdapter
    }

    /**
     * Indexes the list the adapter passed in, not this activity's broadcastList. The chosen item
     * goes to CourseDetailsActivity both as string ids and as the whole model extra.
     */
    private fun openBroadcastDetails(broadcastList: ArrayList<Broadcast>, position: Int) {
        val broadcastModel = broadcastList[position]
        if (broadcastModel != null) {
            val detailsIntent = Intent(this, CourseDetailsActivity::class.java)
            detailsIntent.putExtra("category", "training")
            detailsIntent.putExtra("id", broadcastModel.broadcastID.toString())
            detailsIntent.putExtra("moduleId", broadcastModel.moduleID.toString())
            detailsIntent.putExtra("BroadcastListModel", broadcastModel)
            startActivity(detailsIntent)
            ActivityUtils.openTransition(this)
            isItemOpened = true
        }
    }

    private fun setupLayoutManager() {
        try {
            val layoutManager = LinearLayoutManager(this)
            binding.rvCustomCourseListView.layoutManager = layoutManager

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves the header title. An empty extra falls back to the module key, and a group type of
     * 1 or 2 replaces the title with the group title. The result is stored back into the title
     * field, which openSearch later sends.
     */
    private fun setupTitle() {
        try {
            var title = title

            if (title != null && title.isEmpty()) {
                title = AppUtils.getModuleKey(moduleId)
            } else {
                // A null title makes !! throw; the catch below logs it and the header text stays
                // unset.
                title = title!!
            }
            if (!TextUtils.isEmpty(groupType) && (groupType.equals(
                    "1",
                    ignoreCase = true
                ) || groupType.equals("2", ignoreCase = true))
            ) {
                title = AppUtils.getGroupTitle(this, groupId, tagId)
            }
            this.title = title

            binding.itemRecyclerCourseTitleTv.text = title

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun showProgressViews() {
        binding.progressBarCourseBroadcastList.visibility = View.VISIBLE
        binding.tvProgressBarCourseBroadcastList.visibility = View.VISIBLE
        binding.clCourseCompletionStatsContainer.visibility = View.VISIBLE
        binding.rvCustomCourseListView.visibility = View.VISIBLE
        binding.pbCourseBroadcastListLoader.visibility = View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCourseBroadcastListViewBinding.inflate(layoutInflater)

        if ("Northwind".equals(
                "Contoso",
                ignoreCase = true
            )
            || "Northwind".equals(
                "Fabrikam",
                ignoreCase = true
            )
        ) {
            ApplicationLoader.getInstance()
                .currentActivity = this
        }
        setContentView(binding.root)
        // Must be assigned before setupRecyclerView and setupListeners, which write the empty
        // layout's texts and its click handler.
        includedLayoutBinding = binding.emptyLayout


        // A launch from a notification first starts MotherActivity so the user lands there instead
        // of leaving the app; in every case this screen then finishes with the close transition.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                try {
                    if (fromNotification) {
                        val intent = Intent(this@CourseV2BroadcastListview, MotherActivity::class.java)
                        startActivity(intent)
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(TAG, e)
                }

                finish()
                ActivityUtils.closeTransition(this@CourseV2BroadcastListview)
            }
        })
        setSecurity()

        try {
            // Extras are read first because the title, the loads and the search all depend on
            // moduleId, tagId and groupType.
            readIntentExtras()

            setupRecyclerView()
            setupLayoutManager()
            setupAdapter()
            setupTitle()
            showLoader()
            setupListeners()
            val swipeRefreshLayout: SwipeRefreshLayout = binding.swipeRefreshCustomCourseListview
            setSwipeRefreshLayoutCustomisation(swipeRefreshLayout, false)

            // The repository combines the API service, the content DAO and the connectivity
            // manager; the view model comes through ViewModelProvider with a factory, so it
            // outlives configuration changes.
            apiService = RetrofitAPIClient.getRetrofitClient(this)
                .create(ApiInterface::class.java)
            val broadcastDao: BroadcastDao = databaseLazy.value.contentDao()
            val connectivityManager = connectivityManagerLazy.value
            repository = CourseListRepository(
                apiService,
                broadcastDao,
                connectivityManager
            )
            val factory = CourseListViewModelFactory(repository)
            viewModel = ViewModelProvider(this, factory)[CourseListViewModel::class.java]

            // Both flows are collected while the activity is at least CREATED, so states are still
            // handled while it is stopped, and collection ends only when it is destroyed.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.broadcastState.collect { state: BroadcastState ->

                        this@CourseV2BroadcastListview.handleBroadcastState(
                            state
                        )
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.summaryState.collect { state: CourseSummaryState ->
                        this@CourseV2BroadcastListview.handleSummaryState(
                            state
                        )
                    }
                }
            }

            // toInt() throws for a non-numeric moduleId. The outer catch then logs it,
            // and the summary load, spinner offset and insets below are not applied.
            if (moduleId != null) {
                // Asks for the first page with the refresh flag false. An empty moduleId is
                // reported to the crash reporter, and the progress views are shown without any
                // load.
                if (!TextUtils.isEmpty(moduleId)) viewModel.loadBroadcasts(moduleId!!.toInt(), tagId.toInt(), false)
                if (TextUtils.isEmpty(moduleId)) {
                    CrashReporter.getInstance().recordException(Exception(moduleId))
                    showProgressViews()
                }
            }
            Logger.info(TAG, " Course List summary api called from onCreate -> ")
            if (moduleId != null) {
                // Same guard as the page load: a non-empty id loads the summary, and an empty one
                // is reported again and shows the progress views.
                if (!TextUtils.isEmpty(moduleId)) viewModel.loadSummary(moduleId!!.toInt(), tagId.toInt())
                if (TextUtils.isEmpty(moduleId)) {
                    CrashReporter.getInstance().recordException(Exception(moduleId))
                    showProgressViews()
                }
            }
            // Runs once, after the first layout pass, and then unregisters itself.
            binding.swipeRefreshCustomCourseListview.getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.swipeRefreshCustomCourseListview.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this)

                        // Adjust the position of the progress circle
                        val progressCircleDiameter =
                            binding.swipeRefreshCustomCourseListview.getProgressCircleDiameter()
                        val distanceToTriggerSync =
                            binding.swipeRefreshCustomCourseListview.getHeight()

                        // Places the spinner's end position at the vertical centre of the layout:
                        // with a height of 1000 and a diameter of 120, the offset is (1000 - 120)
                        // / 2 = 440.
                        val offsetToStart = (distanceToTriggerSync - progressCircleDiameter) / 2
                        binding.swipeRefreshCustomCourseListview.setProgressViewOffset(
                            false,
                            0,
                            offsetToStart
                        )
                    }
                })
            val window = getWindow()

            // Applies the window insets to the root view for edge-to-edge drawing.
            EdgeToEdgeHelper.applyInsets(window, binding.root)

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onResume() {
        super.onResume()

        // onCreate already loaded both, so the first resume returns early; later resumes, such as
        // coming back from the details or search screen, reload.
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        Logger.info(TAG, " Course List summary api called from onResume -> ")

        // A missing or non-numeric moduleId skips both reloads.
        val id = moduleId?.toIntOrNull() ?: return
        viewModel.loadSummary(id, tagId.toInt())
        // Takes the same path as a user swipe: it shows the indicator and reloads with the refresh
        // flag after the delay in onSwipeRefresh.
        refreshListener.onRefresh()
    }



    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The bottom counts as reached when scrollY is at least the last child's height minus the
        // viewport height, and the move is downward. For example, content of 3000 and a viewport
        // of 1200 give a threshold of 1800. Each such event shows the footer loader and asks for
        // more with the refresh flag false.
        if (v.getChildAt(v.getChildCount() - 1) != null) {
            if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {

                recyclerAdapter.setLoadingMore(true) // Show loading at bottom
                if (!TextUtils.isEmpty(moduleId)) viewModel.loadBroadcasts(
                    moduleId!!.toInt(),
                    tagId.toInt(),
                    false
                )
            }
        }
    }

    /**
     * lifecycleScope runs on Dispatchers.Main.immediate, so when this is called on the main
     * thread, the block runs before launch returns and refreshListener is already set when
     * setupListeners finishes.
     */
    private fun setupSwipeRefresh() {
        lifecycleScope.launch {
            refreshListener = SwipeRefreshLayout.OnRefreshListener { onSwipeRefresh() }
            binding.swipeRefreshCustomCourseListview.setOnRefreshListener(refreshListener)
        }
    }


    /**
     * Recolors the indicator, shows it on the next frame through post, waits 1500 ms, then reloads
     * with the refresh flag. The indicator is cleared in handleBroadcastState, so with a
     * non-numeric moduleId no load starts and it stays showing.
     */
    private fun onSwipeRefresh() {
        binding.swipeRefreshCustomCourseListview.setColorSchemeColors(
            Color.parseColor("#FD3F1F"),
            Color.parseColor("#FFCD00"),
            Color.parseColor("#8F46AD"),
            Color.parseColor("#02B86B"),
            Color.parseColor("#008CED")
        )
        binding.swipeRefreshCustomCourseListview.post { showRefreshing() }

        lifecycleScope.launch {
            delay(1500)
            moduleId?.toIntOrNull()?.let { viewModel.loadBroadcasts(it, tagId.toInt(), true) }
        }
    }

    private fun showRefreshing() {
        binding.swipeRefreshCustomCourseListview.setRefreshing(true)
    }

    private suspend fun handleBroadcastState(state: BroadcastState) {
        when (state) {
            // Shows the no-internet text in the empty layout and clears the swipe indicator; the
            // footer loader is left as it was.
            BroadcastState.EmptyBroadcastState -> {
                binding.pbCourseBroadcastListLoader.visibility = View.GONE
                binding.fragmentEmptyLayout.visibility = View.VISIBLE
                includedLayoutBinding.layoutEmptyMessageTv.text =
                    LanguagesKeySet.getInstance().getApp_no_internet_connection(
                        resources.getString(R.string.app_no_internet_connection)
                    )
                includedLayoutBinding.layoutEmpty.visibility = View.VISIBLE
                if (binding.swipeRefreshCustomCourseListview.isRefreshing()) {
                    binding.swipeRefreshCustomCourseListview.setRefreshing(false)
                }
            }

            is BroadcastState.BroadcastApiError -> {
                Logger.info(
                    TAG,
                    " -- " + state.exception
                )
                // An exception message of exactly "401" only marks the session as expired and
                // shows no empty layout; any other message shows the server-error text.
                if ((state.exception.message == "401")) {
                    ApplicationLoader.getInstance().appComponent
                        .sessionExpired = true
                } else {
                    binding.fragmentEmptyLayout.visibility = View.VISIBLE
                    includedLayoutBinding.layoutEmptyMessageTv.text =
                        LanguagesKeySet.getInstance()
                            .getApp_server_error_please_try_again_later(resources.getString(R.string.app_server_error_please_try_again_later))
                    includedLayoutBinding.layoutEmpty.visibility = View.VISIBLE
                }
                binding.pbCourseBroadcastListLoader.visibility = View.GONE
                if (binding.swipeRefreshCustomCourseListview.isRefreshing()) {
                    binding.swipeRefreshCustomCourseListview.setRefreshing(false)
                }
                recyclerAdapter.setLoadingMore(false) // Hide loading at bottom
            }

            is BroadcastState.BroadcastDbError -> {
                // Shows the database error's message as a toast; the list and the empty layout are
                // left as they are.
                Logger.info(
                    TAG,
                    " BroadcastResult.NetworkError ----====>>>> " + state.exception.message
                )
                val toast = Toast.makeText(
                    this,
                    state.exception.message.toString(),
                    Toast.LENGTH_SHORT
                )
                toast.show()
                binding.pbCourseBroadcastListLoader.visibility = View.GONE
                if (binding.swipeRefreshCustomCourseListview.isRefreshing()) {
                    binding.swipeRefreshCustomCourseListview.setRefreshing(false)
                }
                recyclerAdapter.setLoadingMore(false) // Hide loading at bottom
            }

            is BroadcastState.LoadingState -> {
                Logger.info(TAG, " Broadcasts isLoading ----====>>>> $state")
                recyclerAdapter.setLoadingMore(true) // Show loading at bottom
            }

            is BroadcastState.BroadcastSuccess -> {
                val broadcasts = state.broadcasts
                if (!broadcasts.isNullOrEmpty()) {
                    Logger.info(
                        TAG,
                        " Broadcasts ----====>>>> " + broadcasts[0].title
                    )
                    // Only the new batch goes to the adapter, not the accumulated list. The flag
                    // passed to updateItems is whether the swipe indicator is showing at that
                    // moment, so a swipe or resume refresh passes true and paging or the button
                    // refresh passes false.
                    broadcastList = broadcastList + broadcasts
                    if (binding.swipeRefreshCustomCourseListview.isRefreshing()) {
                        recyclerAdapter.updateItems(broadcasts, true)
                        binding.swipeRefreshCustomCourseListview.setRefreshing(false)
                    } else {
                        recyclerAdapter.updateItems(broadcasts, false)
                    }

                    showProgressViews()
                    // The footer loader is turned off once the batch is shown.
                    recyclerAdapter.setLoadingMore(false)
                    includedLayoutBinding.layoutEmpty.visibility = View.GONE
                    binding.fragmentEmptyLayout.visibility = View.GONE
                    showProgressViews()
                } else {
                    // An empty or null batch shows the no-data message only when nothing has been
                    // loaded before, so an empty later page keeps the items already shown; the
                    // indicator is cleared only in that case.
                    val courses = state.broadcasts ?: emptyList()

                    broadcastList = broadcastList + (courses)

                    if (broadcastList.isEmpty() && courses.isEmpty()) {
                        binding.fragmentEmptyLayout.visibility = View.VISIBLE
                        includedLayoutBinding.layoutEmptyMessageTv.text =
                            LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(
                                resources
                                    .getString(R.string.app_we_are_unable_to_find_data_that)
                            )
                        includedLayoutBinding.layoutEmpty.visibility = View.VISIBLE
                        if (binding.swipeRefreshCustomCourseListview.isRefreshing()) {
                            binding.swipeRefreshCustomCourseListview.setRefreshing(false)
                        }
                    }
                    recyclerAdapter.setLoadingMore(false)
                }
            }
        }
    }

    /**
     * Only the success state changes views; the loading state just logs.
     */
    private suspend fun handleSummaryState(state: CourseSummaryState) {
        when (state) {
            is CourseSummaryState.Loading -> {
                Logger.info(
                    TAG,
                    " summaryState isLoading ----====>>>> $state"
                )
            }

            is CourseSummaryState.SuccessState -> {
                val courseSummary = state.courseSummary
                Logger.info(
                    TAG,
                    " summaryState Success ----====>>>> $courseSummary"
                )

                binding.tvCourseContentCount.text = courseSummary.total.toString()
                binding.textView4.text = LanguagesKeySet.getInstance()
                    .getApp_total_courses(ApplicationLoader.getAppContext().getString(R.string.app_total_courses))
                binding.textView6.text = LanguagesKeySet.getInstance()
                    .getApp_course_complete(ApplicationLoader.getAppContext().getString(R.string.app_course_complete))
                binding.textview7.text = LanguagesKeySet.getInstance()
                    .getApp_incomplete(ApplicationLoader.getAppContext().getString(R.string.app_incomplete))
                AppUtils.boldTextView(binding.tvCourseContentCount)
                AppUtils.boldTextView(binding.tvCourseContentCompletedCount)
                AppUtils.boldTextView(binding.tvCourseContentInCompleteCount)

                // %02d pads to at least two digits: 5 shows as 05, 12 as 12 and 123 as 123.
                binding.tvCourseContentCompletedCount.text =
                    String.format(
                        Locale.getDefault(),
                        "%02d",
                        courseSummary.readCount
                    )


                binding.tvCourseContentInCompleteCount.text =
                    String.format(Locale.getDefault(), "%02d", courseSummary.unReadCount)
                // The percentage is truncated: a readCount of 3 out of a total of 8 gives 37.5,
                // shown as 37. The division is on doubles, so a total of 0 does not throw: 0 of 0
                // is NaN, which toInt turns into 0.
                val completionPercentage =
                    ((courseSummary.readCount.toDouble() / courseSummary.total.toDouble()) * 100).toInt()
                binding.progressBarCourseBroadcastList.progress = completionPercentage
                binding.tvProgressBarCourseBroadcastList.text = "$completionPercentage%"
                // Animate
                val progressAnimator = ObjectAnimator.ofInt(
                    binding.progressBarCourseBroadcastList,
                    "progress",
                    0,
                    completionPercentage
                )
                // Progress was already set directly above; this animates it from 0 up to the same
                // value over 3000 ms, so the bar refills from empty on every summary result.
                progressAnimator.duration = 3000 // Animation duration
                progressAnimator.start()
            }

            // Error and empty summary states leave the stats untouched
            is CourseSummaryState.ApiErrorState -> {
            }

            is CourseSummaryState.DbErrorState -> {
            }

            CourseSummaryState.EmptyState -> {
            }
        }
    }
}
