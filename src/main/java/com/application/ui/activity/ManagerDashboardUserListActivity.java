/*
 * Shows the users behind one manager-dashboard item, split into status tabs, and lets the manager
 * send reminders to everyone on the Pending tab. onCreate reads the intent extras, binds the
 * views, builds the tabs, sets the layout manager and then creates the adapter, which starts the
 * first load. Each tab selection stores the tab's tag in actionName, switches the action text on
 * or off, and reloads from the server. Every response, success or failure, rebuilds the shared
 * userList that the adapter displays, and sendReminder reads the same list to collect the IDs to
 * remind.
 */
package com.application.ui.activity;

import com.application.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.LanguagesKeySet;
import com.application.beans.MgrDashData;
import com.application.beans.MgtDashUserList;
import com.application.beans.ResponseListener;
import com.application.utils.ApplicationLoader;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import unnamed.JsonObject2;
import unnamed.UserListAdapter;
import unnamed.Logger;

public class ManagerDashboardUserListActivity extends BaseFontActivity {
    public static final String TAG = ManagerDashboardUserListActivity.class.getSimpleName();

    public ImageView backButton;
    public AppCompatTextView actionTextView;

    public RecyclerView recyclerView;
    public TabLayout tabLayout;

    public UserListAdapter adapter;

    /**
     * Comes from the "object" extra and supplies the title, module name and the module and
     * broadcast IDs used in both requests. It must be present, because initViews and setupTabs
     * read it straight away.
     */
    public MgrDashData dashboardData;
    /**
     * The adapter is given this exact list object, so it must only ever be changed in place, never
     * reassigned.
     */
    public ArrayList<MgtDashUserList> userList = new ArrayList<>();

