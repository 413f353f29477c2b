/*
 * Shows manager statistics in two lists: a list of modules and, under it, the statistics for the
 * chosen module. Data moves from loadModules to parseModules, then setupModulesList, loadStats,
 * parseStats and finally setAdapter. When offline, each loader parses the last response saved in
 * the app component instead of calling the network. selectedModuleId is shared state: parseModules
 * sets it to the first module, onModuleSelected replaces it, and onRetryClick reads it to choose
 * which stage to repeat. Back navigation goes through a callback that opens
 * UserDashboardActivityKT with the incoming title and moduleId.
 */
package com.application.ui.kotlin.activity.ManagerDashboard

import com.application.R

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.LanguagesKeySet
import com.application.beans.ResponseListener
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.userdashboard.UserDashboardActivityKT
import com.application.utils.ApplicationLoader
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.EdgeToEdgeHelper
import unnamed.BroadcastRepository
import android.app.ProgressDialog
import unnamed.Logger
import unnamed.ManagerDashboardAdapter
import unnamed.ManagerStatsItem
import unnamed.ManagerModuleAdapter
import unnamed.ModuleItem

/**
 * Implements ManagerModuleAdapter.Listener so the module list can report a tapped module through
 * onModuleSelected.
 */
class ManagerDashboardStatsKT: BaseFontActivity(), ManagerModuleAdapter.Listener {
    private var rootLayout: ConstraintLayout? = null
    private var titleView: AppCompatTextView? = null

    private var backButton: ImageView? = null
    private var statsRecyclerView: RecyclerView? = null
    private var modulesRecyclerView: RecyclerView? = null
    private var statsTextView: AppCompatTextView? = null
    private var emptyView: View? = null
    private var statsAdapter: ManagerDashboardAdapter? = null

    private var retryButton: AppCompatButton? = null
    private var headerImage: ImageView? = null

    private var progressDialog: ProgressDialog? = null

    /**
     * One list backs both the module adapter and the stats adapter; parseModules appends to it and
     * nothing here clears it.
     */
    private val modules = ArrayList<ModuleItem>()
    /**
     * 0 stands for "no module chosen yet"; onRetryClick reloads the module list instead of
     * statistics while it is 0.
     */
    private var selectedModuleId = 0
    private var modulesAdapter: ManagerModuleAdapter? = null

    /**
     * Both strings come from the launching intent and are passed on unchanged when the user goes
     * back.
     */
    private var title = ""
    private var moduleId = ""

    /**
     * All lookups share one try block, so an exception logs and leaves every later view field
     * null; must run after setContentView.
     */
    private fun initViews() {

        try {
            rootLayout = findViewById(R.id.rootLayout)
            titleView = findViewById(R.id.titleView)
            backButton = findViewById(R.id.backButton)
            statsRecyclerView = findViewById(R.id.statsRecyclerView)
            modulesRecyclerView = findViewById(R.id.modulesRecyclerView)
            statsTextView = findViewById(R.id.statsTextView)
            var resources = ApplicationLoader.getInstance().resources
            // The bundled string resource is passed to LanguagesKeySet, and the returned value
            // becomes the label text.
            statsTextView!!.text = LanguagesKeySet.getInstance().getApp_view_your_stats(resources.getString(R.string.app_view_your_stats))
            emptyView = findViewById(R.id.mLayoutEmpty)
            retryButton = findViewById(R.id.retryButton)
            headerImage = findViewById(R.id.headerImage)
            // Plays an animated GIF from the raw resources in the header image while the screen is
            // shown.
            var requestManager = Glide.with(this).asGif()
            requestManager.load(R.raw.loader_rocket).into(headerImage!!)
        }
        catch (e: Exception)
        {
            Logger.logException(TAG, e)
        }
    }

    private fun setListeners()
    {
        // Needs initViews to have found these views first, otherwise the !! calls throw.
        backButton!!.setOnClickListener { v ->  onBackButtonClick(v)}
        statsTextView!!.setOnClickListener { v ->  onStatsBackClick(v)}
        retryButton!!.setOnClickListener { v ->  onRetryClick(v)}
    }

    /**
     * Does nothing offline; online it repeats the module load when no module is selected, else it
     * reloads statistics for the current selection (for example module 5).
     */
    private fun onRetryClick(view: View)
    {
        if (AppUtils.isNetworkConnected()) {
            if (selectedModuleId == 0) {
                loadModules()
            } else {
                loadStats(selectedModuleId)
            }
        }
    }
    /**
     * Routes through the dispatcher so the callback registered in onCreate handles the back
     * action.
     */
    private fun onBackButtonClick(view: View)
    {
        getOnBackPressedDispatcher().onBackPressed()
    }

