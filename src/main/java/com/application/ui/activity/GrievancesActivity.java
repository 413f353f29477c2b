/*
 * Shows one module's grievances, fetching them from a server and caching them in a content
 * provider so the list can be rebuilt from local rows. onResume calls fetchGrievances. When the
 * response passes the module check, its listener first replaces the cached rows for moduleId
 * through storeGrievances, which also rebuilds the tag table from meta. On a failed check it only
 * shows the server's Message. Both paths then call loadGrievancesFromDatabase, which refills the
 * shared grievances list newest first and passes it to updateList to choose between the
 * RecyclerView and the empty layout. moduleId comes from the launching intent and keys the URL,
 * the queries, the deletes and the labels, so getIntentData must run before the other setup steps.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Grievance;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.ObservableRecyclerView;
import com.application.utils.ApplicationLoader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.GrievancesAdapter;
import unnamed.GrievancesContract;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.TagsContract;

public class GrievancesActivity extends BaseFontActivity {

    public static final String TAG = GrievancesActivity.class.getSimpleName();
    public Intent intent;
    public boolean isFromNotification;
    public Universal universalObject;
    /**
     * Read from the "moduleId" extra and stays null when the extra is missing; it is used in the
     * request path, as the selection argument for cache reads and deletes, and as the key for the
     * module labels.
     */
    public String moduleId;
    public Toolbar mToolbar;
    public ObservableRecyclerView mRecyclerView;
    public AppCompatButton mRefreshButton;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public FloatingActionButton mAddButton;
    public AppCompatTextView mTitle, emptyTitle, emptyDesc;
    public ImageView mBack;
    /**
     * Created on the first load that returns rows and kept afterwards; later loads only notify it
     * instead of building a new one.
     */
    public GrievancesAdapter adapter;
    public FrameLayout mLayoutEmpty;
    /**
     * Cleared and refilled in place by loadGrievancesFromDatabase rather than reassigned, so the
     * list object handed to the adapter in updateList is the same one refilled on every load.
     */
    public ArrayList<Grievance> grievances = new ArrayList<>();
    /**
     * True only for the first onResume, whose fetch passes true as the initialLoad flag; every
     * later resume passes false.
     */
    public boolean initialLoading = true;
    public String is_filter_enabled = "false";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_grivence);
        // The order matters: initToolbar and initViews read moduleId, which getIntentData sets. An
        // exception in any step is logged and skips the steps after it.
        try {

            setSecurity();
            getIntentData();
            initToolbar();
            initViews();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including the first, so coming back from the create or chat
            // screens reloads the list.
            fetchGrievances(initialLoading);
            initialLoading = false;
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Builds the request from moduleId and the current user id, and sends it through
     * ApiRequestTask. The listener decides whether the cache is replaced before the list is
     * reread.
     */
    private void fetchGrievances(boolean initialLoad) {
        try {
            // Plain string concatenation, so a null moduleId would appear in the path as the text
            // null.
            String ur = "https://api.example/api/broadcast/posts/" + moduleId + "/" +
                    ApplicationLoader.getInstance().getAppComponent().getUserId();
            ApiRequestTask mApiRequestTask = new ApiRequestTask(this, initialLoad, getString(R.string.msg_fetching_grievances),
                    null, ur,
                    0,
                    TAG);
            mApiRequestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        // On a passing check the module's cache is replaced first and only then
                        // reread, so the list shows the server's rows rather than the previous
                        // ones.
                        if (AppUtils.isModuleValidSafely(response)) {
                            storeGrievances(response);
                            loadGrievancesFromDatabase();
                        } else {
                            // On a failing check the list is still filled from the existing cache,
                            // and the response's Message is shown only when it is non-empty; a
                            // response that cannot be parsed as JSON is only logged.
                            try {
                                loadGrievancesFromDatabase();
                                JsonObject2 jsonObject = new JsonObject2(response);
                                if (!TextUtils.isEmpty(jsonObject.optString("Message"))) {
                                    ActivityUtils.showMessage(GrievancesActivity.this, jsonObject.optString("Message"));
                                }
                            } catch (JSONException e) {
                                Logger.logError(TAG, e.getMessage());
                            }
                        }

                        // Stops the spinner started by a swipe or by the refresh button. It runs
                        // after either branch, but is skipped when an exception reaches the outer
                        // catch.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
            mApiRequestTask.execute();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Reads this module's cached rows newest first by unix_timestamp, turns each into a Grievance
     * in the shared list, and then refreshes the view.
     */
    private void loadGrievancesFromDatabase() {
        try {
            String referenceID = moduleId;
            Cursor cursor = getContentResolver().query(GrievancesContract.CONTENT_URI,
                    null,
                    "grievance_module_id=?",
                    new String[]{referenceID},
                    "unix_timestamp DESC");

            // The list is emptied before reading, so a null or empty cursor leaves it empty and
            // updateList then shows the empty layout.
            if (grievances != null && grievances.size() > 0) {
                grievances.clear();
            }
            // The count check guards the do-while, which reads a row before it tests isAfterLast.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {

                    String ch_response = cursor.getString(cursor.getColumnIndex("chat_response"));
                    String greivance_id = cursor.getString(cursor.getColumnIndex("greivance_id"));
                    String grievance_tag = cursor.getString(cursor.getColumnIndex("grievance_tag"));
                    // The shown time is the chat_timestamp column, which storeGrievances fills
                    // with milliseconds from LastChatTimestamp; rows stored without a last chat
                    // time were inserted without this column.
                    String time = cursor.getString(cursor.getColumnIndex("chat_timestamp"));
                    String status = cursor.getString(cursor.getColumnIndex("grievance_status"));

                    Grievance grievance = new Grievance();
                    grievance.setmChatResponse(ch_response);
                    grievance.setmGrievanceId(greivance_id);
                    // The tag name is what the list uses as the item title.
                    grievance.setmTitle(grievance_tag);
                    grievance.setmTime(time);
                    grievance.setmGrievanceStatus(status);
                    grievances.add(grievance);

                    cursor.moveToNext();
                } while (!cursor.isAfterLast());
            }
            if (cursor != null) {
                cursor.close();
            }
            updateList();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * Finds the toolbar views, titles them with the module key for moduleId and installs the
     * toolbar as the action bar; the back view gets its listener later, in setClickListeners.
     */
    private void initToolbar() {
        try {
            mToolbar = findViewById(R.id.toolbar);
            mTitle = findViewById(R.id.toolbar_textview);
            mTitle.setText(AppUtils.getModuleKey(moduleId));
            mBack = findViewById(R.id.toolbar_back);
            setSupportActionBar(mToolbar);

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void initViews() {
        try {
            mRecyclerView = findViewById(R.id.recycler_view);
            mSwipeRefreshLayout = findViewById(R.id.swipe_refresh);
            mAddButton = findViewById(R.id.mAddButton);
            emptyTitle = findViewById(R.id.emptyTitle);
            emptyDesc = findViewById(R.id.emptyDesc);
            mLayoutEmpty = findViewById(R.id.mLayoutEmpty);
            mRefreshButton = findViewById(R.id.refreshButton);

            ((AppCompatButton) findViewById(R.id.refreshButton)).setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.refresh)));
            // These two texts are replaced by the setText calls that follow, so the values decided
            // below are the ones shown.
            emptyTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.welcome_to))) + " " + AppUtils.getModuleKey(moduleId));
            emptyDesc.setText(LanguagesKeySet.getInstance().getApp_welcome_desc("When you'll add " + AppUtils.getModuleKey(moduleId) + ", it will show up here."));
            // The shown title is the getApp_welcome() key when it is non-empty, otherwise the
            // localized welcome_to text passed through getApp_welcome, followed by a space and the
            // module key.
            String welcomeLine = LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.welcome_to));
            String welcomeKey = LanguagesKeySet.getInstance().getApp_welcome();
            if (!TextUtils.isEmpty(welcomeKey)) {
                welcomeLine = welcomeKey;
            }
            emptyTitle.setText(welcomeLine + " " + AppUtils.getModuleKey(moduleId));

            // The description falls back to the no_groups string unless the language set gives a
            // non-empty this-section-is-empty text.
            String emptyDescText = getResources().getString(R.string.no_groups);
            String sectionEmptyText = LanguagesKeySet.getInstance().getApp_this_section_is_empty();
            if (!TextUtils.isEmpty(sectionEmptyText)) {
                emptyDescText = sectionEmptyText;
            }
            emptyDesc.setText(emptyDescText);

            // Both must come after the lookups above, since they attach listeners to the views
            // just found.
            setupSwipeRefresh();
            setClickListeners();

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Replaces this module's cached grievances with the response's data array, then replaces the
     * whole tags table when meta carries a Tags array.
     */
    private void storeGrievances(String response) {
        try {
            JsonObject2 jsonObject = new JsonObject2(response);
            JsonArrayWrapper jsonArray = jsonObject.optJsonArray("data");

            // The delete runs before the array is checked, so a response without a data array
            // clears this module's cache and the next read shows the empty layout.
            getContentResolver().delete(GrievancesContract.CONTENT_URI, "grievance_module_id=?", new String[]{moduleId});
            if (jsonArray != null) {
                // One try wraps the whole loop: if any element fails, the loop stops there and the
                // rows already inserted stay.
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JsonObject2 grievanceObject = jsonArray.getJsonObject(i);

                        String id = grievanceObject.optString("BroadcastID");
                        JsonObject2 tagIds = grievanceObject.optJsonObject("TagID");
                        String grievance_tag = tagIds.optString("TagName");
                        JsonObject2 statusIds = grievanceObject.optJsonObject("StatusID");
                        String grievance_status = statusIds.optString("StatusValue");
                        // The same UnixTimestamp text is stored as both created_on and
                        // unix_timestamp; the latter is the sort key used when reading.
                        String timeStamp = grievanceObject.optString("UnixTimestamp");

                        ContentValues values = new ContentValues();
                        values.put("greivance_id", id);
                        values.put("grievance_module_id", grievanceObject.optString("ModuleID"));
                        values.put("grievance_tag", grievance_tag);
                        values.put("grievance_tag_id", grievanceObject.optJsonObject("TagID").optString("TagID"));
                        values.put("created_on", timeStamp);
                        values.put("grievance_status", grievance_status);
                        values.put("grievance_visible_status", grievanceObject.optJsonObject("StatusID").optString("VisibleStatus"));
                        values.put("grievance_status_id", grievanceObject.optJsonObject("StatusID").optString("StatusID"));
                        values.put("unix_timestamp", timeStamp);
                        values.put("grievance_is_read_admin", grievanceObject.optBoolean("UnreadByEmployee"));
                        values.put("grievance_is_read_user", grievanceObject.optBoolean("UnreadByAdmin"));

                        values.put("chat_response", grievanceObject.optString("LastChat"));
                        String lastChatTime = grievanceObject.optString("LastChatTimestamp");
                        // LastChatTimestamp may come back empty or as the text null; in either
                        // case chat_timestamp is left out of the row instead of being converted.
                        if (!TextUtils.isEmpty(lastChatTime) && !lastChatTime.equalsIgnoreCase("null")) {
                            values.put("chat_timestamp", AppUtils.dateTimeToMillis(lastChatTime));
                        }
                        getContentResolver().insert(GrievancesContract.CONTENT_URI, values);
                    }
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
            }

            // Tags are touched only when both meta and its Tags array are present; otherwise the
            // existing tag rows stay as they are.
            JsonObject2 metaObj = jsonObject.optJsonObject("meta");
            if (metaObj != null) {
                JsonArrayWrapper tagsArray = metaObj.optJsonArray("Tags");
                if (tagsArray != null) {
                    // Every tag row is deleted, not only this module's, before storeTags reinserts
                    // the whole tree.
                    getContentResolver().delete(TagsContract.CONTENT_URI, null, null);
                    storeTags(tagsArray);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        try {
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.applyExitTransition(GrievancesActivity.this);
                }
            });
            mAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The create screen opens only while connected. It gets moduleId and, when
                    // present, the universal object this screen received; the list is refetched on
                    // return through onResume.
                    if (AppUtils.isNetworkConnected()) {
                        Intent intent = new Intent(GrievancesActivity.this, GrievanceCreateActivity.class);
                        intent.putExtra("moduleId", moduleId);
                        if (universalObject != null) {
                            intent.putExtra("universal_objectCourse", universalObject);
                        }
                        startActivity(intent);
                        ActivityUtils.applyEnterTransition(GrievancesActivity.this);
                    } else {
                        String msg = LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection));
                        ActivityUtils.showMessage(GrievancesActivity.this, msg);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void updateList() {
        try {
            // Update the UI to show the list or empty state
            mRecyclerView.setVisibility(grievances != null && grievances.size() > 0 ? View.VISIBLE : View.GONE);
            mLayoutEmpty.setVisibility(grievances == null || grievances.size() == 0 ? View.VISIBLE : View.GONE);
            if (null != grievances && grievances.size() > 0) {
                // The layout manager and adapter are set up once. Later loads call
                // notifyAdapter(-1, true), which reports a full data change to the existing
                // adapter.
                if (adapter == null) {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    adapter = new GrievancesAdapter(this, grievances);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    notifyAdapter(-1, true);
                }

                // The listener is set again after every load that returns rows. It reads
                // grievances at click time, so the position indexes the current contents of the
                // list.
                adapter.setOnItemClickListener(new GrievancesAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // As with the add button, the chat screen opens only while connected;
                        // otherwise the localized connection message is shown.
                        if (AppUtils.isNetworkConnected()) {
                            Intent intent = new Intent(GrievancesActivity.this, GrievanceChatActivity.class);
                            intent.putExtra("id", grievances.get(position).getmGrievanceId());
                            intent.putExtra("statusChat", grievances.get(position).getmGrievanceStatus());
                            intent.putExtra("statusTime", grievances.get(position).getmTime());
                            intent.putExtra("moduleId", moduleId);
                            startActivity(intent);
                            // The action is recorded only when the singleton exists. Its name
                            // joins the module key, the word ticket, the grievance id and the word
                            // click.
                            if (MixPanel.getInstance() != null) {
                                MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + grievances.get(position).getmGrievanceId() + " click", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                            }
                            ActivityUtils.applyEnterTransition(GrievancesActivity.this);
                        } else {
                            String msg = LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection));
                            ActivityUtils.showMessage(GrievancesActivity.this, msg);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Sets up the SwipeRefreshLayout with custom refresh colors and initializes the
     * {@link SwipeRefreshLayout.OnRefreshListener} to perform grievance list refresh.
     * Also attaches a refresh button click listener to trigger data refresh manually.
     */
    private void setupSwipeRefresh() {
        try {
            mSwipeRefreshLayout.setColorSchemeColors(
                    Color.parseColor("#FD3F1F"),
                    Color.parseColor("#FFCD00"),
                    Color.parseColor("#8F46AD"),
                    Color.parseColor("#02B86B"),
                    Color.parseColor("#008CED")
            );

            // Handle swipe-to-refresh gesture
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Show refresh indicator and fetch latest grievances
                    mSwipeRefreshLayout.setRefreshing(true);
                    // The response listener clears the spinner set here once the reply is handled.
                    fetchGrievances(true);
                }
            });

            // Handle manual refresh button click
            mRefreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Show refresh indicator
                    mSwipeRefreshLayout.setRefreshing(true);

                    // The button path sets the spinner itself, since no swipe gesture has started
                    // it.
                    fetchGrievances(true);
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    private void getIntentData() {
        intent = getIntent();
        AppUtils.setIntentKey(TAG, intent);
        try {
            // Without an intent every field keeps its default: moduleId stays null and
            // is_filter_enabled stays "false".
            if (null != intent) {
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                moduleId = intent.getStringExtra("moduleId");
                if (intent.hasExtra("universal_objectCourse")) { //check if extra exist or not
                    universalObject = intent.getParcelableExtra("universal_objectCourse");
                }
                // The hasExtra check keeps the "false" default when the extra is absent, because
                // getStringExtra would otherwise return null.
                if (intent.hasExtra("IsFilterEnabled")) {
                    is_filter_enabled = intent.getStringExtra("IsFilterEnabled");
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * Posts the notification to a Handler on the calling thread's looper, so it runs after the
     * current work finishes. itemChanged of -1 with isUpdate true means the whole data set
     * changed, and that is the only combination this class passes.
     */
    private void notifyAdapter(final int itemChanged, final boolean isUpdate) {
        try {
            new Handler().post(new
                                       Runnable() {
                                           @Override
                                           public void run() {
                                               try {
                                                   // A non-negative index with isUpdate refreshes that
                                                   // single item, and only when the item count is at
                                                   // least that index.
                                                   if (itemChanged != -1 && isUpdate) {
                                                       if (mRecyclerView.getAdapter().getItemCount() >= itemChanged) {
                                                           mRecyclerView.getAdapter().notifyItemChanged(itemChanged);
                                                       }
                                                   } else if (itemChanged == -1 && isUpdate) {
                                                       mRecyclerView.getAdapter().notifyDataSetChanged();
                                                   } else if (itemChanged != -1 && !isUpdate) {
                                                       // A removal is reported only for an index above zero
                                                       // that is no larger than the item count.
                                                       if (mRecyclerView.getAdapter().getItemCount() >= itemChanged && itemChanged > 0) {
                                                           mRecyclerView.getAdapter().notifyItemRemoved(itemChanged);
                                                       }
                                                   } else {
                                                       // This is the -1 case with isUpdate false: every
                                                       // current item is marked changed, and nothing is
                                                       // sent when the adapter is empty.
                                                       if (adapter.getItemCount() > 0) {
                                                           mRecyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                                                       }
                                                   }
                                               } catch (Exception e) {
                                                   Logger.logException(TAG, e);
                                               }
                                           }
                                       });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Inserts each tag in the array and recurses into its Children array, so nested tags all end
     * up as rows in the same table. Each level has its own catch, so a JSONException stops only
     * that level's loop: for example, a bad child array ends that recursion and the parent's loop
     * goes on with its next tag.
     */
    public final void storeTags(JsonArrayWrapper jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                JsonObject2 tagsObj = jsonArray.getJsonObject(i);

                ContentValues values = new ContentValues();
                values.put("tag_id", tagsObj.getString("TagID"));
                values.put("tag_name", tagsObj.getString("TagName"));
                values.put("parent_tag_id", tagsObj.getString("ParentTagID"));
                String priority = tagsObj.getString("ParentTagID");
                if (TextUtils.isEmpty(priority) || priority.equalsIgnoreCase("null")) {
                    priority = "0";
                }
                values.put("priority", priority);
                getContentResolver().insert(TagsContract.CONTENT_URI, values);

                // Children is followed only when it is present and not the text null; a tag
                // without children is where the recursion stops.
                Object childObject = tagsObj.opt("Children");
                if (childObject != null && !childObject.toString().equalsIgnoreCase("null")) {
                    JsonArrayWrapper jsonArrayChildren = tagsObj.optJsonArray("Children");
                    storeTags(jsonArrayChildren);
                }
            }
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage());
        }
    }
}
