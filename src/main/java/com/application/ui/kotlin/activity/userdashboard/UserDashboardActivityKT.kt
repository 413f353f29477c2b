/*
 * Shows one module's dashboard of completed, in-progress and pending counts for a chosen month,
 * with a month picker and, for managers, a link to team statistics. onCreate binds views, reads
 * the module id and title from the launching intent, decides whether the team-stats link shows
 * from the stored user-details JSON, then loads data. loadDashboard posts module, employee and
 * month to the statistics endpoint when online and caches the reply, or renders the cached reply
 * when offline. renderResponse fills the month list and label-to-value map and builds the list
 * adapter. Picking a month rewrites monthText and reloads; the request's month value is looked up
 * from that text.
 */
package com.application.ui.kotlin.activity.userdashboard

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.R
import com.application.beans.LanguagesKeySet
import com.application.beans.ResponseListener
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.ManagerDashboard.ManagerDashboardStatsKT
import com.application.ui.kotlin.activity.userdashboard.data.UserDashboardCount
import com.application.ui.kotlin.activity.userdashboard.data.Value
import com.application.utils.ApplicationLoader
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import unnamed.ActivityUtils
import unnamed.BroadcastRepository
import unnamed.AppUtils
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.ModuleAdapter

class UserDashboardActivityKT : BaseFontActivity() {

    companion object {
        /**
         * Tag passed to every Logger call in this class, taken from the class's simple name.
         */
        val logTag: String = UserDashboardActivityKT::class.java.simpleName
    }

    private lateinit var monthSelector: LinearLayout
    lateinit var monthPopup: ListPopupWindow
    lateinit var headerImage: ImageView

    // ✅ ROOT LAYOUT
    private lateinit var rootLayout: ConstraintLayout

    private lateinit var completedText: AppCompatTextView
    private lateinit var inProgressText: AppCompatTextView
    private lateinit var pendingText: AppCompatTextView
    /**
     * Shown in place of recyclerView when there is nothing to list; setMLayoutEmpty can swap in
     * another view, but emptyTitle and emptyMessage stay the ones found in findViews.
     */
    private lateinit var emptyLayout: View
    private lateinit var emptyMessage: AppCompatTextView
    private lateinit var emptyTitle: AppCompatTextView
    private lateinit var retryButton: AppCompatButton

    lateinit var monthText: AppCompatTextView
    lateinit var teamStatsText: AppCompatTextView

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: ModuleAdapter

    // ✅ HEADER
    lateinit var backButton: ImageView

    lateinit var statsLayout: LinearLayout

    var title: String = ""
    /**
     * Sent as ModuleID and used for the header fallback; stays "0" when the intent carries no
     * usable moduleId extra.
     */
    var moduleId: String = "0"

    // ✅ DASHBOARD MANAGER INFO
    var isManager: String = "false"
    /**
     * Both manager flags hold the text read from user details; only "true" or "1", in any letter
     * case, count as set.
     */
    var isCountryManager: String = "false"

    var defaultMonth = "05"
    /**
     * Maps each month label shown to the user to the value sent as MonthYear; only renderResponse
     * fills it, so it is empty until a response with YearMonth has been rendered.
     */
    val monthValueMap = HashMap<String, String>()
    /**
     * Month labels in the order first received; the same list object is given to the popup's
     * ArrayAdapter, so labels added later are what the popup offers.
     */
    var monthList: ArrayList<String> = ArrayList()
    /**
     * Handed to the team stats screen as the moduleList extra.
     */
    var moduleList: ArrayList<UserDashboardCount> = ArrayList()

