/*
 * Shows the details of one birthday or anniversary celebration, found in the celebrations provider
 * by the broadcast_id and type extras of the launching intent. When broadcast_id equals the
 * signed-in user's id, it builds a two-tab pager of wishes and messages. It then refreshes the
 * per-action statistics from the server into the user-statistics provider and feeds both fragments
 * through cursor loaders 1 and 2. For anyone else the tabs are hidden, and taps on the wish or
 * message areas report the action, flag the celebration row and reload the intent data so the
 * flags stay current. onCreate must bind the views before loadIntentData, which dereferences
 * titleView, tabLayout and viewPager.
 */
package com.application.ui.kotlin.activity.birthday

import android.content.ContentValues
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.application.R
import com.application.beans.Actions
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseFontActivity
import com.application.ui.fragment.MessagesFragment
import com.application.ui.fragment.WishesFragment
import com.application.ui.materialdialog.MaterialDialog
import com.application.utils.ApplicationLoader
import com.google.android.material.tabs.TabLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.apache.http.util.TextUtils
import unnamed.ActivityUtils
import unnamed.ApiRequestTask
import androidx.loader.content.CursorLoader
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastStatsReporter
import unnamed.CelebrationContract
import androidx.core.content.ContextCompat
import unnamed.EdgeToEdgeHelper
import org.json.JSONException
import unnamed.JsonObject2
import unnamed.Logger
import unnamed.UserStatisticsContact
import unnamed.FragmentTabAdapter
import androidx.loader.content.Loader
import androidx.loader.app.LoaderManager

/**
 * Serves as its own click, loader and tab listener, so loader ids 1 and 2 and pager positions 0
 * and 1 tie the callbacks together.
 */
class NewBirthdayDetailsActivity : BaseFontActivity(), View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, TabLayout.OnTabSelectedListener {
    /**
     * Built lazily in onCreateLoader for id 1 and returned again on later calls with that id;
     * messagesLoader does the same for id 2.
     */
    private var wishesLoader: CursorLoader? = null
    private var messagesLoader: CursorLoader? = null
    /**
     * Assigned only in setupViewPager, so it stays null on screens for other users; onLoaderReset
     * then does nothing, and the exception in deliverCursor is caught and logged.
     */
    private var pagerAdapter: FragmentTabAdapter? = null

    private var rootLayout: ConstraintLayout? = null
    private var titleView: AppCompatTextView? = null
    private var backButton: AppCompatImageView? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    private var moduleId: String? = null
    private var broadcastId: String? = null
    /**
     * celebration_type value; null, empty or "1" is reported as Birthday and any other value as
     * Anniversary.
     */
    private var type: String? = null
    /**
     * Read from the celebration row in loadIntentData; onClick only acts while the matching flag
     * is false, so a wish or message goes out once per row.
     */
    private var isWished: Boolean = false
    private var isMessaged: Boolean = false
    /**
     * Replaced from the "message_templates" extra only for other users' celebrations, and used as
     * the spinner items in showSendMessageDialog.
     */
    private var messageTemplates: Array<String>? = arrayOf()

