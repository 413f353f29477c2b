/*
 * Provides a search screen that matches typed text against local content providers and lists the
 * hits, grouped under module headers. Intent extras read in onCreate set the title and hint, and
 * decide whether one module category is searched or whether universal broadcasts, knowledge bank,
 * sales assist and email declaration rows are searched in turn. Each edit of two or more valid
 * characters cancels any unfinished SearchTask and starts a new one. Its background step rebuilds
 * the shared searchResults list, and its main-thread step copies that list into resultList and
 * binds a fresh SearchAdapter. Tapping a row reads resultList at that position to build an Intent
 * for a detail screen, which AppUtils.openUniversal then opens.
 */
package com.application.ui.kotlin.activity.module_search

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator

import com.application.R
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.beans.Search
import com.application.beans.Universal
import com.application.ui.activity.BaseActivity
import com.application.ui.activity.EmailDeclarationRecyclerActivity
import com.application.ui.activity.KnowledgeBankDocumentActivity
import com.application.ui.activity.KnowledgeBankRecyclerActivity
import com.application.ui.activity.SalesAssistFullDetailActivity
import com.application.ui.kotlin.activity.product_portfolio_new.VideoLibraryNewFullDetailActivityKT
import com.application.ui.view.ObservableRecyclerView
import com.application.ui.view.WrapLinearLayoutManager
import com.application.utils.ApplicationLoader
import com.application.utils.shadow.ShadowView
import com.bumptech.glide.Glide

import java.util.Locale

import unnamed.AnswerFormatter
import unnamed.AppUtils
import unnamed.BroadcastContract
import unnamed.EdgeToEdgeHelper
import unnamed.EmailDeclarationProvider
import unnamed.EmailDeclarationTagTable
import unnamed.ActivityUtils
import unnamed.KnowledgeBankProvider
import unnamed.KnowledgeBankTagTable
import unnamed.Logger
import unnamed.SalesAssistProvider
import unnamed.SalesAssistTagTable
import unnamed.SearchAdapter

/**
 * The view fields are lateinit, so the bind methods called from onCreate must run before any
 * listener or search method touches them.
 */
class SearchActivity : BaseActivity() {

    companion object {
        /**
         * Used as the tag for every Logger.logException call in this class and as the key passed
         * to AppUtils.setIntentKey.
         */
        private val LOG_TAG = SearchActivity::class.java.simpleName
    }

    // variables
    private var isKnowledgeBankSearch = false

    /**
     * isKnowledgeBankSearch, isSalesAssistSearch and isEmailDeclarationSearch are set from the
     * category extra, at most one per launch, and SearchTask reads them only when isModuleFilter
     * is true.
     */
    private var isSalesAssistSearch = false

    private var isEmailDeclarationSearch = false

    /**
     * When false, SearchTask queries all four sources in sequence; when true, it queries only the
     * source picked by the category flags, or the universal table if no flag is set.
     */
    private var isModuleFilter = false

    /**
     * Set when a knowledge bank header row has been appended in the current search, so the title
     * pass does not add a second header after the keyword pass.
     */
    private var knowledgeBankHeaderAdded = false

    /**
     * When present, it limits the knowledge bank, sales assist and email declaration queries to
     * this module, and the universal query too when neither tagId nor groupId is set.
     */
    private var moduleId: String? = null

    /**
     * Narrows the universal query when tagId is empty; the values "1" and "2" also switch the
     * screen title to AppUtils.getModuleName.
     */
    private var groupId: String? = null

    /**
     * Takes precedence over groupId and moduleId as the filter in searchUniversal.
     */
    private var tagId: String? = null

    /**
     * Read from the "title" extra; when empty, the screen title falls back to the module key and
     * the hint uses the "everything" string.
     */
    private var searchTitle: String? = null

    /**
     * Set only when a query long enough to search is launched, so the retry and search buttons
     * repeat the last query actually sent to a SearchTask.
     */
    private var lastQuery: String? = null

    /**
     * Built in readIntentExtras and applied to the edit text in bindViews, which is why
     * readIntentExtras must run first.
     */
    private var searchHint: String? = null

    /**
     * Holds the most recent task so a newer query, or clearing the field, can cancel it while it
     * is still running.
     */
    private var searchTask: SearchTask? = null

    private var layoutManager: WrapLinearLayoutManager? = null

    // ui components
    private lateinit var activityContext: Context
    private lateinit var headerImage: AppCompatImageView
    private lateinit var shadowView: ShadowView
    private lateinit var toolbar: Toolbar
    private lateinit var titleView: AppCompatTextView
    private lateinit var backButton: AppCompatImageView
    private lateinit var emptyHintView: AppCompatTextView
    private lateinit var searchEditText: AppCompatEditText
    private lateinit var searchButton: AppCompatImageView
    private lateinit var clearButton: AppCompatImageView
    private lateinit var emptyContainer: FrameLayout
    private lateinit var noResultsTitleView: AppCompatTextView
    private lateinit var noResultsMessageView: AppCompatTextView
    private lateinit var retryButton: AppCompatButton
    private lateinit var resultsRecycler: ObservableRecyclerView