    /**
     * Tapping the stats label goes back exactly like the back button does.
     */
    private fun onStatsBackClick(view: View)
    {
        getOnBackPressedDispatcher().onBackPressed()
    }
    /**
     * title is optional, but a missing moduleId extra makes the !! throw; the exception is caught
     * and logged, and moduleId and the title view keep their old values.
     */
    private fun getIntentData()
    {
        try {

            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title")!!
            }
            moduleId = intent.getStringExtra("moduleId")!!
            titleView?.text = AppUtils.getModuleKey(moduleId)
            AppUtils.boldAppCompatTextView(titleView)
        }
        catch (e: Exception)
        {
            Logger.logException(TAG, e)
        }

    }
    /**
     * The order matters: the layout must be set before initViews, and initViews must come before
     * getIntentData (which writes titleView) and before loadModules (whose offline path fills the
     * recycler views synchronously).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_dashboard_stats)
        setSecurity()

        // Enabled from creation, this callback replaces the default back behaviour for every back
        // press on this screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val intent = Intent(this@ManagerDashboardStatsKT, UserDashboardActivityKT::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("moduleId", moduleId)

                    startActivity(intent)
                    // Finishing removes this activity, so going back from the user dashboard does
                    // not return here.
                    finish()

                    ActivityUtils.applyExitAnimation(this@ManagerDashboardStatsKT)
                }
            }
        )
        initViews()
        getIntentData()
        loadModules()
        setListeners()
        // Applies window insets to the root layout so content is not drawn under the system bars.
        EdgeToEdgeHelper.applyWindowInsets(window, rootLayout)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The selection is stored even when offline, so a later retry with a connection loads the
     * tapped module.
     */
    override fun onModuleSelected(moduleId: Int) {
        selectedModuleId = moduleId
        if (AppUtils.isNetworkConnected()) {
            loadStats(selectedModuleId)
        } else {
            Toast.makeText(this, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Offline, the moduleId argument is not used: the cached response is whichever module's
     * statistics were fetched last.
     */
    fun loadStats(moduleId: Int) {
        if (!AppUtils.isNetworkConnected()) {
            try {
                // Offline: use the last saved response
                val savedManagerDashboard = ApplicationLoader.getInstance().appComponent.getManagerData()
                parseStats(savedManagerDashboard)
            }
            catch (e: Exception){
                emptyView?.visibility = View.VISIBLE
                Logger.log(TAG, e.toString())
            }

        } else {
            try {
                Logger.log(TAG + "ModuleID", moduleId.toString())
                // A new dialog is created on each call and replaces the field, so the listener
                // dismisses the most recent dialog.
                progressDialog = ProgressDialog(this@ManagerDashboardStatsKT)
                progressDialog!!.setMessage(
                    LanguagesKeySet.getInstance().getApp_loader_refreshing(this@ManagerDashboardStatsKT.getString(R.string.loader_refreshing))
                )
                progressDialog!!.show()
                // The module ID is appended to the path, e.g. module 12 requests
                // ".../dashboard-statistics/12".
                val managerDashboardApiUrl = "https://api.example/api/v2/manager/dashboard-statistics/" + moduleId
                BroadcastRepository.getInstance().fetchResponse(
                    this@ManagerDashboardStatsKT, 0,
                    managerDashboardApiUrl, null, true, "", object : ResponseListener{
                        override fun onFailureResponse(response: String) {
                            progressDialog!!.dismiss()
                            getEmptyView()!!.visibility = View.VISIBLE
                        }

                        override fun onSuccessResponse(response: String) {
                            progressDialog!!.dismiss()
                            getEmptyView()!!.visibility = View.GONE
                            // The raw response is saved before parsing so the offline branch can
                            // show it later; a parse exception here is not caught by the
                            // surrounding try.
                            ApplicationLoader.getInstance().appComponent.setManagerData(response)
                            parseStats(response)
                        }
                    })
            }
            catch (e: Exception )
            {
                Logger.log(TAG, e.toString())
            }
        }
    }

    /**
     * Mirrors loadStats, but for the module list, which is cached under its own key and requested
     * per user ID.
     */
    fun loadModules() {
        if (!AppUtils.isNetworkConnected()) {
            try {
                // Offline: use the last saved response
                val savedModulesData = ApplicationLoader.getInstance().appComponent.getManagerDashModule()
                parseModules(savedModulesData)
            } catch (e: Exception) {
                emptyView!!.visibility = View.VISIBLE
                Logger.log(TAG, e.toString())

            }

        } else {
            try {
                progressDialog = ProgressDialog(this@ManagerDashboardStatsKT)
                progressDialog!!.setMessage(LanguagesKeySet.getInstance().getApp_loader_refreshing(this@ManagerDashboardStatsKT.getString(R.string.loader_refreshing)))
                progressDialog!!.show()
                BroadcastRepository.getInstance().fetchResponse(this@ManagerDashboardStatsKT, 0,
                    "https://api.example/api/v2/modules/" + ApplicationLoader.getInstance().appComponent.getUserId(), null, true, "", object : ResponseListener{
                        override fun onFailureResponse(response: String) {
                            getEmptyView()!!.visibility = View.VISIBLE
                            progressDialog!!.dismiss()
                        }

                        override fun onSuccessResponse(response: String) {
                            progressDialog!!.dismiss()
                            // The response is cached first, then parsed, so the offline path
                            // replays the latest successful module list.
                            ApplicationLoader.getInstance().appComponent.setManagerDashModule(response)
                            parseModules(response)
                        }
                    })

            }
            catch (e: Exception )
            {
                emptyView!!.visibility = View.VISIBLE
                Logger.log(TAG, e.toString())
            }

        }

    }

    /**
     * Builds a new layout manager and adapter on each call; a null list is shown as empty through
     * orEmpty, and the shared module list is passed along with it.
     */
    fun setAdapter(managerDashBoardData: ArrayList<ManagerStatsItem>?)
    {
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        statsRecyclerView!!.setLayoutManager(layoutManager)
        statsAdapter = ManagerDashboardAdapter(this, managerDashBoardData.orEmpty(), modules)
        statsRecyclerView!!.setAdapter(statsAdapter)
    }

    /**
     * The network listeners read the empty view through this getter.
     */
    fun getEmptyView(): View? { return this.emptyView}
    fun setMLayoutEmpty(emptyView: View?){
        this.emptyView = emptyView
    }


    /**
     * Expects {"data": {"DataList": [...]}}; a null "data" shows the empty view, while a response
     * without a "data" key leaves the screen unchanged.
     */
    private fun parseStats(response: String) {
        val jsonObject = JsonParser.parseString(response).asJsonObject

        if (jsonObject.has("data")) {
            Logger.log(TAG, "tag1")
            if (!jsonObject["data"].isJsonNull) {
                Logger.log(TAG, "tag2")
                val dataObject = jsonObject.getAsJsonObject("data")
                val modulesArray = dataObject.getAsJsonArray("DataList")
                if (modulesArray.isJsonArray) {
                    Logger.log(TAG, "tag3")
                    var managerStatsItems: ArrayList<ManagerStatsItem> = arrayListOf()
                    for (i in 0 until modulesArray.size()) {
                        println("i: $i")
                        val moduleObject: JsonObject = modulesArray[i].asJsonObject
                        // Every field except the in-progress percentage must be present: a missing
                        // key yields null and the accessor throws, and parseStats itself does not
                        // catch.
                        val moduleId: Int = moduleObject["ModuleID"].asInt
                        val broadcastId: Int = moduleObject["BroadcastID"].asInt
                        val createdAt: String = moduleObject["CreatedAt"].asString
                        val title: String = moduleObject["Title"].asString
                        val totalUserSent: Int = moduleObject["Total_User_Sent"].asInt
                        // Percentages stay as the strings the server sends; none of them are
                        // converted to numbers.
                        val completedPer: String = moduleObject["Total_Completed_%"].asString
                        val pendingPer : String = moduleObject["Total_Pending_%"].asString
                        var inProgressPer: String = ""
                        // The in-progress share is optional and defaults to an empty string when
                        // the key is absent.
                        if (moduleObject.has("Total_InProgress_%"))
                        {
                            inProgressPer = moduleObject["Total_InProgress_%"].asString
                        }

                        managerStatsItems.add(
                            ManagerStatsItem(broadcastId,
                                moduleId, createdAt, title, totalUserSent,
                                completedPer, pendingPer, inProgressPer)
                        )
                    }

                    //Set adapter
                    setAdapter(managerStatsItems)
                }
            } else {
                emptyView!!.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Expects a top-level "manager_dashboard_modules" array; if it is missing or null, the empty
     * view is shown.
     */
    private fun parseModules(response: String) {
        val jsonObject = JsonParser.parseString(response).asJsonObject

        if (jsonObject.has("manager_dashboard_modules")) {
            if (!jsonObject["manager_dashboard_modules"].isJsonNull) {

                val modulesArray = jsonObject.getAsJsonArray("manager_dashboard_modules")
                if (modulesArray.isJsonArray) {
                    for (i in 0 until modulesArray.size()) {
                        val moduleObject: JsonObject = modulesArray[i].asJsonObject
                        val moduleId: Int = moduleObject["ModuleID"].asInt
                        val moduleClientName: String = moduleObject["ModuleClientName"].asString
                        // The first module becomes the default selection, e.g. modules 3 and 7
                        // make selectedModuleId 3 and trigger loadStats(3).
                        if (i == 0) {
                            selectedModuleId = moduleId
                        }
                        modules.add(ModuleItem(moduleId, moduleClientName))
                    }
                    // This runs even for an empty array, and then statistics are requested for the
                    // unchanged selectedModuleId.
                    setupModulesList()
                }
            } else {
                emptyView!!.visibility = View.VISIBLE
            }

        } else {
            emptyView!!.visibility = View.VISIBLE
        }

    }

    /**
     * Rebuilds the module adapter over the shared list and then starts a statistics load right
     * away.
     */
    fun setupModulesList() {
        modulesAdapter = ManagerModuleAdapter(this, modules, this)
        modulesRecyclerView!!.layoutManager = com.application.utils.LinearLayoutManager(this, 0, false)
        modulesRecyclerView!!.adapter = modulesAdapter

        // Load stats for the first module by default
        loadStats(selectedModuleId)
    }

    companion object {
        /**
         * The class's simple name is used as the log tag, and loadStats appends "ModuleID" to it
         * for its request log.
         */
        private val TAG = ManagerDashboardStatsKT::class.java.simpleName
    }
}
