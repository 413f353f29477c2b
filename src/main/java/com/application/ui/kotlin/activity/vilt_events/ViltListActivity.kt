/*
 * Shows the event list for one module, loaded from a remote endpoint, and lets the user narrow it
 * with a set of tag chips. Typed text drives a delayed suggestion request. Submitting, picking a
 * suggestion or removing a chip edits selectedSearchTerms and re-runs the main fetch with the
 * whole list. isSearchSubmitted is shared by the text watcher, the submit paths and onPause, so
 * that late suggestion responses are dropped. Network calls run on the IO dispatcher in
 * lifecycleScope and return to the main thread before touching views. Errors and empty results
 * share emptyLayout, and its refresh button is shown only for errors.
 */
package com.application.ui.kotlin.activity.vilt_events

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseFontActivity
import com.application.ui.activity.MotherActivity
import com.application.ui.kotlin.data.vilt.ViltEvents
import com.application.utils.ApplicationLoader
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ViltEventListActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.EdgeToEdgeHelper
import unnamed.HttpClient2
import unnamed.JsonArrayWrapper
import unnamed.JsonObject2
import unnamed.Logger
import unnamed.SelectedTagsAdapter
import unnamed.SuggestionsAdapter
import unnamed.ViltEventsAdapter

class ViltListActivity : BaseFontActivity() {

    internal val TAG = "ViltListActivity"
    internal var binding: ViltEventListActivityBinding? = null

    /**
     * Kept as strings because the user-details JSON may hold either "true" or "1"; both default to
     * "false" when the key is absent.
     */
    private var mIsManager = "false"
    private var mIsCountryManager = "false"

    /**
     * When true, the back path opens MotherActivity before finishing.
     */
    private var isFromNotification = false
    private var isFromNotificationCenter = false
    /**
     * Stays null if the intent carries no "moduleId" extra; it is placed in the event URL, and
     * setAdapter requires it to be non-null.
     */
    private var mModuleId: String? = null

    private lateinit var adapter: ViltEventsAdapter
    /**
     * Holds the latest pending suggestion coroutine, so a new keystroke or a submit can cancel it
     * before it reaches the network.
     */
    private var suggestionJob: Job? = null

