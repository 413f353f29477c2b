/*
 * Runs the search screen. It reads intent extras that decide whether searches are scoped to one
 * module. It then lazily builds a recent-search DAO, a Retrofit SearchApi and a
 * SearchRepositoryImpl, and hands them to SearchDashboardViewModel through its factory. Clicks,
 * the keyboard search action and the bindSearchQuery callback all send the current edit-text
 * content to the view model's search methods. Two LiveData observers turn the replies back into
 * UI: state fills a pager (with tabs, unless in module search) or an empty-state message, and
 * results fills the recent-search suggestion list. The module fields must be set before the view
 * model is first touched, because its factory reads them once.
 */
package com.application.ui.kotlin.activity.search.ui.dashboard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.application.beans.LanguagesKeySet
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.utils.ApplicationLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivitySearchDashboardBinding
import `in`.dortevex.core.databinding.RoundedTabItemBinding
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptyList
import unnamed.AnswerFormatter
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import com.application.ui.activity.BaseActivity
import androidx.core.content.ContextCompat
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.SearchApi
import unnamed.SearchCategory
import unnamed.SearchDashboardViewModel
import unnamed.SearchRepositoryImpl
import unnamed.SearchResult
import unnamed.SearchResultsPagerAdapter
import unnamed.SearchViewModelCallbacks
import unnamed.activityViewModelFactory
import unnamed.bindFocusListener
import unnamed.bindSearchQuery
import unnamed.getScope
import unnamed.hideKeyboard
import unnamed.isNetworkAvailable
import unnamed.setItems

/**
 * The activity is its own click and editor-action listener, so every registered view ends up in
 * onClick, where the branch is picked by comparing view ids.
 */