    companion object {
        private val TAG: String = NewBirthdayDetailsActivity::class.java.simpleName

        // Reports the chosen template as the value of the message action, sets is_messaged on the
        // matching celebration row and shows a confirmation. It then reloads the intent data, so
        // isMessaged becomes true and later taps on messages_layout are ignored.
        private fun sendMessageAndMark(
            spinner: Spinner,
            broadcastId: String,
            activity: NewBirthdayDetailsActivity,
            dialog: MaterialDialog,
            view: View
        ) {
            // The adapter is built from an Array<String>, so the selected item is always a String.
            val message: String = spinner.selectedItem as String

            BroadcastStatsReporter.updateUserReportFour(
                broadcastId, activity.reportModuleType(),
                Actions.getInstance().message, message
            )
            val values = ContentValues().apply {
                put("is_messaged", 1)
            }
            activity.contentResolver.update(
                CelebrationContract.CONTENT_URI, values,
                "broadcast_id = ? AND celebration_type = ?", arrayOf(broadcastId, activity.type!!)
            )

            ActivityUtils.showMessage(
                activity,
                LanguagesKeySet.getInstance().getApp_birthdays_your_message_have_been_sent("Your message has been sent")
            )
            // Re-queries the celebration row, so isMessaged picks up the column just updated.
            activity.loadIntentData()

            dialog.dismiss()
        }

        private fun dismissDialog(dialog: MaterialDialog, view: View) {
            dialog.dismiss()
        }

        private fun onBackButtonClicked(activity: NewBirthdayDetailsActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        // With a valid response, deletes the user's cached wish rows before saveStatistics inserts
        // fresh ones, so repeated refreshes do not pile up duplicates; saveStatistics then starts
        // loader 1. With an invalid response, loader 1 is started over whatever is already cached.
        // Any exception is logged, and then no loader is started from here.
        private fun handleWishStatistics(activity: NewBirthdayDetailsActivity, rsp: String?) {
            try {
                if (AppUtils.isModuleValidSafely(rsp)) {
                    activity.contentResolver
                        .delete(
                            UserStatisticsContact.CONTENT_URI, "employee_id = ? AND action_id = ?",
                            arrayOf(
                                ApplicationLoader.getInstance().appComponent.userId, Actions.getInstance().wish
                            )
                        )
                    activity.saveStatistics(rsp!!, 0)
                } else {
                    activity.initLoader(0)
                }
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        }

        // Mirror of handleWishStatistics for the message action: same delete-then-save order, with
        // loader index 1, which maps to loader id 2.
        private fun handleMessageStatistics(activity: NewBirthdayDetailsActivity, rsp: String?) {
            try {
                if (AppUtils.isModuleValidSafely(rsp)) {
                    activity.contentResolver
                        .delete(
                            UserStatisticsContact.CONTENT_URI, "employee_id = ? AND action_id = ?",
                            arrayOf(
                                ApplicationLoader.getInstance().appComponent.userId, Actions.getInstance().message
                            )
                        )
                    activity.saveStatistics(rsp!!, 1)
                } else {
                    activity.initLoader(1)
                }
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        }
    }
    private fun applyTitleStyle() {
        AppUtils.boldAppCompatTextView(titleView)
    }

    /**
     * Worked cases: type null or "1" gives "Birthday"; type "2" gives "Anniversary".
     */
    private fun reportModuleType(): String {
        return if (TextUtils.isEmpty(type) || type == "1") "Birthday" else "Anniversary"
    }

    /**
     * Builds a cancelable dialog around a spinner of message templates; Send passes the current
     * selection to sendMessageAndMark, and Cancel only dismisses.
     */
    private fun showSendMessageDialog(broadcastId: String) {
        val dialog = MaterialDialog.Builder(this)
            .title(LanguagesKeySet.getInstance().getApp_birthdays_send_your_message("Send your message"))
            .titleColor(AppUtils.getPrimaryColor())
            .customView(R.layout.view_account_selector, true)
            .cancelable(true)
            .show()

        // customView was set by the builder above, so the custom view exists here.
        val view = dialog.customView!!
        val spinner = view.findViewById<Spinner>(R.id.spinner)
        val send = view.findViewById<AppCompatButton>(R.id.done)
        val cancel = view.findViewById<AppCompatButton>(R.id.cancel)

        send.text = LanguagesKeySet.getInstance().getApp_birthdays_send(resources.getString(R.string.app_birthdays_send_str))
        cancel.text = LanguagesKeySet.getInstance().getApp_cancel(resources.getString(R.string.app_cancel_str))

        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, messageTemplates!!)
        spinner.adapter = arrayAdapter

        send.setOnClickListener { sendMessageAndMark(spinner, broadcastId, this, dialog, it) }
        cancel.setOnClickListener { dismissDialog(dialog, it) }
    }

    /**
     * Fires two independent requests, one for wish and one for message statistics. Each callback
     * rebuilds its own cache and starts its own loader, so the order in which they finish does not
     * matter. Offline, only loader 1 is started here; onCreate starts both loaders anyway.
     */
    private fun fetchStatistics() {
        if (AppUtils.isNetworkConnected()) {
            // Same mapping as reportModuleType, fed to getModuleTypeId for the request path.
            val moduleType = if (TextUtils.isEmpty(type) || type == "1") {
                "Birthday"
            } else {
                "Anniversary"
            }

            // The path carries the module type id, the broadcast id and the action id, so the two
            // requests differ only in the action segment.
            val urlWish =
                "https://portal.example/api/statistics-detail/${AppUtils.getModuleTypeId(moduleType)}/$broadcastId/${Actions.getInstance().wish}"

            val taskWish = ApiRequestTask(
                this, false, LanguagesKeySet.getInstance().getApp_loader_refreshing(resources.getString(R.string.birthdays_loader_refreshing)), null,
                urlWish, 0, TAG
            )
            taskWish.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null)
            taskWish.setOnResponseListener { rsp -> handleWishStatistics(this@NewBirthdayDetailsActivity, rsp) }

            val urlMessage =
                "https://portal.example/api/statistics-detail/${AppUtils.getModuleTypeId(moduleType)}/$broadcastId/${Actions.getInstance().message}"

            val taskMessage = ApiRequestTask(
                this, false, LanguagesKeySet.getInstance().getApp_loader_refreshing(resources.getString(R.string.birthdays_loader_refreshing)), null,
                urlMessage, 0, TAG
            )
            taskMessage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null)
            taskMessage.setOnResponseListener { rsp -> handleMessageStatistics(this@NewBirthdayDetailsActivity, rsp) }
        } else {
            initLoader(0)
        }
    }

