/*
 * Shows the explore screen: a horizontal, snapping list of module groups built from a JSON
 * response whose "data" array holds groups, each with a "Modules" array. When the view is created,
 * any cached response from the app component is drawn at once. If the network is up, a fresh
 * request follows; its reply goes through onModulesResponse to parseGroups and showGroups, and is
 * then cached. Any failure turns on an error layout whose refresh button fetches again, and a
 * scroll listener keeps the group-name header in step with the item snapped into view.
 */
package com.application.ui.kotlin.fragment.homescreen

import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.application.R
import com.application.beans.LanguagesKeySet
import com.application.beans.ModuleConfig
import com.application.ui.fragment.BaseFragment
import com.application.utils.ApplicationLoader
import unnamed.ApiRequestTask
import unnamed.AppUtils
import androidx.core.content.ContextCompat
import unnamed.GroupModuleAdapter
import unnamed.GroupTitleListener
import unnamed.Icon
import unnamed.JsonArrayWrapper
import unnamed.JsonObject2
import unnamed.Logger
import unnamed.ModuleGroup

/**
 * Acts as the GroupTitleListener through setGroupTitle, and passes itself to GroupModuleAdapter as
 * that adapter's module click listener.
 */
class HomeExploreFragment : BaseFragment(), GroupTitleListener, GroupModuleAdapter.ModuleClickListener {

    private var titleTextView: AppCompatTextView? = null
    /**
     * Assigned only in showGroups; GroupScrollListener reads it, and that listener is added only
     * after the assignment.
     */
    private lateinit var groupModuleAdapter: GroupModuleAdapter
    /**
     * Assigned in showGroups, not in onCreateView; GroupScrollListener reaches it through the
     * fragment reference.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Set in onCreateView, so it exists before any scroll can call setGroupTitle.
     */
    private var groupNameTextView: AppCompatTextView? = null
    private var listLayout: LinearLayout? = null
    private var headerLayout: LinearLayout? = null

    companion object {
        /**
         * Used both as the log tag and as the tag given to each ApiRequestTask.
         */
        private var TAG = HomeExploreFragment::class.java.simpleName
    }