    /**
     * Order matters: getIntentData runs before bindHeader, which needs title and moduleId, and
     * bindHeader binds teamStatsText before applyManagerVisibility sets its visibility. Offline,
     * loadDashboard renders from cache right away, filling monthList before setupMonthPopup wraps
     * it; the popup must exist before the month selector is tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_user_dashboard_kt)

        setSecurity()

        // System back and handleBackClick both end here: the screen finishes, then the close
        // transition is applied.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {

                    finish()

                    ActivityUtils.applyCloseTransition(this@UserDashboardActivityKT)
                }
            }
        )

        findViews()

        getIntentData()

        bindHeader()

        applyManagerVisibility()

        setClickListeners()

        loadDashboard()

        setupMonthPopup()

        // Insets go to the root found in findViews, so this depends on that lookup having
        // succeeded.
        EdgeToEdgeHelper.applyWindowInsets(window, rootLayout)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Replaces only the view whose visibility renderResponse and showEmptyState toggle; the title,
     * message and retry button keep pointing at the layout's own views.
     */
    fun setMLayoutEmpty(view: View) {
        emptyLayout = view
    }

    // ================= FIND VIEWS =================

    private fun findViews() {

        // A failure here is only logged, and every view after the failing line stays unassigned.
        try {

            // ✅ ROOT LAYOUT
            rootLayout = findViewById(R.id.root)

            monthText = findViewById(R.id.monthText)

            monthSelector = findViewById(R.id.monthSelector)
            recyclerView = findViewById(R.id.recyclerView)
            statsLayout = findViewById(R.id.statsLayout)

            emptyLayout = findViewById(R.id.emptyLayout)

            emptyMessage = findViewById(R.id.emptyMessage)

            emptyTitle = findViewById(R.id.emptyTitle)

            retryButton = findViewById(R.id.retryButton)

            headerImage = findViewById(R.id.headerImage)

            completedText = findViewById(R.id.completedText)
            // Each status label takes its text from LanguagesKeySet, passing the bundled string
            // resource as the argument.
            completedText.text = LanguagesKeySet.getInstance().getApp_completed(
                ApplicationLoader.getInstance().resources
                    .getString(R.string.app_completed)
            )

            inProgressText = findViewById(R.id.inProgressText)
            inProgressText.text = LanguagesKeySet.getInstance().getApp_in_progress(
                ApplicationLoader.getInstance().resources
                    .getString(R.string.app_in_progress)
            )

            pendingText = findViewById(R.id.pendingText)
            pendingText.text = LanguagesKeySet.getInstance().getApp_pending(
                ApplicationLoader.getInstance().resources
                    .getString(R.string.app_pending)
            )

            // Loaded through Glide's asGif, which decodes the resource as an animated GIF.
            Glide
                .with(this)
                .asGif()
                .load(R.drawable.ic_banner_image_white)
                .into(headerImage)

        } catch (ex: Exception) {
            Logger.error(logTag, ex)
        }
    }

    // ================= BIND HEADER =================

    private fun bindHeader() {

        // Runs after getIntentData, so title and moduleId already hold the intent's values.
        try {

            // ✅ HEADER TITLE
            val headerTitle: AppCompatTextView =
                findViewById(R.id.headerTitle)

            // ✅ BACK BUTTON
            backButton =
                findViewById(R.id.backButton)

            // ✅ TITLE
            if (!TextUtils.isEmpty(title)) {

                // A non-empty intent title wins; with none, the name comes from
                // AppUtils.getModuleName for the current moduleId, "0" when the intent had none.
                headerTitle.text = title

            } else {

                headerTitle.text =
                    AppUtils.getModuleName(moduleId)
            }

            Logger.debug(logTag, moduleId)

            AppUtils.applyFont(headerTitle)

            // Routed through handleBackClick so the header arrow and system back share the
            // callback registered in onCreate.
            backButton.setOnClickListener {

                handleBackClick(it)
            }

            // Bound here, not in findViews; applyManagerVisibility, called next in onCreate, sets
            // its visibility.
            teamStatsText = findViewById(R.id.teamStatsText)

            teamStatsText.setOnClickListener {

                openTeamStats(it)
            }

            val teamStatsLabel =
                LanguagesKeySet.getInstance()
                    .getApp_dashboard_view_team_stats(
                        ApplicationLoader.getInstance().getString(
                            R.string.app_dashboard_view_team_stats
                        )
                    )

            // An empty translation leaves the layout's own text in place.
            if (!TextUtils.isEmpty(teamStatsLabel)) {

                teamStatsText.text =
                    teamStatsLabel
            }

        } catch (ex: Exception) {

            Logger.error(logTag, ex)
        }
    }

