/*
 * Shows the leaderboard points rules as a list of modules, each holding its scoring activities.
 * onCreate wires the views and then calls fetchRules, which takes one of two paths: offline, it
 * renders the rules text cached by the last good fetch; online, it requests the rules and caches
 * the response only after it renders without error. renderPointsSystem turns the JSON into
 * PointsData and ActivityData lists and gives them to a new PointsSystemAdapter. bindViews must
 * run before fetchRules, because the render and failure paths write to lateinit views.
 */
package com.application.ui.kotlin.activity.leaderboard.ui.points_system

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.LanguagesKeySet
import com.application.beans.ResponseListener
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.leaderboard.data.pointsystem.ActivityData
import com.application.ui.kotlin.activity.leaderboard.data.pointsystem.PointsData
import com.application.utils.ApplicationLoader
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import unnamed.ActivityUtils
import unnamed.BroadcastRepository
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.PointsSystemAdapter

class PointsSystemActivity: BaseFontActivity() {

    lateinit var rootLayout : RelativeLayout
    var titleView : AppCompatTextView? = null
    lateinit var backButton : ImageView
    lateinit var recyclerView : RecyclerView
    var adapter : PointsSystemAdapter? = null
    var layoutManager : LinearLayoutManager? = null
    lateinit var emptyView: View
    var title = ""
    lateinit var errorText : AppCompatTextView
    lateinit var retryButton : AppCompatButton
    lateinit var iconView : ImageView

    /**
     * Each lookup is a plain assignment inside one try. If an earlier lookup throws, the later
     * lateinit fields stay unset, and touching them afterwards throws again.
     */
    private fun bindViews(){
        try {
            rootLayout = findViewById(R.id.root_layout)
            errorText = findViewById(R.id.error_text)
            titleView = findViewById(R.id.title_text)
            backButton = findViewById(R.id.back_button)
            recyclerView = findViewById(R.id.recycler_view)
            emptyView = findViewById(R.id.empty_view)
            retryButton = findViewById(R.id.retry_button)
            iconView = findViewById(R.id.icon_image)
            // The icon is a bundled drawable, so Glide loads it from resources with no network
            // work.
            Glide.with(this)
                .asDrawable()
                .load(R.drawable.points_system)
                .into(iconView)
        }catch (ex : Exception){
            Logger.logException(TAG,ex)
        }
    }

    private fun setClickListeners(){
        // onBackPressed goes through the back dispatcher, so this button ends up in the callback
        // registered in onCreate and gets the same finish and exit transition.
        backButton.setOnClickListener {
            onBackPressed()
        }
        // Retry runs the whole fetchRules again, so it re-checks connectivity and may render the
        // cache instead of calling the network.
        retryButton.setOnClickListener {
            fetchRules()
        }
    }

    private fun getIntentData(){
        try {
            if(intent.hasExtra("title")){
                title = intent.getStringExtra("title")!!
            }
            if (titleView != null) {
                titleView!!.text = LanguagesKeySet.getInstance().getApp_leaderboard_points_system(
                        ApplicationLoader.getInstance().getResources().getString(R.string.app_leaderboard_points_system)
                )
            }
            AppUtils.boldAppCompatTextView(titleView)
        }catch (ex : Exception){
            Logger.logException(TAG,ex)
        }
    }


    /**
     * Exceptions raised before the request starts are caught and logged at the end. Parse errors
     * on the offline path land there too, and in that case the empty view is not shown.
     */
    fun fetchRules(){
        try {
            Logger.log(TAG,"1")
            // Offline: render the cached rules
            if(!AppUtils.isNetworkConnected()){
                var dataStr = ""
                val appComponent =
                    ApplicationLoader.getInstance().getAppComponent()
                dataStr = appComponent.getApplicationPointSystemData()
                renderPointsSystem(dataStr)
                return
            }

            val apiClient: BroadcastRepository = BroadcastRepository.getInstance()
            val url ="https://app.example/api/new-leaderboard/rules"

            // Both callbacks dismiss the dialog first, so it closes whether the request succeeds
            // or fails.
            apiClient.fetchResponse(this, 0, url, null, true, "",object : ResponseListener {
                override fun onFailureResponse(response: String) {
                    AppUtils.dismissDialog()
                    Logger.log(TAG,"10")
                    emptyView.visibility = View.VISIBLE
                }

                // A parse error here skips the caching line below, so malformed text never
                // replaces a good cached copy. The catch then shows the empty view.
                override fun onSuccessResponse(response: String) {
                    AppUtils.dismissDialog()
                    try {
                        renderPointsSystem(response)
                        // Cache the response for offline use
                        val appComponent =
                            ApplicationLoader.getInstance().getAppComponent()
                        // The raw response is cached once it has parsed, so the offline path gets
                        // exactly the same text to parse later.
                        appComponent.setApplicationPointSystemData(response)
                    } catch (ex: Exception) {
                        Logger.logException(TAG, ex)
                        emptyView.visibility = View.VISIBLE
                    }
                }
            })

        }catch (ex :Exception){
            Logger.log(TAG,"11")
            Logger.log(TAG,ex.toString())
        }
    }

