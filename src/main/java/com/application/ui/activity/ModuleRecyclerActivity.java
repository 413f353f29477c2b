/*
 * Shows the modules of one group as a single-column list, built from rows in the module content
 * provider, and opens the module the user taps. onCreate reads the intent extras first, because
 * the toolbar title and every query depend on them, and then builds the views. initViews loads the
 * group's own header row before loadModules, so header fields such as broadcastTags are set before
 * the list is built. The list path is loadModules, then loadModulesFromCursor, then
 * removeEmptyGroups, then showModuleList or showEmptyState, all sharing the modules list. The back
 * button, the toolbar home item and system back each finish the screen and, when it was opened
 * from a notification, start MotherActivity.
 */
package com.application.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.ModuleConfig;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import unnamed.AdManager;
import unnamed.ModuleAdapter;
import unnamed.ModuleContract;
import unnamed.AnalyticsTracker;
import com.squareup.picasso.Picasso;
import unnamed.Logger;

public class ModuleRecyclerActivity extends BaseFontActivity {

    public static final String LOG_TAG = ModuleRecyclerActivity.class.getSimpleName();
    /**
     * Set to this in initViews and used as the context for the layout manager.
     */
    public Activity activity;
    public String title, groupId, groupType;
    public Toolbar toolbar;
    public AppCompatTextView titleView;
    public ImageView backButton;
    public Intent intent;
    public ObservableRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ModuleAdapter adapter;
    public FrameLayout emptyLayout;
    public AppCompatTextView welcomeTitle, welcomeDesc;
    public AppCompatButton refreshButton;
    /**
     * Holds ModuleConfig objects in display order: loadModulesFromCursor clears and refills it,
     * removeEmptyGroups prunes it, and openModule indexes it by adapter position.
     */
    public ArrayList modules = new ArrayList<>();

    public boolean loaded = false;
    public GridLayoutManager gridLayoutManager;
    /**
     * One column, so the GridLayoutManager built in initViews lays items out as a plain vertical
     * list.
     */
    public int spanCount = 1;
    public boolean fromNotification = false;
    public boolean isOnline = false;
    /**
     * Kept as strings, not booleans; they default to "false" and are replaced only when the intent
     * carries the matching extra.
     */
    public String filterEnabled = "false";
    public String tagListEnabled = "false";