    // ================= APPLY MANAGER VISIBILITY =================

    private fun applyManagerVisibility() {

        // ✅ DEFAULT MONTH
        monthText.text = AppUtils.getDefaultMonth()

        val storedJson =
            ApplicationLoader
                .getInstance()
                .appComponent
                .userDetails

        // Missing or empty user details become "{}", an object with no flags, so both flags stay
        // "false" and the link is hidden.
        val loginDataJson =
            if (
                TextUtils.isEmpty(
                    storedJson
                )
            ) {

                "{}"

            } else {

                storedJson
            }

        val root =
            JsonParser.parseString(loginDataJson)

        // If the stored text parses to anything but an object, neither flag is read and
        // teamStatsText keeps its layout visibility.
        if (root.isJsonObject) {

            val jsonObject =
                root.asJsonObject

            // ✅ IsManager
            if (
                jsonObject.has("IsManager") &&
                !jsonObject
                    .get("IsManager")
                    .isJsonNull
            ) {

                // asString also accepts JSON numbers and booleans, so 1 becomes "1" and true
                // becomes "true", both of which pass the check below.
                isManager =
                    jsonObject
                        .get("IsManager")
                        .asString
            }

            // ✅ IsCountryManager
            if (
                jsonObject.has("IsCountryManager") &&
                !jsonObject
                    .get("IsCountryManager")
                    .isJsonNull
            ) {

                isCountryManager =
                    jsonObject
                        .get("IsCountryManager")
                        .asString
            }

            // ✅ SHOW TEAM STATS
            if (
                isManager.equals("true", true) ||
                isManager.equals("1", true) ||
                isCountryManager.equals("true", true) ||
                isCountryManager.equals("1", true)
            ) {

                // Either flag is enough; IsManager "0" with IsCountryManager "TRUE" still shows
                // the link, because the comparison ignores case.
                teamStatsText.visibility =
                    View.VISIBLE

            } else {

                teamStatsText.visibility =
                    View.GONE
            }
        }
    }

    // ================= CLICK LISTENERS =================

    private fun setClickListeners() {

        // The month selector opens the popup built by setupMonthPopup; retry reruns the same
        // online request or cached render as the first load.
        monthSelector.setOnClickListener {
            onMonthSelectorClick(it)
        }

        retryButton.setOnClickListener {
            handleRetryClick(it)
        }
    }

    // ================= BACK CLICK =================

    fun handleBackClick(
        view: View
    ) {
        // Goes through the dispatcher, not finish(), so the callback from onCreate also applies
        // the close transition.
        onBackPressedDispatcher.onBackPressed()
    }

    // ================= OPEN TEAM STATS =================

    fun openTeamStats(
        view: View
    ) {

        // Passes the current title, moduleId and moduleList on, then finishes this screen, so
        // leaving the stats screen does not return here.
        val intent =
            Intent(
                this,
                ManagerDashboardStatsKT::class.java
            )

        intent.putExtra(
            "title",
            title
        )

        intent.putExtra(
            "moduleId",
            moduleId
        )

        intent.putExtra(
            "moduleList",
            moduleList
        )

        startActivity(intent)

        ActivityUtils.applyOpenTransition(this)

        finish()
    }

    // ================= MONTH CLICK =================

    fun onMonthSelectorClick(
        view: View
    ) {

        // Needs monthPopup from setupMonthPopup, which onCreate has already called.
        showMonthPopup(monthList)
    }

    // ================= RETRY CLICK =================

    fun handleRetryClick(
        view: View
    ) {

        // Retries with whatever month monthText currently shows.
        loadDashboard()
    }

    // ================= LOAD DASHBOARD =================

