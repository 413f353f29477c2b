package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.ModuleTag;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ActivityUtils;
import unnamed.ModuleTagAdapter;
import android.app.ProgressDialog;
import unnamed.TagListSync;
import unnamed.ThemeHelper;
import unnamed.JsonObject2;
import unnamed.ModuleContract;
import unnamed.Logger;
import unnamed.EdgeToEdgeHelper;

/**
 * Activity to display module tag list with optional tag list from intent
 */
public class ModuleTagListActivity extends BaseFontActivity {
    public static final String TAG = "ModuleTagListActivity";
    /**
     * Stays "-1" when the intent has no moduleId.
     */
    public String moduleId = "-1";
    public String moduleCategory = "";
    /**
     * Holds the current tag list JSON; adapter updates replace it, and it is returned to the
     * caller on back.
     */
    public String tagListJson = "[]";
    public String tagType = "";
    public RecyclerView recyclerView;
    public AppCompatTextView titleView;
    public ImageView backButton;
    public String filterEnabled = "false";
    public String tagListEnabled = "false";
    /**
     * Replaced on every request, including each sync-button press.
     */
    public AppUtils.ResultCallback updateCallback;

    public ConstraintLayout constraintLayout;
    public FrameLayout emptyLayout;
    public AppCompatTextView emptyMessage;
    public AppCompatButton syncButton;
    public boolean fromRoot = true;

