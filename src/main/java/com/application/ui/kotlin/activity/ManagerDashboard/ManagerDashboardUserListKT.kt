/*
 * Shows the employees of one broadcast split into Completed, Pending and In Progress tabs, and
 * lets a manager send reminders. onCreate binds views, reads moduleId, BroadcastID and
 * ShowInProgress from the intent, then loads "completed". Each tab click restyles the tabs,
 * records selectedStatus and posts ModuleID and BroadcastID with a new EmployeesStatusListener.
 * That listener writes back through setSelectedEmployeeIds, getSelectedEmployeeIds, setupRecycler
 * and the public views. Remind all turns the collected ids into the body of a reminder request,
 * whose result ReminderSendListener reports.
 */
package com.application.ui.kotlin.activity.ManagerDashboard

import com.application.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseFontActivity
import com.application.utils.ApplicationLoader
import com.application.utils.shadow.ShadowView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import unnamed.ActivityUtils
import unnamed.BroadcastRepository
import unnamed.AppUtils
import unnamed.EdgeToEdgeHelper
import unnamed.EmployeeAdapter
import unnamed.EmployeeItem
import unnamed.JsonObject2
import unnamed.Logger

class ManagerDashboardUserListKT : BaseFontActivity() {

    lateinit var rootLayout: ConstraintLayout
    lateinit var titleView: AppCompatTextView
    lateinit var backButton: ImageView
    /**
     * Stays null unless the intent carries "moduleId". Every fetch unwraps it with !!, so it must
     * be set before loadStatus runs.
     */
    var moduleId: Int? = null

    var broadcastId: Int? = null
    lateinit var statusRecycler: RecyclerView
    lateinit var employeeRecycler: RecyclerView
    lateinit var adapter: EmployeeAdapter
    lateinit var completedTab: RelativeLayout
    lateinit var pendingTab: RelativeLayout
    lateinit var inProgressTab: RelativeLayout
    lateinit var shadowView: ShadowView
    lateinit var completedLabel: AppCompatTextView
    lateinit var pendingLabel: AppCompatTextView
    lateinit var inProgressLabel: AppCompatTextView
    /**
     * Only controls the shadow divider. The in-progress tab gets its click listener regardless.
     */
    var showInProgress = false
    /**
     * Changed by the tab clicks. Each request also passes its own copy to the listener, so a
     * response renders with the status it was fetched for.
     */
    var selectedStatus = "completed" // default

    /**
     * Replaced and filled by EmployeesStatusListener on each successful response, and read only by
     * onRemindAllClick.
     */
    private var selectedEmployeeIds: ArrayList<String> = ArrayList()
    /**
     * Public so EmployeesStatusListener can show it when the chosen array is empty.
     */
    lateinit var emptyCard: CardView
    lateinit var actionButton: AppCompatButton
    lateinit var headerImage: ImageView
    /**
     * Public so the listener can show it for non-empty pending or in-progress lists.
     */
    lateinit var remindAllView: AppCompatTextView


