/*
 * Lists the charts of one module and opens the chart screen that matches each chart's type.
 * onCreate reads the module id and the notification flag from the intent, binds the views and the
 * toolbar, then setupAdapter attaches a ChartListAdapter and calls refreshData. refreshData runs
 * LoadPostsTask on the thread-pool executor. The task fetches the module's posts in the
 * background, and its onPostExecute hands the reply to parseDataFromApi, which fills the adapter
 * and shows or hides the empty-state layout. The moduleId and fromNotification fields are shared
 * by the title, the request, search, chart launch and back navigation.
 */
package com.application.ui.activity;

import com.application.R;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.LanguagesKeySet;
import com.application.ui.charts.BarChartActivity;
import com.application.ui.charts.BarChartActivityMultiDataset;
import com.application.ui.charts.PieChartActivity;
import com.application.ui.charts.StackedBarActivity;
import com.application.ui.kotlin.activity.module_search.SearchActivity;
import com.application.ui.view.MaterialRippleLayout;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.ChartItem;
import unnamed.ChartListAdapter;
import unnamed.HttpClient2;
import unnamed.JsonObject2;
import android.app.ProgressDialog;
import unnamed.Logger;
import androidx.core.view.MenuItemCompat;

public class ChartListActivity extends BaseFontActivity {
    public static final String TAG = ChartListActivity.class.getSimpleName();

    public Toolbar toolbar;
    public AppCompatTextView titleView;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public AppCompatTextView welcomeText;
    public AppCompatTextView welcomeDescText;
    public AppCompatButton refreshButton;

    // Menu related variables
    public ProgressWheel progressWheel;
    public ImageView refreshIcon;

