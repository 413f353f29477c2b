/*
 * Lets the user pick an app language from a list saved in preferences and saves the choice on the
 * server. It then downloads that language's label strings and returns the choice to the caller.
 * onCreate reads the intent extras, replaces the preselected id with the stored one when a saved
 * list exists, and builds the list around that id. Submit sends the selected id; a successful save
 * stores it and, when online, starts the string download, whose success refreshes the shared label
 * set and finishes with RESULT_OK. Server errors are shown as messages and the screen stays open.
 */
package com.application.ui.kotlin.activity.language

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.application.beans.AppLanguage
import com.application.beans.EmployeeDetail
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseFontActivity
import com.application.utils.ApplicationLoader
import com.application.utils.LinearLayoutManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityLanguagePickerBinding
import unnamed.ApiRequestFactory
import unnamed.ApiRequestTask
import unnamed.AppUtils
import unnamed.ActivityUtils
import unnamed.EdgeToEdgeHelper
import unnamed.LanguageAdapter
import unnamed.Logger

class LanguagePickerActivity : BaseFontActivity() {
    lateinit var binding: ActivityLanguagePickerBinding
    /**
     * Null until loadLanguagesFromPrefs finds a non-empty saved list; the adapter is built even
     * when this is still null.
     */
    var languages: ArrayList<AppLanguage>? = null
    var adapter: LanguageAdapter? = null
    /**
     * Starts empty, can turn null from a missing intent extra, and is overwritten by the stored
     * preference when saved languages exist; submit and the result intent both read it.
     */
    var selectedLanguageId: String? = ""
    var selectedLanguageName: String? = ""
    var launchIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSecurity()

