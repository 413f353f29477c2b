/*
 * Shows the points system rules as a list grouped under tag headers. The rows come from a local
 * PointsTable content provider and are refreshed from a server endpoint. At creation the cached
 * rows are turned into list items and bound; if the table is empty, a foreground fetch starts
 * instead, and a background fetch with isLoadCache true then follows. A successful response is
 * stored by savePoints in the JSON cache and PointsTable, and refreshListAfterDelay rebuilds the
 * list from the table a second later. The items list, the adapter and the item decoration are
 * instance state reused across these rebuilds.
 */
package com.application.ui.activity;

import com.application.R;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.LanguagesKeySet;
import com.application.beans.Points;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import unnamed.ApiRequestTask;
import unnamed.AnalyticsTracker;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import unnamed.AppUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.PointsTableAdapter;
import unnamed.PointsTable;
import unnamed.JsonCacheContract;

@SuppressWarnings("ALL")
public class PointsRecyclerActivity extends BaseFontActivity {
    /**
     * Every exception logged by this class is tagged with TAG, and the same value is handed to
     * ApiRequestTask.
     */
    public static final String TAG = "PointsRecyclerActivity";

    /**
     * Set to this activity in bindViews; bindPointsList and showEmptyState read it, so they depend
     * on bindViews having run.
     */
    public Context context;

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public AppCompatTextView welcomeTitle, welcomeDescription;
    public AppCompatButton refreshButton;
    public ProgressWheel progressWheel;
    public PointsTableAdapter adapter;
    /**
     * Raw list of Points entries that populatePoints clears and refills in place; each new
     * PointsTableAdapter is built over it.
     */
    public ArrayList items = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public LinearLayout contentLayout;
    public View divider;
    public AppCompatTextView descriptionText, pointsText;