    /**
     * While true, suggestion results are discarded or hidden; it is set by submit and onPause and
     * reset to false by any text change.
     */
    internal var isSearchSubmitted = false
    /**
     * Active tag chips, sent to the event endpoint as a comma-joined filter.
     */
    internal val selectedSearchTerms = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViltEventListActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Must run after the binding is inflated, because it writes the title, and before the
        // first fetch, because the fetch URL uses mModuleId.
        getIntentData()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (isFromNotification) {
                        val mainIntent = Intent(this@ViltListActivity, MotherActivity::class.java)
                        startActivity(mainIntent)
                    }
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                }
                finish()
                ActivityUtils.applyExitAnimation(this@ViltListActivity)
            }
        })

        showApprovalView()
        // The first load is unfiltered; filtering starts only once chips exist.
        fetchMainDataAPI(emptyList())
        onClickListener()
        setupSearchListeners()
        updateChipsUI()
        setLanguageKeys()

        // Default message for the empty layout; showErrorState and handleMainDataResponse
        // overwrite it.
        binding!!.emptyLayout.layoutEmptyMessageTv.text = resources.getString(R.string.no_internet)
        AppUtils.boldAppCompatTextView(binding!!.itemRecyclerCourseTitleTv)
        EdgeToEdgeHelper.applyInsets(window, binding!!.rootLayout)
    }

    /**
     * Fetches the main event list using Coroutines.
     */
    private fun fetchMainDataAPI(tags: List<String> = emptyList()) {
        // Checked before the loader is shown, so an offline start goes straight to the error state
        // with its refresh button and never shows a spinner.
        if (!AppUtils.isNetworkConnected()) {
            showErrorState(getString(R.string.no_internet))
            return
        }

        AppUtils.showLoader(this, "Loading...")

        lifecycleScope.launch(Dispatchers.IO) {
            // Connectivity is checked again on the IO thread; if it dropped meanwhile, the loader
            // is closed and the current views are left as they are.
            if (!AppUtils.isNetworkConnected()) {
                withContext(Dispatchers.Main) { AppUtils.dismissDialog() }
                return@launch
            }

            try {
                val baseUrl = "https://portal.example/api/vilt/$mModuleId/events"
                // Each tag is encoded on its own and then joined, so the commas stay literal: ["a
                // b", "c"] becomes "?tags=a%20b,c".
                val finalUrl = if (tags.isNotEmpty()) "$baseUrl?tags=${tags.joinToString(",") { Uri.encode(it) }}" else baseUrl
                
                val res = HttpClient2.request(0, finalUrl, JsonObject2(), TAG, null, null)
                
                withContext(Dispatchers.Main) {
                    AppUtils.dismissDialog()
                    // A null response makes res!! throw inside the try, so it ends in the catch
                    // block and shows the generic error state.
                    handleMainDataResponse(res!!)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    AppUtils.dismissDialog()
                    showErrorState("Something went wrong. Please try again.")
                }
                Logger.logError(TAG, "Main Data API Error: ${e.message}")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the dropdown while paused and marks the search as submitted, so a suggestion
        // response that lands in the background is not shown.
        isSearchSubmitted = true
        binding?.cardSuggestions?.visibility = View.GONE
    }

    private fun fetchSuggestionsAPI(query: String) {
        // Cancelling the previous job interrupts its delay, so of several keystrokes within 300 ms
        // only the last one makes a request.
        suggestionJob?.cancel()
        suggestionJob = lifecycleScope.launch(Dispatchers.IO) {
            // Debounce typing before requesting suggestions
            delay(300)
            if (!AppUtils.isNetworkConnected()) return@launch

            try {
                val url = "https://portal.example/api/vilt/get-tags/${Uri.encode(query)}"
                val res = HttpClient2.request(0, url, JsonObject2(), TAG, null, null)
                
                withContext(Dispatchers.Main) {
                    // Rechecked on the main thread after the response, because the user may have
                    // submitted or paused while the request was in flight.
                    if (isSearchSubmitted) {
                        binding!!.cardSuggestions.visibility = View.GONE
                        return@withContext
                    }

                    if (TextUtils.isEmpty(res)) return@withContext
                    val jObj = JsonObject2(res)
                    
                    if (jObj.getInt("status_code") == 200) {
                        val suggestions = ArrayList<String>()
                        val dataArray: JsonArrayWrapper? = jObj.optJsonArray("data")
                        if (dataArray != null) {
                            for (i in 0 until dataArray.length()) {
                                val tag = dataArray.optString(i)
                                // Tags already chosen are left out, ignoring case: with "Java"
                                // selected, a suggestion "java" is skipped.
                                if (selectedSearchTerms.none { it.equals(tag, true) }) {
                                    suggestions.add(tag!!)
                                }
                            }
                        }
                        showSuggestionDropdown(suggestions)
                    }
                }
            } catch (e: Exception) {
                Logger.logError(TAG, e.message)
            }
        }
    }

    private fun getIntentData() {
        if (intent.hasExtra("moduleId")) {
            mModuleId = intent.getStringExtra("moduleId")
        }
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        isFromNotificationCenter = intent.getBooleanExtra("from_notification_center", false)

        // The title is derived from the module id, which may be null here when the extra was
        // missing.
        binding!!.itemRecyclerCourseTitleTv.text = AppUtils.getModuleKey(mModuleId)
    }

    internal fun handleMainDataResponse(response: String) {
        // An empty body returns without touching the views, so the loader is gone but the previous
        // list or message stays.
        if (TextUtils.isEmpty(response)) return

        val jsonObject = JsonObject2(response)
        // A missing status code reads as -1, so it takes the error branch like any status other
        // than 200.
        if (jsonObject.optInt("status_code", -1) == 200) {
            val dataArray = jsonObject.optJsonArray("data")

            if (dataArray != null && dataArray.length() > 0) {
                // The array's JSON text is parsed by Gson into the typed event list in one pass.
                val eventList: List<ViltEvents> = Gson().fromJson(
                    dataArray.toString(),
                    object : TypeToken<List<ViltEvents>>() {}.type
                )
                setAdapter(eventList)
            } else {
                binding!!.recyclerEventList.visibility = View.GONE
                binding!!.emptyLayout.root.visibility = View.VISIBLE
                // With chips "a" and "b" this reads "No events found for tags: a, b".
                if(selectedSearchTerms.isNotEmpty()){
                    binding!!.emptyLayout.layoutEmptyMessageTv.text = "No events found for tags: ${selectedSearchTerms.joinToString(", ")}"
                }else{
                    binding!!.emptyLayout.layoutEmptyMessageTv.text = "No events available"
                }
                // A valid empty result offers no retry; only showErrorState shows the refresh
                // button.
                binding!!.emptyLayout.layoutEmptyRefreshBtn.visibility = View.GONE
            }
        } else {
            showErrorState("Something went wrong. Please try again.")
        }
    }

    private fun onClickListener() {
        // Shared submit path; the keyboard search action also lands here through performClick.
        binding!!.searchIcon.setOnClickListener {
            isSearchSubmitted = true
            suggestionJob?.cancel()

            val queryText = binding!!.searchEditText.text.toString().trim()

            // An empty field is allowed when chips exist, so submitting then simply refetches with
            // the current chips.
            if (queryText.isEmpty() && selectedSearchTerms.isEmpty()) {
                Toast.makeText(this, "Search field cannot be empty.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (queryText.isNotEmpty()) {
                // Duplicates are rejected ignoring case, so "Java" and "java" give one chip.
                if (selectedSearchTerms.none { it.equals(queryText, true) }) {
                    selectedSearchTerms.add(queryText)
                }
                // Clearing the field fires the text watcher, which resets isSearchSubmitted to
                // false and hides the dropdown; the suggestion job was already cancelled above.
                binding!!.searchEditText.setText("")
            }

            binding!!.cardSuggestions.visibility = View.GONE
            updateChipsUI()
            updateClearButtonVisibility()

            ActivityUtils.hideKeyboard(binding!!.searchIcon)

            fetchMainDataAPI(selectedSearchTerms)
        }

        // Clears both the text and all chips, then reloads the unfiltered list.
        binding!!.icClear.setOnClickListener {
            binding!!.searchEditText.setText("")
            selectedSearchTerms.clear()

            binding!!.cardSuggestions.visibility = View.GONE
            binding!!.icClear.visibility = View.GONE

            updateChipsUI()

            fetchMainDataAPI(emptyList())
        }

        // The retry keeps the current chips, so a failed filtered search is repeated with the same
        // filter.
        binding!!.emptyLayout.layoutEmptyRefreshBtn.setOnClickListener {
            if (AppUtils.isNetworkConnected()) {
                binding!!.emptyLayout.root.visibility = View.GONE
                fetchMainDataAPI(selectedSearchTerms)
            } else {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }

        binding!!.toolbarBackIv.setOnClickListener {
            finish()
            ActivityUtils.applyExitAnimation(this)
        }

        binding!!.icApproval.setOnClickListener {
            if(AppUtils.isNetworkConnected()){
                // The approval form is opened only while online; offline gives a toast instead.
                val intent = Intent(this, ViltFormAcitivity::class.java)
                startActivity(intent)
            }else{
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onSuggestionSelected(term: String) {
        // Exact, case-sensitive check; when the term is already present nothing happens and the
        // dropdown stays open.
        if (!selectedSearchTerms.contains(term)) {
            selectedSearchTerms.add(term)

            binding!!.searchEditText.setText("")
            binding!!.cardSuggestions.visibility = View.GONE

            updateClearButtonVisibility()
            updateChipsUI()

            fetchMainDataAPI(selectedSearchTerms)
        }
    }

    private fun setAdapter(eventList: List<ViltEvents>){
        binding!!.recyclerEventList.visibility = View.VISIBLE
        binding!!.emptyLayout.root.visibility = View.GONE
        // A new adapter and layout manager are created on every successful fetch instead of
        // updating the old ones.
        adapter = ViltEventsAdapter(this, eventList, mModuleId!!)
        binding!!.recyclerEventList.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerEventList.adapter = adapter
    }

    private fun setLanguageKeys(){
        // The label comes from the language key set, with the bundled string resource passed in.
        binding!!.icApproval.text = LanguagesKeySet.getInstance()
            .getApp_todo_approval_approve(ApplicationLoader.getInstance().resources
                .getString(R.string.app_todo_approval_approve))
    }

    private fun setupSearchListeners() {
        binding!!.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit, including a programmatic setText, re-enables suggestions.
                isSearchSubmitted = false
                val query = s.toString().trim()

                if (query.isNotEmpty() || selectedSearchTerms.isNotEmpty()) {
                    binding!!.icClear.visibility = View.VISIBLE
                } else {
                    binding!!.icClear.visibility = View.GONE
                }

                // Queries shorter than two characters never hit the network: "a" hides the
                // dropdown, while "ab" schedules a request.
                if (query.length >= 2) {
                    fetchSuggestionsAPI(query)
                } else {
                    binding!!.cardSuggestions.visibility = View.GONE
                }
            }
        })

        binding!!.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isSearchSubmitted = true
                suggestionJob?.cancel()
                binding!!.cardSuggestions.visibility = View.GONE
                binding!!.searchIcon.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun showApprovalView() {
        // A missing user-details string becomes "{}", which parses to an empty object, so both
        // flags stay "false" and the approval button is hidden.
        val jsonString = ApplicationLoader.getInstance().appComponent.getUserDetails() ?: "{}"
        val jsonElement = JsonParser.parseString(jsonString)

        // If the stored value is not a JSON object, the button's visibility is left as the layout
        // defines it.
        if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            // Gson's asString turns a JSON boolean true into "true" and a number 1 into "1", which
            // the check below accepts.
            mIsManager = jsonObject.get("IsManager")?.asString ?: "false"
            mIsCountryManager = jsonObject.get("IsCountryManager")?.asString ?: "false"

            if (mIsManager.equals("true", ignoreCase = true) || mIsManager == "1"
                || mIsCountryManager.equals("true", ignoreCase = true) || mIsCountryManager == "1") {
                binding!!.icApproval.visibility = View.VISIBLE
            } else {
                binding!!.icApproval.visibility = View.GONE
            }
        }
    }

    /**
     * Used for network and server failures; unlike the empty-result path, it shows the refresh
     * button.
     */
    internal fun showErrorState(message: String) {
        binding!!.recyclerEventList.visibility = View.GONE
        binding!!.emptyLayout.root.visibility = View.VISIBLE
        binding!!.emptyLayout.layoutEmptyMessageTv.text = message
        binding!!.emptyLayout.layoutEmptyRefreshBtn.visibility = View.VISIBLE
    }

    internal fun showSuggestionDropdown(suggestions: List<String>) {
        // Empty lists and late results after a submit both just hide the card, so a stale dropdown
        // never reappears.
        if (isSearchSubmitted || suggestions.isEmpty()) {
            binding!!.cardSuggestions.visibility = View.GONE
            return
        }

        binding!!.cardSuggestions.visibility = View.VISIBLE
        // Each tap on a suggestion goes to onSuggestionSelected, which adds the chip and
        // refetches.
        val suggestionAdapter = SuggestionsAdapter(suggestions) { term -> onSuggestionSelected(term) }
        binding!!.rvSuggestions.layoutManager = LinearLayoutManager(this)
        binding!!.rvSuggestions.adapter = suggestionAdapter
    }

    private fun updateChipsUI() {
        // The clear icon is hidden only when the field is also blank, because typed text alone
        // should still be clearable.
        if (selectedSearchTerms.isEmpty()) {
            binding!!.rvSelectedTags.visibility = View.GONE
            if (binding!!.searchEditText.text.toString().trim().isEmpty()) {
                binding!!.icClear.visibility = View.GONE
            }
        } else {
            binding!!.rvSelectedTags.visibility = View.VISIBLE
            binding!!.rvSelectedTags.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

            // The adapter gets the live selectedSearchTerms list, so removals below change the
            // same list it shows.
            val chipAdapter = SelectedTagsAdapter(selectedSearchTerms) { termToRemove ->
                selectedSearchTerms.remove(termToRemove)
                updateChipsUI()
                // Removing the last chip passes an empty list, which makes fetchMainDataAPI use
                // the unfiltered URL.
                fetchMainDataAPI(selectedSearchTerms)

                if(binding!!.searchEditText.text.toString().trim().isEmpty() && selectedSearchTerms.isEmpty()){
                    binding!!.icClear.visibility = View.GONE
                }
            }
            binding!!.rvSelectedTags.adapter = chipAdapter
        }
    }

    private fun updateClearButtonVisibility() {
        val hasText = binding!!.searchEditText.text.toString().trim().isNotEmpty()
        val hasChips = selectedSearchTerms.isNotEmpty()
        // The clear icon shows while there is either typed text or at least one chip.
        binding!!.icClear.visibility = if (hasText || hasChips) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // The loader is closed before teardown so it does not outlive the activity; the binding is
        // then released so its views are no longer held.
        AppUtils.dismissDialog()
        super.onDestroy()
        binding = null
    }
}
