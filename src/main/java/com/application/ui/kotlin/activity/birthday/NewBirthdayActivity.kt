/*
 * Shows the birthday and work-anniversary lists, with one tab per celebration type, and lets the
 * user wish or message a colleague. onCreate binds the views (clearing the local celebration table
 * when online), builds the tabs, then calls loadCelebrations, which fetches the selected tab's
 * list. saveCelebrations inserts new rows into the content provider, and loadLocalCelebrations
 * reads every row back and hands the selected type's rows to a fresh CelebrationAdapter. The
 * selected tab position is shared state: it picks the request endpoint, the celebration_type
 * stored, the list filter and the empty-state texts. Adapter actions return through
 * onCelebrationAction, which reports them and sets flags in both the provider row and the
 * in-memory item.
 */
package com.application.ui.kotlin.activity.birthday

import com.application.R
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.application.beans.Actions
import com.application.beans.CelebrationData
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.ui.activity.BaseFontActivity
import com.application.ui.view.ObservableRecyclerView
import com.application.utils.ApplicationLoader
import com.application.utils.LinearLayoutManager
import com.google.android.material.tabs.TabLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import unnamed.ActivityUtils
import unnamed.ApiRequestTask
import unnamed.AppUtils
import unnamed.BroadcastStatsReporter
import unnamed.CelebrationAdapter
import unnamed.CelebrationContract
import androidx.core.content.ContextCompat
import unnamed.EdgeToEdgeHelper
import org.json.JSONException
import unnamed.JsonObject2
import unnamed.Logger
import unnamed.MessageTemplateAdapter

/**
 * Also acts as the adapter's action listener: updateListVisibility registers this activity on
 * every adapter it builds, so wish and message taps land in onCelebrationAction.
 */
class NewBirthdayActivity : BaseFontActivity(), CelebrationAdapter.CelebrationAdapterListener {
    /**
     * View references stay null until bindViews runs, and later methods dereference them with !!,
     * so bindViews must come before setupTabs and any load.
     */
    private var rootLayout: ConstraintLayout? = null
    private var backButton: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var tabLayout: TabLayout? = null
    private var recyclerView: ObservableRecyclerView? = null
    private var emptyLayout: ConstraintLayout? = null
    private var emptyTitleView: AppCompatTextView? = null
    private var emptyMessageView: AppCompatTextView? = null
    private var refreshButton: AppCompatButton? = null

    /**
     * Set in bindViews; the update and insert paths use it with !!, so they depend on bindViews
     * having completed.
     */
    private var contentResolver: ContentResolver? = null
    private var intent: Intent? = null

    /**
     * Stays null until updateListVisibility finds rows for the selected tab, and is replaced by a
     * new instance on each such call; the null checks before notifyDataSetChanged rely on this.
     */
    private var adapter: CelebrationAdapter? = null

    /**
     * These four flags start false and are overwritten only when a response carries
     * meta.Configuration; they feed each new adapter and the details screen.
     */
    private var isWishEnabled = false
    private var isMessageEnabled = false
    private var isCallEnabled = false
    private var isSmsEnabled = false
    /**
     * Holds the provider rows of both celebration types; the per-tab filtering happens later in
     * updateListVisibility.
     */
    private var celebrations: ArrayList<CelebrationData?> = ArrayList<CelebrationData?>()
    /**
     * Defaults to "0" and is replaced only when the launching intent carries a moduleId extra; it
     * drives the title and is forwarded to the details screen.
     */
    private var moduleId: String? = "0"

    /**
     * Filled from the Templates array of a response; until then it is empty, and both the message
     * dialog and the details screen receive whatever it holds.
     */
    private var messageTemplates: Array<String?> = arrayOf()
    /**
     * The template chosen in the message dialog; an empty string means nothing is selected, and
     * Send refuses to proceed in that case.
     */
    private var wishMessage = ""

    /**
     * Setup order matters: extras set moduleId before setupTabs uses it for the title and tab tag,
     * and setupTabs must add the tabs before loadCelebrations reads the selected position.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSecurity()
        setContentView(R.layout.new_birthday_module)
        // Any exception from these steps is logged and the remaining steps are skipped, leaving
        // the screen partly set up.
        try {
            readIntentExtras()
            bindViews()
            setupTabs()
            setupBackClick()
            // The first tab is already selected at this point, so this first fetch targets
            // birthdays and shows the progress indicator.
            loadCelebrations(true)
            setupTextStyles()
            AppUtils.scheduleOfflineSync(this, 117)

            /*-------------------------EDGE TO EDGE IMPLEMENTATION---------------------------*/
            EdgeToEdgeHelper.setupEdgeToEdge(window, rootLayout)
            /*-------------------------EDGE TO EDGE IMPLEMENTATION---------------------------*/
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Bolds the header title and applies the custom typeface to the empty-state title.
     */
    private fun setupTextStyles() {
        AppUtils.boldAppCompatTextView(titleView)
        AppUtils.setCustomTypeface(this, emptyTitleView)
    }