    /**
     * Replaced by a new instance each time results arrive; its click listener indexes into
     * resultList.
     */
    private var resultsAdapter: SearchAdapter? = null

    private var intent: Intent? = null

    /**
     * Raw value of the "category" extra; compared case-insensitively to choose the search source
     * flags and hint.
     */
    private var category: String? = null

    /**
     * Snapshot the adapter and the click handler index into. It is replaced with a copy of
     * searchResults only in onPostExecute.
     */
    private var resultList: ArrayList<Search> = ArrayList()

    /**
     * Filled by the search* methods on the SearchTask background thread; doInBackground clears it
     * at the start of each run, and onPostExecute copies it into resultList on the main thread.
     */
    private var searchResults: ArrayList<Search> = ArrayList()


    /**
     * Sets up the screen in a fixed order: toolbar views first, because readIntentExtras writes
     * titleView; then the extras, because bindViews applies searchHint; then the views, because
     * setupListeners needs them bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_kt)
        setSecurity()

        bindToolbar()
        readIntentExtras()
        bindViews()
        setupListeners()

        EdgeToEdgeHelper.applyInsets(window, findViewById(R.id.root))
    }

    /**
     * Looks up the result, empty-state and button views, fills their localized texts, and attaches
     * a linear layout manager to the result list; any exception is logged and the remaining
     * lookups are skipped.
     */
    private fun bindViews() {
        try {
            searchEditText = findViewById(R.id.edit_search)
            searchEditText.hint = searchHint
            resultsRecycler = findViewById(R.id.results_recycler)
            emptyHintView = findViewById(R.id.empty_hint)
            emptyHintView.text = LanguagesKeySet.getInstance().getApp_try_searching_to_get_started(ApplicationLoader.getAppContext().getString(R.string.App_try_searching_to_get_started))
            val emptySearchHeaderTextView = findViewById<AppCompatTextView>(R.id.empty_search_header)
            emptySearchHeaderTextView.text = LanguagesKeySet.getInstance().getApp_this_will_help_you_find_the_information_or_resources_you_need(ApplicationLoader.getAppContext().getString(R.string.App_this_will_help_you_find_the_information_or_resources_you_need))
            AppUtils.boldAppCompatTextView(emptyHintView)

            headerImage = findViewById(R.id.header_image)
            // Glide loads the raw search drawable asynchronously into the header image.
            val vectorDrawableCompat = Glide.with(this).load(R.raw.ic_search)
            vectorDrawableCompat.into(headerImage)
            emptyContainer = findViewById(R.id.empty_container)
            noResultsTitleView = findViewById(R.id.no_results_title)
            noResultsMessageView = findViewById(R.id.no_results_message)
            retryButton = findViewById(R.id.no_results_retry)
            retryButton.text = LanguagesKeySet.getInstance().getApp_refresh_button(resources.getString(R.string.App_refresh_button))

            shadowView = findViewById(R.id.shadow_view)

            clearButton = findViewById(R.id.clear_button)
            searchButton = findViewById(R.id.search_button)

            // activityContext is assigned here and later used as the context for every
            // detail-screen Intent built on a row click.
            activityContext = this
            layoutManager = WrapLinearLayoutManager(activityContext)
            resultsRecycler.layoutManager = layoutManager

        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Binds the toolbar, title and back views and installs the toolbar as the support action bar;
     * it runs before readIntentExtras, which sets titleView's text.
     */
    private fun bindToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar)
            titleView = findViewById(R.id.title)
            backButton = findViewById(R.id.action_bar_back)
            setSupportActionBar(toolbar)
            AppUtils.boldAppCompatTextView(titleView)
        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Reads the launch extras into fields, derives the screen title and the search hint, and
     * reports the screen visit; extras that are missing leave their fields null.
     */
    private fun readIntentExtras() {
        try {
            intent = getIntent()

            intent?.let { safeIntent ->

                AppUtils.setIntentKey(LOG_TAG, safeIntent)

                // Defaults to false, which means all sources are searched.
                isModuleFilter = safeIntent.getBooleanExtra("moduleFilter", false)

                if (safeIntent.hasExtra("category")) {
                    category = safeIntent.getStringExtra("category")
                }

                if (safeIntent.hasExtra("moduleId")) {
                    moduleId = safeIntent.getStringExtra("moduleId")
                }

                if (safeIntent.hasExtra("groupId")) {
                    groupId = safeIntent.getStringExtra("groupId")
                }

                if (safeIntent.hasExtra("TagID")) {
                    tagId = safeIntent.getStringExtra("TagID")
                }

                if (safeIntent.hasExtra("title")) {
                    searchTitle = safeIntent.getStringExtra("title")
                }

                // Example: with no "title" extra and moduleId "7", the title becomes
                // AppUtils.getModuleKey("7"); with title "Videos", it stays "Videos".
                var title: String? = if (TextUtils.isEmpty(searchTitle)) AppUtils.getModuleKey(moduleId) else searchTitle

                // A group id of "1" or "2" overrides either choice above with the module name
                // resolved from the group and tag.
                if (!TextUtils.isEmpty(groupId) && (groupId.equals("1", ignoreCase = true) || groupId.equals("2", ignoreCase = true))) {
                    title = AppUtils.getModuleName(this, groupId, tagId)
                }

                titleView.text = title

                // The three known categories set the matching source flag and a hint of the
                // localized search word plus the module key; a null or other category sets no
                // flag.
                if (category.equals("knowledgebank", ignoreCase = true)) {
                    searchHint = LanguagesKeySet.getInstance().getApp_search("Search") + " " + AppUtils.getModuleKey(moduleId)
                    isKnowledgeBankSearch = true
                } else if (category.equals("salesAssist", ignoreCase = true)) {
                    searchHint = LanguagesKeySet.getInstance().getApp_search("Search") + " " + AppUtils.getModuleKey(moduleId)
                    isSalesAssistSearch = true
                } else if (category.equals("emailDeclaration", ignoreCase = true)) {
                    searchHint = LanguagesKeySet.getInstance().getApp_search("Search") + " " + AppUtils.getModuleKey(moduleId)
                    isEmailDeclarationSearch = true
                } else {
                    // Without a category, the hint names either "everything" or the given title,
                    // for example the search word followed by " Videos" when the title is
                    // "Videos".
                    if (TextUtils.isEmpty(searchTitle)) {
                        searchHint = LanguagesKeySet.getInstance().getApp_search("Search") + " " + resources.getString(R.string.App_everything)
                    } else {
                        searchHint = LanguagesKeySet.getInstance().getApp_search("Search") + " " + searchTitle
                    }
                }

                // Only reports when a MixPanel instance exists.
                if (MixPanel.getInstance() != null) {
                    // The localized search word is used as a regex pattern and removed from the
                    // hint, so a hint of "Search Videos" is reported as " Videos", leading space
                    // included.
                    MixPanel.getInstance().screenVisited("Search", Regex(LanguagesKeySet.getInstance().getApp_search("Search")).replace(searchHint!!, ""), null, null)
                }
            }

        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Must run after bindViews, since both listener setups dereference lateinit views.
     */
    private fun setupListeners() {
        setupSearchListeners()
        setClickListeners()
    }

    /**
     * A text watcher drives the search on every edit; the keyboard search action only dismisses
     * the keyboard.
     */
    fun setupSearchListeners() {
        searchEditText.addTextChangedListener(object : TextWatcher {
            // Android calls this after onTextChanged for the same edit, so performSearch("") hides
            // the result list right after a task has been launched; onPostExecute shows it again
            // if that task finds rows.
            override fun afterTextChanged(editable: Editable?) {
                performSearch("")
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The text falls into one of three cases: non-empty and valid per AnswerFormatter,
            // non-empty but invalid, or empty.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // A valid query shows the clear button and is passed on, where it launches a
                // search only if it has more than one character.
                if (!TextUtils.isEmpty(charSequence) && AnswerFormatter.isValidInput(charSequence.toString())) {
                    clearButton.visibility = View.VISIBLE
                    performSearch(charSequence.toString())
                } else if (!TextUtils.isEmpty(charSequence) && !AnswerFormatter.isValidInput(charSequence.toString())) {
                    searchEditText.error = "Please enter valid data"
                } else {
                    searchEditText.error = null
                    clearButton.visibility = View.GONE
                    searchTask?.cancel(true)
                    performSearch("")
                }
            }
        })

        // Searching already happens as the user types, so the IME search action only drops focus
        // and hides the soft keyboard.
        searchEditText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEditText.clearFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
                // Returning true consumes the search action; any other action returns false and is
                // handled by default processing.
                true
            } else {
                false
            }
        }
    }

    /**
     * Wires the clear, retry, search and back buttons; relies on bindViews and bindToolbar having
     * bound these views.
     */
    private fun setClickListeners() {
        clearButton.setOnClickListener {
            // Setting empty text fires the text watcher's empty branch, which cancels the running
            // task and hides the results before the rest of this handler resets the empty state.
            searchEditText.setText("")
            searchEditText.clearFocus()
            searchEditText.requestFocus()
            clearButton.visibility = View.GONE
            shadowView.visibility = View.VISIBLE
            emptyContainer.visibility = View.GONE
        }

        // Re-runs lastQuery; if no search has been launched yet, lastQuery is null and
        // performSearch only hides the results.
        retryButton.setOnClickListener {
            performSearch(lastQuery)

            ActivityUtils.hideKeyboard(it)
        }

        // Same behaviour as retry: repeats lastQuery and hides the keyboard.
        searchButton.setOnClickListener {
            performSearch(lastQuery)
            ActivityUtils.hideKeyboard(it)
        }

        backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Gatekeeper for launching SearchTask: null or empty hides the results, one character resets
     * to the initial shadow state, and two or more characters start a new task.
     */
    private fun performSearch(query: String?) {

        if (!TextUtils.isEmpty(query)) {

            // Example: "a" has length 1 and goes to the else branch; "ab" has length 2 and starts
            // a search.
            if (query!!.length > 1) {
                shadowView.visibility = View.GONE

                resultsRecycler.visibility = View.VISIBLE
                lastQuery = query

                // Only an unfinished task is cancelled. The next task clears searchResults when
                // its background work starts.
                if (searchTask != null) {
                    if (searchTask!!.status != AsyncTask.Status.FINISHED)
                        searchTask!!.cancel(true)
                }

                // Each query gets its own task instance, because an AsyncTask can be executed only
                // once.
                searchTask = SearchTask(query)
                searchTask!!.execute()
            } else {
                shadowView.visibility = View.VISIBLE
                emptyContainer.visibility = View.GONE
                resultsRecycler.visibility = View.GONE
                hideResults()
            }

        } else {
            // Only the recycler is hidden here; the empty container and shadow keep their current
            // visibility.
            hideResults()
        }
    }

    /**
     * Hides just the results list; wrapped in try so a call before the view is bound is logged
     * rather than thrown.
     */
    private fun hideResults() {
        try {
            resultsRecycler.visibility = View.GONE
        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Runs the database queries for one query string off the main thread and publishes the rows on
     * the main thread; each instance serves a single query.
     */
    private inner class SearchTask(val mSearchQuery: String) : AsyncTask<Void, Void, Void>() {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onCancelled() {
            super.onCancelled()
        }

        /**
         * Checks isCancelled before starting and between sources, so a task cancelled by a newer
         * query stops before its next query; a source query already running is not interrupted.
         */
        override fun doInBackground(vararg voids: Void?): Void? {

            try {
                if (!isCancelled) {
                    // The clear is needed because the search* methods append to the shared list
                    // rather than replace it.
                    searchResults.clear()
                    // With a module filter only one source is queried, and a filter without a
                    // known category falls back to the universal table.
                    if (isModuleFilter) {
                        if (isKnowledgeBankSearch) {
                            searchKnowledgeBankKeywords(mSearchQuery.lowercase(Locale.getDefault()))
                        } else if (isSalesAssistSearch) {
                            searchSalesAssist(mSearchQuery.lowercase(Locale.getDefault()))
                        } else if (isEmailDeclarationSearch) {
                            searchEmailDeclarations(mSearchQuery.lowercase(Locale.getDefault()))
                        } else {
                            searchUniversal(mSearchQuery.lowercase(Locale.getDefault()))
                        }
                    } else {
                        // Without a filter the sources run in this order, so the results list
                        // shows universal rows first, then the knowledge bank, sales assist and
                        // email declaration sections.
                        if (!isCancelled)
                            searchUniversal(mSearchQuery.lowercase(Locale.getDefault()))

                        if (!isCancelled)
                            searchKnowledgeBankKeywords(mSearchQuery.lowercase(Locale.getDefault()))

                        if (!isCancelled)
                            searchSalesAssist(mSearchQuery.lowercase(Locale.getDefault()))

                        if (!isCancelled)
                            searchEmailDeclarations(mSearchQuery.lowercase(Locale.getDefault()))
                    }

                    // Reports the lowercased query with searchTitle as context, whether or not any
                    // rows matched.
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed("Search", searchTitle, null, null, null, null, null, null, null, null, null, null, null, null, mSearchQuery.lowercase(Locale.getDefault()))
                    }
                }
            } catch (e: Exception) {
                Logger.logException(LOG_TAG, e)
            }
            // The task carries no result value; the rows travel through searchResults instead.
            return null
        }

        /**
         * Runs on the main thread only if the task was not cancelled, so a superseded task never
         * replaces the current rows.
         */
        override fun onPostExecute(v: Void?) {
            super.onPostExecute(v)

            try {
                // Copy the collected rows into a new list for the adapter, leaving the previous
                // query's list untouched.
                resultList = ArrayList(searchResults)

                // Non-empty results replace the adapter; an empty list switches to the no-results
                // panel for this task's query.
                if (resultList.isNotEmpty()) {
                    emptyContainer.visibility = View.GONE
                    resultsRecycler.visibility = View.VISIBLE
                    setupResultsAdapter()
                } else {
                    showNoResults(mSearchQuery)
                }
            } catch (e: Exception) {
                Logger.logException(LOG_TAG, e)
            }
        }
    }

    /**
     * Builds a new adapter over the current resultList each time, so rows and click positions
     * always come from the same snapshot; an empty list leaves the old adapter in place.
     */
    private fun setupResultsAdapter() {
        try {
            if (resultList != null && resultList.size > 0) {
                resultsAdapter = null
                resultsAdapter = SearchAdapter(this, resultList)
                resultsRecycler.itemAnimator = DefaultItemAnimator()
                resultsRecycler.setHasFixedSize(false)
                resultsRecycler.adapter = resultsAdapter

                // The listener must be attached again because the adapter instance was just
                // replaced.
                setAdapterItemClickListener()
            }
        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Installs the row click handler on the current adapter; nothing happens if no adapter has
     * been created yet.
     */
    private fun setAdapterItemClickListener() {
        try {
            if (resultsAdapter != null) {

                resultsAdapter!!.setOnItemClickListener(object : SearchAdapter.OnItemClickListener {
                    // Builds the destination intent in two steps: choose a target screen by the
                    // row's module, then add the id, category, module id and universal object
                    // extras before opening it.
                    override fun onItemClick(view: View?, position: Int) {
                        try {
                            view!!.id

                            // moduleName separates the newer product portfolio module from the
                            // sales assist screens further down.
                            var moduleName = AppUtils.getModuleIdentifierName(resultList[position].moduleID)
                            // The default intent comes from the row's content type and is used for
                            // rows whose module is not one of the three named below, such as
                            // universal rows.
                            var intent: Intent? = AppUtils.intentForPreviewType(this@SearchActivity, resultList[position].getmType())

                            // Product portfolio rows open the video library detail screen for
                            // "product-portfolio-v2" modules and the sales assist detail screen
                            // otherwise, titled with the row's tag.
                            if (resultList[position].getmModule().equals("ProductPortfolio", true)) {
                                if (moduleName.equals("product-portfolio-v2", true)) {
                                    intent = Intent(activityContext, VideoLibraryNewFullDetailActivityKT::class.java)
                                } else {
                                    intent = Intent(activityContext, SalesAssistFullDetailActivity::class.java)
                                }
                                intent.putExtra("title", resultList[position].getmTag())
                            } else if (resultList[position].getmModule().equals("KnowledgeBank", true)) {
                                intent = createKnowledgeBankIntent(position)
                            } else if (resultList[position].getmModule().equals("DocumentsBank", true)) {
                                intent = Intent(activityContext, EmailDeclarationRecyclerActivity::class.java)
                                intent.putExtra("title", resultList[position].getmTag())
                            }

                            // A null intent means there is no destination for this row, so the tap
                            // is ignored.
                            if (intent != null) {
                                intent.putExtra("id", resultList[position].broadcastID)
                                var category = resultList[position].getmModule()

                                // Knowledge bank rows that are not documents replace the id with
                                // the tag id stored in mDesc; for example, a "documents" row keeps
                                // its broadcastID, while any other type sends its tag id.
                                if (category.equals("KnowledgeBank", true)) {
                                    category = "knowledgebank"
                                    if (!resultList[position].getmBy().equals("documents", true))
                                        intent.putExtra("id", resultList[position].getmDesc())
                                } else if (category.equals("ProductPortfolio", true)) {
                                    if (!moduleName.equals("product-portfolio-v2", true))
                                        category = "salesAssist"
                                }
                                intent.putExtra("category", category)
                                intent.putExtra("moduleId", resultList[position].moduleID)
                                intent.putExtra("universal_object", resultList[position].getmUniversal())

                                // AppUtils.openUniversal receives both the prepared intent and the
                                // row's universal object, and the keyboard is hidden after it
                                // returns.
                                AppUtils.openUniversal(this@SearchActivity, intent, resultList[position].getmUniversal(), 4)
                                ActivityUtils.hideKeyboard(searchEditText)
                            }

                        } catch (e: Exception) {
                            Logger.logException(LOG_TAG, e)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    private fun showNoResults(query: String) {
        try {


            if (!TextUtils.isEmpty(query)) {
                if (query.contains("-100000000")) {
                } else {
                }
            } else {
            }

            if (!TextUtils.isEmpty(query) && query.contains("-200000000")) {
                retryButton.text = resources.getString(R.string.App_cancel)
                retryButton.visibility = View.GONE
            }

            // The localized "unable to find" message is shown with an exclamation mark appended.
            noResultsMessageView.text =
                LanguagesKeySet.getInstance()
                    .getApp_we_are_unable_to_find_the_data_you_are_looking_for(ApplicationLoader.getAppContext().getString(R.string.App_we_are_unable_to_find_the_data_you_are_looking_for)) + "!"


            // Switches from the list to the empty panel and shows its title and retry button.
            resultsRecycler.visibility = View.GONE
            emptyContainer.visibility = View.VISIBLE
            noResultsTitleView.visibility = View.VISIBLE
            retryButton.visibility = View.VISIBLE
        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /*
    * =================================================================
    * Local Storage Module Search
    * =================================================================
    * */

    private fun searchUniversal(keyword: String) {
        // Queries the shared broadcast table for titles containing the keyword and appends one row
        // per match; it adds no section header.
        try {
            // This clear runs before any other source is queried in a task, because universal is
            // either the only source or the first one.
            searchResults.clear()

            var cursor: Cursor? = null

            // Only one filter is applied, in order of precedence: tagId, then groupId, then
            // moduleId, else the title match alone.
            if (!TextUtils.isEmpty(tagId)) {
                val selection = "_title LIKE ? )  AND (_tagid=? "

                val selectionArgs = arrayOf(
                    "%$keyword%", tagId!!
                )

                // Every branch sorts by module id ascending and then newest timestamp first.
                cursor = contentResolver.query(BroadcastContract.CONTENT_URI, null, selection, selectionArgs, "_moduleid ASC, _unixtimestamp DESC")
            } else if (!TextUtils.isEmpty(groupId)) {
                val selection = "_title LIKE ? )  AND (_groupid=? "

                val selectionArgs = arrayOf(
                    "%$keyword%", groupId!!
                )

                cursor = contentResolver.query(BroadcastContract.CONTENT_URI, null, selection, selectionArgs, "_moduleid ASC, _unixtimestamp DESC")
            } else if (!TextUtils.isEmpty(moduleId)) {
                val selection = "_title LIKE ? )  AND (_moduleid=? "

                val selectionArgs = arrayOf(
                    "%$keyword%", moduleId!!
                )

                cursor = contentResolver.query(BroadcastContract.CONTENT_URI, null, selection, selectionArgs, "_moduleid ASC, _unixtimestamp DESC")
            } else {
                val selection = "_title LIKE ?"

                val selectionArgs = arrayOf(
                    "%$keyword%"
                )

                cursor = contentResolver.query(BroadcastContract.CONTENT_URI, null, selection, selectionArgs, "_moduleid ASC, _unixtimestamp DESC")
            }

            // An empty cursor appends nothing; otherwise each Universal record becomes a result
            // row.
            if (cursor != null && cursor.count > 0) {
                val list = Universal.retrieveFromDatabase(cursor)

                for (i in 0 until list.size) {
                    val universal = list[i]

                    val search = Search()
                    // Item type 2 is used for every result row here, while section header rows
                    // elsewhere use item type 0.
                    search.setmItemType(2)
                    search.moduleID = universal.moduleID
                    search.broadcastID = universal.broadcastID
                    search.setmTitle(universal.title)
                    // The row's type and module category are derived from the record through
                    // AppUtils, and the module category later drives the routing in onItemClick.
                    search.setmType(AppUtils.getContentTypeId(universal.type))
                    search.setmModule(AppUtils.getCategoryFromModule(universal.moduleID))
                    search.setmUniversal(universal)

                    searchResults.add(search)
                }
            }

            // Closed whether or not rows were read; an exception before this point is logged and
            // leaves the cursor open.
            cursor?.close()

        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Appends email declaration rows whose title or description contains the keyword, newest id
     * first, optionally limited to moduleId.
     */
    private fun searchEmailDeclarations(keyword: String) {
        try {
            val selection: String

            var cursor: Cursor?

            if (!TextUtils.isEmpty(moduleId)) {
                // The module test is ANDed with the two LIKE terms, which are grouped in
                // parentheses so the OR does not escape the module restriction.
                selection = "_email_declaration_module_id=? AND (_email_declaration_title LIKE ? OR _email_declaration_desc LIKE ?)"

                val selectionArgs = arrayOf(
                    moduleId!!,
                    "%$keyword%", "%$keyword%")
                cursor = contentResolver.query(EmailDeclarationProvider.CONTENT_URI, null, selection, selectionArgs, "_email_declaration_id DESC")
            } else {
                selection = "_email_declaration_title LIKE ? OR _email_declaration_desc LIKE ?"

                val selectionArgs = arrayOf(
                    "%$keyword%", "%$keyword%")

                cursor = contentResolver.query(EmailDeclarationProvider.CONTENT_URI, null, selection, selectionArgs, "_email_declaration_id DESC")
            }

            // moveToFirst before the do-while loop ensures the first row is read, and the count
            // check means the loop never runs on an empty cursor.
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()

                // Outside a module filter, a "DocumentsBank" header row precedes this section.
                if (!isModuleFilter) {
                    val search = Search()
                    search.setmItemType(0)
                    search.setmTitle(AppUtils.getModuleKey("DocumentsBank"))
                    searchResults.add(search)
                }

                do {
                    val search = Search()
                    search.setmItemType(2)
                    // The row's broadcastID holds the declaration's tag id, not its own id;
                    // onItemClick later sends it as the "id" extra.
                    search.broadcastID = cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_tag_id"))
                    search.setmTitle(cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_title")))
                    search.setmModule("DocumentsBank")
                    search.moduleID = cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_module_id"))
                    search.setmBy(cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_type")))

                    // Runs one extra query per matched row to resolve the tag name, which becomes
                    // the row's tag and the detail screen's title.
                    val tagCursor = contentResolver.query(EmailDeclarationTagTable.CONTENT_URI, null, "_email_declaration_tag_id=?", arrayOf(cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_tag_id"))), null)

                    if (tagCursor != null && tagCursor.count > 0) {
                        tagCursor.moveToFirst()
                        search.setmTag(tagCursor.getString(tagCursor.getColumnIndexOrThrow("_email_declaration_tag_name")))
                    }

                    tagCursor?.close()

                    searchResults.add(search)
                } while (cursor.moveToNext())
            }

            cursor?.close()

        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Second knowledge bank pass, called from searchKnowledgeBankKeywords, that adds title matches
     * not already present in the results.
     */
    private fun searchKnowledgeBankTitles(keyword: String) {
        try {
            val selection: String

            var cursor: Cursor?

            if (!TextUtils.isEmpty(moduleId)) {
                // Matches on the title column only, optionally restricted to moduleId, newest id
                // first.
                selection = "_knowledge_bank_module_id=? AND (_knowledge_bank_title LIKE ?)"

                val selectionArgs = arrayOf(
                    moduleId!!,
                    "%$keyword%")
                cursor = contentResolver.query(KnowledgeBankProvider.CONTENT_URI, null, selection, selectionArgs, "_knowledge_bank_id DESC")
            } else {
                selection = "_knowledge_bank_title LIKE ?"

                val selectionArgs = arrayOf(
                    "%$keyword%")

                cursor = contentResolver.query(KnowledgeBankProvider.CONTENT_URI, null, selection, selectionArgs, "_knowledge_bank_id DESC")
            }

            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()

                do {
                    val search = Search()
                    search.setmItemType(2)
                    // broadcastID holds the knowledge bank id, while mDesc holds the tag id that
                    // onItemClick and createKnowledgeBankIntent use for non-document types.
                    search.broadcastID = cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_id"))
                    search.setmTitle(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_title")))
                    search.setmModule("KnowledgeBank")
                    search.moduleID = cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_module_id"))
                    search.setmBy(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_type")))
                    search.setmDesc(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_tag_id")))

                    val tagCursor = contentResolver.query(KnowledgeBankTagTable.CONTENT_URI, null, "_knowledge_bank_tag_id=?", arrayOf(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_tag_id"))), null)

                    if (tagCursor != null && tagCursor.count > 0) {
                        tagCursor.moveToFirst()
                        search.setmTag(tagCursor.getString(tagCursor.getColumnIndexOrThrow("_knowledge_bank_tag_name")))
                    }

                    tagCursor?.close()

                    // Skip entries that are already in the results
                    if (!containsBroadcastId(search.broadcastID)) {
                        // A header is added only before the first new row, and only when the
                        // keyword pass did not already add one; for example, with zero keyword
                        // hits and two new title hits, one header and then two rows are appended.
                        if (!isModuleFilter && !knowledgeBankHeaderAdded) {
                            val header = Search()
                            header.setmItemType(0)
                            header.setmTitle(AppUtils.getModuleKey("KnowledgeBank"))
                            searchResults.add(header)
                            knowledgeBankHeaderAdded = true
                        }
                        searchResults.add(search)
                    }
                } while (cursor.moveToNext())
            }

            cursor?.close()

        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Appends knowledge bank rows whose keywords column contains the query, then calls the title
     * pass so that title hits follow keyword hits.
     */
    private fun searchKnowledgeBankKeywords(keyword: String) {
        try {
            // Reset for every run so a header from a previous query does not suppress this query's
            // header.
            knowledgeBankHeaderAdded = false
            val selection: String

            var cursor: Cursor?

            if (!TextUtils.isEmpty(moduleId)) {
                selection = "_knowledge_bank_module_id=? AND (_knowledge_bank_keywords LIKE ?)"

                val selectionArgs = arrayOf(
                    moduleId!!,
                    "%$keyword%")
                cursor = contentResolver.query(KnowledgeBankProvider.CONTENT_URI, null, selection, selectionArgs, "_knowledge_bank_id DESC")
            } else {
                selection = "_knowledge_bank_keywords LIKE ?"

                val selectionArgs = arrayOf(
                    "%$keyword%")

                cursor = contentResolver.query(KnowledgeBankProvider.CONTENT_URI, null, selection, selectionArgs, "_knowledge_bank_id DESC")
            }

            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()

                // With no module filter and at least one keyword hit, the section header is added
                // and flagged for the title pass.
                if (!isModuleFilter) {
                    val search = Search()
                    search.setmItemType(0)
                    search.setmTitle(AppUtils.getModuleKey("KnowledgeBank"))
                    searchResults.add(search)
                    knowledgeBankHeaderAdded = true
                }

                do {
                    val search = Search()
                    search.setmItemType(2)
                    search.broadcastID = cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_id"))
                    search.setmTitle(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_title")))
                    search.setmModule("KnowledgeBank")
                    search.moduleID = cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_module_id"))
                    search.setmBy(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_type")))
                    search.setmDesc(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_tag_id")))

                    val tagCursor = contentResolver.query(KnowledgeBankTagTable.CONTENT_URI, null, "_knowledge_bank_tag_id=?", arrayOf(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_tag_id"))), null)

                    if (tagCursor != null && tagCursor.count > 0) {
                        tagCursor.moveToFirst()
                        search.setmTag(tagCursor.getString(tagCursor.getColumnIndexOrThrow("_knowledge_bank_tag_name")))
                    }

                    tagCursor?.close()

                    searchResults.add(search)
                } while (cursor.moveToNext())
            }

            cursor?.close()

            // Called even when the keyword query found nothing, so title-only matches still
            // appear.
            searchKnowledgeBankTitles(keyword)

        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Appends sales assist rows whose title or description contains the keyword, newest id first,
     * labelled with module "ProductPortfolio" for click routing.
     */
    private fun searchSalesAssist(keyword: String) {
        try {
            val selection: String

            var cursor: Cursor?

            if (!TextUtils.isEmpty(moduleId)) {
                selection = "_sales_assist_module_id=? AND (_sales_assist_title LIKE ? OR _sales_assist_desc LIKE ?)"

                val selectionArgs = arrayOf(
                    moduleId!!,
                    "%$keyword%", "%$keyword%")
                cursor = contentResolver.query(SalesAssistProvider.CONTENT_URI, null, selection, selectionArgs, "_sales_assist_id DESC")
            } else {
                selection = "_sales_assist_title LIKE ? OR _sales_assist_desc LIKE ?"

                val selectionArgs = arrayOf(
                    "%$keyword%", "%$keyword%")

                cursor = contentResolver.query(SalesAssistProvider.CONTENT_URI, null, selection, selectionArgs, "_sales_assist_id DESC")
            }

            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()

                // Outside a module filter, the section gets a "ProductPortfolio" header row.
                if (!isModuleFilter) {
                    val search = Search()
                    search.setmItemType(0)
                    search.setmTitle(AppUtils.getModuleKey("ProductPortfolio"))
                    searchResults.add(search)
                }

                do {
                    val search = Search()
                    search.setmItemType(2)
                    // Unlike the other sources, no mBy or mDesc is set, so product portfolio
                    // routing depends only on module and moduleName.
                    search.broadcastID = cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_id"))
                    search.setmTitle(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_title")))
                    search.setmModule("ProductPortfolio")
                    search.moduleID = cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_module_id"))

                    val tagCursor = contentResolver.query(SalesAssistTagTable.CONTENT_URI, null, "_sales_assist_tag_id=?", arrayOf(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_tag_id"))), null)

                    if (tagCursor != null && tagCursor.count > 0) {
                        tagCursor.moveToFirst()
                        search.setmTag(tagCursor.getString(tagCursor.getColumnIndexOrThrow("_sales_assist_tag_name")))
                    }

                    tagCursor?.close()

                    searchResults.add(search)
                } while (cursor.moveToNext())
            }
            cursor?.close()

        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }
    }

    /**
     * Linear scan of every row in searchResults, including rows appended by earlier sources in the
     * same task, comparing broadcast ids without regard to case; returns false when the list is
     * empty.
     */
    private fun containsBroadcastId(broadcastId: String): Boolean {
        try {
            if (searchResults != null && searchResults.size > 0) {
                for (i in 0 until searchResults.size) {
                    if (searchResults[i].broadcastID.equals(broadcastId, true))
                        return true
                }
            }
        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }

        return false
    }

    /**
     * Chooses the knowledge bank screen for a result position: the document screen with the row's
     * own id for "documents" rows, otherwise the recycler screen with the tag id from mDesc.
     */
    private fun createKnowledgeBankIntent(position: Int): Intent? {

        var intent: Intent? = null

        try {
            if (resultList[position].getmBy().equals("documents", true)) {
                intent = Intent(activityContext, KnowledgeBankDocumentActivity::class.java)
                intent.putExtra("type", resultList[position].getmBy())
                intent.putExtra("id", resultList[position].broadcastID)
                intent.putExtra("title", resultList[position].getmTitle())
            } else {
                intent = Intent(activityContext, KnowledgeBankRecyclerActivity::class.java)
                intent.putExtra("type", resultList[position].getmBy())
                intent.putExtra("id", resultList[position].getmDesc())
                intent.putExtra("title", resultList[position].getmTitle())
            }
        } catch (e: Exception) {
            Logger.logException(LOG_TAG, e)
        }

        // If the try block logged an exception before assigning, this builds a recycler intent
        // titled with the row's tag and carrying no id.
        if (intent == null) {
            intent = Intent(activityContext, KnowledgeBankRecyclerActivity::class.java)
            intent.putExtra("type", resultList[position].getmBy())
            intent.putExtra("title", resultList[position].getmTag())
        }

        return intent
    }
}