    private fun loadDashboard() {

        // Online, the request always goes out; offline, the last cached reply is rendered instead.
        if (AppUtils.isNetworkConnected()) {

            try {

                val jsonParam =
                    JsonObject()

                // A failure while adding a property is logged and the request still goes out with
                // the properties added so far.
                try {

                    jsonParam.addProperty(
                        "ModuleID",
                        moduleId
                    )

                    jsonParam.addProperty(
                        "EmployeeID",
                        ApplicationLoader
                            .getInstance()
                            .appComponent
                            .employeeId
                    )

                    // The key is the shown month text, so the value is null until renderResponse
                    // has mapped that label; on first load monthText holds
                    // AppUtils.getDefaultMonth() and the map is still empty.
                    jsonParam.addProperty(
                        "MonthYear",
                        monthValueMap[
                                monthText.text.toString()
                        ]
                    )

                } catch (ex: Exception) {

                    Logger.error(logTag, ex)
                }

                BroadcastRepository.getInstance()
                    .fetchResponse(
                        this@UserDashboardActivityKT,
                        1,
                        "https://api.example/api/v2/dashboard-statistics",
                        jsonParam.toString(),
                        true, "",
                        object : ResponseListener {

                            override fun onSuccessResponse(
                                body: String
                            ) {

                                // The raw body is cached before rendering, so a later offline load
                                // renders this same response.
                                ApplicationLoader
                                    .getInstance()
                                    .appComponent
                                    .setApplicationUserDashboard(body)

                                onRequestSucceeded(body)
                            }

                            override fun onFailureResponse(
                                error: String
                            ) {

                                // The dialog is hidden here because showEmptyState does not hide
                                // it; on success renderResponse hides it.
                                AppUtils.hideProgressDialog()

                                onRequestFailed()
                            }
                        }
                    )

            } catch (ex: Exception) {

                Logger.error(logTag, ex)
            }

        } else {

            val json =
                ApplicationLoader
                    .getInstance()
                    .appComponent
                    .applicationUserDashboard

            // With nothing cached there is nothing to render offline, so the empty state shows its
            // offline message.
            if (TextUtils.isEmpty(json)) {

                showEmptyState()

            } else {

                renderResponse(json)
            }
        }
    }

    // ================= SUCCESS =================

    private fun onRequestSucceeded(
        body: String
    ) {

        renderResponse(body)
    }

    // ================= FAILURE =================

    private fun onRequestFailed() {

        showEmptyState()
    }

    // ================= PARSE RESPONSE =================

    private fun renderResponse(
        body: String
    ) {

        // List shown and empty view hidden before parsing, so the early return for a null data
        // field keeps this state and any earlier adapter.
        recyclerView.visibility =
            View.VISIBLE

        emptyLayout.visibility =
            View.GONE

        AppUtils.hideProgressDialog()

        // The body must be a JSON object, since asJsonObject throws for any other element.
        val root =
            JsonParser
                .parseString(body)
                .asJsonObject

        if (!root.has("data")) {

            showEmptyState()
            return
        }

        if (
            root.get("data")
                .isJsonNull
        ) {

            return
        }

        val data =
            root.getAsJsonObject("data")

        // data must contain both DataList and YearMonth as arrays for the steps below.
        val moduleArray =
            data.getAsJsonArray(
                "DataList"
            )

        val yearMonthArray =
            data.getAsJsonArray(
                "YearMonth"
            )

        // ✅ MONTHS
        if (yearMonthArray.isJsonArray) {

            for (j in 0
                    until
                    yearMonthArray.size()
            ) {

                val jsonObject =
                    yearMonthArray[j]
                        .asJsonObject

                val display =
                    jsonObject
                        .get("Display")
                        .asString

                val realValue =
                    jsonObject
                        .get("Value")
                        .asString

                // Labels are deduplicated so reloads do not repeat months; when a later response
                // pairs an existing Display with a different Value, the first Value stays in the
                // map.
                if (!monthList.contains(display)) {

                    monthList.add(display)

                    monthValueMap[
                            display
                    ] = realValue
                }
            }
        }

        // ✅ MODULE LIST
        if (
            moduleArray.isJsonArray &&
            moduleArray.size() > 0
        ) {

            // Each item needs Title, ModuleName, an integer Total and a Value object with integer
            // Completed, InProgress and Pending; a missing field throws.
            val tempList =
                ArrayList<UserDashboardCount>()

            for (i in 0
                    until
                    moduleArray.size()
            ) {

                println("i: $i")

                val item =
                    moduleArray[i]
                        .asJsonObject

                val title =
                    item.get("Title")
                        .asString

                val moduleName =
                    item.get("ModuleName")
                        .asString

                val total =
                    item.get("Total")
                        .asInt

                val valueObj =
                    item.getAsJsonObject(
                        "Value"
                    )

                val value =
                    Value(
                        valueObj
                            .get("Completed")
                            .asInt,

                        valueObj
                            .get("InProgress")
                            .asInt,

                        valueObj
                            .get("Pending")
                            .asInt
                    )

                tempList.add(
                    UserDashboardCount(
                        title,
                        moduleName,
                        total,
                        value
                    )
                )
            }

            // A fresh adapter replaces any earlier one, so rows from the previous month are not
            // kept.
            setupRecyclerView(
                tempList
            )

        } else {

            // An empty or non-array DataList shows the empty state, while months from this
            // response stay in the picker.
            showEmptyState()
        }
    }

