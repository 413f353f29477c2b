/*
 * Lists tags given as a JSON array string in the TagList extra and lets the user navigate into
 * them. A tag with children opens another instance of this screen for those children, and a leaf
 * tag with files opens a document screen. openArchivedTag opens an archived broadcast list when
 * the device is online. onCreate reads the extras before building the views, because the toolbar
 * title uses title and moduleId and setupAdapter uses tagList. Without a tag list, the empty-state
 * panel is shown.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Tag;
import com.application.beans.TagReporting;
import com.application.beans.Universal;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.TagAdapter2;
import unnamed.AdManager;
import unnamed.Logger;

public class ArchiveActivity extends BaseFontActivity {

    public static final String TAG = ArchiveActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public LinearLayout welcomeLayout;
    public AppCompatTextView welcomeTitle, welcomeDesc;
    public AppCompatButton refreshButton;
    public String tagList = null, title = "";
    public String moduleId = "0";
    public Toolbar toolbar;
    public ImageView backButton;
    public LinearLayout rootLayout;
    public TagAdapter2 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_training_topics);
        setSecurity();

        // Order matters: initViews finds refreshButton and recyclerView, and initToolbar finds
        // backButton. setupClickListeners and setupAdapter use these afterwards.
        getIntentData();
        initViews();
        initToolbar();
        setupToolbarSecurity();
        setupRippleButton();
        setupClickListeners();
        setupRecyclerLayout();
        setupAdapter();
        AppUtils.scheduleOfflineSync(this, 121);
        AppUtils.applyEdgeToEdge(rootLayout, getWindow(), this);
    }

    private void setupAdapter() {


        // The adapter starts empty. loadTags fills it, or the empty state is shown when no TagList
        // extra arrived.
        adapter = new TagAdapter2(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (tagList != null) {
            loadTags(tagList);
        } else {
            updateEmptyState(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void setupToolbarSecurity() {
        try {
            AdManager.getInstance(this).attachToolbar(this, this, toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar_id);
            AppCompatTextView titleTextView = findViewById(R.id.title);
            backButton = findViewById(R.id.back_imageview);
            // Uses the passed title when it is not empty; otherwise it uses the key for moduleId.
            if (!TextUtils.isEmpty(title))
                titleTextView.setText(title);
            else
                titleTextView.setText(AppUtils.getModuleKey(moduleId));
            titleTextView.setTextColor(getResources().getColor(R.color.white_color));
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void initViews() {
        try {
            rootLayout = findViewById(R.id.app_user_root_layout);
            recyclerView = findViewById(R.id.recycler_view);
            welcomeLayout = findViewById(R.id.linear_empty_state);
            welcomeTitle = findViewById(R.id.txt_empty_title);
            welcomeDesc = findViewById(R.id.txt_empty_desc);
            // The refresh label comes from LanguagesKeySet, with the bundled string resource
            // passed as the argument.
            refreshButton = findViewById(R.id.btn_refresh);
            ((AppCompatButton) findViewById(R.id.btn_refresh)).setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.app_refresh_button)));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void setupRippleButton() {
        try {
            setMaterialRippleOnView(refreshButton);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void setupClickListeners() {
        refreshButton.setOnClickListener(v -> {
        });
        // The back icon runs the same path as the system back action, including the exit
        // animation.
        backButton.setOnClickListener(this::onBackClicked);
    }

    public final void setupRecyclerLayout() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        ActivityUtils.applyExitAnimation(this);
    }

    /**
     * Reads module id, title and tag list from the intent extras.
     */
    public final void getIntentData() {
        try {
            // Each extra replaces its default only when present, so missing extras leave moduleId
            // "0", title "" and tagList null.
            if (getIntent().hasExtra("moduleId")) {
                moduleId = getIntent().getStringExtra("moduleId");
            }
            if (getIntent().hasExtra("title")) {
                title = getIntent().getStringExtra("title");
            }
            if (getIntent().hasExtra("TagList")) {
                tagList = getIntent().getStringExtra("TagList");
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Decides by the tag's children JSON, where null or empty is treated as "[]". A non-empty
     * array opens a new ArchiveActivity carrying the same title and moduleId and the children as
     * TagList, so each nesting level adds another activity to the back stack. A leaf with a
     * Universal holding at least one file opens ProductLibraryDocumentsActivity; otherwise a toast
     * says what is missing. Children that are not a JSON array make parseString or getAsJsonArray
     * throw, and nothing in this method catches it.
     */
    public void openTag(Tag tag) {
        String children = tag.getmChildren();
        JsonArray childrenJson = JsonParser.parseString(TextUtils.isEmpty(children) ? "[]" : children).getAsJsonArray();
        if (childrenJson.size() > 0) {
            Intent intent = new Intent(ArchiveActivity.this, ArchiveActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("TagList", childrenJson.toString());
            startActivity(intent);
            ActivityUtils.applyEnterAnimation(this);
        } else {
            Universal universal = tag.getUniversal();
            if (universal != null) {
                if (universal.getmArrayListFileInfo().size() > 0) {
                    Intent intentScreen = new Intent(ArchiveActivity.this, ProductLibraryDocumentsActivity.class);
                    intentScreen.putExtra("universal_object", universal);
                    startActivity(intentScreen);
                    ActivityUtils.applyEnterAnimation(this);
                } else {
                    Toast.makeText(ArchiveActivity.this, "File/s not found.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ArchiveActivity.this, "Content not found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openArchivedTag(Tag tag) {
        try {
            if (AppUtils.isNetworkConnected()) {
                // Opens only when the device is online. IsFilterEnabled travels as the string
                // "false" while IsArchived is a boolean, so the receiver must read each with the
                // matching type.
                Intent intent = new Intent(ArchiveActivity.this, BroadcastRecyclerActivity.class);
                intent.putExtra("TagID", tag.getmTagId());
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("IsFilterEnabled", String.valueOf(false));
                intent.putExtra("IsArchived", true);
                startActivity(intent);
                ActivityUtils.applyEnterAnimation(this);
            } else {
                Toast.makeText(ArchiveActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public void saveReport(String type) {
        try {
            // Exceptions from reporting are logged instead of propagating to the caller.
            TagReporting.getInstance().saveDataForReporting(moduleId, type);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Parses the JSON array, builds one Tag per element through dataSetter, and flags a tag as the
     * last element when its children array is empty. For example, two tags, the first with empty
     * children and the second with one child, get flags true and false, and the count 2 hides the
     * empty state. If any step throws, such as on an element that is not an object, the error is
     * logged and neither the adapter nor the empty state is updated.
     */
    public final void loadTags(String tagList) {
        try {
            JsonArray jsonArray = JsonParser.parseString(tagList).getAsJsonArray();
            List<Tag> updateList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                Tag tag = new Tag();
                tag.dataSetter(jsonArray.get(i).getAsJsonObject());
                updateList.add(tag);
                String children = tag.getmChildren();
                children = TextUtils.isEmpty(children) ? "[]" : children;
                JsonArray childrenJson = JsonParser.parseString(children).getAsJsonArray();
                tag.setLastElement(childrenJson.size() <= 0);
            }
            adapter.setItems(updateList);
            updateEmptyState(updateList.size());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * A count of zero or less shows the welcome panel, titled with the welcome text plus the
     * module key. Any positive count hides it.
     */
    public final void updateEmptyState(int count) {
        if (count <= 0) {
            welcomeTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.app_welcome)) + " " + AppUtils.getModuleKey(moduleId));
            welcomeDesc.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.app_welcome_desc)));
            welcomeLayout.setVisibility(View.VISIBLE);
        } else {
            welcomeLayout.setVisibility(View.GONE);
        }
    }

}