    /**
     * when add dynamically tabs via configuration with module name.
     */
    private fun addModuleTab(tabName: String?, tabLayout: TabLayout?) {
        // The modules configuration is a JSON string whose data array lists modules by ModuleName
        // and ModuleID; when it is empty, no tab is added.
        val configuration = ApplicationLoader.getInstance().appComponent.getModulesResponse()
        try {
            if (!TextUtils.isEmpty(configuration)) {
                val arr = JsonObject2(configuration).getJSONArray("data")
                // A tab is added for every entry whose name matches, so two matching entries would
                // give two tabs.
                for (i in 0..<arr.length()) {
                    val item = arr.getJSONObject(i)
                    // A null tabName becomes the text "null" here and matches only a module of
                    // that name; the comparison ignores case.
                    if (tabName.toString().equals(item.getString("ModuleName"), ignoreCase = true)) {
                        val tab = tabLayout!!.newTab()
                        // The label is always the localized anniversary string, whatever tabName
                        // was passed.
                        tab.setText(
                            LanguagesKeySet.getInstance().getApp_anniversary(
                                resources
                                    .getString(R.string.app_anniversary)
                            )
                        )
                        val id = item.getString("ModuleID")
                        // The tag is the module id parsed as an Int; a non-numeric id throws
                        // NumberFormatException, which this JSONException catch does not handle,
                        // so it propagates out of setupTabs.
                        tab.setTag(id.toInt())
                        tabLayout.addTab(tab)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the template-picker dialog for one celebration. Cancel clears the selection; Send
     * needs a selection, then reports the message, flags the provider row and the in-memory item,
     * and clears the selection again.
     */
    private fun showMessageDialog(employeeId: String, celebrationType: String, data: CelebrationData) {
        try {
            val builder = AlertDialog.Builder(this)
            val view = LayoutInflater.from(this).inflate(R.layout.message_template_dialog_layout, null)
            builder.setView(view)
            val dialog = builder.create()

            // ===== FIX TRANSPARENT =====
            val window = dialog.window
            // Makes the dialog window's own background transparent so only the inflated layout's
            // background is visible.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val tvHeader = view.findViewById<AppCompatTextView?>(R.id.tv_header)
            AppUtils.applySecondaryTypeface(this, tvHeader)

            // ===== VIEWS =====
            val rvTemplates = view.findViewById<ObservableRecyclerView>(R.id.rv_templates)
            val btnCancel = view.findViewById<AppCompatButton>(R.id.btn_cancel)
            val btnSend = view.findViewById<AppCompatButton>(R.id.btn_send)

            // ===== ADAPTER =====
            val templateAdapter = MessageTemplateAdapter(this, messageTemplates)
            // The template list uses the LinearLayoutManager from the app's utils package, not the
            // RecyclerView one used for the main list.
            rvTemplates.setLayoutManager(LinearLayoutManager(this))
            rvTemplates.setAdapter(templateAdapter)

            // ===== ACTIONS =====
            btnCancel.setOnClickListener(OnClickListener { v: View? ->
                setWishMessage("")
                dialog.dismiss()
            })

            // Send reads wishMessage, which is whatever setWishMessage last stored, not state held
            // by the dialog itself.
            btnSend.setOnClickListener(OnClickListener { v: View? ->

                if (wishMessage.isEmpty()) {
                    ActivityUtils.showMessage(
                        this,
                        LanguagesKeySet.getInstance().getApp_please_select_message("Select a message to send")
                    )
                } else {
                    // Reports the message action along with the chosen template text and the
                    // celebration label built in onCelebrationAction.
                    BroadcastStatsReporter.updateUserReportFour(
                        employeeId, celebrationType, Actions.getInstance().message, wishMessage
                    )

                    // The update filters on broadcast_id and celebration_type, so only this
                    // celebration's row for that employee gets the flag.
                    val values = ContentValues()
                    // The flag is written as the string "1", whereas saveCelebrations writes
                    // integers; loadLocalCelebrations reads both back with getString.
                    values.put("is_messaged", "1")

                    val resolver = contentResolver
                    resolver!!.update(
                        CelebrationContract.CONTENT_URI, values,
                        "broadcast_id = ? AND celebration_type = ?",
                        arrayOf<String>(employeeId, data.getCelebration_type())
                    )

                    ActivityUtils.showMessage(
                        this,
                        LanguagesKeySet.getInstance().getApp_birthdays_your_message_have_been_sent(
                            "Your message has been sent"
                        )
                    )

                    // Clears the selection so the next dialog does not start with this template
                    // already chosen.
                    setWishMessage("")

                    // Changing the item in place and calling notifyDataSetChanged redraws the row
                    // as messaged without reloading from the provider.
                    if (adapter != null) {
                        data.setIsMessaged("1")
                        adapter!!.notifyDataSetChanged()
                    }
                }

                // Both branches close the dialog.
                dialog.dismiss()
            })

            dialog.show()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Handles the adapter's wish and message buttons. The numeric celebration type becomes a
     * label: "1" gives "Birthday", "2" gives "Anniversary", and any other number gives an empty
     * label. A non-numeric type makes toInt throw, and that is not caught here.
     */
    override fun onCelebrationAction(view: View?, data: CelebrationData?, position: Int) {
        val employeeId = data!!.getEmployeeID()
        val type = data.getCelebration_type().toInt()
        var celebrationType = ""
        when (type) {
            1 -> celebrationType = "Birthday"
            2 -> celebrationType = "Anniversary"
            else -> celebrationType = ""
        }

        val celebrationTypeFinal: String = celebrationType

        // Only the two reply button ids are handled; clicks from any other view id do nothing.
        when (view!!.getId()) {
            R.id.btn_reply_message_birthday -> {
                // The analytics event below fires when the dialog opens, not when a message is
                // actually sent.
                showMessageDialog(employeeId!!, celebrationTypeFinal, data)

                // An empty label, from a type other than 1 or 2, sends no analytics event.
                if (MixPanel.getInstance() != null) {
                    if (celebrationTypeFinal == "Anniversary") {
                        MixPanel.getInstance().actionPerformed(
                            "Messaged On Work Anniversary",
                            null, null, null, "", null, null, null, null, null,
                            null, null, null, null, null
                        )
                    } else if (celebrationTypeFinal == "Birthday") {
                        MixPanel.getInstance().actionPerformed(
                            "Messaged On Birthday",
                            null, null, null, "", null, null, null, null, null,
                            null, null, null, null, null
                        )
                    }
                }
            }

            // A wish needs no dialog: it is reported with the value "true" and the row is flagged
            // straight away.
            R.id.btn_reply_wish_birthday -> {
                BroadcastStatsReporter.updateUserReportFour(
                    employeeId, celebrationTypeFinal, Actions.getInstance().wish, "true"
                )
                // Same row targeting as the message path: broadcast_id plus the raw type string
                // select only this employee's row of this type.
                val values = ContentValues()
                values.put("is_wished", "1")
                val resolver = contentResolver
                resolver!!.update(
                    CelebrationContract.CONTENT_URI, values,
                    "broadcast_id = ? AND celebration_type = ?",
                    arrayOf(employeeId, data.getCelebration_type())
                )

                ActivityUtils.showMessage(
                    this,
                    LanguagesKeySet.getInstance()
                        .getApp_birthdays_your_wishes_have_been_sent("Your wishes have been sent")
                )

                // Updates the shown item in place so the wish state appears without a reload.
                if (adapter != null) {
                    data.setIsWished("1")
                    adapter!!.notifyDataSetChanged()
                }

                if (MixPanel.getInstance() != null) {
                    if (celebrationTypeFinal == "Anniversary") {
                        MixPanel.getInstance().actionPerformed(
                            "Wished On Work Anniversary",
                            null, null, null, "", null, null, null, null, null,
                            null, null, null, null, null
                        )
                    } else if (celebrationTypeFinal == "Birthday") {
                        MixPanel.getInstance().actionPerformed(
                            "Wished On Birthday",
                            null, null, null, "", null, null, null, null, null,
                            null, null, null, null, null
                        )
                    }
                }
            }
        }
    }

    /**
     * Use to read the intent
     */
    fun readIntentExtras() {
        // Stores the launching intent in the field; moduleId keeps its "0" default unless the
        // moduleId extra is present.
        intent = getIntent()
        if (intent != null) {
            try {
                AppUtils.setIntentKey(TAG, intent)

                if (intent!!.hasExtra("moduleId")) {
                    moduleId = intent!!.getStringExtra("moduleId")

                    if (MixPanel.getInstance() != null) {
                        // The screen-visit event is logged only when a module id was supplied.
                        MixPanel.getInstance().screenVisited(AppUtils.getModuleKey(moduleId), null, null, null)
                    }
                }
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        }
    }

    /**
     * Formats tomorrow's date as the full month name plus a two-digit day in the default locale.
     * Calendar.add handles month and year rollover, so the last day of a month yields day 01 of
     * the next month.
     */
    fun tomorrowDateString(): String {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, 1)

        val date = cal.time
        // Must use the same pattern as currentDateString so both strings can be compared with the
        // output of AppUtils.formatMonthDay.
        return SimpleDateFormat("MMMM dd").format(date)
    }

    /**
     * Sets only the empty-state message: online gets the no-data text, offline gets the
     * no-internet text.
     */
    fun setEmptyMessage() {
        if (AppUtils.isNetworkConnected()) {
            // The message is chosen by connectivity.
            emptyMessageView!!.text = LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(
                resources
                    .getString(R.string.we_are_unable_to_find_data_that)
            )
        } else {
            emptyMessageView!!.text = LanguagesKeySet.getInstance().getApp_no_internet_connection(
                resources
                    .getString(R.string.no_internet_access_message)
            )
        }
    }

    /**
     * Resets the empty-state title and message for the selected tab: position 0 uses the birthday
     * texts, position 1 the anniversary texts, and any other position, such as -1 with no
     * selection, leaves them unchanged.
     */
    fun updateEmptyTitle() {
        when (tabLayout!!.getSelectedTabPosition()) {
            0 -> {
                emptyTitleView!!.text = LanguagesKeySet.getInstance().getApp_welcome_to_birthdays(
                    resources
                        .getString(R.string.welcome_to_birthdays)
                )
                // This always sets the no-data message, so callers that need the offline text call
                // setEmptyMessage afterwards, as updateListVisibility does.
                emptyMessageView!!.text = LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(
                    resources
                        .getString(R.string.we_are_unable_to_find_data_that)
                )
                return
            }

            1 -> {
                emptyTitleView!!.text = LanguagesKeySet.getInstance().getApp_welcome_to_work_anniversary(
                    resources
                        .getString(R.string.welcome_to_work_anniversary)
                )
                emptyMessageView!!.text = LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(
                    resources
                        .getString(R.string.we_are_unable_to_find_data_that)
                )
                return
            }

            else -> return
        }
    }

    /**
     * Fills the header and empty-state texts, wires the refresh button, creates the birthday tab
     * and any configured anniversary tab with custom views, then attaches the selection listener.
     */
    fun setupTabs() {
        try {
            // The title text is the module key derived from moduleId, so readIntentExtras must run
            // first.
            titleView!!.text = AppUtils.getModuleKey(moduleId)

            val fallbackTitle = getString(R.string.welcome_to_birthdays)
            val configuredTitle = LanguagesKeySet.getInstance().getApp_birthday_empty_title()
            // A configured text wins whenever it is non-empty; otherwise the bundled string is
            // used, and the same rule applies to the message below.
            val title = if (TextUtils.isEmpty(configuredTitle)) fallbackTitle else configuredTitle

            this.emptyTitleView!!.text = title

            val fallbackMessage = getString(R.string.app_welcome_to_birthdays_message)
            val configuredMessage = LanguagesKeySet.getInstance().getApp_birthday_empty_message()
            val message = if (TextUtils.isEmpty(configuredMessage)) fallbackMessage else configuredMessage

            this.emptyMessageView!!.text = message

            val configuredRefresh = LanguagesKeySet.getInstance().getApp_refresh_button()

            // With no configured label, the refresh button keeps the text bindViews gave it.
            if (!TextUtils.isEmpty(configuredRefresh)) {
                refreshButton!!.text = configuredRefresh
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        // Refresh reloads the selected tab with a progress indicator.
        refreshButton!!.setOnClickListener(OnClickListener { v: View? -> loadCelebrations(true) })

        // The birthday tab is tagged with the moduleId string, while addModuleTab tags its tabs
        // with an Int.
        var tab: TabLayout.Tab? = tabLayout!!.newTab()
        tab!!.setText(LanguagesKeySet.getInstance().getApp_birthday(resources.getString(R.string.birthday)))
        tab.setTag(moduleId)
        // Material TabLayout selects the first tab added to an empty layout, so position 0 is
        // selected from here on.
        tabLayout!!.addTab(tab)

        addModuleTab("Anniversary", tabLayout)

        // Each tab gets a custom view showing its text; all start white, and only tab 0 is
        // highlighted because it is the selected one.
        for (i in 0..<tabLayout!!.getTabCount()) {
            tab = tabLayout!!.getTabAt(i)

            val tabView = LayoutInflater.from(
                this
            ).inflate(R.layout.tab_bg_layout, null)
            val tabText = tabView.findViewById<TextView>(R.id.tab_text)
            val tabBgLayout = tabView.findViewById<ConstraintLayout>(R.id.tab_bg_layout)
            tabText.setText(tab!!.getText())
            tab.setCustomView(tabView)

            tabBgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

            if (i == 0) {
                tabBgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_color))
                tabText.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }

        // With only the birthday tab, the strip is hidden; saveCelebrations then stores every row
        // as type 1.
        if (tabLayout!!.getTabCount() > 1) {
            tabLayout!!.setVisibility(View.VISIBLE)
        } else {
            tabLayout!!.setVisibility(View.GONE)
        }


        // The listener is added after the first tab was selected, so that initial selection does
        // not trigger onTabSelected or a second load.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabTextColor(tab, R.color.white)

                if (tab != null) {
                    val tabView = tab.getCustomView()
                    if (tabView != null) {
                        val tabBgLayout = tabView.findViewById<ConstraintLayout?>(R.id.tab_bg_layout)
                        if (tabBgLayout != null) {
                            tabBgLayout.setBackgroundColor(ContextCompat.getColor(this@NewBirthdayActivity, R.color.app_primary_color))
                        }
                    }
                }

                // Switching tabs refreshes the empty-state texts and fetches the new tab's list
                // with a progress indicator.
                updateEmptyTitle()
                loadCelebrations(true)
            }

            // Restores the white background and black text on the tab being left.
            override fun onTabUnselected(tab: TabLayout.Tab?) {

                if (tab != null) {
                    val tabView = tab.getCustomView()
                    if (tabView != null) {
                        val tabBgLayout = tabView.findViewById<ConstraintLayout?>(R.id.tab_bg_layout)
                        if (tabBgLayout != null) {
                            tabBgLayout.setBackgroundColor(ContextCompat.getColor(this@NewBirthdayActivity, R.color.white))
                        }
                    }
                }

                updateTabTextColor(tab, R.color.black)
            }

            // Reselecting a tab only recolors its text; it does not reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                updateTabTextColor(tab, R.color.white)
            }

            // Skips silently when the tab, its custom view or the tab_text view is missing.
            private fun updateTabTextColor(tab: TabLayout.Tab?, colorRes: Int) {
                if (tab != null) {
                    val tabView = tab.getCustomView()
                    if (tabView != null) {
                        val tabText = tabView.findViewById<TextView>(R.id.tab_text)
                        if (tabText != null) {
                            tabText.setTextColor(ContextCompat.getColor(this@NewBirthdayActivity, colorRes))
                        }
                    }
                }
            }
        })

        // Position 0 is selected here, so this replaces the empty-state title and message set at
        // the top of this method with the birthday texts.
        updateEmptyTitle()
    }

    /**
     * Public setter for the template selection that Send checks; passing "" means nothing is
     * selected.
     */
    fun setWishMessage(mWishMessage: String) {
        this.wishMessage = mWishMessage
        Logger.debug(TAG, "Line 720 -> Wish Message: $mWishMessage")
    }

    /**
     * Looks up every view, seeds the default texts and takes the content resolver. When online, it
     * deletes every celebration row so the list is rebuilt from the server; offline, the stored
     * rows stay for loadLocalCelebrations.
     */
    private fun bindViews() {
        try {
            rootLayout = findViewById<ConstraintLayout?>(R.id.base_layout)
            backButton = findViewById<AppCompatImageView?>(R.id.btn_back)
            titleView = findViewById<AppCompatTextView?>(R.id.tv_title)
            tabLayout = findViewById<TabLayout?>(R.id.tl_celebration)
            recyclerView = findViewById<ObservableRecyclerView?>(R.id.rv_birthdays)
            emptyTitleView = findViewById<AppCompatTextView?>(R.id.tv_empty_title)
            this.emptyTitleView!!.text = LanguagesKeySet.getInstance().getApp_welcome_to_birthdays(
                resources
                    .getString(R.string.welcome_to_birthdays)
            )
            emptyMessageView = findViewById<AppCompatTextView?>(R.id.tv_empty_message)
            emptyMessageView!!.text = LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(
                resources
                    .getString(R.string.we_are_unable_to_find_data_that)
            )
            emptyLayout = findViewById<ConstraintLayout?>(R.id.rl_empty_state)
            refreshButton = findViewById<AppCompatButton?>(R.id.btn_refresh)
            refreshButton!!.text = LanguagesKeySet.getInstance().getApp_refresh_button(
                resources
                    .getString(R.string.common_item_refresh)
            )
            // Later writes and queries go through this field, so it has to be set before any load
            // runs.
            contentResolver = getContentResolver()

            if (AppUtils.isNetworkConnected()) {
                // clear all existing data for celebrations content provider
                val resolver = contentResolver
                // A null selection with null arguments deletes every row in the table, of both
                // types.
                resolver!!.delete(CelebrationContract.CONTENT_URI, null, null)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Turns one server response into provider rows and screen state. A non-empty data array shows
     * the list and inserts each item not already stored for its (EmployeeID, type) pair; an empty
     * array shows the empty state and the server's Message. The meta configuration is applied
     * next, then the list is reloaded from the provider.
     */
    private fun saveCelebrations(jsonResponse: String) {
        try {
            val response = JsonObject2(jsonResponse)
            val data = response.getJSONArray("data")
            if (data.length() > 0) {
                // The list area is shown before the rows are written; updateListVisibility later
                // decides whether it stays visible.
                updateEmptyVisibility(false)
                for (i in 0..<data.length()) {
                    val item = data.getJSONObject(i)

                    val values = ContentValues()
                    values.put(
                        "profile_picture_url",
                        item.optString("EmployeeProfilePictureURL", "")
                    )
                    values.put("broadcast_id", item.optString("EmployeeID", ""))
                    values.put("employee_name", item.optString("EmployeeName", ""))
                    values.put("employee_channel", item.optString("EmployeeChanel", ""))
                    values.put(
                        "employee_location",
                        item.optString("EmployeeLocation", "")
                    )
                    values.put("employee_celebration_date", item.optString("Date", ""))
                    values.put("celebration_subtitle", item.optString("Subtitle", ""))

                    // The stored type follows the UI: a hidden strip means birthdays only (1),
                    // otherwise position 0 gives 1 and any other position gives 2.
                    if (tabLayout!!.getVisibility() == View.VISIBLE) {
                        if (tabLayout!!.getSelectedTabPosition() == 0) {
                            values.put("celebration_type", 1)
                        } else {
                            values.put("celebration_type", 2)
                        }
                    } else {
                        values.put("celebration_type", 1)
                    }

                    // getBoolean throws if IsWished or IsMessaged is missing; the JSONException
                    // catch then skips the remaining items, the configuration and the reload.
                    values.put("is_wished", if (item.getBoolean("IsWished")) 1 else 0)
                    values.put("is_messaged", if (item.getBoolean("IsMessaged")) 1 else 0)

                    // The existence check uses the same pair as the row: position 1 gives type
                    // "2", and any other position gives "1".
                    var newParams =
                        arrayOf<String?>(item.optString("EmployeeID", ""), "1")
                    if (tabLayout!!.getSelectedTabPosition() == 1) {
                        newParams =
                            arrayOf<String?>(item.optString("EmployeeID", ""), "2")
                    }

                    val resolver = contentResolver
                    val cursor = resolver!!.query(
                        CelebrationContract.CONTENT_URI,
                        null,
                        "broadcast_id=? AND celebration_type = ?",
                        newParams,
                        null
                    )
                    // An existing row is left untouched, so its stored flags stay as they were;
                    // only rows missing for this employee and type are inserted. A null cursor
                    // means nothing is inserted for that item.
                    if (cursor != null) {
                        if (cursor.getCount() == 0) {
                            cursor.close()
                            val resolver1 = contentResolver
                            resolver1!!.insert(CelebrationContract.CONTENT_URI, values)
                        } else {
                            cursor.close()
                        }
                    }
                }
            } else {
                updateEmptyVisibility(true)
                // getString throws if the response has no Message, which skips the configuration
                // and the reload through the catch below.
                ActivityUtils.showMessage(this, response.getString("Message"))
            }

            val meta = response.optJSONObject("meta")
            if (meta != null) {
                val conf = meta.getJSONObject("Configuration")
                if (conf != null) {
                    // Each missing key falls back to false, so a configuration without
                    // IsWishEnabled disables wishing.
                    isWishEnabled = conf.optBoolean("IsWishEnabled", false)
                    isMessageEnabled = conf.optBoolean("IsMessageEnabled", false)
                    isCallEnabled = conf.optBoolean("IsCallEnabled", false)
                    isSmsEnabled = conf.optBoolean("IsSMSEnabled", false)

                    // A response without Templates keeps the previously loaded templates.
                    val tt = conf.optJSONArray("Templates")
                    if (tt != null) {
                        messageTemplates = arrayOfNulls<String>(tt.length())
                        for (i in 0..<tt.length()) {
                            messageTemplates[i] = tt.getString(i)
                        }
                    }
                }
            }

            // Rebuilds the list from the provider, so rows stored earlier for the other tab are
            // reloaded too and then filtered out.
            loadLocalCelebrations()
            updateEmptyTitle()
        } catch (e: JSONException) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Clears the stored birthday-year flag when the current user is in the list
     * and the stored birthday year is older than the current year.
     *
     * @param mList
     */
    private fun updateBirthdayYear(mList: ArrayList<CelebrationData?>?) {
        // found becomes true only when some item's employee id equals the signed-in user's id.
        var found = false
        val currentDate = currentDateString()

        val getEmployeeDob = AppUtils.formatMonthDay(
            ApplicationLoader.getInstance().appComponent.getUserDOB()
        )

        if (mList != null && mList.size > 0) {
            for (i in 0..<mList.size) {
                // Every item must be non-null here; a null entry makes !! throw.
                if (mList.get(i)!!.getEmployeeID() == ApplicationLoader.getInstance().appComponent.getEmployeeId()) {
                    found = true
                    break
                }
            }

            if (found) {
                val hasBirthdayYearGotUpdated = "" + ApplicationLoader.getInstance().appComponent.getBirthdayYear()
                // Date.year counts from 1900, so adding 1900 gives the calendar year.
                val currentYearNum = Date().year + 1900

                // The stored year is compared as text, so a stored value equal to the current year
                // skips all of the work below.
                if (!hasBirthdayYearGotUpdated.equals(
                        currentYearNum.toString() + "",
                        ignoreCase = true
                    )
                ) {
                    // edge case ---
                    if (!TextUtils.isEmpty(ApplicationLoader.getInstance().appComponent.getBirthdayYear())) {
                        val hasBirthdayYearGotUpdatedNum =
                            ApplicationLoader.getInstance().appComponent.getBirthdayYear().toInt()

                        if (hasBirthdayYearGotUpdatedNum < (Date().year + 1900)) {
                            ApplicationLoader.getInstance().appComponent.setBirthdayYearGotUpdated(false)
                        }
                    }


                    // timing issue ---
                    if (!ApplicationLoader.getInstance().appComponent.hasBirthdayYearGotUpdated() && !TextUtils.isEmpty(getEmployeeDob)
                        && getEmployeeDob == currentDate
                    ) {
                    }
                }
            }
        }
    }

    /**
     * Today's date in the same month-name, two-digit-day pattern as tomorrowDateString, so the two
     * can be compared.
     */
    private fun currentDateString(): String {
        val date = Calendar.getInstance().time
        return SimpleDateFormat("MMMM dd").format(date)
    }

    /**
     * Reads every stored row of both types into celebrations, marks tomorrow's entry, shows the
     * selected tab's rows and attaches the row click handler. The online and offline paths both
     * end here.
     */
    private fun loadLocalCelebrations() {
        try {
            val resolver = getContentResolver()
            val cursor = resolver.query(CelebrationContract.CONTENT_URI, null, null, null, null)

            // When the provider has no rows, celebrations is not cleared, so the list loaded
            // earlier is shown again.
            if (cursor != null && cursor.getCount() > 0) {
                if (celebrations.size > 0) {
                    celebrations.clear()
                }
                // Required before the do-while because the first row is read before moveToNext is
                // ever called.
                cursor.moveToFirst()
                do {
                    val item = CelebrationData()
                    item.setEmployeeID(cursor.getString(cursor.getColumnIndexOrThrow("broadcast_id")))
                    item.setDate(cursor.getString(cursor.getColumnIndexOrThrow("employee_celebration_date")))
                    item.setSubtitle(cursor.getString(cursor.getColumnIndexOrThrow("celebration_subtitle")))
                    item.setEmployeeProfilePictureURL(cursor.getString(cursor.getColumnIndexOrThrow("profile_picture_url")))
                    item.setEmployeeName(cursor.getString(cursor.getColumnIndexOrThrow("employee_name")))
                    item.setIsMessaged(cursor.getString(cursor.getColumnIndexOrThrow("is_messaged")))
                    item.setIsWished(cursor.getString(cursor.getColumnIndexOrThrow("is_wished")))
                    // Each row's type comes back as the string "1" or "2", which the filters
                    // compare against.
                    item.setCelebration_type(cursor.getString(cursor.getColumnIndexOrThrow("celebration_type")))
                    item.setEmployee_channel(cursor.getString(cursor.getColumnIndexOrThrow("employee_channel")))
                    item.setEmployee_location(cursor.getString(cursor.getColumnIndexOrThrow("employee_location")))

                    celebrations.add(item)
                } while (cursor.moveToNext())

                // Always called with true, so at most one item of the selected type is marked.
                markTomorrowCelebrations(celebrations, true)
            }
            // The cursor is closed even when it had no rows.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close()
            }

            updateListVisibility(celebrations)

            // Runs on every load because it needs the full list of both types to find the
            // signed-in user.
            updateBirthdayYear(celebrations)

            // The click handler goes on whichever adapter updateListVisibility last built; with a
            // non-empty list but no rows for this tab, that adapter may be from an earlier call,
            // or null.
            if (celebrations.size > 0) {
                adapter!!.setOnItemClickListener({ data: CelebrationData?, position: Int ->
                    openDetails(
                        data,
                        position
                    )
                })
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Opens the details screen only for the signed-in user's own row; taps on anyone else's row
     * return without doing anything. The current flags and templates go along as extras.
     */
    private fun openDetails(data: CelebrationData?, position: Int) {
        try {
            if (data!!.getEmployeeID() != ApplicationLoader.getInstance().appComponent.getEmployeeId()) return

            val intent = Intent(this, NewBirthdayDetailsActivity::class.java)
            intent.putExtra("moduleId", moduleId)
            intent.putExtra("broadcast_id", data.getEmployeeID())
            intent.putExtra("is_wish_enabled", isWishEnabled)
            intent.putExtra("is_message_enabled", isMessageEnabled)
            intent.putExtra("is_call_enabled", isCallEnabled)
            intent.putExtra("is_sms_enabled", isSmsEnabled)
            // Passes the template array as it stands now, so the details screen gets an empty
            // array when no response has supplied templates.
            intent.putExtra("message_templates", messageTemplates)
            intent.putExtra("category", "BirthdayNotification")
            intent.putExtra("id", data.getEmployeeID())
            intent.putExtra("title", data.getEmployeeName())
            intent.putExtra("channel", data.getEmployee_channel())
            intent.putExtra("location", data.getEmployee_location())
            intent.putExtra("type", data.getCelebration_type())
            startActivity(intent)
            ActivityUtils.applyEnterTransition(this)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Keeps items whose type string is "2"; a null item makes !! throw.
     */
    private fun filterAnniversaries(unfilteredList: ArrayList<CelebrationData?>): ArrayList<CelebrationData?> {
        val filteredList = ArrayList<CelebrationData?>()
        for (i in 0..<unfilteredList.size) {
            if (unfilteredList.get(i)!!.getCelebration_type() == "2") {
                filteredList.add(unfilteredList.get(i))
            }
        }
        return filteredList
    }

    /**
     * Keeps items whose type string is "1", in their original order.
     */
    private fun filterBirthdays(unfilteredList: ArrayList<CelebrationData?>): ArrayList<CelebrationData?> {
        val filteredList = ArrayList<CelebrationData?>()
        for (i in 0..<unfilteredList.size) {
            if (unfilteredList.get(i)!!.getCelebration_type() == "1") {
                filteredList.add(unfilteredList.get(i))
            }
        }
        return filteredList
    }

    /**
     * Closes the screen, then applies the exit animation.
     */
    private fun setupBackClick() {
        backButton!!.setOnClickListener(OnClickListener { v: View? ->
            finish()
            ActivityUtils.applyExitTransition(this)
        })
    }

    /**
     * Shows either the list or the empty state. A null or empty list, or one with no rows for the
     * selected tab, shows the empty layout; otherwise a new adapter built from the filtered rows
     * replaces the old one. For example, three birthdays and no anniversaries on tab 1 gives the
     * empty state.
     */
    private fun updateListVisibility(list: ArrayList<CelebrationData?>?) {
        if (list == null || list.isEmpty()) {
            recyclerView!!.setVisibility(View.GONE)
            emptyLayout!!.setVisibility(View.VISIBLE)
            setEmptyMessage()
            return
        }

        // The main list gets a new vertical RecyclerView LinearLayoutManager on every call that
        // finds rows.
        recyclerView!!.setVisibility(View.VISIBLE)
        emptyLayout!!.setVisibility(View.GONE)
        recyclerView!!.setLayoutManager(
            androidx.recyclerview.widget.LinearLayoutManager(
                this,
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                false
            )
        )

        // The last argument tells the adapter which type it shows, 1 for birthdays and 2 for
        // anniversaries.
        if (tabLayout!!.getSelectedTabPosition() == 0 && filterBirthdays(list).size > 0) {
            adapter =
                CelebrationAdapter(this, filterBirthdays(list), isWishEnabled, isMessageEnabled, 1)
            recyclerView!!.setAdapter(adapter)
            adapter!!.setCelebrationAdapterListener(this)
        } else if (tabLayout!!.getSelectedTabPosition() == 1 && filterAnniversaries(list).size > 0) {
            adapter =
                CelebrationAdapter(this, filterAnniversaries(list), isWishEnabled, isMessageEnabled, 2)
            recyclerView!!.setAdapter(adapter)
            adapter!!.setCelebrationAdapterListener(this)
        } else {
            recyclerView!!.setVisibility(View.GONE)
            // Here the title is refreshed for the selected tab before the layout is shown, unlike
            // the early return above, which only changes the message.
            updateEmptyTitle()
            emptyLayout!!.setVisibility(View.VISIBLE)
            setEmptyMessage()
        }
    }

    /**
     * false shows the list and hides the empty layout; true ends with the list hidden, the empty
     * layout shown and the connectivity-based message, whichever branch runs. The empty-state
     * title is refreshed first in both cases.
     */
    private fun updateEmptyVisibility(showEmpty: Boolean) {
        updateEmptyTitle()
        if (showEmpty) {
            if (adapter != null) {
                if (tabLayout!!.getSelectedTabPosition() == 0 && adapter!!.getBirthdayCount() == 0) {
                    recyclerView!!.setVisibility(View.GONE)
                    emptyLayout!!.setVisibility(View.VISIBLE)
                    setEmptyMessage()
                } else if (tabLayout!!.getSelectedTabPosition() == 1 && adapter!!.getAnniversaryCount() == 0) {
                    recyclerView!!.setVisibility(View.GONE)
                    emptyLayout!!.setVisibility(View.VISIBLE)
                    setEmptyMessage()
                } else {
                    recyclerView!!.setVisibility(View.GONE)
                    emptyLayout!!.setVisibility(View.VISIBLE)
                    setEmptyMessage()
                }
            } else {
                recyclerView!!.setVisibility(View.GONE)
                emptyLayout!!.setVisibility(View.VISIBLE)
                setEmptyMessage()
            }
        } else {
            recyclerView!!.setVisibility(View.VISIBLE)
            emptyLayout!!.setVisibility(View.GONE)
        }
    }

    // Flags the first celebration of the selected type that falls on tomorrow's date.
    private fun markTomorrowCelebrations(
        celebrations: ArrayList<CelebrationData?>,
        isBirthday: Boolean
    ) {
        currentDateString()
        val tomorrow = tomorrowDateString()

        // first allows only one match; once an item is marked, every later item gets "0".
        var first = isBirthday
        // With no TabLayout, the Elvis fallback uses 0, so birthdays are matched.
        val type: String = if ((tabLayout?.getSelectedTabPosition() ?: 0) == 0) "1" else "2"

        // This is the same list object, not a copy, so the flags are written onto the shared items
        // the adapter shows.
        val filteredList: ArrayList<CelebrationData?> = celebrations

        for (item in filteredList) {
            if (item!!.getCelebration_type() == type) {
                // An item is marked "1" only when formatMonthDay of its date equals
                // tomorrowDateString's text and no earlier item matched.
                if (AppUtils.formatMonthDay(item.getDate()) == tomorrow && first) {
                    item.setIsTomDate("1")
                    first = false
                } else {
                    item.setIsTomDate("0")
                }
            } else {
                // Items of the other type are always cleared, so a mark left from the previous tab
                // does not carry over.
                item.setIsTomDate("0")
            }
        }
    }

    /**
     * When online, fetches the selected tab's list in the background and handles the response
     * through the listener; when offline, it shows the stored rows. showProgress controls both the
     * loading indicator and whether an error message is shown.
     */
    private fun loadCelebrations(showProgress: Boolean) {
        if (AppUtils.isNetworkConnected()) {
            val url: String?

            if (tabLayout!!.getSelectedTabPosition() == 0) {
                // Position 0 uses the birthdays endpoint, and any other position the anniversaries
                // endpoint, each with the user's employee id appended.
                url =
                    "https://app.example/api/celebrations/birthdays/" + ApplicationLoader.getInstance().appComponent.getEmployeeId()
            } else {
                url =
                    "https://app.example/api/celebrations/anniversaries/" + ApplicationLoader.getInstance().appComponent.getEmployeeId()
            }

            val task = ApiRequestTask(
                this, showProgress,
                resources.getString(R.string.app_paython_loading), null, url, 0, TAG
            )
            // Runs the request on the shared thread-pool executor with three null parameters.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOf<String?>(null, null, null))

            task.setOnResponseListener { jsonResponse: String? ->
                if (AppUtils.isModuleValidSafely(jsonResponse)) {
                    saveCelebrations(jsonResponse!!)
                } else {
                    loadLocalCelebrations()
                    if (showProgress) {
                        ActivityUtils.showMessage(
                            this,
                            AppUtils.extractMessageSafe(jsonResponse)
                        )
                    }
                }
            }
        } else {
            loadLocalCelebrations()
        }
    }

    /**
     * TAG is the class's simple name; it serves as the log tag and as the key passed with the
     * intent in readIntentExtras.
     */
    companion object {
        val TAG: String = NewBirthdayActivity::class.java.getSimpleName()
    }
}