    public ModuleTagAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are found before the toolbar, layout manager and sync button use
        // them, and the fetch runs last because its callback builds the adapter.
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_moduletaglist);
        setSecurity();
        getIntentData();
        initViews();
        initToolbar();
        setupLayoutManager();
        setupSyncButton();
        requestTagUpdate();
        AppUtils.scheduleOfflineSync(this, 131);
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), constraintLayout);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            AppUtils.setIntentKey(TAG, intent);

            if (intent.hasExtra("moduleId")) {
                this.moduleId = intent.getStringExtra("moduleId");
            } else {
                Toast.makeText(this, "ERR_MISSING_MODULE_ID", Toast.LENGTH_SHORT)
                        .show();
                // finish() does not end onCreate; the rest of the setup still runs with moduleId
                // left at "-1".
                this.finish();
            }

            if (intent.hasExtra("IsFilterEnabled")) {
                this.filterEnabled = intent.getStringExtra("IsFilterEnabled");
            }
            if (intent.hasExtra("IsTagListEnabled")) {
                this.tagListEnabled = intent.getStringExtra("IsTagListEnabled");
            }
            // Defaults to true, so a launch without this flag is treated as the root list and
            // reads from the provider.
            boolean isFromRoot = intent.getBooleanExtra("isFromRoot", true);
            this.fromRoot = isFromRoot;

            if (intent.hasExtra("TagList")) {
                this.tagListJson = intent.getStringExtra("TagList");
            }
            if (intent.hasExtra("type")) {
                this.tagType = intent.getStringExtra("type");
            }
            if (intent.hasExtra("category")) {
                this.moduleCategory = intent.getStringExtra("category");
            }
        }
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        constraintLayout = findViewById(R.id.ConstraintLayout);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyMessage = findViewById(R.id.empty_message);
        syncButton = findViewById(R.id.sync_button);
    }

    private void initToolbar() {
        try {
            titleView = findViewById(R.id.title_view);
            titleView.setText(AppUtils.getModuleKey(moduleId));
            backButton = findViewById(R.id.back_button);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModuleTagListActivity.this.onBackPressed();
                }
            });
            // Bolding is posted so it runs in a later pass on the UI thread, after the current
            // setup finishes.
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    AppUtils.boldAppCompatTextView(titleView);
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        if (AppUtils.isNetworkConnected()) {
            emptyMessage.setText(getResources().getString(R.string.tag_list_empty));
            Toast.makeText(this, "Please try again later.", Toast.LENGTH_SHORT).show();
        } else {
            emptyMessage.setText(getResources().getString(R.string.networkErrorMessage));
        }
    }

    private void setupLayoutManager() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupTagList() {
        // A new adapter replaces the old one on every refresh, so earlier tags and counts are
        // discarded.
        adapter = new ModuleTagAdapter(ModuleTagListActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The root list reads provider rows for moduleId; nested lists read the JSON passed in
        // "TagList".
        if (fromRoot) {
            loadTagsFromDatabase();
            return;
        }
        ArrayList<ModuleTag> modules = new ArrayList<>();
        // tagListJson must parse as a JSON array of objects; the default "[]" leads to the empty
        // state.
        JsonArray tagArray = JsonParser.parseString(this.tagListJson).getAsJsonArray();
        for (int i = 0; i < tagArray.size(); i++) {
            JsonObject tagObject = tagArray.get(i).getAsJsonObject();
            ModuleTag moduleTag = new ModuleTag(tagObject).setType(tagType).setModuleName(moduleCategory);
            moduleTag.updateUnreadCount(true);
            modules.add(moduleTag);
        }
        if (modules.size() > 0) {
            adapter.setTags(modules);
        } else {
            showEmptyState();
        }
    }

    /**
     * Expects a cursor with at least one row, because the do-while reads the first row before any
     * check; loadTagsFromDatabase only calls it after getCount() > 0. Rows whose broadcast tags
     * are empty or the text "null" (any case) add nothing.
     */
    public final ArrayList parseTagsFromCursor(Cursor cursor) {
        ArrayList<ModuleTag> modules = new ArrayList<>();
        cursor.moveToFirst();
        do {
            String moduleName = cursor.getString(cursor.getColumnIndex("_module_name"));
            String broadcastList = cursor.getString(cursor.getColumnIndex("_module_broadcast_tags"));
            String moduleType = cursor.getString(cursor.getColumnIndex("_module_tag_template_type"));
            if (!TextUtils.isEmpty(broadcastList) && !broadcastList.equalsIgnoreCase("null")) {
                JsonArray tags = JsonParser.parseString(broadcastList).getAsJsonArray();
                for (int i = 0; i < tags.size(); i++) {
                    JsonObject tagObject = tags.get(i).getAsJsonObject();
                    // Each tag takes its template type and module name from its own row, not from
                    // the intent.
                    ModuleTag moduleTag = new ModuleTag(tagObject).setType(moduleType).setModuleName(moduleName);
                    moduleTag.updateUnreadCount(true);
                    modules.add(moduleTag);

                }

            }

        } while (cursor.moveToNext());
        return modules;
    }

    public final void loadTagsFromDatabase() {
        try {
            Cursor cursor = this.getContentResolver()
                    .query(
                            ModuleContract.CONTENT_URI,
                            null,
                            "_module_id=?",
                            new String[]{moduleId},
                            "_module_id ASC");
            // A null cursor or zero rows shows the empty state and also keeps parseTagsFromCursor
            // from reading a missing first row.
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<ModuleTag> modules = parseTagsFromCursor(cursor);
                if (modules.size() > 0) {
                    adapter.setTags(modules);
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestTagUpdate() {
        ProgressDialog loadingDialog = new ProgressDialog(this);

        this.updateCallback =
                new AppUtils.ResultCallback() {
                    @Override
                    public void onResult(JsonObject2 tagListJson) {
                        Logger.logDebug(ModuleTagListActivity.getLogTag(), "update tag list ui answered-" + tagListJson);
                        ModuleTagListActivity.this.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both branches rebuild the list; a null result also
                                        // reloads from the provider, but only when tagListJson is
                                        // exactly "", so the default "[]" does not trigger it.
                                        if (tagListJson != null) {
                                            ModuleTagListActivity.refreshTagList(ModuleTagListActivity.this);
                                        } else {
                                            ModuleTagListActivity.refreshTagList(ModuleTagListActivity.this);
                                            if (ModuleTagListActivity.getTagListJson(ModuleTagListActivity.this)
                                                    .isEmpty()) {
                                                ModuleTagListActivity.reloadTagsFromDatabase(ModuleTagListActivity.this);
                                            }
                                        }
                                        // The dialog is closed on the UI thread after the list is
                                        // rebuilt, whichever branch ran.
                                        loadingDialog.dismiss();
                                    }
                                });
                    }
                };

        // Shown before the fetch starts, so the callback always has an open dialog to dismiss.
        loadingDialog.show();
        TagListSync.fetchTagList(this.moduleId, this.updateCallback);
    }

    /**
     * Treats null, "", and "[]" or "null" (any case, surrounding whitespace trimmed) as empty; "
     * [] " is empty but "[ ]" is not.
     */
    public final boolean isEmptyTagList(String tagListJson) {
        if (TextUtils.isEmpty(tagListJson)) {
            return true;
        }
        String jsonValue = tagListJson.trim();
        return jsonValue.equals("[]") || jsonValue.equalsIgnoreCase("null");
    }

    public void openTag(ModuleTag moduleTag) {
        JsonArray children = moduleTag.getChildren();
        if (children != null && children.size() > 0) {
            // A tag with children opens another instance of this screen that is not the root,
            // passing the children as its TagList.
            Intent intent = new Intent(this, ModuleTagListActivity.class);
            intent.putExtra("title", moduleTag.getTagName());
            intent.putExtra("TagID", moduleTag.getTagID());
            intent.putExtra("type", moduleTag.getType());
            intent.putExtra("category", moduleTag.getModuleName());
            intent.putExtra("moduleId", moduleId);
            // String concatenation turns a null value into the text "null".
            intent.putExtra("IsFilterEnabled", "" + filterEnabled);
            intent.putExtra("IsTagListEnabled", "" + tagListEnabled);
            intent.putExtra("TagList", children.toString());
            intent.putExtra("isFromRoot", false);
            startActivityForResult(intent, 10063);
            ActivityUtils.animateEnter(this);
        } else {
            // A tag without children opens the module screen; its result comes back under request
            // code 10064.
            Intent intent =
                    AppUtils.getSimpleModuleIntent(
                            ModuleTagListActivity.this,
                            moduleTag.getModuleID(),
                            moduleTag.getModuleName());
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("groupType", "0");
            intent.putExtra("TagID", "" + moduleTag.getTagID());
            intent.putExtra("TagName", "" + moduleTag.getTagName());
            // Sends the text "null" when the tag has no children array.
            intent.putExtra("TagChildren", "" + moduleTag.getChildren());
            intent.putExtra("IsFilterEnabled", "" + filterEnabled);
            intent.putExtra("IsTagListEnabled", "" + tagListEnabled);
            intent.putExtra("UnreadCount", "" + moduleTag.getUnreadCount());
            startActivityForResult(intent, 10064);
            ActivityUtils.animateEnter(ModuleTagListActivity.this);
        }
    }

    public final void setupSyncButton() {
        syncButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isNetworkConnected()) {
                            // A manual sync repeats the whole request, including the loading
                            // dialog.
                            ModuleTagListActivity.startTagUpdate(ModuleTagListActivity.this);
                        } else {
                            Toast.makeText(
                                            ModuleTagListActivity.this,
                                            R.string.networkErrorMessage,
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 10064) {
                if (data != null && data.hasExtra("TagID")) {
                    String tagId = data.getStringExtra("TagID");
                    int unreadCount = data.getIntExtra("UnreadCount", 0);
                    // Zero and negative counts are both stored as 0, e.g. -3 becomes 0; the
                    // adapter returns the updated list JSON.
                    if (unreadCount > 0) {
                        if (adapter != null) {
                            tagListJson = adapter.updateUnreadCount(tagId, unreadCount);
                        }
                    } else {
                        if (adapter != null) {
                            tagListJson = adapter.updateUnreadCount(tagId, 0);
                        }
                    }

                    // Only the root list is persisted back to the provider
                    if (fromRoot) {
                        // The provider row is left unchanged while offline or when the adapter
                        // returned an empty list.
                        if (!AppUtils.isNetworkConnected() || isEmptyTagList(tagListJson)) {
                            return;
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_module_broadcast_tags", tagListJson);
                        getContentResolver()
                                .update(
                                        ModuleContract.CONTENT_URI,
                                        contentValues,
                                        "_module_id=?",
                                        new String[]{moduleId});
                    }
                }
            } else if (requestCode == 10063) {
                // A child list answers through onBackPressed, which returns its launch intent;
                // that intent carries the TagID the parent put there in openTag.
                if (data != null && data.hasExtra("TagList")) {
                    String tagListJson = data.getStringExtra("TagList");
                    if (data.hasExtra("TagID")) {
                        String tagId = data.getStringExtra("TagID");
                        if (adapter != null) {
                            this.tagListJson = adapter.updateTagChildren(tagId, tagListJson);
                            // A nested list keeps the merged JSON only in memory and passes it up
                            // on back; only the root writes it to the provider.
                            if (!fromRoot) {
                                return;
                            }
                            // Nothing is written while offline or when the merged list is empty.
                            if (!AppUtils.isNetworkConnected() || this.isEmptyTagList(this.tagListJson)) {
                                return;
                            }
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_module_broadcast_tags", this.tagListJson);
                            getContentResolver()
                                    .update(
                                            ModuleContract.CONTENT_URI,
                                            contentValues,
                                            "_module_id=?",
                                            new String[]{moduleId});
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Returns this screen's own launch intent, so the parent gets back the TagID it sent along
     * with the updated TagList.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("TagList", tagListJson);
        setResult(RESULT_OK, intent);
        finish();
        ActivityUtils.animateExit(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static accessors let the anonymous callbacks reach instance members through an explicit
     * activity reference.
     */
    public static String getTagListJson(ModuleTagListActivity modulesActivity) {
        return modulesActivity.tagListJson;
    }

    public static AppCompatTextView getTitleView(ModuleTagListActivity modulesActivity) {
        return modulesActivity.titleView;
    }

    public static void reloadTagsFromDatabase(ModuleTagListActivity modulesActivity) {
        modulesActivity.loadTagsFromDatabase();
    }

    public static void startTagUpdate(ModuleTagListActivity modulesActivity) {
        modulesActivity.requestTagUpdate();
    }

    public static void refreshTagList(ModuleTagListActivity modulesActivity) {
        modulesActivity.setupTagList();
    }

    public static String getLogTag() {
        return TAG;
    }
}