    /**
     * Order matters here. bindViews must run before getIntentData and setClickListeners, which
     * touch lateinit views. getIntentData must run before updateShadowVisibility and loadStatus,
     * which read showInProgress, moduleId and broadcastId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_dashboard_user_list_new)
        setSecurity()
        bindViews()
        getIntentData()
        setClickListeners()

        // Both the system back and the toolbar back button (through onBackClick) end here, so each
        // closes the screen with the same exit transition.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                ActivityUtils.applyExitTransition(this@ManagerDashboardUserListKT)
            }
        })

        updateShadowVisibility()
        // Fetches the default tab directly without calling onCompletedClick, so no tab background
        // or colour is set in code at start-up.
        loadStatus(selectedStatus)
        EdgeToEdgeHelper.applyInsets(window, rootLayout)
    }

    /**
     * Bind all view references
     */
    private fun bindViews() {
        rootLayout = findViewById(R.id.activity_employees_list)
        titleView = findViewById(R.id.label)
        backButton = findViewById(R.id.back_button)
        statusRecycler = findViewById(R.id.status_recycler)
        employeeRecycler = findViewById(R.id.employee_recycler)
        completedTab = findViewById(R.id.tab_completed)
        pendingTab = findViewById(R.id.tab_pending)
        inProgressTab = findViewById(R.id.tab_inprogress)
        shadowView = findViewById(R.id.shadow_divider)
        completedLabel = findViewById(R.id.completed_label)
        // Each label passes the bundled string resource to LanguagesKeySet and shows whatever text
        // comes back.
        completedLabel.setText(
            LanguagesKeySet.getInstance().getApp_completed(ApplicationLoader.getInstance().resources.getString(R.string.app_completed))
        )

        pendingLabel = findViewById(R.id.pending_label)
        pendingLabel.setText(
            LanguagesKeySet.getInstance().getApp_pending(ApplicationLoader.getInstance().resources.getString(R.string.app_pending))
        )

        inProgressLabel = findViewById(R.id.inprogress_label)
        inProgressLabel.setText(
            LanguagesKeySet.getInstance().getApp_in_progress((ApplicationLoader.getInstance().resources.getString(R.string.app_in_progress)))
        )

        emptyCard = findViewById(R.id.empty_card)
        actionButton = findViewById(R.id.cta_button)
        headerImage = findViewById(R.id.header_img)
        remindAllView = findViewById(R.id.heading_two)
        remindAllView.setText(
            LanguagesKeySet.getInstance().getApp_remind_all(ApplicationLoader.getInstance().resources.getString(R.string.app_remind_all))
        )
        // Glide loads the raw resource asynchronously into the header image.
        val glide = Glide.with(this).asDrawable().load(R.raw.ic_manager_dashboard_no_data_new)
        glide.into(headerImage)
        // Remind all starts hidden; only a non-empty pending or in-progress response shows it.
        remindAllView.visibility = View.GONE
        actionButton.visibility = View.GONE
    }