    // 0 selects the wishes loader (id 1), anything else the messages loader (id 2)
    private fun initLoader(loader: Int) {
        // Ids 1 and 2 must match the cases in onCreateLoader, onLoaderReset and deliverCursor.
        supportLoaderManager.initLoader(
            if (loader == 0) 1 else 2, null,
            this
        )
    }

    /**
     * A failure here is only logged and leaves the fields null; setBackClickListener and
     * loadIntentData dereference them afterwards.
     */
    private fun bindViews() {
        try {
            rootLayout = findViewById(R.id.root_layout)
            titleView = findViewById(R.id.title)
            backButton = findViewById(R.id.back_button)
            tabLayout = findViewById(R.id.my_tabs)
            viewPager = findViewById(R.id.my_view_pager)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Writes one row per entry of "data", keyed by broadcastId and the entry's ActionID, then
     * starts the loader. A missing or empty "data" inserts nothing but still starts the loader. A
     * JSONException ends the loop: rows already inserted stay, and initLoader is skipped.
     */
    private fun saveStatistics(rsp: String, loader: Int) {
        try {
            val objMain = JsonObject2(rsp)
            val arrData = objMain.optJsonArray("data")

            if (arrData != null && arrData.length() > 0) {
                val size = arrData.length()
                for (i in 0 until size) {
                    val objData = arrData.getJsonObject(i)
                    val cvValues = ContentValues()

                    // Stores broadcastId, which equals the signed-in user's id because
                    // fetchStatistics only runs when they match; the loaders' employee_id
                    // selection uses that user id, so they find these rows.
                    cvValues.put("employee_id", broadcastId)
                    val objEmployee = objData.getJsonObject("Employee")

                    cvValues.put("employee_name", objEmployee.getString("EmployeeName"))
                    val employeePictureUrl = objEmployee.getString("EmployeeProfilePictureURL")

                    // The local path is derived from the image content type and the last path
                    // segment of the picture URL; no file is downloaded in this method.
                    val employeePictureFilePath = AppUtils.buildDownloadPath(
                        AppUtils.getContentTypeId("image"), false,
                        AppUtils.getLastPathSegment(employeePictureUrl)
                    )

                    cvValues.put("employee_picture_url", employeePictureUrl)
                    cvValues.put("employee_picture_file_path", employeePictureFilePath)
                    cvValues.put("action_id", objData.getString("ActionID"))
                    cvValues.put(
                        "action_value",
                        objData.getString("ActionValue")
                    )

                    contentResolver.insert(UserStatisticsContact.CONTENT_URI, cvValues)
                }
            }
            initLoader(loader)
        } catch (ex: JSONException) {
            Logger.log(TAG, ex.message)
        }
    }

    private fun setBackClickListener() {
        backButton!!.setOnClickListener { onBackButtonClicked(this@NewBirthdayDetailsActivity, it) }
    }

    /**
     * Reads the extras, loads the celebration row to refresh isWished and isMessaged, then sets up
     * either the own-celebration tabs or the templates for other users. It runs from onCreate and
     * again after every wish or message. Only ParseException is caught, so other exceptions
     * propagate to the caller.
     */
    private fun loadIntentData() {
        try {
            val intent = intent
            moduleId = intent.getStringExtra("moduleId")
            broadcastId = intent.getStringExtra("broadcast_id")
            type = intent.getStringExtra("type")

            Logger.log(TAG, "ModuleID $moduleId")
            titleView!!.setText(AppUtils.getModuleKey(moduleId))

            val cursor = contentResolver.query(
                CelebrationContract.CONTENT_URI, null,
                "broadcast_id = ? AND celebration_type = ?",
                arrayOf(broadcastId!!, type!!), null
            )

            if (cursor != null) {
                cursor.moveToFirst()
                val date = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        "employee_celebration_date"
                    )
                )

                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Throws ParseException unless the stored date matches yyyy-MM-dd; the catch below
                // then skips the flags and the tab setup, leaving both as they were.
                val originalDate = dateFormat.parse(date)

                val simpleDateFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())

                // Any positive value counts as set, and 0 as not set.
                isWished = cursor.getInt(cursor.getColumnIndexOrThrow("is_wished")) > 0
                isMessaged = cursor.getInt(cursor.getColumnIndexOrThrow("is_messaged")) > 0

                cursor.close()
            }

            // The wishes/messages tabs are only shown for the current user's own celebration
            if (broadcastId == ApplicationLoader.getInstance().appComponent.userId) {
                tabLayout!!.visibility = View.VISIBLE
                viewPager!!.visibility = View.VISIBLE

                setupViewPager()
                fetchStatistics()
            } else {
                tabLayout!!.visibility = View.GONE
                viewPager!!.visibility = View.GONE

                // Templates are read only on this branch, because only other users' celebrations
                // can be messaged from here.
                messageTemplates = intent.getStringArrayExtra("message_templates")
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Fragment order matters: index 0 is wishes and index 1 is messages. deliverCursor, onLoaderReset and
     * onClick address them by these positions.
     */
    private fun setupViewPager() {
        try {
            val fragmentManager = supportFragmentManager
            val adapter = FragmentTabAdapter(fragmentManager)
            adapter.addFragment(
                WishesFragment(),
                LanguagesKeySet.getInstance().getApp_birthdays_view_wishes(getString(R.string.app_birthdays_view_wishes))
            )
            adapter.addFragment(
                MessagesFragment(),
                LanguagesKeySet.getInstance().getApp_birthdays_message(getString(R.string.app_birthdays_message))
            )
            pagerAdapter = adapter

            viewPager?.let { it.adapter = pagerAdapter }
            // The listener is added before setupWithViewPager builds the tabs from the adapter
            // titles; setupTabViews then swaps each tab for a custom badge view.
            tabLayout?.addOnTabSelectedListener(this)
            tabLayout?.setupWithViewPager(viewPager)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Clears each fragment's cursor with null; the ?. calls make this a no-op when the pager was
     * never set up.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        when (loader.id) {
            1 -> {
                val fragment = pagerAdapter?.getFragment(0)
                val wishesFragment = fragment as? WishesFragment
                wishesFragment?.swapCursor(null)
            }

            2 -> {
                val fragment = pagerAdapter?.getFragment(1)
                val messagesFragment = fragment as? MessagesFragment
                messagesFragment?.swapCursor(null)
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        deliverCursor(loader, data)
    }

    /**
     * Both selections combine the signed-in user's id with one action id, matching the rows that
     * saveStatistics writes.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        try {
            return when (id) {
                1 -> {
                    if (wishesLoader == null) {
                        wishesLoader = CursorLoader(
                            this,
                            UserStatisticsContact.CONTENT_URI,
                            null,
                            "employee_id = ? AND action_id = ?",
                            arrayOf(ApplicationLoader.getInstance().appComponent.userId, Actions.getInstance().wish),
                            null
                        )
                    }

                    wishesLoader!!
                }

                2 -> {
                    if (messagesLoader == null) {
                        messagesLoader = CursorLoader(
                            this,
                            UserStatisticsContact.CONTENT_URI,
                            null,
                            "employee_id = ? AND action_id = ?",
                            arrayOf(ApplicationLoader.getInstance().appComponent.userId, Actions.getInstance().message),
                            null
                        )
                    }

                    messagesLoader!!
                }

                else -> throw IllegalArgumentException("Unknown loader id: $id")
            }
        } catch (e: Exception) {
            // Any failure while building a loader is rethrown as the same IllegalArgumentException
            // as an unknown id.
            throw IllegalArgumentException("Unknown loader id: $id")
        }
    }

    /**
     * Routes loader 1 to pager position 0 and loader 2 to position 1; the as? casts make a wrong
     * fragment type a silent no-op.
     */
    fun deliverCursor(loader: Loader<Cursor>, data: Cursor?) {
        try {
            when (loader.id) {
                1 -> {
                    val fragment = pagerAdapter!!.getFragment(0)
                    val wishesFragment = fragment as? WishesFragment
                    wishesFragment?.swapCursor(data)
                }

                2 -> {
                    val fragment = pagerAdapter!!.getFragment(1)
                    val messagesFragment = fragment as? MessagesFragment
                    messagesFragment?.swapCursor(data)
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Must run after setupWithViewPager has created the tabs. Each tab gets a badge layout
     * carrying its original title, so the custom-view lookups in the tab callbacks find
     * tab_title_view and base_layout.
     */
    fun setupTabViews() {
        try {
            val tabCount = tabLayout!!.tabCount
            for (i in 0 until tabCount) {
                val tab = tabLayout!!.getTabAt(i)
                val view = layoutInflater.inflate(R.layout.view_tab_badge_layout, null)
                val text: AppCompatTextView = view.findViewById(R.id.tab_title_view)
                val baseLayout: ConstraintLayout = view.findViewById(R.id.base_layout)
                text.text = tab!!.text
                tab.setCustomView(view)

                // Every tab starts white, and the first is then overridden below to match the
                // pager's initial page 0.
                baseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

                // The first tab starts out selected
                if (i == 0) {
                    baseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.table_bg_color_2))
                    text.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Does nothing when the tab or its custom view is null.
     */
    fun setTabTextColor(tab: TabLayout.Tab?, color: Int) {
        tab?.customView?.findViewById<AppCompatTextView>(R.id.tab_title_view)
            ?.setTextColor(ContextCompat.getColor(this, color))
    }

    /**
     * Handles clicks for views registered elsewhere, identified only by their ids.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.wishes_layout -> {
                // A wish is reported with the fixed value "1", unlike a message, which reports the
                // chosen template text.
                if (!isWished) {
                    BroadcastStatsReporter.updateUserReportFour(
                        broadcastId, reportModuleType(),
                        Actions.getInstance().wish, "1"
                    )

                    val values = ContentValues().apply {
                        put("is_wished", 1)
                    }

                    contentResolver.update(
                        CelebrationContract.CONTENT_URI, values,
                        "broadcast_id = ? AND celebration_type = ?", arrayOf(broadcastId!!, type!!)
                    )

                    ActivityUtils.showMessage(
                        this,
                        LanguagesKeySet.getInstance().getApp_award_your_message_has_been_sent("Your wishes have been sent")
                    )
                    // Reloads so isWished turns true and further taps on wishes_layout are
                    // ignored.
                    loadIntentData()
                }
            }

            R.id.messages_layout -> {
                if (!isMessaged) {
                    showSendMessageDialog(broadcastId!!)
                }
            }

            R.id.wishes_tab -> viewPager!!.setCurrentItem(0)
            R.id.messages_tab -> viewPager!!.setCurrentItem(1)
        }
    }

    /**
     * Order matters: bindViews before setBackClickListener and loadIntentData, which dereference
     * the views, and loadIntentData before setupTabViews so the tabs already exist.
     */
    public override fun onCreate(instanceState: Bundle?) {
        super.onCreate(instanceState)

        setContentView(R.layout.activity_birthday_anniversary_details_new)
        setSecurity()

        bindViews()
        setBackClickListener()

        // The back button in the layout goes through onBackPressedDispatcher, so it lands here
        // too: finish followed by the exit transition.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    ActivityUtils.applyExitTransition(this@NewBirthdayDetailsActivity)
                }
            }
        )

        loadIntentData()
        applyTitleStyle()
        setupTabViews()

        // Starts both loaders even when fetchStatistics has already started one;
        // LoaderManager.initLoader reuses an existing loader with the same id rather than creating
        // a second one.
        LoaderManager.getInstance(this)
            .initLoader(1, null, this)
        LoaderManager.getInstance(this)
            .initLoader(2, null, this)

        // Applied last, once the layout is inflated and populated.
        EdgeToEdgeHelper.applyInsets(window, rootLayout)
    }

    /**
     * Re-applies the selected styling so a reselected tab keeps its highlight.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        setTabTextColor(tab, R.color.white)
        tab?.customView?.findViewById<ConstraintLayout>(R.id.base_layout)
            ?.setBackgroundColor(ContextCompat.getColor(this, R.color.table_bg_color_2))
    }

    /**
     * Keeps the pager in step with the tab and applies the selected colors: white text on
     * table_bg_color_2.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        viewPager?.currentItem = tab?.position!!

        setTabTextColor(tab, R.color.white)
        tab!!.customView?.findViewById<ConstraintLayout>(R.id.base_layout)
            ?.setBackgroundColor(ContextCompat.getColor(this, R.color.table_bg_color_2))
    }

    /**
     * Reverts a tab to the unselected look: tab_text_color_1 text on a white background.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabTextColor(tab, R.color.tab_text_color_1)
        tab?.customView?.findViewById<ConstraintLayout>(R.id.base_layout)
            ?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }
}