        // Order matters: loading prefs can change selectedLanguageId after the intent is read, and
        // the adapter and scroll position must see the final value. Each step catches its own
        // errors, so one failing step does not skip the ones after it.
        try {
            /* * Read data from intent extras */
            readIntentExtras()

            /* * Set up UI components */
            setupViews()

            /* * Load languages */
            loadLanguagesFromPrefs()

            /* * Set up adapter */
            setupAdapter()

            /* * Set up click listeners */
            setupClickListeners()

            /* * Apply edge-to-edge display */
            EdgeToEdgeHelper.applyEdgeToEdge(window, binding.root)
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun readIntentExtras() {
        try {
            // getStringExtra gives null for a missing key, so these fields can become null even
            // though they start as empty strings.
            launchIntent = this.getIntent()

            if (launchIntent != null) {
                selectedLanguageId = launchIntent?.getStringExtra("selectedLanguageId")
                selectedLanguageName = launchIntent?.getStringExtra("selectedLanguageName")
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun setupViews() {
        try {
            AppUtils.applyTertiaryTypeface(this, binding.lanPreferredTv)

            binding.languageRv.layoutManager = LinearLayoutManager(this)

            val languageKeys: LanguagesKeySet = LanguagesKeySet.getInstance()
            // The submit label is taken from the shared label set, which is given the bundled
            // submit string resource.
            binding.submitBtn.text =
                languageKeys.getApp_submit(ApplicationLoader.getAppContext().getString(R.string.system_label_submit))
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun setupClickListeners() {
        binding.submitBtn.setOnClickListener { onSubmitClick(this,it) }
    }

    /**
     * Builds the adapter with the current selection, then scrolls to the first language whose id
     * equals it. For example, ids [en, hi, ta] with hi selected scroll to position 1; no match or
     * a null list leaves the scroll position unchanged.
     */
    private fun setupAdapter() {
        try {
            adapter = LanguageAdapter(this, languages, selectedLanguageId)
            binding.languageRv.setAdapter(adapter)

            var selIndex = -1
            if (languages != null) {
                for (i in languages!!.indices) {
                    if (languages!![i].languageID == selectedLanguageId) {
                        selIndex = i
                        break
                    }
                }
            }

            if (selIndex >= 0) {
                binding.languageRv.scrollToPosition(selIndex)
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Requests the label strings for the id stored in preferences, which
     * handleSaveLanguageResponse has just written, so the download matches the saved choice. The
     * reply arrives through the listener and goes to handleLanguageResponse.
     */
    fun fetchLanguageStrings() {
        try {
            val fetchLanguagesJson =
                ApiRequestFactory.buildLanguageRequest(ApplicationLoader.getInstance().preferences.selectedLanguageId)
            val GETLANGUAGEDATA_URL = "https://app.example/api/get-language-strings"
            val task: ApiRequestTask = ApiRequestTask(
                this,
                false,
                LanguagesKeySet.getInstance()
                    .getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.loader_submitting)),
                fetchLanguagesJson,
                GETLANGUAGEDATA_URL,
                1,
                TAG
            )
            // Three null string arguments go to the task's varargs execute, which runs on the
            // shared AsyncTask thread pool rather than the serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,  *arrayOf<String?>(null,null,null))
            task.setResponseListener { json -> handleLanguageResponse(this, json) }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Updates both fields that submit and the result intent read later; preferences are not
     * touched, since they change only after the server accepts the save.
     */
    fun setSelectedLanguage(selectedLanguageId: String, selectedLanguageName: String) {
        Logger.log(TAG, "Line 199 -> selectedLanguageId : $selectedLanguageId")
        this.selectedLanguageId = selectedLanguageId
        this.selectedLanguageName = selectedLanguageName
    }

    /**
     * Parses the saved languages string through EmployeeDetail and copies out its list and
     * selected id. With an empty or missing pref string nothing changes: languages stays null and
     * the id keeps its intent value.
     */
    fun loadLanguagesFromPrefs() {
        try {
            val languagesSavedPref: String? = ApplicationLoader.getInstance().preferences.appLanguages

            if (!TextUtils.isEmpty(languagesSavedPref)) {
                languages = ArrayList<AppLanguage>()
                val employeeDetail: EmployeeDetail = EmployeeDetail()
                employeeDetail.setLanguages(languagesSavedPref)
                employeeDetail.selectedLanguageID = ApplicationLoader.getInstance().preferences.selectedLanguageId
                employeeDetail.showLanguageSelection = ApplicationLoader.getInstance().preferences.showLanguageSelection
                languages!!.addAll(employeeDetail.languages)
                // Replaces any id that came from the intent with the one stored in preferences.
                selectedLanguageId = employeeDetail.selectedLanguageID
                Logger.log(
                    TAG,
                    "employeeDetail.getShowLanguageSelection() : " + employeeDetail.showLanguageSelection
                )
                Logger.log(
                    TAG,
                    "employeeDetail.getSelectedLanguageID() : " + employeeDetail.selectedLanguageID
                )
                Logger.log(TAG, "languagesSavedPref : $languagesSavedPref")
            }
        } catch (e: java.lang.Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Sends the chosen id to the server; the reply goes to handleSaveLanguageResponse with the
     * same id, so preferences receive exactly the id that was submitted.
     */
    fun saveSelectedLanguageToServer(selectedId: String) {
        try {
            Logger.log(TAG, "updateSelectedLanguageToServer")
            val updateLangJson =
                ApiRequestFactory.buildLanguageRequest(selectedId)
            val task: ApiRequestTask = ApiRequestTask(
                this,
                true,
                LanguagesKeySet.getInstance()
                    .getApp_loader_submitting(
                        ApplicationLoader.getAppContext().getResources().getString(R.string.loader_submitting)
                    ),
                updateLangJson,
                "https://app.example/api/save/selected/language",
                1,
                TAG
            )
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,  *arrayOf<String?>(null,null,null))
            task.setResponseListener { json ->
                handleSaveLanguageResponse(
                    selectedId,
                    this,
                    json
                )
            }
        } catch (e: java.lang.Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * The handlers live in the companion, so each one takes the activity as a parameter instead of
     * using this.
     */
    companion object {
        @JvmField
        val TAG: String = LanguagePickerActivity::class.java.getSimpleName()

        private fun onSubmitClick(languagePickerActivity: LanguagePickerActivity, view: View) {
            // Nothing is sent while selectedLanguageId is null. That happens when the intent lacked
            // the extra and prefs held no languages.
            val selectedId = languagePickerActivity.selectedLanguageId ?: return
            languagePickerActivity.saveSelectedLanguageToServer(selectedId)
        }

        /**
         * Preferences change only for a valid module with a non-empty success message; a valid
         * reply without one does nothing, and an invalid reply shows its message if it has one.
         * The screen stays open here in every case and closes only after the string download
         * succeeds, so when offline the choice is saved but the screen does not finish.
         */
        private fun handleSaveLanguageResponse(
            selectedId: String,
            languagePickerActivity: LanguagePickerActivity,
            json: String
        ) {
            try {
                if (AppUtils.isModuleValidSafely(json)) {
                    if (!TextUtils.isEmpty(AppUtils.extractSuccessMessage(json))) {
                        // The language-set flag and the selected id are written before the
                        // download starts, because fetchLanguageStrings reads the id back from
                        // preferences.
                        ApplicationLoader.getInstance().preferences.setLanguageSet(true)
                        Logger.log(TAG, "Line 101 -> selectedLanguageID : $selectedId")
                        ApplicationLoader.getInstance().preferences.setSelectedLanguageId(selectedId)
                        Logger.log(
                            TAG,
                            "Line 104 -> selectedLanguageID : " + ApplicationLoader.getInstance().preferences.selectedLanguageId
                        )
                        ActivityUtils.showMessage(
                            languagePickerActivity,
                            AppUtils.extractSuccessMessage(json)
                        )

                        if (AppUtils.isNetworkConnected()) {
                            languagePickerActivity.fetchLanguageStrings()
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(json))) {
                        ActivityUtils.showMessage(
                            languagePickerActivity,
                            AppUtils.extractMessageSafe(json)
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                Logger.logError(TAG, e)
            }
        }

        /**
         * On success, stores the raw reply, loads it into the shared label set, records the time,
         * and returns the selected name and id to the caller before finishing. Failure paths
         * mirror the save handler: a message is shown if present and the screen stays open.
         */
        private fun handleLanguageResponse(
            languagePickerActivity: LanguagePickerActivity,
            json: String
        ) {
            try {
                if (AppUtils.isModuleValidSafely(json)) {
                    if (!TextUtils.isEmpty(AppUtils.extractSuccessMessage(json))) {

                        // save fetched language strings
                        ApplicationLoader.getInstance().preferences.setLanguageKeySet(json)

                        // parse and set label texts
                        val labelsJson: JsonObject = JsonParser.parseString(json).getAsJsonObject()
                        LanguagesKeySet.getInstance().dataSetter(labelsJson)
                        LanguagesKeySet.getInstance().setSet(false)

                        // store timestamp
                        ApplicationLoader.getInstance().preferences.setLanguageUpdateDate(System.currentTimeMillis())

                        val resultIntent = Intent()
                        // The extras are read from the activity's fields at this moment, not from
                        // the id that was passed to the save request.
                        resultIntent.putExtra("selected_language", languagePickerActivity.selectedLanguageName)
                        resultIntent.putExtra("selected_language_id", languagePickerActivity.selectedLanguageId)
                        languagePickerActivity.setResult(Activity.RESULT_OK, resultIntent)
                        languagePickerActivity.finish()
                    }
                } else {
                    if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(json))) {
                        ActivityUtils.showMessage(
                            languagePickerActivity,
                            AppUtils.extractMessageSafe(json)
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                Logger.logError(TAG, e)
            }
        }
    }
}