    /**
     * Sends the explore request only when connected; when offline it does nothing, so whatever is
     * on screen stays. Any exception thrown while building or starting the request is logged and
     * dropped.
     */
    private fun fetchModules() {
        try {
            if (AppUtils.isNetworkConnected()) {
                val request = ApiRequestTask(
                    context,
                    true,
                    "",
                    null,
                    "https://portal.example/api/home/explore-modules",
                    0,
                    TAG
                )
                // Runs on AsyncTask's shared thread pool rather than the serial executor, so this
                // request does not queue behind other AsyncTasks.
                request.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    null, null, null
                )
                // The reply text is passed to onModulesResponse, which decides between the list
                // and the error layout.
                request.setOnResponseListener { response ->
                    onModulesResponse(response)
                }
            }
        } catch (e: Exception) {
            Logger.log(TAG, e.toString())
        }
    }

    /**
     * Sorts the reply into three outcomes. A valid reply with a non-empty "data" array is parsed
     * and cached. A valid reply whose "data" is missing or empty shows the no-modules message.
     * Anything that fails AppUtils.isModuleValidSafely shows the no-internet message. Exceptions,
     * including those thrown by parseGroups, are logged, and the screen is left as it was.
     */
    private fun onModulesResponse(response: String?) {
        try {
            if (AppUtils.isModuleValidSafely(response)) {
                val module = JsonObject2(response)
                val modulesArray = module.optJSONArray("data")
                if (modulesArray != null) {
                    var groupList = arrayListOf<ModuleGroup>()
                    var errorMessage = arrayListOf<String>()
                    if (modulesArray.length() > 0) {
                        // The raw response is cached only when "data" is non-empty and parses, so
                        // an empty or unreadable result never overwrites the last cached list.
                        parseGroups(response!!, true)
                        ApplicationLoader.getInstance().appComponent.setExploreModulesResponse(response)
                    } else {
                        // A present but empty "data" array is treated the same as a missing one:
                        // both show the no-modules text.
                        val appNoModulesAssigned =
                            LanguagesKeySet.getInstance().getApp_no_modules_assigned(
                                ApplicationLoader.getInstance().resources.getString(
                                    R.string.Application_App_No_Modules_Assigned
                                )
                            )
                        showErrorState(true, appNoModulesAssigned)
                    }
                } else {
                    val appNoModulesAssigned =
                        LanguagesKeySet.getInstance().getApp_no_modules_assigned(
                            ApplicationLoader.getInstance().resources.getString(
                                R.string.Application_App_No_Modules_Assigned
                            )
                        )
                    showErrorState(true, appNoModulesAssigned)
                }
            } else {
                // An invalid reply is reported with the no-internet text, not the no-modules text.
                val appNoInternetConnection = LanguagesKeySet.getInstance().getApp_no_internet_connection(
                    ApplicationLoader.getInstance().resources.getString(R.string.Application_App_No_Internet_Connection)
                )
                showErrorState(true, appNoInternetConnection)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Hides the error layout and fetches again only while connected; offline, a tap on refresh
     * changes nothing on screen.
     */
    private fun onRefreshClick(view: View?) {
        if (AppUtils.isNetworkConnected()) {
            requireView().findViewById<ConstraintLayout>(R.id.error_layout).visibility = View.GONE
            fetchModules()
        }
    }

    /**
     * Builds a new ModuleConfig and copies over the fields set below, one setter each. The hidden
     * flag goes across as its string form, and the broadcast tags keep the same getter value.
     */
    fun copyModuleConfig(moduleConfig: ModuleConfig): ModuleConfig {
        val module = ModuleConfig()
        module.setmModuleID(moduleConfig.getmModuleID())
        module.setmBroadcastID(moduleConfig.getmBroadcastID())
        module.setmName(moduleConfig.getmName())
        module.setmClientName(moduleConfig.getmClientName())
        module.setmIconURL(moduleConfig.getmIconURL())
        module.setmColor(moduleConfig.getmColor())
        module.setmPriority(moduleConfig.getmPriority())
        module.setmGroupId(moduleConfig.getmGroupId())
        module.setGroup(moduleConfig.isGroup())
        module.setmUiType(moduleConfig.getmUiType())
        module.setmUnread(moduleConfig.getmUnread())
        module.setTagTemplateType(moduleConfig.getTagTemplateType())
        module.setIsTagListEnabled(moduleConfig.getIsTagListEnabled())
        module.setIsFilterEnabled(moduleConfig.getIsFilterEnabled())
        module.setBroadcastTags(moduleConfig.getBroadcastTags())
        module.setIsHidden("${moduleConfig.getIsHidden()}")
        return module
    }

    /**
     * With showError true, it shows the error layout, fills in the localized "whoops" and
     * refresh-button texts and the given message, and wires the refresh button. With showError
     * false, it only hides the layout. It uses requireView, so it must run while the fragment has
     * a view.
     */
    fun showErrorState(showError: Boolean, errorMessage: String?) {
        if (showError) {
            requireView().findViewById<ConstraintLayout>(R.id.error_layout).visibility = View.VISIBLE
            // The resource string is handed to LanguagesKeySet, and whatever that call returns is
            // what appears on screen.
            requireView().findViewById<AppCompatTextView>(R.id.whoops_tv).text =
                LanguagesKeySet.getInstance().getApp_whoops(
                    ApplicationLoader.getInstance().resources.getString(R.string.Application_App_Whoops)
                )
            requireView().findViewById<AppCompatButton>(R.id.refresh_button).text =
                LanguagesKeySet.getInstance().getApp_refresh_button(
                    ApplicationLoader.getInstance().resources.getString(R.string.Application_App_Refresh_Button)
                )
            // The click listener is set again on each call; this replaces the earlier one, so a
            // tap still calls onRefreshClick only once.
            requireView().findViewById<AppCompatButton>(R.id.refresh_button)
                .setOnClickListener {
                    onRefreshClick(it)
                }
            requireView().findViewById<AppCompatTextView>(R.id.error_message_tv).text = errorMessage
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.error_layout).visibility = View.GONE
        }
    }

    /**
     * Turns each entry of "data" into a ModuleGroup and hands the list to showGroups. If the array
     * is missing or empty, it shows the error layout instead. Exceptions are not caught here, so a
     * malformed group or module stops the whole parse and reaches the caller. shouldUpdateChatRoom
     * is not read in this body.
     */
    fun parseGroups(response: String, shouldUpdateChatRoom: Boolean) {

        val module = JsonObject2(response)
        val modulesArray = module.optJSONArray("data")
        var groupList = arrayListOf<ModuleGroup>()
        var errorMessage = arrayListOf<String>()
        if (modulesArray != null && modulesArray.length() != 0) {

            for (i in 0 until modulesArray.length()) {
                val moduleGroup = modulesArray.getJSONObject(i)
                val groupId: Int? = moduleGroup!!.optInt("GroupID")
                val groupName: String? = moduleGroup!!.optString("GroupName")
                val groupType: String? = moduleGroup!!.optString("GroupType")


                val iconObject: Icon

                // A group without an "IconID" object gets Icon(0, "", "").
                val icon: JsonObject2? = moduleGroup!!.optJSONObject("IconID")
                if (icon != null) {
                    val iconID: Int? = icon.optInt("IconID")
                    val iconName: String? = icon.optString("IconName")
                    val iconUrl: String? = icon.optString("IconRemoteURL")

                    iconObject = Icon(iconID!!, iconName!!, iconUrl!!)
                } else {
                    iconObject = Icon(0, "", "")
                }
                val priority: Int? = moduleGroup!!.optInt("Priority")

                val modulesList: JsonArrayWrapper? = moduleGroup!!.optJSONArray("Modules")

                // A group with no "Modules" array fails the !! here, which ends the parse for
                // every group.
                Logger.log(TAG, modulesList!!.length().toString())
                var moduleList = arrayListOf<ModuleConfig>()
                // Groups whose "Modules" array is empty never reach groupList, so they do not
                // appear in the list.
                if (modulesList!!.length() > 0) {
                    for (j in 0 until modulesList!!.length()) {
                        val module = modulesList!!.getJSONObject(j)
                        // Each module gets a fresh config, so nothing carries over from the module
                        // before it.
                        var moduleConfig = ModuleConfig()
                        moduleConfig.setmModuleID(module!!.getString("ModuleID"))
                        moduleConfig.setmModuleIdentifierName(module!!.getString("ModuleIdentifierName"))
                        // Chatbot modules are left out of the explore list
                        if ( (module!!.getString("ModuleName").equals("ChatBot", ignoreCase = true)
                                    || module!!.getString("ModuleName").equals("kompanion", ignoreCase = true))
                            || (module!!.getString("ModuleIdentifierName").equals(
                                "ChatBot",
                                ignoreCase = true
                            ) ||
                                    module!!.getString("ModuleIdentifierName").equals(
                                        "kompanion",
                                        ignoreCase = true
                                    ))
                        ) {
                            // A skipped module has already had its ID fields set, but it never
                            // reaches moduleList, because the add at the end of this loop body is
                            // not reached.
                            continue
                        }

                        moduleConfig.setmName(module!!.getString("ModuleName"))
                        moduleConfig.setmClientName(module!!.getString("ModuleClientName"))
                        moduleConfig.setmColor(module.getString("ModuleColor"))

                        moduleConfig.setmPriority(module!!.getString("ModulePriority"))

                        // Failures in this block only log; the module is still built and added,
                        // just without an icon URL or path.
                        try {
                            moduleConfig.setmIconURL(module!!.getString("IconRemoteURL"))
                            moduleConfig.setmIconPath(
                                AppUtils.buildDownloadPath(
                                    0,
                                    true,
                                    AppUtils.getLastPathSegment(moduleConfig.getmIconURL())
                                )
                            )
                            moduleConfig.setmIconName("")
                        } catch (e: Exception) {
                            Logger.logException(TAG, e)
                        }
                        try {
                            moduleConfig.setmUnread(0)
                        } catch (e: Exception) {
                            Logger.logException(TAG, e)
                        }
                        try {
                            // Present option values are stored as their string form. Missing ones
                            // default to "" for the template type and "false" for the two flags.
                            // If any step in this block throws, the later fields in the block stay
                            // unset.
                            if (module.has("TagTemplateType")) {
                                moduleConfig.setTagTemplateType("${module.get("TagTemplateType")}")
                            } else {
                                moduleConfig.setTagTemplateType("")
                            }
                            if (module.has("IsTagListEnabled")) {
                                moduleConfig.setIsTagListEnabled("${module.get("IsTagListEnabled")}")
                            } else {
                                moduleConfig.setIsTagListEnabled("false")
                            }

                            if (module.has("IsFilterEnabled")) {
                                moduleConfig.setIsFilterEnabled("${module.get("IsFilterEnabled")}")
                            } else {
                                moduleConfig.setIsFilterEnabled("false")
                            }

                            if (module.has("BroadcastTags")) {

                                var broadcastTags = "${module.get("BroadcastTags")}"

                                // Example: a value whose text is "null" or "" is stored as "[]",
                                // and a value like ["a"] is stored unchanged. Readers of
                                // BroadcastTags therefore always get array text when the key
                                // exists.
                                if (broadcastTags.equals(
                                        "null",
                                        ignoreCase = true
                                    ) || broadcastTags.equals("", ignoreCase = true)
                                ) {
                                    broadcastTags = "[]";
                                }
                                moduleConfig.setBroadcastTags(broadcastTags)
                            } else {
                                moduleConfig.setBroadcastTags("[]")
                            }
                        } catch (e: Exception) {
                            Logger.logException(TAG, e)
                        }
                        // Every module built here is marked as not a group, whatever the JSON
                        // says.
                        moduleConfig.setGroup(false)
                        try {
                            if (module!!.has("GroupID")) {
                                // Example: GroupID 12 becomes "12", while an empty value or the
                                // text "null" becomes "0"; a missing key also gives "0".
                                moduleConfig.setmGroupId(
                                    if (TextUtils.isEmpty(module.getString("GroupID")) || "${module.get("GroupID")}".equals(
                                            "null",
                                            ignoreCase = true
                                        )
                                    ) "0" else "${module.getString("GroupID")}"
                                )
                            } else {
                                moduleConfig.setmGroupId("0")
                            }
                        } catch (e: Exception) {
                            Logger.logException(TAG, e)
                        }
                        try {
                            if (module!!.has("GroupType")) {
                                // GroupType follows the same rule as GroupID: an empty value, the
                                // text "null" or a missing key gives "0".
                                moduleConfig.setmGroupType(
                                    if (TextUtils.isEmpty(module.getString("GroupType")) || "${module.get("GroupType")}".equals(
                                            "null",
                                            ignoreCase = true
                                        )
                                    ) "0" else "${module.getString("GroupType")}"
                                )
                            } else {
                                moduleConfig.setmGroupType("0")
                            }
                        } catch (e: Exception) {
                            Logger.logException(TAG, e)
                        }

                        // The list holds the copy made by copyModuleConfig, not the config built
                        // above.
                        moduleList.add(copyModuleConfig(moduleConfig))

                    }

                    // The group is built only after the inner loop, so it holds every module that
                    // was not skipped, in JSON order.
                    var group = ModuleGroup(groupId!!, groupName!!, groupType!!, iconObject!!, priority!!, moduleList)

                    groupList.add(group)
                }

            }
            // This runs even when every group was dropped for having no modules, which gives the
            // adapter an empty list rather than showing the error layout.
            showGroups(groupList)
        } else {
            // This fixed English text is shown here instead of the localized no-modules string
            // used by onModulesResponse.
            showErrorState(true, "No Modules Assigned")
        }

    }

    /**
     * Creates a new adapter for each call, because both the cached and the fresh response pass
     * through here. It sets up a horizontal LinearLayoutManager and snaps items to the centre.
     */
    fun showGroups(modules: ArrayList<ModuleGroup>) {
        // The cast fails if the fragment has no view or the layout lacks recycler_modules.
        recyclerView = view?.findViewById<View>(R.id.recycler_modules) as RecyclerView
        listLayout = view?.findViewById(R.id.list_layout)

        recyclerView?.visibility = View.VISIBLE
        groupModuleAdapter = GroupModuleAdapter(context, modules, this)
        // LinearSnapHelper.attachToRecyclerView throws if a fling listener is already set.
        // Clearing it lets a second call, such as the network result after the cached one, attach
        // a new snap helper.
        recyclerView!!.onFlingListener = null
        recyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView!!.adapter = groupModuleAdapter

        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView!!)
        // This listener reads groupModuleAdapter, which was assigned just above.
        recyclerView!!.addOnScrollListener(GroupScrollListener(snapHelper, this))

    }

    // Shows the name of the group that is snapped into view
    class GroupScrollListener(private val snapHelper: LinearSnapHelper, private val fragment: HomeExploreFragment) :
        RecyclerView.OnScrollListener() {
        /**
         * On each scroll step, it finds the view the snap helper would settle on, maps that view
         * to its adapter position and asks the adapter for the group name at that position.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val snapView = snapHelper.findSnapView(fragment.recyclerView!!.layoutManager)
            val snapPosition = snapView?.let { fragment.recyclerView!!.layoutManager!!.getPosition(it) }

            // A missing snap view gives null, and RecyclerView.NO_POSITION (-1) is also skipped;
            // in both cases the header keeps its previous text.
            val groupName = if (snapPosition == -1 || snapPosition == null) null else fragment.groupModuleAdapter.getGroupName(snapPosition)

            if (groupName != null) {
                fragment.setGroupTitle(groupName)
            }

        }
    }

    /**
     * Replaces the header text with the name of the snapped group.
     */
    override fun setGroupTitle(moduleName: String) {
        groupNameTextView!!.text = moduleName
        groupNameTextView!!.paintFlags = groupNameTextView!!.paintFlags
    }

    /**
     * Inflates the layout, sets the localized "Explore" title and keeps references to the
     * group-name header and the header layout. Data loading waits until onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_home_explore, container, false)
        titleTextView = rootView.findViewById<AppCompatTextView>(R.id.title_tv)
        titleTextView!!.text =
            LanguagesKeySet.getInstance().getApp_explore(
                ApplicationLoader.getAppContext().getString(R.string.Application_App_Explore)
            )

        groupNameTextView = rootView.findViewById<AppCompatTextView>(R.id.group_name_text_view)
        headerLayout = rootView.findViewById<LinearLayout>(R.id.home_page_layout)

        if("ClientOne".equals("ClientTwo", ignoreCase = true)) {

            headerLayout!!.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(),
                R.color.client_seg_3))

        }


        // The group-name header is made bold once here; setGroupTitle later changes only its text.
        AppUtils.boldAppCompatTextView(groupNameTextView)
        return rootView
    }

    /**
     * When offline, it re-renders the cached response each time the fragment resumes. With nothing
     * cached, it shows a fixed no-connection message instead. When online, it does nothing here;
     * onViewCreated has already started the fetch.
     */
    override fun onResume() {
        super.onResume()
        if (!AppUtils.isNetworkConnected()) {
            var response = ApplicationLoader.getInstance().appComponent.getExploreModulesResponse()
            if(response != "") {

                // The cached response may be stored as a quoted, escaped string
                if (response.startsWith("\"") && response.endsWith("\"")) {
                    // Example: the stored text "{\"data\":[]}", with its outer quotes, becomes
                    // {"data":[]} after the quotes are stripped and \" is replaced with ".
                    response = response.substring(1, response.length - 1)
                    response = response.replace("\\\"", "\"")
                }

                // false is passed for shouldUpdateChatRoom whenever a cached response is rendered.
                parseGroups(response, false)
            } else {
                showErrorState(true, "Please check your internet connection")
            }
        }
    }

    /**
     * Makes the status bar white, lets the layout draw under it and asks for dark status-bar
     * icons. Next it draws any cached groups, so the screen is filled before the network answers.
     * Then, if connected, it starts a fetch, and that reply redraws the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val colorRes: Int = Color.parseColor("#FFFFFF")
        requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        requireActivity().window.statusBarColor = colorRes

        // An empty string means nothing has been cached yet. Unlike in onResume, no error is shown
        // here, because a fetch may still fill the screen.
        var response = ApplicationLoader.getInstance().appComponent.getExploreModulesResponse()
        if(response != "") {

            if (response.startsWith("\"") && response.endsWith("\"")) {
                response = response.substring(1, response.length - 1)
                response = response.replace("\\\"", "\"")
            }

            // The cached text gets the same unquoting as in onResume before parsing, because both
            // come from the same store.
            parseGroups(response, false)
        }

        // When offline, only the cache drawn above is shown, and onResume handles the case where
        // there is no cache.
        if (AppUtils.isNetworkConnected()) {
            fetchModules()
        }
    }

}