    /**
     * Stays null until the first bindPointsList call adds the divider decoration; later rebinds
     * see it set and add nothing more.
     */
    public RecyclerView.ItemDecoration itemDecoration;
    public AppCompatTextView titleText;
    public Intent intent;
    public Toolbar toolbar;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);

        // Order matters: initBanner reads the toolbar set by bindToolbar, and setupInteractions
        // reads the refresh and back views bound earlier. An exception escaping any step is logged
        // and skips the steps after it.
        try {
            setSecurity();

            bindToolbar();
            getIntentData();
            bindViews();
            initBanner();
            setupInteractions();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void bindToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.toolbar_title_text);
        titleText.setText(LanguagesKeySet.getInstance().getApp_leaderboard_points_system("Points System"));
        backButton = findViewById(R.id.back_button_imageview);
        setSupportActionBar(toolbar);
    }

    private void initBanner() {
        try {
            // A failure in banner setup is only logged, so the list screen still works without it.
            AdManager.getInstance(this).setup(this, this, toolbar);
        } catch (Exception e) {
            Logger.logException(PointsRecyclerActivity.TAG, e);
        }
    }

    private void bindViews() {
        try {

            // Assigned before anything else here because the string lookups and the layout manager
            // below read context.
            context = this;

            recyclerView = findViewById(R.id.recycler_view);
            emptyContainer = findViewById(R.id.welcome_message_container);
            welcomeTitle = findViewById(R.id.txtv_welcome_title);
            welcomeDescription = findViewById(R.id.txtv_welcome_desc);
            refreshButton = findViewById(R.id.btn_request);
            refreshButton = findViewById(R.id.btn_request);
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(context.getResources().getString(R.string.app_refresh_point)));
            contentLayout = findViewById(R.id.content_layout);
            divider = findViewById(R.id.divider);
            descriptionText = findViewById(R.id.description);
            descriptionText.setText(LanguagesKeySet.getInstance().getApp_leaderboard_description("Description"));
            pointsText = findViewById(R.id.points);
            pointsText.setText(LanguagesKeySet.getInstance().getApp_leaderboard_points("Points"));
            progressWheel = findViewById(R.id.progress_wheel);

            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // Cached rows are shown first, and if the table is empty loadCachedPoints starts a
            // foreground fetch itself. The call below then refreshes quietly: with isLoadCache
            // true it shows no progress wheel and no error message, and savePoints leaves the data
            // alone when the response matches the cached JSON.
            loadCachedPoints();
            fetchPointsFromServer(true);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void getIntentData() {
        try {
            intent = getIntent();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setClickListeners() {

        try {
            // The refresh button runs a foreground fetch: the progress wheel shows, the list
            // hides, and a failure is reported to the user.
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchPointsFromServer(false);
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void setRippleEffect() {
        try {
            setMaterialRippleOnView(refreshButton);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void showEmptyState() {
        try {
            // Hides the list, progress wheel, column header row and divider, and shows the welcome
            // container instead.
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            // Title is the localized welcome text, a space, then the points system label.
            welcomeTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(context.getResources().getString(R.string.app_welcome_label)) + " " + LanguagesKeySet.getInstance().getApp_leaderboard_points_system(ApplicationLoader.getInstance().getResources().getString(R.string.app_points_system_label))
            );
            // The whole string built from the description label, the points system label and ", it
            // will show up here." is passed as the single argument of getApp_welcome_desc.
            welcomeDescription.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(context.getResources().getString(R.string.app_description_label) + " " + LanguagesKeySet.getInstance().getApp_leaderboard_points_system(ApplicationLoader.getInstance().getResources().getString(R.string.app_points_system_label)) + ", it will show up here."));
        } catch (Exception e) {
            Logger.logException(PointsRecyclerActivity.TAG, e);
        }
    }

    private void setupInteractions() {
        setRippleEffect();
        setClickListeners();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home item behaves the same as the back button image.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // After the default back handling, the activity finishes and the ActivityUtils exit
            // transition is applied.
            super.onBackPressed();
            finish();
            ActivityUtils.applyExitTransition(PointsRecyclerActivity.this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void bindPointsList() {
        try {
            if (adapter != null) {
                adapter = null;
            }
            // Each call builds a new adapter over the current items, wrapped first in an alpha and
            // then in a scale animation adapter. Because of that, recyclerView.getAdapter()
            // returns the scale wrapper, not adapter.
            adapter = new PointsTableAdapter(context, items);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            final AlphaInAnimationAdapter wrapper = new AlphaInAnimationAdapter(adapter);
            final ScaleInAnimationAdapter adapterDecorator = new ScaleInAnimationAdapter(wrapper);
            recyclerView.setAdapter(adapterDecorator);
            // The decoration is added only once, with the first adapter as its visibility
            // provider; adding it again on every rebind would draw dividers twice.
            if (itemDecoration == null) {
                itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                        .color(Color.WHITE)
                        .sizeResId(R.dimen.horizontal_divider)
                        .visibilityProvider(adapter)
                        .build();
                recyclerView.addItemDecoration((HorizontalDividerItemDecoration) itemDecoration);
            }
            // Only when the list is hidden, as after showEmptyState or a foreground fetch, does it
            // switch to the list view, column header row and divider, and make the header texts
            // bold.
            if (recyclerView.getVisibility() == View.GONE) {
                emptyContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                descriptionText.setTypeface(descriptionText.getTypeface(), Typeface.BOLD);
                pointsText.setTypeface(pointsText.getTypeface(), Typeface.BOLD);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Posts the notification to a Handler on the calling thread's looper, so it runs after the
     * current work on that thread. position -1 means the whole list. isInsert chooses between a
     * change and a removal.
     */
    private void notifyAdapterChanged(final int position, final boolean isInsert) {
        try {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A single changed row is notified only when the wrapper's count is at
                        // least position; for example, a count of 5 and position 3 notifies row 3.
                        if (position != -1 && isInsert) {
                            if (recyclerView.getAdapter().getItemCount() >= position) {
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } else if (position == -1 && isInsert) {
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        } else if (position != -1 && !isInsert) {
                            // A removal needs position above 0 as well, so row 0 is never notified
                            // as removed.
                            if (recyclerView.getAdapter().getItemCount() >= position && position > 0) {
                                recyclerView.getAdapter().notifyItemRemoved(position);
                            }
                        } else {
                            // Whole-list refresh for the remaining case, skipped when the inner
                            // adapter is empty.
                            if (adapter.getItemCount() > 0) {
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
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
     * Two passes over PointsTable: first the ordered list of distinct tag ids is collected, then
     * each tag becomes one header entry followed by one label entry per point row.
     */
    public final void populatePoints() {
        try {

            if (items != null) {
                items.clear();
            }

            ArrayList<String> cateGories = new ArrayList<String>();

            // Tags come out ordered by tag priority, with tag id breaking ties, so the list
            // sections follow that order.
            Cursor cursor = getContentResolver().query(PointsTable.CONTENT_URI, new String[]{"_id", "_points_tag_id", "_points_tag_name", "_points_field_id"}, null, null, "_points_tag_priority ASC, _points_tag_id ASC");
            int tagId = cursor.getColumnIndex("_points_tag_id");
            int tagName = cursor.getColumnIndex("_points_tag_name");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    // A row whose tag name is empty contributes no tag, so its whole section is
                    // left out. Names are filled in by the Tags update in savePoints.
                    if (!TextUtils.isEmpty(cursor.getString(tagName)))
                        cateGories.add(cursor.getString(tagId));

                } while (cursor.moveToNext());

                // Drop duplicate tag ids while keeping their order
                Set<String> set = new LinkedHashSet<>();
                // LinkedHashSet removes repeats but keeps first-seen order; for example, tag ids
                // A, A, B, A become A, B.
                set.addAll(cateGories);
                cateGories.clear();
                cateGories.addAll(set);
            }
            cursor.close();

            for (int i = 0; i < cateGories.size(); i++) {


                // Fetches every point row of one tag, ordered by field id.
                cursor = getContentResolver().query(PointsTable.CONTENT_URI, null, "_points_tag_id=?", new String[]{cateGories.get(i)}, "_points_field_id ASC");

                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToFirst();

                    int tagIdIndex = cursor.getColumnIndex("_points_tag_id");
                    int tagNameIndex = cursor.getColumnIndex("_points_tag_name");
                    int pointsFieldIdIndex = cursor.getColumnIndex("_points_field_id");
                    int pointsPriorityIndex = cursor.getColumnIndex("_points_priority");
                    int pointsLabelIndex = cursor.getColumnIndex("_points_label");
                    int pointsLabelValue = cursor.getColumnIndex("_points_value");


                    // Section header: the label is the tag name and the element type is "header".
                    Points point = new Points();
                    point.setmLabel(cursor.getString(tagNameIndex));
                    point.setmElementType("header");
                    items.add(point);

                    do {

                        point = new Points();
                        point.setmId(cursor.getString(pointsFieldIdIndex));
                        point.setmFieldId(cursor.getString(pointsFieldIdIndex));
                        point.setmTagId(cursor.getString(tagId));
                        point.setmPriority(cursor.getString(pointsPriorityIndex));
                        point.setmLabel(cursor.getString(pointsLabelIndex));
                        // This second setmTagId call, which reads this cursor's own tag id column,
                        // sets the value the entry keeps.
                        point.setmTagId(cursor.getString(tagIdIndex));
                        point.setmValue(cursor.getString(pointsLabelValue));
                        point.setmElementType("label");

                        items.add(point);
                    } while (cursor.moveToNext());
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void loadCachedPoints() {
        try {

            // The full query here only tests whether any rows exist; populatePoints runs its own
            // queries.
            Cursor pointsCursor = getContentResolver().query(PointsTable.CONTENT_URI, null, null, null, null);

            if (pointsCursor != null && pointsCursor.getCount() > 0) {

                populatePoints();
                if (items != null && items.size() > 0) {
                    bindPointsList();
                } else {
                    // Rows exist but produced no items, for example when every tag name is empty,
                    // so the empty state is shown.
                    showEmptyState();
                }

            } else {
                // No cached rows, so a foreground fetch starts with the progress wheel visible.
                fetchPointsFromServer(false);
            }
            if (pointsCursor != null) {
                pointsCursor.close();
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * isLoadCache true marks a background refresh: no progress wheel, and failures are not
     * reported. false hides the list and shows progress while waiting, and it shows the empty
     * state with a message on failure or when offline.
     */
    public final void fetchPointsFromServer(final boolean isLoadCache) {

        try {
            if (AppUtils.isConnectedToInternet()) {

                if (!isLoadCache) {
                    progressWheel.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }


                String apiUrl = "https://app.example/api/leaderboard/rules";
                // The request runs on AsyncTask's thread pool; the listener below receives the raw
                // response string.
                ApiRequestTask task = new ApiRequestTask(PointsRecyclerActivity.this, false, "", null, apiUrl, 0, TAG);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
                task.setOnResponseListener(new ApiRequestTask.OnResponseListener() {
                    @Override
                    public void onResponse(String string) {
                        try {
                            // Success is judged by AppUtils.isSuccessResponse. A failed background
                            // refresh is ignored, so the cached list stays on screen.
                            if (AppUtils.isSuccessResponse(string)) {
                                savePoints(string, isLoadCache);
                            } else {
                                if (!isLoadCache) {
                                    showEmptyState();
                                    ActivityUtils.showMessage(PointsRecyclerActivity.this, AppUtils.getErrorMessage(string));
                                }
                            }
                            // The wheel is hidden after success and after failure.
                            progressWheel.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }
                    }
                });
            } else {
                // Offline: a foreground fetch falls back to the empty state with a connectivity
                // message, and a background one does nothing.
                if (!isLoadCache) {
                    showEmptyState();
                    ActivityUtils.showMessage(PointsRecyclerActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet)));
                }
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * isLoadCached true rewrites an existing Points row and clears the cached point rows before
     * they are re-inserted. false inserts a new Points row and clears the cached point rows.
     */
    public void savePoints(String result, boolean isLoadCached) {
        try {
            // The response is checked again here because savePoints is public and can be called
            // directly.
            if (AppUtils.isSuccessResponse(result)) {
                if (isLoadCached) {
                    ContentResolver cr = PointsRecyclerActivity.this.getContentResolver();
                    Cursor cursor = cr.query(JsonCacheContract.CONTENT_URI, null, "_tag=?", new String[]{"Points"}, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        // Nothing to store when the cached response is empty or unchanged
                        if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("_json")))
                                || result.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("_json")))) {
                            cursor.close();
                            return;
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_json", result);
                        contentValues.put("_tag", "Points");
                        contentValues.put("_timeStamp", System.currentTimeMillis());
                        // The cached JSON row is updated in place, and every point row is deleted
                        // so the loop below can refill the table.
                        getContentResolver().update(JsonCacheContract.CONTENT_URI, contentValues, "_tag=?", new String[]{"Points"});
                        getContentResolver().delete(PointsTable.CONTENT_URI, null, null);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } else {
                    // Foreground path: point rows are cleared unconditionally, and the response is
                    // inserted as a new cache row rather than updating one.
                    getContentResolver().delete(PointsTable.CONTENT_URI, null, null);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_json", result);
                    contentValues.put("_tag", "Points");
                    contentValues.put("_timeStamp", System.currentTimeMillis());
                    getContentResolver().insert(JsonCacheContract.CONTENT_URI, contentValues);
                }

                // The response needs a "data" array of point rules and a "meta" object holding a
                // "Tags" array.
                JsonObject2 jsonObject = new JsonObject2(result);

                JsonArrayWrapper policies = jsonObject.getArray("data");

                for (int i = 0; i < policies.length(); i++) {
                    JsonObject2 policy = policies.getObject(i);
                    ContentValues contentValues = new ContentValues();
                    // The server ActivityID becomes the field id, which populatePoints uses both
                    // as the entry id and as the sort key within a tag.
                    contentValues.put("_points_field_id", policy.getString("ActivityID"));

                    contentValues.put("_points_label_activity", policy.getString("ActivityName"));


                    contentValues.put("_points_label", policy.getString("DisplayName"));
                    contentValues.put("_points_module_id", policy.getString("ModuleID"));

                    contentValues.put("_points_action_id", policy.getString("ActionID"));

                    contentValues.put("_points_value", policy.getString("Points"));


                    contentValues.put("_points_tag_id", policy.getString("TagID"));
                    // Both flags are stored as the strings "true" or "false", compared without
                    // regard to case. If reading a flag throws, the error is logged and the row is
                    // still inserted without the flags not yet set.
                    try{
                        boolean isDependentOnBroadcast = policy.getString("IsDependentOnBroadcast").equalsIgnoreCase("true");
                        String isDependent = isDependentOnBroadcast?"true":"false";
                        contentValues.put("_points_is_depend_broadcast",isDependent);

                        boolean isMultipleAllowed = policy.getString("IsMultipleAllowed").equalsIgnoreCase("true");
                        String isMultiple = isMultipleAllowed?"true":"false";
                        contentValues.put("_points_is_multiple_allowed",isMultiple);
                    }catch (Exception e){
                        Logger.logException(TAG, e);
                    }

                    getContentResolver().insert(PointsTable.CONTENT_URI, contentValues);
                }
                // Tag names and priorities are not on the point rules, so they are copied onto
                // every point row with a matching tag id. Rows whose tag is missing from Tags keep
                // no name and are skipped by populatePoints.
                JsonObject2 jsonObjectMeta = jsonObject.getObject("meta");
                JsonArrayWrapper tags = jsonObjectMeta.getArray("Tags");

                for (int i = 0; i < tags.length(); i++) {
                    ContentValues contentValues = new ContentValues();
                    JsonObject2 tag = tags.getObject(i);
                    contentValues.put("_points_tag_name", tag.getString("TagName"));
                    contentValues.put("_points_tag_priority", tag.getString("Priority"));
                    getContentResolver().update(PointsTable.CONTENT_URI, contentValues, "_points_tag_id=?", new String[]{tag.getString("TagID")});
                }


                // The list is rebuilt from the stored rows, not from the parsed JSON.
                refreshListAfterDelay();
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    public void refreshListAfterDelay() {

        try {
            // After a one-second delay, the list is rebuilt from PointsTable and the list view is
            // made visible again.
            ActivityUtils.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {

                        // Refills items and binds a new adapter, or shows the empty state when no
                        // entries result.
                        loadCachedPoints();

                        // When an adapter exists, the whole range is re-notified; otherwise the
                        // list is bound and the click handlers and ripple are set up.
                        if (adapter != null) {
                            notifyAdapterChanged(-1, true);
                        } else {
                            bindPointsList();
                            setupInteractions();
                        }
                        // Ensures a foreground fetch, which hid the list and showed progress, ends
                        // with the list on screen.
                        if (recyclerView.getVisibility() == View.GONE) {
                            emptyContainer.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            progressWheel.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            }, 1000L);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Each time the screen resumes, it is recorded under the name "Points".
            AnalyticsTracker.trackScreen("Points", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