class SearchDashboardActivity : BaseActivity(), View.OnClickListener,
    TextView.OnEditorActionListener {
    /**
     * Set from the "isModuleSearch" extra. When true, a Success state fills a single pager without
     * tabs, and search calls need a module id.
     */
    private var isModuleSearch = false
    private var moduleSearchModuleCategory: String? = null
    /**
     * Kept as the raw string extra and converted to Int at each use. The view model factory uses
     * toIntOrNull, so "12" gives 12, while "abc" or a missing extra gives 0.
     */
    private var moduleSearchModuleID: String? = null
    private var moduleSearchModuleName: String? = null
    /**
     * Parsed from the "TagID" string extra. It stays 0 when the extra is absent or does not parse.
     */
    private var mTagId = 0
    /**
     * Held so the previous mediator can be detached before a new one is attached each time a new
     * result set arrives.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Held so tabsObserver can remove the previous listener. Without this, every Success state
     * would stack one more listener on the same TabLayout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    // ViewBinding
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySearchDashboardBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Holds the DAO returned by recentSearchDao(), not the database object itself. It is passed
     * into the repository.
     */
    private val appDatabase by lazy {
        AppDatabaseProvider.holder
            .get(application).database
            .recentSearchDao()
    }
    /**
     * Combines the Retrofit-created SearchApi with the recent-search DAO. It is created lazily on
     * first use, which is when the view model factory runs.
     */
    private val repository by lazy {
        val searchApi: SearchApi = RetrofitAPIClient.getRetrofitClient(applicationContext)
            .create(SearchApi::class.java)
        SearchRepositoryImpl(this, searchApi, appDatabase)
    }
    /**
     * The factory lambda runs only when the ViewModel is first created. It captures the module id,
     * isModuleSearch and mTagId as they are at that moment, so later changes to these fields do
     * not reach the view model.
     */
    private val viewModel: SearchDashboardViewModel by viewModels {
        activityViewModelFactory {
            SearchDashboardViewModel(
                SearchViewModelCallbacks(this, repository),
                moduleSearchModuleID?.toIntOrNull() ?: 0,
                isModuleSearch, mTagId
            )
        }
    }

    companion object {
        private val TAG: String = SearchDashboardActivity::class.java.simpleName
        /**
         * Index of the tab that starts highlighted in white. Adding 1 to it also gives the pager's
         * offscreen page limit.
         */
        const val FIRST_TAB_POSITION: Int = 0
    }

    /**
     * Adds a validation-only watcher: it can set an error on the field but never clears one. The
     * error is cleared by the search-icon, clear and root click paths.
     */
    private fun addTextWatcher() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Called before text is changed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Called when text is changed
                println("Text is changing: $s")
            }

            override fun afterTextChanged(s: Editable?) {
                // Called after text is changed
                if (!s.toString().isEmpty() && !AnswerFormatter.isValid(s.toString())) {
                    binding.searchEditText.error = "Please enter valid data"
                }
            }
        })
    }

    /**
     * Fills the module and tag fields from the launching intent. Any exception is logged and
     * swallowed, so fields not yet assigned keep their defaults. For example, a TagID of "abc"
     * throws inside parseInt before assignment, and mTagId stays 0.
     */
    private fun getIntentData() {
        try {
            intent?.let { intentData ->
                isModuleSearch = intentData.getBooleanExtra("isModuleSearch", false)
                if (intentData.hasExtra("category")) {
                    moduleSearchModuleCategory = intentData.getStringExtra("category")
                }
                if (intentData.hasExtra("moduleId")) {
                    moduleSearchModuleID = intentData.getStringExtra("moduleId")
                    Logger.d(" Intent ", " module id from intent $moduleSearchModuleID")
                    // An explicit "category" extra takes priority. A category is derived from the
                    // module id only when none was supplied.
                    if (moduleSearchModuleCategory == null) moduleSearchModuleCategory =
                        AppUtils.getCategoryFromModule(moduleSearchModuleID)
                    moduleSearchModuleName = AppUtils.getModuleIdentifierName(moduleSearchModuleID)
                }
                if (intent.hasExtra("TagID")) {
                    // A TagID extra that is present but holds null falls back to "0", giving 0.
                    mTagId =
                        Integer.parseInt((intent.getStringExtra("TagID") ?: "0"))
                    Logger.d(TAG, "mTagId : $mTagId")
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }
    /**
     * Hands the view model and lifecycle owner to the data-binding layout so its expressions can
     * observe LiveData. It then sets the hint from LanguagesKeySet, passing the bundled string
     * resource in.
     */
    private fun init() = binding.apply {
        vm = viewModel
        lifecycleOwner = this@SearchDashboardActivity

        binding.searchEditText.hint =
            LanguagesKeySet.getInstance()
                .getApp_try_searching_for_topics_or_keywords(
                    ApplicationLoader.getContext()
                        .getString(R.string.app_try_searching_for_topics_or_keywords)
                )

    }

    private fun observer() {
        // state drives the results area. Success builds the pager, Loading shows progress and
        // hides the tab group, and Error hides both and chooses the empty-state text from the
        // message.
        viewModel.state.observe(this) { state ->
            when (state) {
                is SearchResult.Success -> {
                    // Module search gets one adapter with no TabLayoutMediator or tab listener.
                    // Only the pager itself is made visible, not the tab group.
                    if (isModuleSearch) {
                        Logger.d(TAG, " Line -> 159 $moduleSearchModuleID")

                        val adapter = SearchResultsPagerAdapter(
                            this,
                            state.items,
                            binding.searchEditText.text.toString(),
                            isModuleSearch,
                            moduleSearchModuleID,
                            moduleSearchModuleName,
                            moduleSearchModuleCategory,
                            mTagId
                        ) { position -> binding.viewPager.setCurrentItem(position) }
                        binding.viewPager.isUserInputEnabled = false
                        // A limit of 1 keeps one page on each side of the current one alive.
                        binding.viewPager.offscreenPageLimit = FIRST_TAB_POSITION + 1
                        binding.viewPager.adapter = adapter

                        binding.viewPager.visibility = android.view.View.VISIBLE

                        // Hide
                        viewModel.emptyState.refresh()
                        viewModel.progress.value = android.view.View.GONE
                    } else {
                        // Outside module search, tabs and the pager are rebuilt first. The
                        // selection listener is then replaced, and only after that is the whole
                        // group shown.
                        setUpSearchResultTabsAndViewPager(
                            state.items,
                            binding.searchEditText.text.toString()
                        )

                        tabsObserver()

                        binding.groupTabViewpager.visibility = android.view.View.VISIBLE
                        // Hide

                        viewModel.emptyState.refresh()
                        viewModel.progress.value = android.view.View.GONE
                    }
                }

                is SearchResult.Loading -> {
                    viewModel.progress.value = android.view.View.VISIBLE
                    binding.groupTabViewpager.visibility = android.view.View.GONE
                }

                is SearchResult.Error -> {
                    viewModel.progress.value = android.view.View.GONE
                    binding.groupTabViewpager.visibility = android.view.View.GONE
                    // A null message shows nothing beyond the hidden views. The exact text "No
                    // data found" gets the localized whoops text and animation. Any other text
                    // becomes the title itself, with the help subtitle and the search icon.
                    when (state.message) {
                        null -> {}

                        "No data found" -> {
                            viewModel.emptyState.setMessage(
                                LanguagesKeySet.getInstance()
                                    .getApp_whoops(ApplicationLoader.getContext().getString(R.string.app_whoops)),
                                LanguagesKeySet.getInstance()
                                    .getApp_we_are_unable_to_find_the_data_you_are_looking_for(
                                        ApplicationLoader.getContext().getString(
                                            R.string.app_we_are_unable_to_find_the_data_you_are_looking_for
                                        )
                                    ) + "!",
                                0
                            )

                            viewModel.emptyState.setIcon(R.raw.ic_whoops)
                        }

                        else -> {
                            viewModel.emptyState.setMessage(
                                state.message,
                                LanguagesKeySet.getInstance()
                                    .getApp_this_will_help_you_find_the_information_or_resources_you_need(
                                        ApplicationLoader.getContext()
                                            .getString(R.string.app_this_will_help_you_find_the_information_or_resources_you_need)
                                    ),
                                0
                            )
                            viewModel.emptyState.setIcon(R.drawable.ic_search_dashboard_layout)
                        }
                    }
                }
            }
        }

        // results feeds the recent-search suggestion list under the search bar.
        viewModel.results.observe(this) { results ->
            when (results) {
                is SearchResult.Success -> {
                    if (!results.items.isNullOrEmpty()) {
                        // The list is shown only if the field still has focus. For example,
                        // suggestions arriving after the user tapped elsewhere stay hidden.
                        binding.suggestionList.visibility =
                            if (binding.searchEditText.isFocused)
                                android.view.View.VISIBLE
                            else
                                android.view.View.GONE
                        binding.rvRecentSearch.setItems(results.items)

                        // The callback given to bindFocusListener hides the list and reruns the
                        // search with the field's text. In module search it runs only if a module
                        // id exists; otherwise it searches with module 0.
                        binding.searchEditText.bindFocusListener(
                            results.items.size,
                            binding.suggestionList,
                            binding.searchBar
                        ) {
                            binding.suggestionList.visibility = android.view.View.GONE
                            Logger.d(TAG, " Line -> 245 $moduleSearchModuleID")
                            if (isModuleSearch) {
                                if (moduleSearchModuleID != null)
                                    viewModel.search(
                                        binding.searchEditText.text.toString(),
                                        moduleSearchModuleID!!.toInt()
                                    )
                            } else {
                                viewModel.search(binding.searchEditText.text.toString(), 0)
                            }
                        }
                    } else {
                        binding.suggestionList.visibility = android.view.View.GONE
                    }
                }

                is SearchResult.Loading -> {
                }

                is SearchResult.Error -> {
                    // On a suggestion error, the search bar gets the 8dp rounded background and
                    // the list is hidden.
                    binding.searchBar.setBackground(
                        ContextCompat.getDrawable(this, R.drawable.bg_back_corner_8dp)
                    )
                    binding.suggestionList.visibility = android.view.View.GONE
                }
            }
        }

        // The callback reads the field's text, not the query argument, for the search call. It
        // uses query only for the clear icon, the cursor position and the reset check.
        binding.searchEditText.bindSearchQuery({ query ->
            Logger.d(TAG, " Line -> 279 $moduleSearchModuleID")
            if (isModuleSearch) {
                if (moduleSearchModuleID != null)
                    viewModel.search(
                        binding.searchEditText.text.toString(), moduleSearchModuleID!!.toInt()
                    )
            } else {
                viewModel.search(binding.searchEditText.text.toString(), 0)
            }

            binding.icClear.visibility =
                if (query.isEmpty()) android.view.View.GONE
                else android.view.View.VISIBLE
            // Places the cursor after the last character of the query.
            binding.searchEditText.setSelection(query.length)

            if (query.isEmpty()) {
                // An empty query tears down the pager and tabs so stale results don't remain
                // visible.
                resetViewPagerAdapter()
            }
        }, getScope())
    }

    /**
     * The root view is also a click target, so tapping outside the field dismisses the keyboard
     * and suggestions.
     */
    private fun registerListener() = binding.apply {
        icBtn.setOnClickListener(this@SearchDashboardActivity)
        searchIcon.setOnClickListener(this@SearchDashboardActivity)
        labelRemoveAll.setOnClickListener(this@SearchDashboardActivity)
        icClear.setOnClickListener(this@SearchDashboardActivity)
        searchEditText.setOnEditorActionListener(this@SearchDashboardActivity)
        root.setOnClickListener(this@SearchDashboardActivity)
    }

    /**
     * Replaces the adapter with an empty one that has a blank query and no page callback, removes
     * every tab and hides the group. Any exception is logged rather than thrown.
     */
    private fun resetViewPagerAdapter() {
        try {
            Logger.d(TAG, " Reset 1")
            Logger.d(TAG, " moduleSearchModuleID $moduleSearchModuleID")
            binding.viewPager.adapter = SearchResultsPagerAdapter(
                this,
                emptyList(),
                "",
                isModuleSearch,
                moduleSearchModuleID,
                moduleSearchModuleName,
                moduleSearchModuleCategory,
                mTagId,
                null
            )
            Logger.d(TAG, " Reset 2")
            binding.tabLayout.removeAllTabs()
            Logger.d(TAG, " Reset 3")
            binding.groupTabViewpager.visibility = android.view.View.GONE
            Logger.d(TAG, " Reset 4")
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Builds a fresh adapter for the given categories, then rebinds the tabs to it through a new
     * TabLayoutMediator.
     */
    private fun setUpSearchResultTabsAndViewPager(data: List<SearchCategory>, searchQuery: String) {
        Logger.d(TAG, " Line -> 360 $moduleSearchModuleID")
        val adapter = SearchResultsPagerAdapter(
            this,
            data,
            searchQuery,
            isModuleSearch,
            moduleSearchModuleID,
            moduleSearchModuleName,
            moduleSearchModuleCategory,
            mTagId
        ) { position -> binding.viewPager.setCurrentItem(position) }
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = FIRST_TAB_POSITION + 1
        binding.viewPager.adapter = adapter

        // Detaching first keeps the old mediator from staying bound to the same TabLayout and
        // ViewPager2.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabTextColor =
                if (position == FIRST_TAB_POSITION) R.color.white else R.color.gray_777
            val tabTitle = adapter.getPageTitle(position)
            // Each tab gets its own inflated rounded view titled by adapter.getPageTitle. The
            // selection listener later finds it by the tabText id.
            val tabViewBinding = RoundedTabItemBinding.inflate(layoutInflater).apply {
                this.tabText.text = tabTitle
                this.tabText.setTextColor(
                    ContextCompat.getColor(this@SearchDashboardActivity, tabTextColor)
                )
            }
            tab.customView = tabViewBinding.root
        }
        // Attaching creates the tabs from the adapter's pages and links tab and page selection.
        tabLayoutMediator?.attach()
    }

    private fun tabsObserver() {
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            // Selecting tab 2 after tab 0 colours tab 2 white and, through onTabUnselected, turns
            // tab 0 back to gray_777.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabTextColor(tab, R.color.white)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabTextColor(tab, R.color.gray_777)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            private fun updateTabTextColor(tab: TabLayout.Tab?, colorRes: Int) {
                // The safe calls skip tabs with no custom view or no tabText child.
                tab?.customView?.findViewById<TextView>(R.id.tabText)
                    ?.setTextColor(ContextCompat.getColor(this@SearchDashboardActivity, colorRes))
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
    }

    override fun onClick(view: android.view.View?) {
        when (view?.id) {
            // The back icon just closes the activity.
            binding.icBtn.id -> finish()
            binding.searchIcon.id -> {
                hideKeyboard()

                // Offline, no search is sent: the results are hidden and a whoops message with "No
                // Internet Connection" is shown instead.
                if (isNetworkAvailable()) {

                    // Invalid input only sets the error. Focus is still cleared and suggestions
                    // hidden afterwards, because those two lines run for both branches.
                    if (!AnswerFormatter.isValid(binding.searchEditText.text.toString())) {
                        Logger.d(TAG, "Invalid input detected.")
                        binding.searchEditText.error = "Please enter valid data "
                    } else {
                        binding.searchEditText.error = null

                        Logger.d(TAG, " Line -> 426 $moduleSearchModuleID")
                        // With no module id, it calls searchFallback(text, 0). With an id, module
                        // search on a non-zero id calls searchInModule; otherwise it calls the
                        // one-argument searchFallback. If whichever call runs returns null,
                        // searchFallback(text, 0) is called as well.
                        moduleSearchModuleID?.let {
                            val asJob =
                                if (isModuleSearch && it.toInt() != 0) {
                                    viewModel.searchInModule(
                                        binding.searchEditText.text.toString(),
                                        isModuleSearch,
                                        moduleSearchModuleID!!.toInt(),
                                        mTagId
                                    )
                                } else {
                                    viewModel.searchFallback(binding.searchEditText.text.toString())
                                }
                            if (asJob == null) {
                                viewModel.searchFallback(binding.searchEditText.text.toString(), 0)
                            }
                        } ?: viewModel.searchFallback(binding.searchEditText.text.toString(), 0)
                    }
                    binding.searchEditText.clearFocus()
                    binding.suggestionList.visibility = android.view.View.GONE
                } else {
                    binding.searchEditText.clearFocus()
                    viewModel.emptyState.setVisibility(android.view.View.INVISIBLE)
                    viewModel.progress.value = android.view.View.GONE
                    binding.groupTabViewpager.visibility = android.view.View.GONE
                    viewModel.emptyState.setMessage(
                        "${
                            LanguagesKeySet.getInstance()
                                .getApp_whoops(ApplicationLoader.getContext().getString(R.string.app_whoops))
                        }..",
                        "No Internet Connection",
                        0
                    )
                    viewModel.emptyState.setIcon(R.raw.ic_whoops)
                }
            }

            binding.labelRemoveAll.id -> {
                // Asks the view model to clear recent searches and hides the suggestion list at
                // once, without waiting for results to update.
                viewModel.clearRecentSearches()
                binding.suggestionList.visibility = android.view.View.GONE
            }

            binding.icClear.id -> {
                // Brings the screen back to the same starting state that onCreate sets up. It
                // clears the text and error, the view model query, the pager and tabs, and shows
                // the "try searching" message.
                hideKeyboard()
                binding.searchEditText.error = null
                binding.searchEditText.text?.clear()
                binding.searchEditText.clearFocus()
                viewModel.clearQuery()
                resetViewPagerAdapter()
                viewModel.emptyState.setVisibility(android.view.View.INVISIBLE)
                viewModel.progress.value = android.view.View.GONE
                binding.groupTabViewpager.visibility = android.view.View.GONE
                viewModel.emptyState.setMessage(
                    LanguagesKeySet.getInstance()
                        .getApp_try_searching_to_get_started(
                            ApplicationLoader.getContext().getString(R.string.app_try_searching_to_get_started)
                        ),
                    LanguagesKeySet.getInstance()
                        .getApp_this_will_help_you_find_the_information_or_resources_you_need(
                            ApplicationLoader.getContext().getString(
                                R.string.app_this_will_help_you_find_the_information_or_resources_you_need
                            )
                        ),
                    0
                )
                viewModel.emptyState.setIcon(R.drawable.ic_search_dashboard_layout)
            }

            binding.root.id -> {
                // Tapping the background dismisses the keyboard, error and suggestions without
                // starting a search.
                hideKeyboard()
                binding.searchEditText.error = null
                binding.searchEditText.clearFocus()
                binding.suggestionList.visibility = android.view.View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access of binding inflates the layout here, so every later binding use refers
        // to these views.
        setContentView(binding.root)

        // getIntentData() fills the module fields first. init() is the first access of viewModel,
        // so the ViewModel is built after that.
        getIntentData()
        init()
        registerListener()
        addTextWatcher()
        // The title comes from LanguagesKeySet, which is handed the bundled app_search string.
        binding.tvSearchTitle.setText(
            LanguagesKeySet.getInstance().getApp_search(
                ApplicationLoader.getInstance().getString(
                    R.string.app_search
                )
            )
        )

        // Starting state: empty state invisible, no progress, no tabs, and a "try searching"
        // prompt.
        viewModel.emptyState.setVisibility(android.view.View.INVISIBLE)
        viewModel.progress.value = android.view.View.GONE
        binding.groupTabViewpager.visibility = android.view.View.GONE
        viewModel.emptyState.setMessage(
            LanguagesKeySet.getInstance()
                .getApp_try_searching_to_get_started(
                    ApplicationLoader.getContext().getString(R.string.app_try_searching_to_get_started)
                ),
            LanguagesKeySet.getInstance()
                .getApp_this_will_help_you_find_the_information_or_resources_you_need(
                    ApplicationLoader.getContext().getString(
                        R.string.app_this_will_help_you_find_the_information_or_resources_you_need
                    )
                ),
            0
        )
        // Observers are registered after the starting state is set, so later state and results
        // emissions replace it.
        observer()

        EdgeToEdgeHelper.setup(window, binding.rootLayout)
    }

    // called when search button is pressed
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the IME search action is consumed, by returning true. Other actions return false so
        // the default editor handling still runs.
        if ((actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)) {
            // hide keyboard when search button is pressed
            hideKeyboard()

            Logger.d(TAG, " Line -> 495 $moduleSearchModuleID")
            // The routing matches the search icon's, but there is no network check or input
            // validation, and the suggestion list isn't hidden here.
            moduleSearchModuleID?.let {
                val asJob =
                    if (isModuleSearch && it.toInt() != 0) {
                        viewModel.searchInModule(
                            binding.searchEditText.text.toString(),
                            isModuleSearch,
                            moduleSearchModuleID!!.toInt(),
                            mTagId
                        )
                    } else {
                        viewModel.searchFallback(binding.searchEditText.text.toString())
                    }
                if (asJob == null) {
                    viewModel.searchFallback(binding.searchEditText.text.toString(), 0)
                }
            } ?: viewModel.searchFallback(binding.searchEditText.text.toString(), 0)

            binding.searchEditText.clearFocus()
            return true
        }
        return false
    }
}