    // ================= EMPTY STATE =================

    private fun showEmptyState() {

        // Online, a fixed title and message describe an empty month; offline only the message
        // changes, to the app_127 string, and the title keeps its earlier text.
        emptyLayout.visibility =
            View.VISIBLE

        if (AppUtils.isNetworkConnected()) {

            emptyTitle.text =
                "No Activity This Month"

            emptyMessage.text =
                "There are no updates available for the selected month."

        } else {

            emptyMessage.text =
                resources.getString(
                    R.string.app_127
                )
        }

        recyclerView.visibility =
            View.GONE
    }

    // ================= INTENT =================

    private fun getIntentData() {

        // getStringExtra gives null when the extra exists but is not a String, as with moduleId
        // put as an Int; the !! then throws, the catch logs it, moduleId stays "0" and title is
        // never read.
        try {

            if (
                intent.hasExtra(
                    "moduleId"
                )
            ) {

                moduleId =
                    intent
                        .getStringExtra(
                            "moduleId"
                        )!!
            }

            if (
                intent.hasExtra(
                    "title"
                )
            ) {

                title =
                    intent
                        .getStringExtra(
                            "title"
                        )!!
            }

        } catch (ex: Exception) {

            Logger.error(logTag, ex)
        }
    }

    // ================= RECYCLER =================

    fun setupRecyclerView(
        moduleArrayList:
        ArrayList<UserDashboardCount>
    ) {

        // Runs once per rendered response; the layout manager and adapter are both recreated each
        // time.
        val layoutManager =
            LinearLayoutManager(this)

        recyclerView.layoutManager =
            layoutManager

        adapter =
            ModuleAdapter(
                this,
                moduleArrayList
            )

        recyclerView.adapter =
            adapter
    }

    // ================= MONTH POPUP =================

    fun setupMonthPopup() {

        // The adapter is built over monthList itself, so the popup lists whatever labels
        // renderResponse has added by the time it opens.
        val adapter =
            ArrayAdapter(
                this,
                android.R.layout
                    .simple_list_item_1,
                monthList
            )

        monthPopup =
            ListPopupWindow(this)

        monthPopup.setAdapter(
            adapter
        )

        monthPopup
            .setAnchorView(
                monthSelector
            )

        monthPopup
            .setWidth(
                LinearLayout
                    .LayoutParams
                    .WRAP_CONTENT
            )

        // Each selection is forwarded to handleMonthSelected with its position in monthList.
        monthPopup
            .setOnItemClickListener(
                AdapterView
                    .OnItemClickListener
                { parent, view, position, id ->

                    handleMonthSelected(
                        parent,
                        view,
                        position,
                        id
                    )
                }
            )
    }

    // ================= MONTH SELECTED =================

    fun handleMonthSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {

        // The text must be set before loadDashboard, which looks up MonthYear in monthValueMap by
        // this text; picking position 2 sends the Value stored for monthList[2].
        monthText.text =
            monthList[position]
                .toString()

        monthPopup.dismiss()

        loadDashboard()
    }

    // ================= SHOW POPUP =================

    fun showMonthPopup(
        monthArrayList:
        ArrayList<String>
    ) {

        monthPopup.show()
    }
}
