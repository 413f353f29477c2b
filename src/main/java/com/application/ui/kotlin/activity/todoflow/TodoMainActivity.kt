/*
 * Runs a to-do screen with up to three tabs: assigned tasks (index 0), task creation (index 1) and
 * approvals (index 2). selectTab works out which tabs exist from module configuration and the
 * IsManager flag, reads the intent extras, loads reportees for managers and opens one tab. Each
 * showXTab(true) hides the other two tabs and starts a network load, and the load's callback
 * parses JSON into a Universal list and installs an adapter. The create tab builds a JSON body
 * from the form and posts it. The spinner's categories arrive through an EventBus subscription
 * keyed by moduleId.
 */
package com.application.ui.kotlin.activity.todoflow

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.beans.LanguagesKeySet
import com.application.beans.ResponseListener
import com.application.beans.SelectedUserList
import com.application.beans.Universal
import com.application.ui.activity.BaseFontActivity
import com.application.ui.activity.MotherActivity
import com.application.utils.ApplicationLoader
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityTodoMainBinding
import `in`.dortevex.core.databinding.DialogSelectUsersBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.apache.commons.lang3.StringUtils

import unnamed.ActivityUtils
import unnamed.ApiRequestTask
import unnamed.AppUtils
import unnamed.AssignedItemAdapter
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastRepository
import androidx.core.content.ContextCompat
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.EventBus
import org.json.JSONException
import unnamed.JsonObject2
import unnamed.Logger
import unnamed.TodoApprovalAdapter
import unnamed.UserListAdapter

/**
 * Most fields are shared state that the tab methods, network callbacks and dialogs read and write.
 * Every callback writes them on whatever thread it is delivered on, apart from the tag list, which
 * onTagListUpdated moves to the UI thread.
 */
