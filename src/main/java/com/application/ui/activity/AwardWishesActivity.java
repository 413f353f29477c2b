/*
 * Shows who congratulated or sent messages for one award, in two tabs backed by locally stored
 * rows. onCreate reads the award and module ids from the intent and builds the toolbar and a
 * two-page pager. When online, it then runs SyncStatisticsTask, which fetches the congratulation
 * list and then the message list and rewrites the stored rows for each action. After the sync,
 * loader 1 queries the congratulation rows. Selecting a page starts loader 1 or 2, and
 * deliverCursor hands each cursor to the fragment on the matching page. The award id and both
 * action ids are fields shared by the sync, the loader queries and storeStatistics.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.LanguagesKeySet;
import com.application.ui.fragment.MessagesFragment;
import com.application.ui.fragment.WishesFragment;
import com.application.utils.ApplicationLoader;
import com.google.android.material.tabs.TabLayout;

import unnamed.ActionsContract;
import unnamed.ActivityUtils;
import androidx.loader.content.CursorLoader;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.CursorReceiver;
import unnamed.HttpClient2;
import unnamed.FragmentTabAdapter;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import unnamed.Logger;
import android.app.ProgressDialog;

public class AwardWishesActivity extends BaseFontActivity implements ViewPager.OnPageChangeListener, LoaderManager.LoaderCallbacks {

    public static final String logTag = "AwardWishesActivity";
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter pagerAdapter;
    /**
     * Action ids of the two lists, filled from Actions in onCreateLoader and in the sync task.
     * Each is used both as a query argument and as the last segment of a sync URL.
     */
    public String messageActionId;
    public String congratulateActionId;
    /**
     * Award whose rows are synced and shown; every query, delete and insert in this class filters
     * on it.
     */
    public String awardId;
    /**
     * Module segment of the sync URLs; starts as "-1" and is replaced by the intent's "moduleId"
     * extra in getIntentData.
     */
    public String moduleId = "-1";
    /**
     * Created and shown in the task's onPreExecute and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog;

    /**
     * Sets the title from the language key set, passing the bundled award_wishes string as the
     * fallback argument. Runs from initViews and again on every resume.
     */
    private void updateTitle() {
        toolbar.setTitle(LanguagesKeySet.getInstance().getApp_award_wishes(ApplicationLoader.getInstance().getResources().getString(R.string.award_wishes)));
    }

    private void getIntentData() {
        awardId = getIntent().getStringExtra("id");
        try {
            moduleId = getIntent().getStringExtra("moduleId");
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Starts the sync on the shared thread pool only when AppUtils reports a network. Offline,
     * nothing is fetched and no loader is started here.
     */
    public final void startStatisticsSync() {
        try {
            if (AppUtils.isNetworkConnected()) {
                SyncStatisticsTask mSyncStatisticsTask = new SyncStatisticsTask();
                mSyncStatisticsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Order matters: viewPager must be found before setupViewPager gives it the adapter, and the
     * tabs are bound only after the pager has its adapter, so they take their titles from it.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(AwardWishesActivity.this, R.color.color_toolbar_title));
        updateTitle();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = findViewById(R.id.viewpager);
        setupViewPager();
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // page 0 shows congratulations (loader 1), page 1 shows messages (loader 2)
        getSupportLoaderManager().initLoader(position == 0 ? 1 : 2, null, this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only loaders 1 and 2 feed the tabs. The cursor goes to the fragment on that loader's page
     * (loader 1 to page 0, loader 2 to page 1), and only if that fragment is a CursorReceiver;
     * otherwise it is dropped.
     */
    public void deliverCursor(Loader loader, Cursor cursor) {
        if (loader.getId() == 1 || loader.getId() == 2) {
            if (pagerAdapter.getFragment(loader.getId() - 1) instanceof CursorReceiver) {
                ((CursorReceiver) pagerAdapter.getFragment(loader.getId() - 1)).onCursorLoaded(cursor);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        // Both loaders are CursorLoaders, so the result is cast to Cursor before being routed.
        deliverCursor(loader, (Cursor) object);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public Loader onCreateLoader(int loaderId, Bundle args) {
        // Both cases query the same table with the same filter and differ only in the action id,
        // which is read fresh from Actions when the loader is created. Rows come back ordered by
        // _id ascending; any other id yields null.
        switch (loaderId) {
            case 1:
                congratulateActionId = Actions.getInstance().getCongratulate();
                return new CursorLoader(this, ActionsContract.CONTENT_URI, null, "award_id = ? AND action_id = ?", new String[]{awardId, congratulateActionId}, "_id ASC");
            case 2:
                messageActionId = Actions.getInstance().getMessage();
                return new CursorLoader(this, ActionsContract.CONTENT_URI, null, "award_id = ? AND action_id = ?", new String[]{awardId, messageActionId}, "_id ASC");
            default:
                return null;
        }

    }

    /**
     * Page order fixes the loader mapping: WishesFragment at index 0 receives loader 1, and
     * MessagesFragment at index 1 receives loader 2. Exceptions are only logged.
     */
    public final void setupViewPager() {
        try {
            pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(new WishesFragment(), LanguagesKeySet.getInstance().getApp_award_congratulated(getString(R.string.congratulated)));
            pagerAdapter.addFragment(new MessagesFragment(), LanguagesKeySet.getInstance().getApp_award_messages(getString(R.string.messages)));
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Replaces the stored rows for one award and action with the server's list. An invalid
     * response shows its "Message" and returns before the delete, so earlier rows stay. An empty
     * or missing "data" array leaves no rows for that pair. A JSONException mid-loop keeps the
     * rows inserted so far.
     */
    public final void storeStatistics(String jsonData, String actionId) {
        try {
            if (!AppUtils.isModuleValidSafely(jsonData)) {
                ActivityUtils.showMessage(this, new JsonObject2(jsonData).getString("Message"));
                return;
            }
            getContentResolver().delete(ActionsContract.CONTENT_URI, "award_id=? AND action_id=?", new String[]{awardId, actionId});
            JsonArrayWrapper dataObject = new JsonObject2(jsonData).getArray("data");
            if (dataObject != null && dataObject.length() > 0) {
                for (int i = 0; i < dataObject.length(); i++) {
                    JsonObject2 item = dataObject.getObject(i);
                    ContentValues actionsContentValues = new ContentValues();
                    actionsContentValues.put("award_id", awardId);
                    JsonObject2 employeeObject = item.getObject("Employee");
                    actionsContentValues.put("employee_id", employeeObject.getString("EmployeeID"));
                    actionsContentValues.put("employee_name", employeeObject.getString("EmployeeName"));
                    String profileUrl = employeeObject.getString("EmployeeProfilePictureURL");
                    // Each row keeps both the remote picture URL and a local download path whose
                    // file name argument comes from AppUtils.getLastPathSegment of that URL.
                    String localPath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("image"), false, AppUtils.getLastPathSegment(profileUrl));
                    actionsContentValues.put("employee_picture_url", profileUrl);
                    actionsContentValues.put("employee_picture_file_path", localPath);
                    actionsContentValues.put("action_id", item.getString("ActionID"));
                    actionsContentValues.put("action_value", item.getString("ActionValue"));
                    getContentResolver().insert(ActionsContract.CONTENT_URI, actionsContentValues);
                }
            }
        } catch (JSONException e) {
            Logger.logError(logTag, e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent data is read before initViews, the loaders and the sync use awardId and moduleId.
        // The sync starts last so the adapter that its cursor reaches already exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_wishes);
        getIntentData();
        initViews();
        startStatisticsSync();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    /**
     * Runs both requests and both stores in sequence on a background thread; the congratulations
     * are stored before the messages are fetched.
     */
    public class SyncStatisticsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AwardWishesActivity.this);
            progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_refreshing(getString(R.string.refreshing)));
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            congratulateActionId = Actions.getInstance().getCongratulate();
            messageActionId = Actions.getInstance().getMessage();
            // Each URL ends in module id, award id and action id, and the same action id keys the
            // rows that storeStatistics replaces.
            String url = "https://portal.example/api/statistics-detail/" + moduleId + "/" + awardId + "/" + congratulateActionId;
            String jsonData = HttpClient2.request(0, url, new JsonObject2(), logTag, null, null);
            storeStatistics(jsonData, congratulateActionId);
            url = "https://portal.example/api/statistics-detail/" + moduleId + "/" + awardId + "/" + messageActionId;
            jsonData = HttpClient2.request(0, url, new JsonObject2(), logTag, null, null);
            storeStatistics(jsonData, messageActionId);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only loader 1 is started here; loader 2 begins when page 1 is selected.
            getSupportLoaderManager().initLoader(1, null, AwardWishesActivity.this);
        }
    }

}