    /**
     * Matches the tag of the first tab, so the load started from setupAdapter fetches the same
     * status as the tab shown first.
     */
    public String actionName = "Read"; // default tab
    /**
     * These stay empty unless the intent carries them. They are sent only in the request body, not
     * in the URL path.
     */
    public String team = "";
    public String designation = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_dashboard_user_list);

        // Order matters here: intent data before views (the title needs dashboardData), views
        // before tabs (tabLayout must be bound), and the adapter last, because its load callback
        // calls populateUserList, which needs the adapter.
        getIntentData();
        initViews();
        setupTabs();
        setupRecyclerView();
        setupContent();
    }

    private void initViews() {
        AppCompatTextView title = findViewById(R.id.title);
        title.setText(dashboardData.getmTitle());

        actionTextView = findViewById(R.id.action_text_textview);
        // A single space is the blank state of the action text. The tab listener restores it for
        // every tab except Pending.
        actionTextView.setText(" ");
        AppUtils.boldAppCompatTextView(actionTextView);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void setupContent() {
        setupAdapter();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Tabs are added before the listener is registered, so TabLayout's automatic selection of the
     * first added tab does not trigger a load. The first load comes from setupAdapter instead. Any
     * exception while building tabs is logged, and the screen continues without them.
     */
    private void setupTabs() {
        try {
            String completedStr = LanguagesKeySet.getInstance().getApp_completed(ManagerDashboardUserListActivity.this.getString(R.string.app_completed_default));
            String pendingStr = LanguagesKeySet.getInstance().getApp_pending(ManagerDashboardUserListActivity.this.getString(R.string.app_pending_default));
            String inProgressStr = LanguagesKeySet.getInstance().getApp_in_progress(ManagerDashboardUserListActivity.this.getString(R.string.app_in_progress_default));

            // Add "Completed" tab
            TabLayout.Tab completedTab = tabLayout.newTab();
            completedTab.setText(completedStr);
            completedTab.setTag("Read");
            tabLayout.addTab(completedTab);

            // Add "In Progress" tab (only for Course modules)
            if (dashboardData.getmModuleName().equalsIgnoreCase("Course")) {
                TabLayout.Tab inProgressTab = tabLayout.newTab();
                inProgressTab.setText(inProgressStr);
                inProgressTab.setTag("InProgress");
                tabLayout.addTab(inProgressTab);
            }

            // Add "Pending" tab
            TabLayout.Tab pendingTab = tabLayout.newTab();
            pendingTab.setText(pendingStr);
            pendingTab.setTag("Pending");
            tabLayout.addTab(pendingTab);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TabLayout.Tab selectedTab = tabLayout.getTabAt(tab.getPosition());

                    if (selectedTab != null) {
                        // If a tag were null, the concatenation would turn it into the string
                        // "null", but every tab here is given a tag.
                        actionName = selectedTab.getTag() + "";
                    }

                    // The comparison ignores case, so it matches the tag "Pending" set above.
                    if (actionName.equalsIgnoreCase("pending")) {
                        String remindAllString = LanguagesKeySet.getInstance().getApp_remind_all(ManagerDashboardUserListActivity.this.getString(R.string.app_remind_all_default));
                        actionTextView.setText(remindAllString);
                        actionTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String remindAllInfoStr = LanguagesKeySet.getInstance().getApp_remind_alert_text_all(ManagerDashboardUserListActivity.this.getString(R.string.app_remind_alert_text_all_default));
                                String yesTxt = LanguagesKeySet.getInstance().getApp_alert_yes(ManagerDashboardUserListActivity.this.getString(R.string.app_alert_yes_default));
                                String noTxt = LanguagesKeySet.getInstance().getApp_alert_no(ManagerDashboardUserListActivity.this.getString(R.string.app_alert_no_default));

                                new AlertDialog.Builder(ManagerDashboardUserListActivity.this)
                                        .setMessage(remindAllInfoStr)
                                        .setPositiveButton(yesTxt, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // An empty string tells sendReminder to remind every
                                                // user currently in userList, which at this point
                                                // holds the Pending tab's results.
                                                sendReminder("");
                                            }
                                        })
                                        .setNegativeButton(noTxt, null)
                                        .show();
                            }
                        });
                    } else {
                        actionTextView.setText(" ");
                        // Removing the listener stops a tap on the blank text from opening the
                        // reminder dialog on other tabs.
                        actionTextView.setOnClickListener(null);
                    }

                    // The load runs on every selection, including a return to a tab already
                    // visited, so the list always reflects the server at the time of the switch.
                    loadUserActivity();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {}
                @Override
                public void onTabReselected(TabLayout.Tab tab) {}
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("object")) {
                dashboardData = intent.getParcelableExtra("object");
            }

            if (intent.hasExtra("Team")) {
                team = intent.getStringExtra("Team");
            }

            if (intent.hasExtra("Designation")) {
                designation = intent.getStringExtra("Designation");
            }
        }
    }

    public final void loadUserActivity() {
        JsonObject postData = new JsonObject();
        try {
            // The same module, broadcast, employee and action values also go into the URL path
            // below, while Team and Designation travel only in this body. A failure while building
            // the body is logged, and the request is still sent with whatever properties were
            // added.
            postData.addProperty("ModuleID", dashboardData.getmModuleID());
            postData.addProperty("BroadcastID", dashboardData.getmBroadcastID());
            postData.addProperty("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            postData.addProperty("ActionName", actionName);
            postData.addProperty("Team", team);
            postData.addProperty("Designation", designation);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        String url = "https://app.example/api/managerdashboard/employee-activity/" + dashboardData.getmModuleID() + "/" + dashboardData.getmBroadcastID() + "/" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId() + "/" + actionName;
        String loadingText = "Loading...";

        BroadcastRepository.getInstance().fetchResponse(this, 0, url, postData.toString(), true, loadingText, new ResponseListener() {
            @Override
            public void onSuccessResponse(String response) {
                AppUtils.dismissDialog();
                // The whole response must parse as a JSON object. Otherwise the parser throws
                // inside this callback.
                JsonObject responseObject = JsonParser.parseString(response).getAsJsonObject();
                JsonArray dataArray = new JsonArray();

                // A missing, null or non-array "data" leaves dataArray empty, so the list is
                // cleared rather than left showing the previous tab's users.
                if (responseObject.has("data") && !responseObject.get("data").isJsonNull() && responseObject.get("data").isJsonArray()) {
                    dataArray = responseObject.get("data").getAsJsonArray();
                }

                populateUserList(dataArray);
            }

            @Override
            public void onFailureResponse(String errorMessage) {
                AppUtils.dismissDialog();
                String displayMessage = AppUtils.extractMessageSafe(errorMessage);
                // Prefixing with "" turns a null message into the text "null" instead of passing
                // null to the Toast. The empty array that follows clears the list, the same as a
                // success with no data.
                Toast.makeText(ManagerDashboardUserListActivity.this, "" + displayMessage, Toast.LENGTH_SHORT).show();

                // Show empty state
                populateUserList(new JsonArray());
            }
        });
    }

    /**
     * The body is built as text with the values appended unquoted. For example, userList IDs "12"
     * and "34" give "EmployeeIDs":[12,34]. Passing a non-empty employeeIds uses it as given,
     * without quoting, in place of the whole list.
     */
    public void sendReminder(String employeeIds) {
        StringBuilder jobj = new StringBuilder();
        jobj.append("{");
        jobj.append("\"EmployeeID\":").append(ApplicationLoader.getInstance().getAppComponent().getEmployeeId() + ",");
        jobj.append("\"ModuleID\":").append(dashboardData.getmModuleID() + ",");
        jobj.append("\"BroadcastID\":").append(dashboardData.getmBroadcastID() + ",");

        // TextUtils.isEmpty is true for both null and "", so either one selects all listed users.
        // An empty userList produces "[]".
        if (TextUtils.isEmpty(employeeIds)) {
            ArrayList<String> employeeIdsList = new ArrayList<>();
            for (int i = 0; i < userList.size(); i++) {
                employeeIdsList.add(userList.get(i).getEmployeeID());
            }

            employeeIds = StringUtils.join(employeeIdsList.toArray(), ",");
        }

        jobj.append("\"EmployeeIDs\":").append("[" + employeeIds + "]}");

        try {
            // Any exception from here through the request call is logged, and the user sees no
            // message.
            JsonObject2 jSonPostData = new JsonObject2(jobj.toString());

            String url = "https://app.example/api/notifications/send-remainder";
            String loadingText = "Loading...";
            BroadcastRepository.getInstance().fetchResponse(ManagerDashboardUserListActivity.this, 1, url, jSonPostData.toString(), true, loadingText, new ResponseListener() {
                @Override
                public void onSuccessResponse(String response) {
                    AppUtils.dismissDialog();
                    // The "" prefix keeps the Toast text non-null even if extractSuccessMessage
                    // returns null.
                    String resp = "" + AppUtils.extractSuccessMessage(response);
                    Toast.makeText(ManagerDashboardUserListActivity.this, resp, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailureResponse(String errorMessage) {
                    AppUtils.dismissDialog();
                    String LocalisedResp = AppUtils.extractMessageSafe(errorMessage);
                    // Failures appear in an alert rather than a Toast and leave userList
                    // unchanged.
                    ActivityUtils.showAlert(ManagerDashboardUserListActivity.this, LocalisedResp);
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Rebuilds userList in place, the list that the adapter shows, and tells the adapter. Every
     * element must be a JSON object, or getAsJsonObject throws. The adapter must already exist.
     */
    public final void populateUserList(JsonArray data) {
        userList.clear();
        for (int i = 0; i < data.size(); i++) {
            MgtDashUserList mgtDashUserList = new MgtDashUserList();
            // Each entry is filled from its own JSON object by dataSetter, and entries keep the
            // server's order.
            mgtDashUserList.dataSetter(data.get(i).getAsJsonObject());
            userList.add(mgtDashUserList);
        }

        // A full refresh is signalled because the list is cleared and refilled, not edited item by
        // item.
        adapter.notifyDataSetChanged();
    }

    public void setupAdapter() {
        // The adapter keeps this userList reference, so populateUserList's in-place changes show
        // up after notifyDataSetChanged without creating a new adapter. The load that follows uses
        // the default actionName.
        adapter = new UserListAdapter(this, userList);
        recyclerView.setAdapter(adapter);
        loadUserActivity();
    }
}