class TodoMainActivity : BaseFontActivity() {
    /**
     * Tab index: 0 is assigned, 1 is create and 2 is approval. The tab buttons and the onResume
     * restore set it. The empty view's refresh button reads it to decide what to reload.
     */
    private var selectedTabIndex = 0
    private lateinit var binding: ActivityTodoMainBinding
    private lateinit var context: Context
    private var isFromNotification = false
    private var fromBackPress = false
    private lateinit var intentValue: Intent
    /**
     * These three flags are recomputed at the start of every selectTab call. Other methods see the
     * values from the latest call.
     */
    var isApprovalEnabled = false
    var isManager = false
    private var moduleId: String? = ""
    var isAssignedEnabled = true
    /**
     * Only the load callbacks clear and refill these lists. The adapters get these same list
     * objects, so a list must not be replaced while its adapter is attached.
     */
    var assignedTasks = ArrayList<Universal>()
    var approvalTasks = ArrayList<Universal>()
    /**
     * Holds the JSON array text of the module's tag objects. It starts as an empty array, so
     * refreshCategorySpinner parses cleanly before any tag update arrives.
     */
    var tagListJson: String = "[]"
    private val categoryNames = ArrayList<String>()
    /**
     * Reportees that loadReportees or onActivityResult supplies. Each entry's selection flag
     * decides whether submitTask sends its employee ID.
     */
    private var selectedUsers = ArrayList<SelectedUserList>()
    /**
     * Shown as a toast when the user picker is opened with no reportees loaded. A failed reportee
     * load replaces it with the server's message.
     */
    private  var statusMessage = "No user mapped"
    /**
     * Built in two halves as "yyyy-MM-dd HH:mm:00": the date picker writes the part before the
     * space and the time picker writes the part after it. It stays empty until a picker is used
     * and is cleared after a successful create.
     */
    var deadline = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTodoMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        context = this
        // The callback is registered as enabled, so it handles every back press for as long as
        // this activity is started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // The flag is set only by getIntentData. When it is set,
                    // MotherActivity is started with the same moduleId so back returns to the host
                    // screen. finish runs even if that launch throws.
                    if (isFromNotificationFlag()) {
                        val i = Intent(this@TodoMainActivity, MotherActivity::class.java)
                        i.putExtra("moduleId", getModuleId())
                        startActivity(i)
                    }
                } catch (e: Exception) {
                    Logger.error(TAG + "Error saving preferences", e)
                }
                finish()
                ActivityUtils.applyExitAnimation(this@TodoMainActivity)
            }
        })
        // onBackPressed dispatches to the callback above, so the close icon follows the same
        // notification routing and exit animation as the system back gesture.
        binding.broadcastActAivClose.setOnClickListener {
            onBackPressed()
        }

        AppUtils.boldAppCompatTextView(binding.broadcastActTvTitle)

        setSecurity()
        // selectTab also calls getIntentData, so moduleId, the title and the tag subscription are
        // set up during onCreate.
        selectTab(0)
        // Applies the system window insets to the root layout so content is not drawn under the
        // system bars.
        EdgeToEdgeHelper.applyWindowInsets(window,binding.main)
    }

    override fun onResume() {
        super.onResume()

        // This is the same preferences file that saveSelectedTab and getIntentData use. This class
        // only reads and removes "dialog_back_pressed" and never writes it.
        val prefs = getSharedPreferences("TabPrefs", MODE_PRIVATE)
        val fromDialogBack = prefs.getBoolean("dialog_back_pressed", false)

        // The flag is removed after one use, so later resumes fall back to tab 0. A missing saved
        // index (-1) also falls back to 0 in selectedTabIndex.
        if (fromDialogBack) {
            val savedTab = prefs.getInt("selected_tab_index", -1)
            // For example, a saved value of 2 sets selectedTabIndex to 2 and opens the approval
            // tab, so the refresh button then reloads approvals.
            selectedTabIndex = if (savedTab != -1) savedTab else 0
            if (savedTab != -1) {
                selectTab(savedTab)
            } else {
                selectTab(0)
            }

            // Reset flag so it doesn't reapply again
            prefs.edit().remove("dialog_back_pressed").apply()
        } else {
            // Normal app entry - show first tab
            selectTab(0)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun getIntentData() {
        intentValue = intent
        try {
            if (intentValue != null) {
                // An intent without "from_back_press" counts as a fresh entry, so the saved tab
                // index is wiped and a new session does not take over an old tab.
                fromBackPress = intent.getBooleanExtra("from_back_press", false)

                // If NOT coming from dialog back, clear old saved tab
                if (!fromBackPress) {
                    val prefs = getSharedPreferences("TabPrefs", MODE_PRIVATE)
                    prefs.edit().remove("selected_tab_index").apply()
                }

                isFromNotification = intentValue.getBooleanExtra("isFromNotification", false)

                // Without the extra, moduleId keeps its empty-string default. The same value later
                // keys the EventBus subscription and the lookup in parseTagList.
                if (intentValue.hasExtra("moduleId")) {
                    moduleId = intentValue.getStringExtra("moduleId")
                }


                // EventBus calls this with tag-list payloads. onTagListUpdated moves the work to
                // the UI thread before any view changes.
                val callback = AppUtils.ResultCallback { r: JsonObject2? ->
                    onTagListUpdated(r)
                }
                Logger.debug(TAG, moduleId)
                // The subscription key and the key read inside "data" in parseTagList are both
                // moduleId, so a payload only fills the spinner when the two match.
                EventBus.subscribe(moduleId, callback!!)

                // The toolbar title comes from the module key for moduleId, not from a fixed
                // string.
                binding.broadcastActTvTitle.text = AppUtils.getModuleKey(moduleId)

            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Checks the connection first, then category, description and selected users in that order,
     * stopping at the first failure with a toast. It then assembles the request JSON by string
     * concatenation and posts it. Every exception, including a JSON parse failure, is only logged.
     */
    private fun submitTask() {
        try {
            if (AppUtils.isNetworkConnected()) {
                // Index 0 of the spinner is the localized placeholder, so it is recognised by its
                // text. The same lookup must be used here and in refreshCategorySpinner, or the
                // check stops matching. A module without tags has no spinner selection, so its
                // hand-typed title stands as the category.
                val category = binding.spinnerCategories.selectedItem?.toString() ?: binding.fragmentCaptureNoteSubjectEv.text.toString()
                // Trimming and ignoring case mean the placeholder is still caught if spacing or
                // capitalisation differs.
                if (category.trim().equals(
                        LanguagesKeySet.getInstance().getApp_task_manager_category_dropdown_placeholder("Select Category"),
                        ignoreCase = true)
                ) {
                    Toast.makeText(
                        context,
                        LanguagesKeySet.getInstance().getApp_custom_todo_please_select_category("Please select category!"),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // TextUtils.isEmpty only rejects zero-length text, so a description of spaces
                // passes this check.
                if (TextUtils.isEmpty(binding.etDescription.text)) {

                    Toast.makeText(
                        context,
                        LanguagesKeySet.getInstance()
                            .getApp_please_add_description("Please add Description!"),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val empIds = java.util.ArrayList<String?>()

                for (i in selectedUsers.indices) {
                    if (selectedUsers[i].getmIsSelected()) {
                        empIds.add(selectedUsers[i].getmEmployeeID().toString())
                    }
                }

                // An empty reportee list also ends up here, because then no entry can be selected.
                if (empIds.isEmpty()) {
                    Toast.makeText(this, "Please select users!", Toast.LENGTH_SHORT).show()
                    return
                }


                val employeeId = "\"" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId() + "\","
                val moduleIdItem = "\"" + moduleId + "\","
                // User-entered values are written as escaped JSON strings
                val TagName = JsonPrimitive(category).toString() + ","

                val Description = JsonPrimitive(binding.etDescription.text.toString()).toString() + ","
                val todoDescription = JsonPrimitive(binding.etDescription.text.toString()).toString() + ","

                val Title = JsonPrimitive(binding.fragmentCaptureNoteSubjectEv.text.toString()).toString() + ","
                val todoTitle = JsonPrimitive(binding.fragmentCaptureNoteSubjectEv.text.toString()).toString() + ","

                // If no date or time was picked, the deadline is sent as an empty string.
                val Deadline = "\"" + deadline + "\","
                // The employees fragment has no trailing comma because it is the last member and
                // the template's closing brace follows it.
                val employees = "[" + StringUtils.join(empIds, ",") + "]"

                // Example output:
                // {"EmployeeID":"7","ModuleID":"m","TagName":"Bug",…,"Employees":[12,40]}. Every
                // fragment but the last ends with a comma.
                val message =  "{\"EmployeeID\":$employeeId\"ModuleID\":$moduleIdItem\"TagName\":$TagName\"Description\":$Description\"TodoDescription\":$todoDescription\"Title\":$Title\"TodoTitle\":$todoTitle\"Deadline\":$Deadline\"Employees\":$employees}"
                // Parsing the string through JsonObject2 before sending means malformed output
                // throws here and lands in the outer catch instead of going to the server.
                BroadcastRepository.getInstance().fetchResponse(
                    this, 1,
                    "https://portal.example/api/customtodo/create",
                    JsonObject2(message).toString(),true,LanguagesKeySet.getInstance().getApp_loader_please_wait("Please Wait..."),
                    object : ResponseListener {
                        // Success resets the form and shows the success dialog through
                        // showCreateResponse.
                        override fun onSuccessResponse(mResponse: String) {
                            onCreateResponse(mResponse)
                        }

                        override fun onFailureResponse(mResponse: String) {
                            // The failure body is turned into a readable message and shown as an
                            // error bottom sheet in the crouton container.
                            val safeMessage = AppUtils.extractMessageSafe(mResponse)
                            AppUtils.showBottomSheet(
                                this@TodoMainActivity,
                                binding.crouton.croutonViewGroup,
                                safeMessage,
                                DialogConstants.ERROR
                            )
                        }
                    }
                )
            }
            else {
                ActivityUtils.showNoInternetMessage(this,
                    LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)))
            }

        } catch (e : Exception){
            Logger.error(TAG,e)
        }

    }

    /**
     * Only hands the response to showCreateResponse, which ignores an empty body.
     */
    private fun onCreateResponse(mResponse: String){
        showCreateResponse(mResponse)
    }

    /**
     * Runs in three stages: it checks the response, checks that "data" is a non-empty array, then
     * refills approvalTasks and builds the list. Any failed check shows the "No Approvals" empty
     * view. An item that fails to parse is logged and skipped without stopping the loop. An
     * exception outside the loop shows "Server Error".
     */
    fun onApprovalsLoaded(response: String) {
        try {
            val isEmployees =
                AppUtils.isModuleValidSafely(response)
            if (!isEmployees) {
                binding.TaskApprovalRecycler.visibility = View.GONE
                showEmptyMessage(false, "No Approvals data found", binding.TaskApprovalRecycler)
                return
            }

            val apiResponse =
                JsonObject2(response)
            // optJsonArray yields null both when "data" is missing and when it is not an array, so
            // one check covers both cases.
            if (apiResponse.optJsonArray("data") == null) {
                showEmptyMessage(false, "No Approvals data found", binding.TaskApprovalRecycler)
                return
            }

            val dataArray = apiResponse.getArray("data")
            if (dataArray.length() <= 0) {
                binding.TaskApprovalRecycler.visibility = View.GONE
                showEmptyMessage(false, "No Approvals data found", binding.TaskApprovalRecycler)
                return
            }

            // The list is cleared only after the response has passed every check, so a rejected
            // response keeps the previous entries. Two responses arriving close together each
            // clear first and cannot double the rows.
            approvalTasks.clear()
            for (i in 0..<dataArray.length()) {
                val universal = Universal()
                val item: JsonObject2 = dataArray.getObject(i)

                try {
                    universal.setTitle(item.optString("Title"))
                    universal.setDescription(item.optString("Description"))
                    universal.setModuleID(item.optString("ModuleID"))
                    universal.setBroadcastID(item.optString("BroadcastID"))
                    universal.setDeadline(item.optString("Deadline"))
                    universal.setIsApproved(item.optString("IsApproved"))
                    universal.setApproverID(item.optString("ApproverID"))
                    universal.setApproverName(item.optString("ApproverName"))
                    universal.setReporteeRemark(item.optString("ReporteeRemark"))
                    universal.setApproverRemark(item.optString("ApproverRemark"))
                    universal.setSubmittedBy(item.optString("SubmittedBy"))
                    universal.setSubmittedByEmpID(item.optString("SubmittedByEmployeeID"))
                    universal.setSentOn(item.optString("SentOn"))
                    // A missing Attachments field defaults to the text of an empty JSON array, so
                    // the adapter always gets parseable text.
                    universal.setAttachments(item.optString("Attachments", "[]"))

                    approvalTasks.add(universal)
                } catch (e: Exception) {
                    Logger.debug(TAG, "Error parsing approval item: " + e.message)
                }
            }
            // Rebuilds the adapter on approvalTasks and restyles the tabs for approval.
            setupApprovalList()
        } catch (e: Exception) {
            showEmptyMessage(true, "Server Error", binding.TaskApprovalRecycler)
        }
    }

    /**
     * Follows the same three stages as onApprovalsLoaded but fills assignedTasks. It also copies
     * "By" and "SentDate", which the approval items do not read.
     */
    fun onAssignedLoaded(response: String) {
        try {
            val isEmployees = AppUtils.isModuleValidSafely(response)
            if (!isEmployees) {
                showEmptyMessage(false, "No Assigned data found", binding.TaskAssignedRecycler)
                return
            }

            val apiResponse =
                JsonObject2(response)
            // The has check is redundant with the null check from optJsonArray. Either one sends a
            // response without "data" to the empty view.
            if (!apiResponse.has("data") || apiResponse.optJsonArray("data") == null) {
                showEmptyMessage(false, "No Assigned data found", binding.TaskAssignedRecycler)
                return
            }

            val dataArray = apiResponse.getArray("data")
            if (dataArray.length() <= 0) {
                showEmptyMessage(false, "No Assigned data found", binding.TaskAssignedRecycler)
                return
            }

            assignedTasks.clear()
            for (i in 0..<dataArray.length()) {
                val universal = Universal()
                val item: JsonObject2 = dataArray.getObject(i)

                try {
                    universal.setTitle(item.optString("Title"))
                    universal.setDescription(item.optString("Description"))
                    universal.setModuleID(item.optString("ModuleID"))
                    universal.setBroadcastID(item.optString("BroadcastID"))
                    universal.setDeadline(item.optString("Deadline"))
                    universal.setIsApproved(item.optString("IsApproved"))
                    universal.setApproverID(item.optString("ApproverID"))
                    universal.setApproverName(item.optString("ApproverName"))
                    universal.setReporteeRemark(item.optString("ReporteeRemark"))
                    universal.setApproverRemark(item.optString("ApproverRemark"))
                    universal.setBy(item.optString("By"))
                    universal.setSentOn(item.optString("SentOn"))
                    universal.setSentDate(item.optString("SentDate"))
                    universal.setSubmittedBy(item.optString("SubmittedBy"))
                    universal.setSubmittedByEmpID(item.optString("SubmittedByEmployeeID"))
                    universal.setAttachments(item.optString("Attachments", "[]"))


                    assignedTasks.add(universal)
                } catch (e: Exception) {
                    Logger.debug(TAG, "Error parsing approval item: " + e.message)
                }
            }

            setupAssignedList()
        } catch (e: Exception) {
            Logger.error(TAG, e)
            showEmptyMessage(true, "Server Error", binding.TaskAssignedRecycler)
        }
    }

    /**
     * Read by the back callback to pass the same module back to MotherActivity.
     */
    fun getModuleId(): String? {
        return moduleId
    }

    fun isFromNotificationFlag(): Boolean {
        return isFromNotification
    }

    /**
     * Reads the cached user-details JSON and returns its IsManager value. Empty details are parsed
     * as "{}". A non-object root, a missing key or a JSON null all give false. For example
     * {"IsManager":true} gives true and {} gives false. selectTab calls this twice for each tab
     * selection.
     */
    fun checkIsManager(): Boolean {
        val managerJson: String =
            ApplicationLoader.getInstance().getAppComponent().getUserDetails()

        val jsonObject =
            (if (!android.text.TextUtils.isEmpty(managerJson)) managerJson else "{}")
        val root = JsonParser.parseString(jsonObject)

        if (root.isJsonObject) {
            val obj = root.asJsonObject
            if (obj.has("IsManager") && !obj.get("IsManager").isJsonNull) {
                // Gson's asBoolean also accepts a string primitive such as "true". Other strings
                // give false.
                return obj.get("IsManager").asBoolean
            }
        }
        return false
    }

    /**
     * Posts an empty JSON object to the reportee endpoint for the current employee. Success clears
     * selectedUsers and refills it from "data". A missing or null "data" leaves the list empty and
     * keeps statusMessage, so the picker shows that message. Failure also clears the list and
     * replaces the message with the server's.
     */
    private fun loadReportees() {

        val empId: String =
            ApplicationLoader.getInstance().getAppComponent().getEmployeeId()

        val REPORTEE_URL =
            "https://portal.example/api/reportees/$empId"

            BroadcastRepository.getInstance().fetchResponse(
                this,
                0,
                REPORTEE_URL,
                JsonObject2().toString(),true,LanguagesKeySet.getInstance().getApp_loader_please_wait("Please Wait..."),
                object : ResponseListener {
                    override fun onSuccessResponse(response: String) {
                        AppUtils.dismissDialog()
                        // The list is cleared before parsing, so each reload replaces the
                        // reportees instead of appending to them.
                        getSelectedUsers().clear()
                        val root = JsonParser.parseString(response).asJsonObject
                        if (!root.has("data") || root.get("data").isJsonNull) return

                        val data = root.get("data").asJsonArray
                        for (el in data) {
                            val obj = el.asJsonObject
                            val user = SelectedUserList().apply { dataSetter(obj) }
                            (this@TodoMainActivity.getSelectedUsers()).add(user)
                        }
                    }

                    override fun onFailureResponse(response: String) {
                        AppUtils.dismissDialog()
                        getSelectedUsers().clear()
                        // This stored message is what the select-users click shows later when the
                        // list is empty.
                        setStatusMessage(AppUtils.extractMessageSafe(response))
                        ActivityUtils.showMessage(this@TodoMainActivity,getStatusMessage())
                    }
                })
    }

    /**
     * EventBus may call this off the main thread. The parse touches the spinner, so it is posted
     * to the UI thread.
     */
    fun onTagListUpdated(response: JsonObject2?){
        Logger.debug(TAG,"update tag list ui answered")
        runOnUiThread {
            parseTagList(response)
        }
    }

    /**
     * Expects {"data": {"<moduleId>": [ {"TagName": …}, … ]}}. It stores that array's text in
     * tagListJson and rebuilds the spinner. A missing level returns without changing the current
     * categories. unitId only appears in a log line. Only JSONException is caught here.
     */
    private fun parseTagList(response: JsonObject2?) {
        try {

            val unitId = AppUtils.getModuleTypeId("ManageCustomTodo").toString()


            if (response == null || !response.has("data")) {
                Logger.debug(TAG, "Response has no \"data\" key")
                return
            }

            val dataObj = response.optJsonObject("data")

            // Get JSONArray for moduleId
            if (dataObj == null || !dataObj.has(moduleId)) {
                Logger.debug(TAG, "\"data\" object missing moduleId key: $unitId")
                return
            }

            val tagArray = dataObj.optJsonArray(moduleId)
            if (tagArray == null) {
                Logger.debug(TAG, "JSONArray for moduleId is null")
                return
            }

            // The array is stored as text so refreshCategorySpinner can rebuild from it on its own
            // with Gson.
            tagListJson = tagArray.toString()

            refreshCategorySpinner()

        } catch (e: JSONException) {
            e.printStackTrace()
            Logger.debug(TAG, "JSON parsing failed: " + e.localizedMessage)
        }
    }

    /**
     * Rebuilds categoryNames with the localized placeholder at index 0, then each tag's TagName in
     * order. Tags without a TagName are skipped. If parsing fails partway, the names added so far
     * are kept. With no tags the spinner is hidden and the title field is shown for manual input.
     */
    fun refreshCategorySpinner() {
        try {
            categoryNames.clear()

            categoryNames.add(
                LanguagesKeySet.getInstance().getApp_task_manager_category_dropdown_placeholder("Select Category")
            )

            val tagArray = JsonParser.parseString(tagListJson).asJsonArray

            for (i in 0 until tagArray.size()) {
                val tagObj = tagArray[i].asJsonObject

                if (tagObj.has("TagName")) {
                    categoryNames.add(tagObj["TagName"].asString)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        // Example: [{"TagName":"Bug"},{"TagName":"Other"}] gives [placeholder, Bug, Other], size
        // 3, so the spinner is shown. Only the placeholder gives size 1, which hides the spinner.
        if(categoryNames.size > 1) {
            binding.spinnerCategories.visibility = View.VISIBLE
            // Set adapter
            val categoryAdapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                categoryNames
            )
            binding.spinnerCategories.adapter = categoryAdapter

            binding.spinnerCategories.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {

                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // position indexes the same list that backs the adapter, so the looked-up
                        // name is the displayed one.
                        val selected = getCategoryNames()[position]

                        if (selected.equals("Others", ignoreCase = true) ||
                            selected.equals("Other",  ignoreCase = true)
                        ) {
                            // Show manual input when "Other" is selected
                            binding.fragmentCaptureNoteSubjectEv.visibility = View.VISIBLE
                            binding.fragmentCaptureNoteSubjectEv.setText("")
                        } else {
                            // Hide manual input
                            binding.fragmentCaptureNoteSubjectEv.visibility = View.GONE
                            // The chosen category is copied into the title field, so the request's
                            // Title equals the category unless "Other" or "Others" is chosen.
                            // Picking the placeholder copies the placeholder text.
                            binding.fragmentCaptureNoteSubjectEv.setText(selected)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
        }else {
            // The title field is cleared and left visible so the user can type a title directly.
            binding.spinnerCategories.visibility = View.GONE
            binding.fragmentCaptureNoteSubjectEv.visibility = View.VISIBLE
            binding.fragmentCaptureNoteSubjectEv.setText("")
        }
    }

    private fun getStatusMessage(): String {
        return statusMessage
    }

    private fun setStatusMessage(setStatusMessage: String) {
        this.statusMessage = setStatusMessage
    }

    /**
     * Returns the live list, so the spinner listener always reads the names the adapter currently
     * shows.
     */
    private fun getCategoryNames(): ArrayList<String> {
        return categoryNames
    }

    private fun getSelectedUsers(): ArrayList<SelectedUserList> {
        return selectedUsers
    }

    /**
     * Fetches approval posts for the "CustomTodoApproval" module and the current employee on the
     * thread-pool executor. The response string goes to onApprovalsLoaded through the listener set
     * after the task starts.
     */
    private fun loadApprovals() {


        val empiId =
            ApplicationLoader.getInstance().getAppComponent().getEmployeeId()

        val url: String =
            "https://portal.example/api/broadcast/posts/" +
                    AppUtils.getModuleId("CustomTodoApproval") + '/'+empiId
        val task = ApiRequestTask(
            context,
            false,
            "",
            null,
            url,
            0,
            TAG
        )

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null)
        task.setOnResponseListener { s: String ->
            this.onApprovalsLoaded(s)
        }
    }

    /**
     * Fetches assigned posts for the "CustomTodoEmployee" module and the current employee the same
     * way as loadApprovals, and hands the response to onAssignedLoaded.
     */
    private fun loadAssigned() {

        val empiId =
            ApplicationLoader.getInstance().getAppComponent().getEmployeeId()

        val url: String =
            "https://portal.example/api/broadcast/posts/" +
                    AppUtils.getModuleId("CustomTodoEmployee") +'/'+empiId
        val task = ApiRequestTask(
            context,
            false,
            "",
            null,
            url,
            0,
            TAG
        )

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null)
        task.setOnResponseListener { s: String ->
            this.onAssignedLoaded(s)
        }
    }

    /**
     * With true, it hides the create and assigned tabs by passing false, which does not call back
     * into this method. It then highlights the approval button and either reloads or shows the
     * offline message in the empty view. With false, it only restyles the button and hides the
     * list.
     */
    fun showApprovalTab(show: Boolean) {
        if (show) {
            showCreateTab(false)
            showAssignedTab(false)
            binding.TaskButtonsApproval.setBackground(ContextCompat.getDrawable(context,R.drawable.accent_button_background))
            binding.TaskButtonsApproval.setTextColor(ContextCompat.getColor(context,R.color.carousel_background_color))
            binding.TaskApprovalRecycler.visibility = View.VISIBLE

            if (AppUtils.isNetworkConnected()) {
                // The list is emptied before the request. onApprovalsLoaded refills it when a
                // valid response arrives.
                approvalTasks.clear()
                loadApprovals()
            } else {
                val message = resources.getString(R.string.app_check_your_internet_connection)
                showEmptyMessage(true, message, binding.TaskApprovalRecycler)
            }
        } else {
            binding.TaskButtonsApproval.setBackground(ContextCompat.getDrawable(context,R.drawable.border_button_background))
            binding.TaskApprovalRecycler.visibility = View.GONE
            binding.TaskButtonsApproval.setTextColor(ContextCompat.getColor(context,R.color.black))
        }
    }

    /**
     * Installs a new adapter on approvalTasks each time and applies the approval-tab styling
     * again, hiding the create and assigned tabs.
     */
    fun setupApprovalList() {
        binding.TaskApprovalRecycler.layoutManager = LinearLayoutManager(context)
        val adapter = TodoApprovalAdapter(
            context,
            approvalTasks
        )
        binding.TaskApprovalRecycler.adapter = adapter
        binding.TaskApprovalRecycler.visibility = View.VISIBLE
        binding.TaskApprovalRecycler.isNestedScrollingEnabled = true
        binding.emptyLayoutRoot.visibility = View.GONE

        showCreateTab(false)
        showAssignedTab(false)
        binding.TaskButtonsApproval.setBackground(ContextCompat.getDrawable(context,R.drawable.accent_button_background))
        binding.TaskButtonsApproval.setTextColor(ContextCompat.getColor(context,R.color.carousel_background_color))

        // onApprovalsLoaded already returns early on an empty "data" array, so the empty branch is
        // reached only when every item failed to parse.
        if (!approvalTasks.isEmpty()) {
            // List has data
            binding.TaskApprovalRecycler.visibility = View.VISIBLE
            binding.emptyLayoutRoot.visibility = View.GONE
        } else {
            showEmptyMessage(false, "No Approvals data found", binding.TaskApprovalRecycler)
        }
    }

    /**
     * Works like showApprovalTab for the assigned tab: true hides the other two tabs, highlights
     * the button and reloads or shows the offline message. False only restyles the button and
     * hides the list.
     */
    fun showAssignedTab(show: Boolean) {
        if (show) {
            showCreateTab(false)
            showApprovalTab(false)
            binding.TaskButtonsAssigned.setBackground(ContextCompat.getDrawable(context,R.drawable.accent_button_background))
            binding.TaskButtonsAssigned.setTextColor(ContextCompat.getColor(context,R.color.carousel_background_color))
            binding.TaskAssignedRecycler.visibility = View.VISIBLE

            if (AppUtils.isNetworkConnected()) {
                assignedTasks.clear()
                loadAssigned()
            } else {
                val message = resources.getString(R.string.app_check_your_internet_connection)
                showEmptyMessage(true, message, binding.TaskAssignedRecycler)
            }
        } else {
            binding.TaskButtonsAssigned.setBackground(ContextCompat.getDrawable(context,R.drawable.border_button_background))
            binding.TaskAssignedRecycler.visibility = View.GONE
            binding.TaskButtonsAssigned.setTextColor(ContextCompat.getColor(context,R.color.black))
        }
    }

    /**
     * Installs a new adapter on assignedTasks and applies the assigned-tab styling again, hiding
     * the create and approval tabs.
     */
    fun setupAssignedList() {
        binding.TaskAssignedRecycler.layoutManager = LinearLayoutManager(context)
        val adapter = AssignedItemAdapter(
            context,
            assignedTasks
        )
        binding.TaskAssignedRecycler.adapter = adapter
        binding.TaskAssignedRecycler.visibility = View.VISIBLE
        binding.TaskAssignedRecycler.isNestedScrollingEnabled = true

        showCreateTab(false)
        showApprovalTab(false)
        binding.TaskButtonsAssigned.setBackground(ContextCompat.getDrawable(context,R.drawable.accent_button_background))
        binding.TaskButtonsAssigned.setTextColor(ContextCompat.getColor(context,R.color.carousel_background_color))

        // As with approvals, an empty list here means every item in a non-empty response failed to
        // parse.
        if (assignedTasks.size > 0) {
            binding.emptyLayoutRoot.visibility = View.GONE
        } else {
            showEmptyMessage(false, "No Assigned data found", binding.TaskAssignedRecycler)
        }
    }

    /**
     * Toggles the create form, then on every call sets the button label and wires the form's
     * watcher and listeners. The other tabs call this with false, so that wiring also runs when
     * the form is hidden.
     */
    fun showCreateTab(show: Boolean) {
        if (show) {
            showAssignedTab(false)
            showApprovalTab(false)
            binding.TaskButtonsCreate.setBackground(ContextCompat.getDrawable(context,R.drawable.accent_button_background))
            binding.TaskButtonsCreate.setTextColor(ContextCompat.getColor(context,R.color.carousel_background_color))
            binding.taskCreateCl.visibility = View.VISIBLE
            binding.emptyLayoutRoot.visibility = View.GONE

        } else {
            binding.TaskButtonsCreate.setBackground(ContextCompat.getDrawable(context,R.drawable.border_button_background))
            binding.taskCreateCl.visibility = View.GONE
            binding.TaskButtonsCreate.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        // Uses the localized label, falling back to the app's string resource.
        binding.btnCreateTask.text = LanguagesKeySet.getInstance().getApp_create_task(
            ApplicationLoader.getInstance().resources.getString(
                R.string.app_create_task
            )
        )

        // This runs on every call, including show == false, so each call adds one more TextWatcher
        // and reassigns the click listeners below.
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Update when text changes
                if (s.length > 500) {
                    binding.tvCharacterCount.setTextColor(Color.RED)
                } else {
                    binding.tvCharacterCount.setTextColor(AppUtils.getDefaultTextColor())
                }
                // Shows the length against a limit of 500, for example "512/500" in red. Longer
                // text is still allowed.
                binding.tvCharacterCount.text = "${s.length}/500"
            }

            override fun afterTextChanged(s: Editable) {}
        })


        // The picker opens only when reportees are loaded. Otherwise the toast shows
        // statusMessage, either "No user mapped" or the last server error.
        binding.selectUserLayout.setOnClickListener {


            if (getSelectedUsers().isNotEmpty()) {
                // Example: three users chosen, the first named A, gives "A + 2 more". Closing the
                // dialog without Done never calls this lambda, so the label stays as it was.
                showUserPicker(getSelectedUsers()) { selected ->
                    if (selected.isNotEmpty()) {

                        val text = if (selected.size == 1) {
                            selected[0].getmEmployeeName()
                        } else {
                            "${selected[0].getmEmployeeName()} + ${selected.size - 1} more"
                        }

                        binding.tvSelectedUsers.text = text

                        binding.tvSelectedUsers.setTextColor(
                            ContextCompat.getColor(this,R.color.black
                            )
                        )
                    } else {
                        // no selection
                        binding.tvSelectedUsers.text = "Select Users"
                        binding.tvSelectedUsers.setTextColor(
                            ContextCompat.getColor(this,R.color.black)
                        )
                    }
                }
            } else {
                Toast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show()
            }
        }


        // The date picker opens on today's date.
        binding.datePickLayout.setOnClickListener {
            val today = Calendar.getInstance()

            val year = today.get(Calendar.YEAR)
            val month = today.get(Calendar.MONTH)
            val day = today.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                this,

                { _, selectedYear, selectedMonth, selectedDay ->

                    // Convert selected values into Calendar
                    val selectedDate = Calendar.getInstance().apply {
                        set(selectedYear, selectedMonth, selectedDay)
                    }


                    val formattedDate =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(selectedDate.time)
                    // The time part after the first space is kept. If the time was picked first,
                    // deadline is " 19:05:00": substringAfter gives "19:05:00" and the result is
                    // "<date> 19:05:00". With no time picked, the value is trimmed to the date
                    // alone.
                    deadline = (formattedDate + " " + deadline.substringAfter(" ", "")).trim()

                    // UI text format: day, short month name, year
                    val displayDate =
                        SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(selectedDate.time)
                    binding.tvDate.text =displayDate
                },
                year, month, day
            )
            // Setting the minimum one second before now keeps today selectable and disables
            // earlier days.
            dpd.datePicker.minDate = System.currentTimeMillis() - 1000
            dpd.show()
        }

        // The time picker opens on the current time in 12-hour mode (is24HourView is false). The
        // deadline always stores 24-hour time.
        binding.timePickLayout.setOnClickListener {
            val cal = Calendar.getInstance()
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val minute = cal.get(Calendar.MINUTE)

            TimePickerDialog(
                this,
                { _, selectedHour, selectedMinute ->
                    val timeString = String.format("%02d:%02d:00", selectedHour, selectedMinute)
                    // combine with the selected date
                    deadline = deadline.split(" ")[0] + " " + timeString

                    // Set time to calendar
                    val selectedTime = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, selectedHour)
                        set(Calendar.MINUTE, selectedMinute)
                    }

                    // Format for UI (example: "07:36 AM")
                    val formattedTime =
                        SimpleDateFormat("hh:mm", Locale.getDefault()).format(selectedTime.time)
                    // Example: picking 19:05 stores "… 19:05:00" in deadline but shows "07:05 PM",
                    // built from "hh:mm" plus the uppercased AM/PM marker.
                    val amPm =
                        SimpleDateFormat("a", Locale.getDefault()).format(selectedTime.time)
                    binding.tvTime.text = formattedTime +" "+ amPm.uppercase(Locale.getDefault())
                },
                hour,
                minute,
                false
            ).show()
        }


        binding.btnCreateTask.setOnClickListener {
            submitTask()
        }

        // Reloads the assigned list for index 0 and the approvals for index 2. Index 1, the create
        // form, does nothing.
        binding.includeEmptyView.layoutEmptyRefreshBtn.setOnClickListener {
            if (selectedTabIndex == 0) {
                showAssignedTab(true)
            } else if (selectedTabIndex == 2) {
                showApprovalTab(true)
            }
        }
    }

    /**
     * Ignores an empty body. Otherwise it clears deadline, moves the spinner to the placeholder at
     * index 0, empties the text fields, shows the server's success message and resets each
     * reportee's selection flag. The date and time labels are set twice, and the last values (""
     * and "Select Time") are what the user sees.
     */
    @SuppressLint("SetTextI18n")
    private fun showCreateResponse(response: String?) {
        try {
            if (TextUtils.isEmpty(response)) {
                return
            }
            deadline = ""
            binding.spinnerCategories.setSelection(0)
            binding.fragmentCaptureNoteSubjectEv.setText("")
            binding.etDescription.setText("")
            binding.tvSelectedUsers.text = "No user selected"
            binding.tvDate.text = "01 jan 99"
            binding.tvTime.text = "00:00"
            val msg = AppUtils.extractSuccessMessage(response)
            showSuccessDialog(msg)

            for(i in 0..<selectedUsers.size)
            {
                // Each reportee's flag is set with "0". The picker and submitTask both read these
                // flags through getmIsSelected.
                selectedUsers[i].setmIsSelected("0")
            }
            binding.tvDate.text = ""
            binding.tvTime.text = "Select Time"
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * Always shows the shared empty layout with the message and hides the given list, whatever the
     * show argument is.
     */
    fun showEmptyMessage(
        show: Boolean,
        message: String?,
        recyclerView: RecyclerView
    ) {
        binding.emptyLayoutRoot.visibility = View.VISIBLE
        binding.includeEmptyView.layoutEmptyMessageTv.text = message
        recyclerView.visibility = View.GONE
    }

    /**
     * Each button records its index, opens its tab and saves the index to TabPrefs so onResume can
     * restore it after a dialog back press.
     */
    private fun setupTabClicks() {
        binding.TaskButtonsAssigned.setOnClickListener {
            selectedTabIndex = 0
            showAssignedTab(true)
            saveSelectedTab(selectedTabIndex)
        }

        binding.TaskButtonsCreate.setOnClickListener {
            selectedTabIndex = 1
            // The create form has no network load, so the empty view left by another tab is hidden
            // here first.
            binding.emptyLayoutRoot.visibility = View.GONE
            showCreateTab(true)
            saveSelectedTab(selectedTabIndex)
        }

        binding.TaskButtonsApproval.setOnClickListener {
            selectedTabIndex = 2
            showApprovalTab(true)
            saveSelectedTab(selectedTabIndex)
        }
    }

    /**
     * Recomputes which tabs exist, re-reads the intent, loads reportees for managers online, opens
     * a tab and shows the tab bar only when more than one tab is available. Approval needs both
     * the configured module and the manager flag.
     */
    fun selectTab(tabIndex: Int) {
        isAssignedEnabled = AppUtils.isModuleConfigured("CustomTodoEmployee")
        isManager = checkIsManager()
        isApprovalEnabled = (AppUtils.isModuleConfigured(
            "CustomTodoApproval"
        ) && checkIsManager())

        // Determine which tabs are available
        var tabsCount = 0

        if (isApprovalEnabled) tabsCount++
        else {
            binding.TaskButtonsApproval.visibility = View.GONE
            binding.TaskApprovalRecycler.visibility = View.GONE
        }
        // getIntentData runs for every user, so moduleId, the title text, the EventBus
        // subscription and the notification back-navigation flag are always set.
        // selectTab is called from both onCreate and onResume, so this block runs more than once
        // on a normal launch.
        getIntentData()
        // The create tab and the reportee load exist only for managers, since only they can assign
        // tasks.
        if (isManager) {
            if (AppUtils.isNetworkConnected()) {
                loadReportees()
            }
            tabsCount++
        } else {
            binding.TaskButtonsCreate.visibility = View.GONE
            binding.taskCreateCl.visibility = View.GONE
        }

        if (isAssignedEnabled) {
            tabsCount++
        } else {
            binding.TaskButtonsAssigned.visibility = View.GONE
            binding.TaskAssignedRecycler.visibility = View.GONE
        }
        Logger.debug(TAG, "Tabs clicked" + tabIndex + "---->" + selectedTabIndex)

        // Index 0 opens the assigned tab when either the assigned or the approval module is on,
        // and index 2 opens approvals under the same test. Any other index opens the create form,
        // but only for a manager. For a non-manager with index 1, no tab is opened.
        if ((isAssignedEnabled && tabIndex == 0) || (isApprovalEnabled && tabIndex == 0)) {
            showAssignedTab(true)
        } else if ((isAssignedEnabled && tabIndex == 2) || (isApprovalEnabled && tabIndex == 2)) {
            showApprovalTab(true)
        } else if (isManager) {
            showCreateTab(true)
        }

        // Example: a manager with both modules gives 3 and the bar is shown. A non-manager with
        // only the assigned module gives 1 and the bar is hidden.
        if (tabsCount <= 1) {
            binding.TaskButtonsLayout.visibility = View.GONE
        } else {
            binding.TaskButtonsLayout.visibility = View.VISIBLE
        }
        // setOnClickListener replaces the previous listener, so repeated calls leave one handler
        // per button.
        setupTabClicks()
    }

    /**
     * apply() writes in the background. The value is read back in onResume only when
     * "dialog_back_pressed" is set.
     */
    fun saveSelectedTab(tabIndex: Int) {
        val prefs = getSharedPreferences("TabPrefs", MODE_PRIVATE)
        prefs.edit().putInt("selected_tab_index", tabIndex).apply()
    }

    /**
     * Inflates the shared success layout, sets the title and message and shows one Ok button. The
     * dialog cannot be cancelled, so only Ok closes it. Any failure is only logged.
     */
    fun showSuccessDialog(message: String?) {
        try {
            val dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_success,
                null
            )

            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setView(dialogView)

            val title = dialogView.findViewById<AppCompatTextView>(R.id.md_title)
            val content = dialogView.findViewById<AppCompatTextView>(R.id.md_content)
            val button = dialogView.findViewById<AppCompatButton>(R.id.md_button)

            button.text = "Ok"
            button.visibility = View.VISIBLE
            // The layout's confirm title and No/Yes belong to the checklist's submit confirmation.
            for (id in intArrayOf(R.id.confirm_title, R.id.confirm_btn_no, R.id.confirm_btn_yes)) dialogView.findViewById<View>(id).visibility = View.GONE
            title.setText(R.string.success)
            content.text = message

            val alertDialog = builder.create()
            alertDialog.show()

            // Set dialog width to screen width minus a margin
            if (alertDialog.window != null) {
                // The width is the screen width minus 200 pixels. For example, a 1080-pixel screen
                // gives an 880-pixel dialog.
                val width = AppUtils.getScreenWidth(this) - 200 // leaves margin
                alertDialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                alertDialog.window!!.setBackgroundDrawableResource(R.drawable.round_edit_text_layout)
            }

            alertDialog.setCancelable(false)

            AppUtils.boldAppCompatTextView(title)

            // Handle button click
            button.setOnClickListener(View.OnClickListener { v: View? -> alertDialog.dismiss() })
        } catch (e: Exception) {
            Logger.debug(TAG, e.toString())
        }
    }


    /**
     * The local binding shadows the activity's binding, so every binding reference below means the
     * dialog's views. The adapter gets a new list holding the same user objects. Done passes
     * adapter.getSelected() to onResult, while the close button dismisses without calling it.
     */
    fun showUserPicker(users: List<SelectedUserList>, onResult: (selected: List<SelectedUserList>) -> Unit) {

        val binding = DialogSelectUsersBinding.inflate(LayoutInflater.from(this))

        val dialog = AlertDialog.Builder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        dialog.show()


        dialog.window?.let{
            it.setLayout(AppUtils.getScreenWidth(this) - 200, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog.window?.setBackgroundDrawableResource(R.drawable.round_edit_text_layout)

        AppUtils.applySecondaryTypeface(this,binding.dialogTitle)

        // This guard stops the checkAll listener from calling selectAll when the adapter's
        // callback updates the box in code. For example, ticking the last of five users checks the
        // box without reselecting everyone.
        var isUpdatingCheckAll = false
        val adapter = UserListAdapter(users.toMutableList()) { selected ->
            isUpdatingCheckAll = true
            binding.checkAll.isChecked = selected.size == users.size
            isUpdatingCheckAll = false
        }

        binding.userRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.userRecyclerView.adapter = adapter

        // This runs before the checkAll listener is attached, so ticking the box for a fully
        // selected list does not call selectAll.
        val isAllChecked = users.all { it.getmIsSelected() }
        if (isAllChecked) {
            binding.checkAll.isChecked = true
        }

        binding.checkAll.setOnCheckedChangeListener { _, isChecked ->
            if (!isUpdatingCheckAll) {
                adapter.selectAll(isChecked)
            }
        }


        binding.clearIcon.setOnClickListener {
            // Clearing the text fires SearchTextWatcher, which resets the filter and hides this
            // icon.
            binding.searchEditText.text?.clear()
        }

        binding.searchEditText.addTextChangedListener(SearchTextWatcher(adapter,binding))

        binding.doneButton.setOnClickListener {
            onResult(adapter.getSelected())
            dialog.dismiss()
        }

        binding.closeDialogBtn.setOnClickListener {
            dialog.dismiss()
        }
    }


    /**
     * For request code 10223 with RESULT_OK, it replaces selectedUsers with the "TagList" list and
     * summarises the selected names in the label. A null intent throws inside the try and is only
     * logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, @Nullable data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10223) {
            run {
                try {
                    if (resultCode == RESULT_OK) {
                        val bundle = data!!.extras
                        if (bundle != null) {
                            if (bundle.containsKey("TagList")) {
                                // Get data.
                                selectedUsers = bundle.getParcelableArrayList("TagList")!!
                                val empNames  = ArrayList<String>()

                                for(i in 0..<selectedUsers.size)
                                {
                                    if(selectedUsers[i].getmIsSelected())
                                    {
                                       empNames.add(selectedUsers[i].getmEmployeeName().toString())
                                    }
                                }

                                if (empNames.size == 0) {
                                    binding.tvSelectedUsers.text =
                                        LanguagesKeySet.getInstance().getApp_custom_todo_no_users_selected("No User Selected")
                                } else if (empNames.size == 1) {
                                    binding.tvSelectedUsers.text =  empNames[0]
                                } else {
                                    // Example: A, B and C selected gives "A + 2 Users Selected",
                                    // with the suffix localized.
                                    binding.tvSelectedUsers.text =  empNames[0] + " + " + (empNames.size - 1).toString() + " " + LanguagesKeySet.getInstance()
                                        .getApp_custom_todo_users_selected("Users Selected")
                                }

                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }
        }
    }
    /**
     * Nested class, not inner, so it holds no reference to the activity. It keeps only the
     * dialog's adapter and binding.
     */
    class SearchTextWatcher(
        private val adapter: UserListAdapter,
        private val binding: DialogSelectUsersBinding
    ) : TextWatcher
    {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Filters the picker's list on every keystroke.
            adapter.filter(s.toString())
            // Show clear icon if text is not empty
            binding.clearIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    companion object {
        /**
         * The class's simple name, used as the log tag and as a prefix in log messages.
         */
        private val TAG: String = TodoMainActivity::class.java.simpleName
    }
}