    /**
     * These header fields are filled by loadGroupInfo from the group's own row; they stay null if
     * that row is missing.
     */
    public String clientName;
    public ImageView iconView;
    public ProgressWheel progressWheel;
    public AppCompatTextView nameView;
    public String iconUrl;
    public String iconPath;
    /**
     * Raw value of the group row's broadcast tags column; ModuleRecyclerTagsActivity parses it as
     * a JSON array in its loadModules.
     */
    public String broadcastTags;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // One try covers every step, so an exception that escapes a step is logged and the steps
        // after it are skipped.
        try{
            setSecurity();

            // Must run before the toolbar and view setup, because the toolbar title and the
            // groupId used by every query come from these extras.
            getIntentData();
            initToolbarViews();
            initViews();
            setupToolbarTheme();
            setBackClickListener();

            AppUtils.applyScreenConfig(this, 130);
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    private void setupToolbarTheme() {
        try{
            // Runs after initToolbarViews, because it needs the toolbar found there.
            AdManager.getInstance(this)
                    .applyToolbarTheme(ModuleRecyclerActivity.this, this, toolbar);
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    private void initToolbarViews() {
        try{
            backButton = findViewById(R.id.back_btn);
            toolbar = findViewById(R.id.toolbar);
            // Registering the toolbar as the support action bar delivers its items, including
            // home, to onOptionsItemSelected.
            setSupportActionBar(toolbar);
            titleView = findViewById(R.id.toolbar_title);
            // title comes from getIntentData, which is why that step runs first; a missing extra
            // leaves it null.
            titleView.setText(title);
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    private void initViews() {

        try{
            activity = this;
            recyclerView = findViewById(R.id.businessRecyclerView);
            swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
            emptyLayout = findViewById(R.id.emptyLayout);
            welcomeTitle = findViewById(R.id.welcome_title);
            welcomeDesc = findViewById(R.id.welcome_desc);
            refreshButton = findViewById(R.id.refresh_button);
            // This is the same view as refreshButton, looked up again; its label comes from
            // LanguagesKeySet, given the refresh string resource.
            AppCompatButton refreshButton_ = findViewById(R.id.refresh_button);
            refreshButton_.setText(LanguagesKeySet.getInstance().
                    getApp_refresh_button(getResources().getString(R.string.refresh)));

            // group header views
            iconView = findViewById(R.id.iconView);
            progressWheel = findViewById(R.id.progressWheel);
            nameView = findViewById(R.id.nameView);

            gridLayoutManager = new GridLayoutManager(activity, spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);

            // Pull-to-refresh is switched off, so the list is built only here, from stored rows.
            swipeRefreshLayout.setEnabled(false);

            // loading group data or header
            // using the data from modules
            // we saved in database like icon, name etc.
            loadGroupInfo();

            // Must follow loadGroupInfo, because the tags subclass's loadModules reads
            // broadcastTags, which loadGroupInfo sets.
            loadModules();

        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }

    }

    /**
     * finish() does not end this method, so the launch below still runs after the close
     * transition. The back button, the toolbar home item and system back all share this launch
     * and should be kept in step.
     */
    private void setBackClickListener() {
        try{
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    ActivityUtils.applyCloseTransition(ModuleRecyclerActivity.this);
                    if (fromNotification) {
                        // Opened from a notification, so the home screen is opened.
                        Intent intent = new Intent(ModuleRecyclerActivity.this, MotherActivity.class);
                        intent.putExtra("isFromNotification", fromNotification);
                        startActivity(intent);
                    }
                }
            });
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Every extra is optional. With no intent, every field keeps its declared default, and a
     * missing string extra becomes null.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try{
                groupId = intent.getStringExtra("groupId");
                title = intent.getStringExtra("title");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                isOnline = intent.getBooleanExtra("isOnline", false);
                // An extra that is present but not a String makes getStringExtra return null,
                // which replaces the "false" default.
                if(intent.hasExtra("IsFilterEnabled")){
                    filterEnabled = intent.getStringExtra("IsFilterEnabled");
                }
                if(intent.hasExtra("IsTagListEnabled")){
                    tagListEnabled = intent.getStringExtra("IsTagListEnabled");
                }
            }catch (Exception e){
                Logger.logException(LOG_TAG, e);
            }
        }
    }

    public void loadModules() {
        try{
            // A row belongs to this group when _module_group_id equals groupId; ties in priority
            // are broken by module id, so the order stays stable between loads.
            Cursor cursor = getContentResolver()
                    .query(ModuleContract.CONTENT_URI,
                            null,
                            "_module_group_id=?",
                            new String[]{groupId},
                            "_module_priority ASC, _module_id ASC");

            if (cursor != null && cursor.getCount() > 0) {
                loadModulesFromCursor(cursor);

                // removing empty groups from module list
                removeEmptyGroups();

                // checking to see the modules is exists or not
                if (modules.size() > 0) {
                    // module list is shown
                    showModuleList();
                } else {
                    // empty state is shown
                    showEmptyState();
                }
            }else {
                showEmptyState();
                // With no stored rows, the empty state is shown and a tap on the refresh button is
                // simulated, which runs whatever click listener that button has.
                refreshButton.performClick();
            }
            // The cursor is closed on both branches; loadModulesFromCursor has already copied
            // everything it needs into ModuleConfig objects.
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Turns every row of the cursor into a ModuleConfig. The caller still owns and closes the
     * cursor, whose position is left past the last row.
     */
    public final void loadModulesFromCursor(Cursor cursor) {

        try{
            // Cleared first, so a repeated load replaces the list instead of appending duplicates.
            if (modules != null && modules.size() > 0) {
                modules.clear();
            }
            if (cursor != null && cursor.getCount() > 0) {
                // The count check above guarantees a first row, so the do-while reads at least one
                // row without testing the result of moveToFirst.
                cursor.moveToFirst();
                // Going through module list
                do {
                    // An exception on any column other than the unread one reaches the outer catch
                    // and ends the loop, keeping the rows already added.
                    ModuleConfig moduleConfig = new ModuleConfig();
                    moduleConfig.setmModuleID(cursor.getString(cursor.
                            getColumnIndex("_module_id")));
                    moduleConfig.setmIconURL(cursor.getString(cursor.
                            getColumnIndex("_module_icon_url")));
                    moduleConfig.setmIconPath(cursor.getString(cursor.
                            getColumnIndex("_module_icon_path")));
                    moduleConfig.setmColor(cursor.getString(cursor.
                            getColumnIndex("_module_color")));
                    moduleConfig.setmClientName(cursor.getString(cursor.
                            getColumnIndex("_module_client_name")));
                    moduleConfig.setmModuleIdentifierName(cursor.getString(cursor.
                            getColumnIndex("_module_identifier_name")));
                    moduleConfig.setIsTagListEnabled(cursor.getString(cursor.
                            getColumnIndex("_module_is_tag_list_enabled")));
                    moduleConfig.setmName(cursor.getString(cursor.
                            getColumnIndex("_module_name")));
                    moduleConfig.setmPriority(cursor.getString(cursor.
                            getColumnIndex("_module_priority")));
                    moduleConfig.setmGroupId(cursor.getString(cursor.
                            getColumnIndex("_module_group_id")));
                    moduleConfig.setmGroupType(cursor.getString(cursor.
                            getColumnIndex("_module_group_type")));
                    moduleConfig.setIsFilterEnabled(cursor.getString(cursor.
                            getColumnIndex("_module_is_filter_enabled")));
                    moduleConfig.setIsHidden(cursor.getString(cursor.
                            getColumnIndex("_module_is_hidden")));
                    moduleConfig.setBroadcastTags(cursor.getString(cursor.
                            getColumnIndex("_module_broadcast_tags")));
                    // A null or non-numeric unread value makes parseInt throw. That is logged and
                    // leaves the unread count unset; the row is still kept.
                    try {
                        moduleConfig.setmUnread(Integer.parseInt(cursor.getString(cursor.
                                getColumnIndex("_module_unread"))));
                    } catch (NumberFormatException e) {
                        Logger.logException(LOG_TAG, e);
                    }
                    // Every module built here gets the LIST UI type.
                    moduleConfig.setmUiType("LIST");
                    // Hidden rows are read but not added, so modules holds only visible rows and
                    // its positions skip the hidden ones.
                    if ( !moduleConfig.getIsHidden()) {
                        modules.add(moduleConfig);
                    }
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Removes group entries that have no member rows in the provider, running one query per group
     * entry.
     */
    public final void removeEmptyGroups() {
        try{
            if (modules != null && modules.size() > 0) {
                for (int i = 0; i < modules.size(); i++) {
                    // Each item has its own try, so a failure on one entry is logged and the loop
                    // moves on to the next index.
                    try{
                        // Group entries use the id "G-" plus their group id, the same form
                        // loadGroupInfo queries with; for example "G-12" becomes a lookup of rows
                        // whose _module_group_id is "12".
                        if (((ModuleConfig) modules.get(i)).isGroup()) {
                            Cursor cursor = getContentResolver()
                                    .query(ModuleContract.CONTENT_URI,
                                            null,
                                            "_module_group_id=?",
                                            new String[]{
                                                    ((ModuleConfig) modules.get(i)).
                                                            getmModuleID().replace("G-", "")
                                            },
                                            null);
                            // A group with no member rows, or a failed query, is dropped. Hidden
                            // members still count here, because this query does not filter on the
                            // hidden column.
                            if (cursor == null || cursor.getCount() <= 0) {
                                modules.remove(i);
                                // stay on this index, the next item moved into it
                                i--;
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }catch (Exception e){
                        Logger.logException(LOG_TAG, e);
                    }
                }
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    public void openModule(int position) {
        try{
            if (modules != null && modules.size() > 0) {
                ApplicationLoader.getInstance().getAppComponent().setSelectedPosition(-1);
                // A position outside modules throws inside the try and is only logged.
                AppUtils.openModule(this, (ModuleConfig) modules.get(position));

            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    public void showEmptyState() {

        try{
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            welcomeTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().
                    getString(R.string.welcome))+ " " + AppUtils.getModuleName("Announcement"));
            // Unlike the title, the module name and the trailing phrase are built into the
            // argument passed to getApp_welcome_desc rather than appended to its result.
            welcomeDesc.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().
                    getString(R.string.welcome_desc) + " " + AppUtils.getModuleName("Announcement")+ ", it will show up here."));
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    public void showModuleList() {
        try{
            // An empty list changes nothing here: the recycler and the empty layout keep their
            // current visibility.
            if (modules != null && modules.size() > 0) {
                // A new adapter is built on every call, so setItemClickListener must run after it
                // to attach the listener to this adapter.
                adapter = new ModuleAdapter(this, modules);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(false);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                setItemClickListener();
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Debounce state for item taps, in milliseconds since the epoch.
     */
    public long previousClickTime;
    public long lastClickTime;
    /**
     * Does nothing until showModuleList has created an adapter.
     */
    public void setItemClickListener() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new ModuleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, final int position) {
                    try {
                        lastClickTime = System.currentTimeMillis();

                        // Taps less than 600 ms after the last accepted tap are dropped, and a
                        // dropped tap does not move previousClickTime. For example, after a tap
                        // accepted at 1000, a tap at 1400 is ignored and one at 1700 is accepted.
                        if (lastClickTime - previousClickTime >= 600) {
                            previousClickTime = lastClickTime;
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logException(LOG_TAG, e);
                    }

                    int i = v.getId();
                    // Only taps on the view with id item open a module; taps on other views are
                    // ignored here.
                    if (i == R.id.item) {
                        openModule(position);
                    }

                }
            });
        }
    }

    /**
     * loadGroupInfo will load the saved module information from the database
     */
    public final void loadGroupInfo() {

        try {
            // Reads the group's own row, whose module id is "G-" plus groupId (groupId "12" gives
            // "G-12"), for the header name and icon.
            Cursor cursor = getContentResolver()
                    .query(ModuleContract.CONTENT_URI,
                            null,
                            "_module_id=?",
                            new String[]{"G-" + groupId},
                            null);

            // Without that row these fields keep their earlier values, which are null on first
            // load.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                clientName = cursor.getString(cursor.
                        getColumnIndex("_module_client_name"));
                groupType = cursor.getString(cursor.
                        getColumnIndex("_module_group_type"));
                iconUrl = cursor.getString(cursor.
                        getColumnIndex("_module_icon_url"));
                iconPath = cursor.getString(cursor.
                        getColumnIndex("_module_icon_path"));
                broadcastTags = cursor.getString(cursor.
                        getColumnIndex("_module_broadcast_tags"));
            }

            if (cursor != null) {
                cursor.close();
            }

            // loading client name
            if (!TextUtils.isEmpty(clientName)) {
                nameView.setText(clientName);
            }

            // loading icon
            if (AppUtils.isFileExists(iconPath)) {
                iconView.setImageURI(Uri.parse(iconPath));
            }
            else {

                // Shows the progress wheel while loading, then the downloaded bitmap, or the
                // default group icon on failure.
                Target callback = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadResult) {

                        try {
                            AppUtils.saveAndDisplayBitmap(bitmap, iconPath, iconView);

                            progressWheel.setVisibility(View.GONE);
                            iconView.setVisibility(View.VISIBLE);
                        }
                        catch (Exception e) {
                            Logger.logException(LOG_TAG, e);
                        }
                    }
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        progressWheel.setVisibility(View.GONE);
                        iconView.setVisibility(View.VISIBLE);

                        // fallback icon
                        iconView.setImageResource(R.drawable.default_group);
                    }
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                        progressWheel.setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.GONE);
                    }

                };

                // Start loading image
                if (TextUtils.isEmpty(iconUrl)) {
                    // An empty URL skips the network and goes straight to the failure path, which
                    // shows the default icon.
                    callback.onBitmapFailed(null, null);
                } else {
                    // Picasso holds its Target only weakly, so the tag set below is what keeps
                    // this callback alive until the result is delivered.
                    Picasso.get().load(iconUrl).into(callback);
                }
                // Keeps a reference to the callback on the ImageView
                iconView.setTag(callback);
            }
        }
        catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen. Unlike the back button and the home item, no
        // close transition is applied here before the notification case starts MotherActivity.
        super.onBackPressed();
        if (fromNotification) {
            Intent intent = new Intent(ModuleRecyclerActivity.this, MotherActivity.class);
            intent.putExtra("isFromNotification", fromNotification);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar home item follows the same finish-then-launch sequence as the back button;
        // returning true marks the item as handled.
        if (i == android.R.id.home) {
            finish();
            ActivityUtils.applyCloseTransition(ModuleRecyclerActivity.this);
            if (fromNotification) {
                Intent intent = new Intent(ModuleRecyclerActivity.this, MotherActivity.class);
                intent.putExtra("isFromNotification", fromNotification);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 12:
            case 13:
            case 14:
            case 15:

                if(grantResults.length > 0){
                    int result = grantResults[0];
                }

                break;

            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reported on every resume, including returns from an opened module, and under the
            // same screen name for the tags subclass.
            AnalyticsTracker.trackScreen("Module List", this);
        }
        catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }
    }
}