    /**
     * buildApiUrl reads this list to pick the paging anchor from its first or last entries, while
     * parseDataFromApi passes its parsed list to the adapter rather than to this field.
     */
    public ArrayList items = new ArrayList();
    public ChartListAdapter adapter;
    /**
     * The default "-1" stays when the intent has no moduleId extra; whatever value ends up here
     * goes into the toolbar title, the request path, the search intent and each chart intent.
     */
    public String moduleId = "-1";
    /**
     * When true, leaving through the back arrow, the home item or the system back button also
     * starts MotherActivity and passes the flag on.
     */
    public boolean fromNotification = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_list);

        setSecurity();

        // Get intent data (includes moduleId)
        getIntentData();

        // getIntentData has to run before this so that initToolbar can build the title from
        // moduleId, and initViews has to run before setupRefreshButton, setupClickListeners and
        // the adapter setup, which all use the views it finds.
        initViews();

        // Initialize toolbar
        initToolbar();

        initEmptyState();

        // Setup refresh button
        setupRefreshButton();

        // Setup click listeners
        setupClickListeners();

        // The layout manager is set before the adapter, so the list can lay out the items that the
        // first refreshData call delivers.
        setupLayoutManager();
        setupAdapter();

        AppUtils.scheduleOfflineSync(this, 120);
    }

    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleView = findViewById(R.id.title_tv);
            titleView.setText(AppUtils.getModuleKey(moduleId));
            backButton = findViewById(R.id.back_iv);

            // Any failure in this block is logged rather than thrown, so onCreate carries on with
            // whichever toolbar views were found.
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void initViews() {
        try {
            recyclerView = findViewById(R.id.recyclerView);
            emptyLayout = findViewById(R.id.empty_layout);
            welcomeText = findViewById(R.id.welcome_tv);
            welcomeDescText = findViewById(R.id.welcome_desc_tv);
            refreshButton = findViewById(R.id.refresh_btn);
            refreshButton = findViewById(R.id.refresh_btn);
            // The label comes from LanguagesKeySet, which is handed the bundled resource string as
            // its argument.
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.app_button_refresh)));

            setupOptionalViews();

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void initEmptyState() {
    }

    public final void setupOptionalViews() {
    }

    private void setupRefreshButton() {
        try {
            setMaterialRippleOnView(refreshButton);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Takes the parsed item count. Zero or a negative count shows the empty layout with a welcome
     * title and description built from the module key, and any positive count hides it. For
     * example, three parsed charts give dataSize 3 and the layout goes GONE.
     */
    private void updateEmptyState(int dataSize) {
        if (dataSize <= 0) {
            // Show empty layout if no charts

            welcomeText.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.app_welcome)) + " " + AppUtils.getModuleKey(moduleId));
            // Here the module key and the trailing phrase are appended to the resource string
            // before it reaches getApp_welcome_desc, whereas the welcome title adds the module key
            // after its lookup.
            welcomeDescText.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.app_welcome_desc) + " " + AppUtils.getModuleKey(moduleId) + ", it will show up here."));
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Hide empty layout if charts exist
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is created empty and the first load starts right away, so the list and the empty
     * layout change only once LoadPostsTask finishes.
     */
    private void setupAdapter() {
        adapter = new ChartListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        refreshData();
    }

    private void setupLayoutManager() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupClickListeners() {
        try {
            // Retry from the empty layout reruns the same newest-items load that onCreate starts.
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshData();
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // finish only asks for the screen to close, so the exit animation and the
                    // optional MotherActivity start below still run in this handler.
                    finish();
                    ActivityUtils.animateExit(ChartListActivity.this);

                    if (fromNotification) {
                        Intent intent = new Intent(ChartListActivity.this, MotherActivity.class);
                        intent.putExtra("isFromNotification", fromNotification);
                        startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * The notification flag defaults to false. moduleId is replaced only when its key is present,
     * otherwise it keeps "-1".
     */
    private void getIntentData() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                fromNotification = extras.getBoolean("isFromNotification", false);
                // Retrieve moduleId from intent
                if (extras.containsKey("moduleId")) {
                    moduleId = extras.getString("moduleId");

                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Parses the reply text as a JSON object and builds one ChartItem for each element of its data
     * array, then gives the list to the adapter. A reply that fails AppUtils.isModuleValidSafely,
     * or one that has no data key, is treated as an empty result.
     */
    private void parseDataFromApi(String data, boolean clearExisting, boolean forceRefresh) {
        try {
            if (AppUtils.isModuleValidSafely(data)) {
                try {
                    JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
                    if (jsonObject.has("data")) {
                        JsonArray chartArray = jsonObject.get("data").getAsJsonArray();
                        ArrayList newItems = new ArrayList<ChartItem>();

                        // For example, a data array of two objects yields two ChartItems and
                        // updateEmptyState(2), which hides the empty layout, while an empty array
                        // leads to updateEmptyState(0).
                        for (int i = 0; i < chartArray.size(); i++) {
                            ChartItem chart = new ChartItem();
                            chart.parse(chartArray.get(i).getAsJsonObject());
                            newItems.add(chart);
                        }

                        // Update adapter
                        adapter.setItems(newItems);

                        // Update empty state
                        updateEmptyState(newItems.size());
                    } else {
                        updateEmptyState(0);
                    }
                } catch (Exception e) {
                    // A parse error, such as an element of data that is not an object, is logged
                    // and leaves the adapter and the empty layout as they were.
                    Logger.logException(TAG, e);
                }
            } else {
                updateEmptyState(0);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Builds the request path from moduleId and the stored user id, may add a paging anchor id
     * followed by newer or older, and sends it through HttpClient2. It returns the reply text, or
     * null when anything throws. It runs on LoadPostsTask's background thread.
     */
    public String buildApiUrl(boolean newItems, int positionH) {
        try {
            String apiUrl = "https://broadcast.example/api/broadcast/posts/" + moduleId + "/" + ApplicationLoader.getInstance().getPreferences().getUserId();

            // Page relative to the newest or oldest loaded item
            if (newItems) {
                // The newer branch anchors on the first entry; when the list is empty, the plain
                // path is requested.
                if (items.size() > 0) {
                    apiUrl = apiUrl + "/" + ((ChartItem) items.get(0)).getId() + "/" + "newer";
                }
            } else if (items != null && positionH != -1) {
                apiUrl = apiUrl + "/" + ((ChartItem) items.get((items.size() - 2))).getId() + "/" + "older";
            } else if (items != null) {
                apiUrl = apiUrl + "/" + ((ChartItem) items.get((items.size() - 1))).getId() + "/" + "older";
            }

            return HttpClient2.sendRequest(0,
                    apiUrl,
                    new JsonObject2(),
                    TAG,
                    null,
                    null);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
            return null;
        }
    }

    /**
     * Runs one fetch off the main thread. doInBackground calls buildApiUrl and records whether the
     * reply passes AppUtils.isModuleValidSafely. onPostExecute, back on the main thread, either
     * parses the reply or shows its message. Fields written in the background are read after that,
     * relying on AsyncTask's ordering between these callbacks.
     */
    public class LoadPostsTask extends AsyncTask<Void, Void, Void> {
        public boolean showProgress;
        public boolean fetchNewer;
        public int position;
        public boolean success = false;
        /**
         * Despite its name, url holds the reply text that buildApiUrl returns, and it is what
         * onPostExecute parses or takes a message from.
         */
        public String response = "", url;
        public boolean keepExisting;
        public ProgressDialog progressDialog;

        public LoadPostsTask(boolean showProgress, boolean fetchNewer, int position, boolean keepExisting) {
            this.showProgress = showProgress;
            this.fetchNewer = fetchNewer;
            this.position = position;
            this.keepExisting = keepExisting;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            try {
                // When items is non-null no dialog is created and progressDialog stays null, which
                // the dismiss in doInBackground checks for.
                if (items == null) {
                    progressDialog = new ProgressDialog(ChartListActivity.this);
                    progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_refreshing(ApplicationLoader.getAppContext().getResources().getString(R.string.app_loader_refreshing)));
                    progressDialog.show();
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                url = buildApiUrl(fetchNewer, position);
                success = AppUtils.isModuleValidSafely(url);
            } catch (Exception e) {
                Logger.logException(TAG, e);
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // On success the reply is parsed, with clearExisting passed as the inverse of
                // fetchNewer and forceRefresh passed as keepExisting. On failure, the message
                // taken from the reply is shown only for a newer-items fetch that does not keep
                // existing items, which is the refreshData case.
                if (success) {
                    parseDataFromApi(url, !fetchNewer, keepExisting);
                } else {
                    if (fetchNewer && !keepExisting) {
                        ActivityUtils.showMessage(ChartListActivity.this, AppUtils.extractMessageSafe(url));
                    }
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }
    }

    /**
     * Starts a newest-items fetch that does not keep existing items. It runs on the thread-pool
     * executor, so it can run alongside other AsyncTasks. With no network it only shows a short
     * toast.
     */
    public final void refreshData() {
        try {
            if (AppUtils.isNetworkConnected()) {
                new LoadPostsTask(false, true, 0, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            } else {
                Toast.makeText(ChartListActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed finishes this screen first; after a notification launch,
        // MotherActivity is then started in its place.
        if (fromNotification) {
            Intent intent = new Intent(ChartListActivity.this, MotherActivity.class);
            intent.putExtra("isFromNotification", fromNotification);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Wires the custom action view of the refresh item. Its ripple layout takes the click, and the
     * progress wheel and refresh icon found inside it are kept in fields.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu
        getMenuInflater().inflate(R.menu.menu_refresh, menu);

        MenuItem item = menu.findItem(R.id.refresh);
        if (item != null) {
            View actionView = MenuItemCompat.getActionView(item);
            MaterialRippleLayout materialRipple = actionView.findViewById(R.id.ripple);
            progressWheel = actionView.findViewById(R.id.menu_progress_view);
            refreshIcon = actionView.findViewById(R.id.refresh_icon);

            materialRipple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefreshSelected();
                }
            });
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the refresh item, the toolbar home button and search; any other id goes to the
        // base class.
        int id = item.getItemId();

        if (id == R.id.refresh) {
            onRefreshSelected();
            return true;
        }

        // Home behaves like the back-arrow handler in setupClickListeners, including reopening
        // MotherActivity after a notification launch.
        if (id == android.R.id.home) {
            finish();
            ActivityUtils.animateExit(ChartListActivity.this);

            if (fromNotification) {
                Intent intent = new Intent(ChartListActivity.this, MotherActivity.class);
                intent.putExtra("isFromNotification", fromNotification);
                startActivity(intent);
            }
            return true;
        }

        // Search is limited to this module under the fixed category "dortevex".
        if (id == R.id.action_search) {
            Intent intent = new Intent(ChartListActivity.this, SearchActivity.class);
            intent.putExtra("category", "dortevex");
            intent.putExtra("moduleFilter", true);
            intent.putExtra("moduleId", moduleId);
            startActivity(intent);
            ActivityUtils.animateEnter(ChartListActivity.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onRefreshSelected() {

    }
    /**
     * Picks the chart screen from the item's chart type, matched without regard to case; for
     * example, a type of "pie" takes the Pie branch and opens PieChartActivity. Any type other
     * than the four listed leaves intent null, and nothing opens. The item goes along as the
     * ChartData extra with moduleId and the notification flag. A null chart type throws, and the
     * exception is logged.
     */
    public void openChart(ChartItem chartModel) {
        try {
            Intent intent = null;
            if (chartModel.getChartType().equalsIgnoreCase("MultiBar")) {
                intent = new Intent(ChartListActivity.this, BarChartActivityMultiDataset.class);
            } else if (chartModel.getChartType().equalsIgnoreCase("Pie")) {
                intent = new Intent(ChartListActivity.this, PieChartActivity.class);
            } else if (chartModel.getChartType().equalsIgnoreCase("StackBar")) {
                intent = new Intent(ChartListActivity.this, StackedBarActivity.class);
            } else if (chartModel.getChartType().equalsIgnoreCase("SimpleBar")) {
                intent = new Intent(ChartListActivity.this, BarChartActivity.class);
            }
            if (intent != null){
                intent.putExtra("ChartData", chartModel);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("isFromNotification", fromNotification);
                startActivity(intent);
                ActivityUtils.animateEnter(ChartListActivity.this);
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }
}