    /**
     * Throws on malformed JSON or when a required field is missing, because calling asInt or
     * asString on an absent member fails. Each caller handles that throw in its own catch.
     */
    fun renderPointsSystem(dataStr : String){
        val dataJsonObject = JsonParser.parseString(dataStr).asJsonObject
        Logger.log(TAG,"2")
        // The empty view is hidden as soon as "data" exists. If "data" is JSON null, the list is
        // left as it was and nothing new is set.
        if(dataJsonObject.has("data")){
            emptyView.visibility = View.GONE
            Logger.log(TAG,"3")
            if(!dataJsonObject.get("data").isJsonNull()) {
                val moduleArray = dataJsonObject.getAsJsonArray("data")
                val moduleList = ArrayList<PointsData>()
                if (moduleArray.isJsonArray) {
                    Logger.log(TAG,"4")
                    for (i in 0 until moduleArray.size()) {
                        Logger.log(TAG,"5")
                        println("i: $i")
                        val moduleObject = moduleArray[i].asJsonObject

                        // ModuleID, ModuleName and ModuleIdentifierName are required for each
                        // module. If any of them is absent, the render of the whole list stops.
                        val moduleId = moduleObject["ModuleID"].asInt
                        val moduleName = moduleObject["ModuleName"].asString
                        val moduleIdentifierName = moduleObject["ModuleIdentifierName"].asString

                        val activityArray = moduleObject.getAsJsonArray("ActivityData")
                        val activityDataList = ArrayList<ActivityData>()
                        if (activityArray.isJsonArray) {
                            Logger.log(TAG,"6")
                            for (j in 0 until activityArray.size()) {
                                Logger.log(TAG,"7")
                                val activityObject = activityArray[j].asJsonObject
                                val activityName = activityObject["ActivityName"].asString
                                val actionId = activityObject["ActionID"].asInt
                                val displayName = activityObject["DisplayName"].asString
                                val points = activityObject["Points"].asInt
                                val tagId = activityObject["TagID"].asInt
                                val isMultipleAllowed = activityObject["IsMultipleAllowed"].asInt
                                val isDependentOnBroadcast = activityObject["IsDependentOnBroadcast"].asInt
                                // toString gives the JSON text of the value, so the string value
                                // abc is stored with its quotes as "abc", and an object is stored
                                // as its serialized form. A missing or null field becomes "".
                                val configurationValue = if (activityObject["ConfigurationValue"] != null && !activityObject["ConfigurationValue"].isJsonNull) activityObject["ConfigurationValue"].toString() else ""
                                val isCustomPointsEnabled = activityObject["IsCustomPointsEnabled"].asInt
                                val activityData = ActivityData(
                                    activityName, actionId, displayName, points, tagId,
                                    isMultipleAllowed, isDependentOnBroadcast,
                                    configurationValue ,isCustomPointsEnabled
                                )
                                activityDataList.add(activityData)
                            }
                        }
                        Logger.log(TAG,"8")

                        val moduleData = PointsData(
                            moduleName, moduleId,
                            moduleIdentifierName, activityDataList
                        )
                        moduleList.add(moduleData)
                        Logger.log(TAG,"9")
                    }

                    // A new adapter and layout manager are built on each render, so a retry
                    // replaces the list rather than appending to it.
                    adapter = PointsSystemAdapter(this,moduleList)
                    layoutManager = LinearLayoutManager(this)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                }
            }
        }else{
            emptyView.visibility = View.VISIBLE
            // The message is chosen by connectivity at render time: a connected device with no
            // "data" field gets the generic error, and an offline one gets the no-internet text.
            if(AppUtils.isNetworkConnected()){
                this.errorText.text = this.resources.getString(R.string.common_something_went_wrong)
            }else{
                this.errorText.text = this.resources.getString(R.string.common_no_internet)
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_system)
        // The callback is created enabled, so it takes every system back press; it finishes the
        // activity first and then applies the exit transition.
        getOnBackPressedDispatcher().addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                ActivityUtils.applyExitTransition(this@PointsSystemActivity)
            }
        })
        setSecurity()
        bindViews()
        getIntentData()
        fetchRules()
        setClickListeners()
        // Insets are applied to rootLayout, which is the first view bindViews assigns.
        EdgeToEdgeHelper.applyWindowInsets(getWindow(), rootLayout);
    }

    companion object{
        val TAG = PointsSystemActivity::class.java.simpleName
    }

}