    /**
     * Fetch data passed from intent
     */
    private fun getIntentData() {
        Logger.debug(TAG, ApplicationLoader.getInstance().getAppComponent().getEmployeeId())

        titleView?.text = "Manager Dashboard"

        // set bold font
        AppUtils.boldAppCompatTextView(titleView)

        // hasExtra guards keep a field at its initial value when the extra is absent.
        // getIntExtra's 0 is used only when the key exists but the read falls back to the default.
        if (intent.hasExtra("moduleId")) {
            moduleId = intent.getIntExtra("moduleId", 0)
        }
        if (intent.hasExtra("BroadcastID")) {
            broadcastId = intent.getIntExtra("BroadcastID", 0)
        }
        if (intent.hasExtra("ShowInProgress")) {
            showInProgress = intent.getBooleanExtra("ShowInProgress", false)
        }

        try {
            Logger.debug(TAG, "${moduleId}---${broadcastId}")
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Set click listeners
     */
    private fun setClickListeners() {
        backButton.setOnClickListener { onBackClick() }
        completedTab.setOnClickListener { onCompletedClick() }
        pendingTab.setOnClickListener { onPendingClick() }
        inProgressTab.setOnClickListener { onInProgressClick() }
        remindAllView.setOnClickListener { onRemindAllClick() }
    }

    /**
     * Goes through the dispatcher rather than calling finish, so the callback registered in
     * onCreate runs.
     */
    open fun onBackClick() {
        onBackPressedDispatcher.onBackPressed()

    }


    private fun onCompletedClick() {

        // Hidden right away because the listener's completed branch never changes this view. The
        // other tabs leave it as is until their response arrives.
        remindAllView.visibility = View.GONE

        completedTab?.setBackgroundDrawable(getDrawable(R.drawable.bg_white_corner_radius))
        completedLabel?.setTextColor(getColor(R.color.colorPrimary))
        pendingTab?.setBackgroundDrawable(getDrawable(R.drawable.bg_gray_corner_radius))
        pendingLabel?.setTextColor(getColor(R.color.colorAccentLightBlack))
        inProgressTab?.setBackgroundDrawable(getDrawable(R.drawable.bg_gray_corner_radius))
        inProgressLabel?.setTextColor(getColor(R.color.colorAccentLightBlack))
        selectedStatus = "completed"
        // The !! throws NullPointerException if the intent lacked either id, and that happens
        // before any request is made.
        fetchStatistics(moduleId!!, broadcastId!!, selectedStatus)
    }

    private fun onPendingClick() {
        completedTab?.setBackgroundDrawable(getDrawable(R.drawable.bg_gray_corner_radius))
        completedLabel?.setTextColor(getColor(R.color.colorAccentLightBlack))
        pendingTab?.setBackgroundDrawable(getDrawable(R.drawable.bg_white_corner_radius))
        pendingLabel?.setTextColor(getColor(R.color.colorPrimary))
        inProgressTab?.setBackgroundDrawable(getDrawable(R.drawable.bg_gray_corner_radius))
        inProgressLabel?.setTextColor(getColor(R.color.colorAccentLightBlack))
        selectedStatus = "pending"
        fetchStatistics(moduleId!!, broadcastId!!, selectedStatus)
    }

    private fun onInProgressClick() {
        completedTab?.setBackgroundDrawable(getDrawable(R.drawable.bg_gray_corner_radius))
        completedLabel?.setTextColor(getColor(R.color.colorAccentLightBlack))
        pendingTab?.setBackgroundDrawable(getDrawable(R.drawable.bg_gray_corner_radius))
        pendingLabel?.setTextColor(getColor(R.color.colorAccentLightBlack))
        inProgressTab?.setBackgroundDrawable(getDrawable(R.drawable.bg_white_corner_radius))
        inProgressLabel?.setTextColor(getColor(R.color.colorPrimary))
        selectedStatus = "inprogress"
        fetchStatistics(moduleId!!, broadcastId!!, selectedStatus)
    }

    open fun onRemindAllClick() {
        // ArrayList.toString gives "[1, 2]", which is later inserted as a JSON array. With one id,
        // "[5]" has no comma, so the dialog relies on the empty name to pick the remind-all message.
        val empIds = selectedEmployeeIds.toString()
        showReminderDialog(empIds, "")
    }

    /**
     * The body is the same for every tab, e.g. moduleId 3 and broadcastId 7 give
     * {"ModuleID":3,"BroadcastID":7}. status is not sent; it only tells the listener which array
     * to read. Exceptions while building or sending are logged and nothing else happens.
     */
    open fun fetchStatistics(moduleId: Int, broadcastId: Int, status: String) {

        try {
            Logger.debug(TAG, "${moduleId}--${broadcastId}--${status}")
            val employeeStatusObject = JsonObject()
            try {
                employeeStatusObject.addProperty("ModuleID", moduleId)
                employeeStatusObject.addProperty("BroadcastID", broadcastId)
                Logger.debug(TAG, employeeStatusObject.toString())
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
            // A new listener is built per call, bound to this status and this activity.
            BroadcastRepository.getInstance().fetchResponse(
                this,
                1,
                "https://app.example/api/v2/dashboard-statistics/employees-status",
                employeeStatusObject.toString(),
                true,
                "",
                EmployeesStatusListener(status, this)
            )

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Returns the live list, not a copy; the listener adds ids to it directly.
     */
    fun getSelectedEmployeeIds(): ArrayList<String> {
        return selectedEmployeeIds
    }

    /**
     * Example: ("[5, 9]", any name) and ("[5]", "") both get the remind-all message, while ("[5]",
     * a non-empty name) gets the individual text followed by " <name>?". Any exception while
     * building the dialog is logged and no dialog appears.
     */
    open fun showReminderDialog(empIds: String, empName: String) {
        try {
            val message: String?
            if (empIds.contains(",") || empName.isEmpty()) {
                message = LanguagesKeySet.getInstance().getApp_reminder_all(ApplicationLoader.getInstance().resources.getString(R.string.app_reminder_all))
            } else {
                message = LanguagesKeySet.getInstance()
                    .getApp_remind_alert_text_individual(ApplicationLoader.getInstance().resources.getString(R.string.app_remind_alert_text_individual)) + " " + empName + "?"
            }
            // This is the activity's own title property, not the title view's text.
            val title = title

            val dialogView: View = LayoutInflater.from(this).inflate(R.layout.bug_report_layout_new, null)
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setView(dialogView)

            // Initialize views
            val titleTV = dialogView.findViewById<AppCompatTextView>(R.id.remind_alert)
            val subTextView = dialogView.findViewById<AppCompatTextView>(R.id.alert_text)

            val yesButton = dialogView.findViewById<AppCompatButton>(R.id.btn_yes)
            val cancelButton = dialogView.findViewById<AppCompatButton>(R.id.btn_cancel)

            val mScrollView = dialogView.findViewById<ScrollView>(R.id.scrollView)
            val mRecyclerView = dialogView.findViewById<RecyclerView>(R.id.recycler_view)

            mScrollView.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE

            // Set values to views
            titleTV.text = title
            subTextView.text = message

            // Create and show dialog
            val dialog: AlertDialog = dialogBuilder.create()
            dialog.show()
            val w = dialog.window
            // Sizing is applied after show so it acts on the created window: screen width minus
            // 200 pixels, height wrapping content.
            if (w != null) w.setLayout(AppUtils.getScreenWidth(this) - 200, WindowManager.LayoutParams.WRAP_CONTENT)
            if (w != null) w.setBackgroundDrawableResource(
                R.drawable.round_message_bg
            )

            // Prevent dismissing on outside click
            dialog.setCancelable(false)

            yesButton.text = LanguagesKeySet.getInstance()
                .getApp_yes(
                    ApplicationLoader.getInstance().resources.getString(
                        R.string.app_yes
                    )
                )

            cancelButton.text = LanguagesKeySet.getInstance()
                .getApp_no(
                    ApplicationLoader.getInstance().resources.getString(
                        R.string.app_no
                    )
                )

            AppUtils.boldAppCompatTextView(titleTV)

            // Set click listeners
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }

            // The dialog closes before the request, so a second tap cannot send twice from this
            // dialog. Example: employee 12, module 3, broadcast 7 and ids "[5, 9]" give
            // {"EmployeeID":12,"ModuleID":3,"BroadcastID":7,"EmployeeIDs":[5, 9]}. A null moduleId
            // or broadcastId is written as null.
            yesButton.setOnClickListener {
                dialog.dismiss()
                // empIds is inserted as raw JSON (e.g. "[1, 2]")
                val sendReminderBody = StringBuilder("{").append("\"EmployeeID\":")
                    .append("${ApplicationLoader.getInstance().getAppComponent().getEmployeeId()},")
                    .append("\"ModuleID\":").append("${moduleId},")
                    .append("\"BroadcastID\":").append("${broadcastId},")
                    .append("\"EmployeeIDs\":").append(empIds).append("}")
                try {
                    // If JsonObject2 throws on the built text, the catch below logs it and no
                    // reminder request is sent.
                    val sendReminderObject = JsonObject2(sendReminderBody.toString())
                    BroadcastRepository.getInstance().fetchResponse(
                        this,
                        1,
                        "https://app.example/api/notifications/send-remainder",
                        sendReminderObject.toString(),
                        true,
                        "Loading...",
                        ReminderSendListener(this)
                    )
                } catch (e: Exception) {
                    Logger.debug(TAG, e.toString())
                }
            }
        } catch (e: Exception) {
            Logger.debug(TAG, e.toString())
        }
    }

    /**
     * Same precondition as the tab clicks: both ids must be non-null.
     */
    open fun loadStatus(status: String) {
        fetchStatistics(moduleId!!, broadcastId!!, status)
    }

    /**
     * A new layout manager and adapter are installed on every call, so the previous rows are
     * replaced rather than diffed.
     */
    open fun setupRecycler(
        statuses: ArrayList<EmployeeItem>,
        status: String
    ) {

        val layoutManager = LinearLayoutManager(this)
        employeeRecycler.layoutManager = layoutManager

        adapter = EmployeeAdapter(statuses, status, this)
        employeeRecycler.adapter = adapter
    }

    /**
     * The listener calls this before adding ids, so remind all never mixes ids from two responses.
     */
    fun setSelectedEmployeeIds(arrayList: ArrayList<String>) {
        selectedEmployeeIds = arrayList
    }

    /**
     * Show/hide shadow divider
     */
    private fun updateShadowVisibility() {
        if (showInProgress) {
            shadowView.visibility = View.VISIBLE
        } else {
            shadowView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Also used as the log tag by EmployeesStatusListener.
         */
        val TAG: String = ManagerDashboardUserListKT::class.java.simpleName
    }
}
