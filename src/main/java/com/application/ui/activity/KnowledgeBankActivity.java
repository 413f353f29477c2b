/*
 * Shows a tag tree, read through a content provider, as stacked rows of chips with one row per
 * level, and opens the items filed under a chosen leaf tag. Entry i of tags and child view i of
 * tagContainer describe the same level: loadTags appends to both, and selectTag and clearTagViews
 * trim both. Choosing a chip drops the deeper rows, then either adds the tag's children as a new
 * row or, for a leaf with items, records the selection that openSelected uses. fetchFromApi fills
 * the tables via saveTagsFromJson, in the foreground when no root tags are stored and otherwise as
 * a background refresh.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.application.R;
import com.application.beans.KnowledgeBankTag;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Tag;
import com.application.ui.kotlin.activity.module_search.SearchActivity;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.TagChipsLayout;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.KnowledgeBankTable;
import unnamed.KnowledgeBankTagTable;
import unnamed.Logger;
import unnamed.ModuleCacheTable;

public class KnowledgeBankActivity extends BaseActivity {

    public static final String LOG_TAG = "KnowledgeBankActivity";
    public Context context;

    public Toolbar toolbar;

    public ImageView backButton;

    public AppCompatTextView titleView;

    public Intent intent;

    public String title;

    public LinearLayout tagContainer;

    /**
     * Per-level data: index 0 is the root row, and index n holds the children of the tag chosen in
     * row n-1. Each entry's tag list is in cursor order, and its name is the row title.
     */
    public ArrayList<KnowledgeBankTag> tags;

    public LayoutInflater inflater;

    public NestedScrollView scrollView;

    public int accentColor, chipColor, selectedChipColor;

    public ProgressWheel progressWheel;

    public RelativeLayout emptyView;

    public AppCompatButton clearButton, openButton;

    /**
     * Id of the leaf tag chosen by the last selectTag that found items under it. It is null
     * otherwise, and also after clearTagViews.
     */
    public String selectedTagId;

    /**
     * Each loadTags call appends its tagId here, null for the root level, including every reload.
     */
    public ArrayList<String> visitedTagIds = new ArrayList<>();

    /**
     * True only when selectTag picked a tag with no child tags and at least one KnowledgeBankTable
     * row. Together with selectedTagId it gates openSelected.
     */
    public boolean hasSelection = false;

    /**
     * Row index and chip index of that leaf, used by openSelected to read its name back from tags.
     */
    public int selectedGroup, selectedChild;

    /**
     * Sets the module key as the title. getIntentData replaces it when the intent carries a title,
     * so this must run first to assign titleView.
     */
    private void initToolbar() {
        try {

            toolbar = findViewById(R.id.toolbar);
            titleView = findViewById(R.id.toolbar_title);
            titleView.setText(AppUtils.getModuleKey("KnowledgeBank"));

            backButton = findViewById(R.id.ic_back_btn);

            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    private void initViews() {
        try {

            tagContainer = findViewById(R.id.tagContainer);
            scrollView = findViewById(R.id.scrollView);
            inflater = LayoutInflater.from(this);
            accentColor = getResources().getColor(R.color.colorAccent);
            chipColor = getResources().getColor(R.color.black_trans50);
            selectedChipColor = getResources().getColor(R.color.black);
            progressWheel = findViewById(R.id.progressWheel);
            emptyView = findViewById(R.id.emptyViewLayout);
            clearButton = findViewById(R.id.btnClear);
            openButton = findViewById(R.id.btnOpen);
            // context is assigned before the root load because openSelected later builds intents
            // from it. The root load needs inflater set above, because loadTags ends in addTagRow,
            // which inflates with it.
            context = this;
            // Load the root level of tags
            loadTags(null, "CORE Home", true, 0);

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Writes each tag of the array with the parent id the server sent, then recurses into its
     * Children, so call depth follows the JSON nesting depth. A failure on one element is logged
     * by the outer catch and stops the rest of that array; rows already inserted stay.
     */
    private void insertChildTags(JsonArrayWrapper childTagsArrayWrapper) {
        try {
            for (int i = 0; i < childTagsArrayWrapper.length(); i++) {

                JsonObject2 childTagObject = childTagsArrayWrapper.getJsonObject(i);

                ContentValues childTagValues = new ContentValues();
                childTagValues.put("_knowledge_bank_tag_id",
                        childTagObject.getString("TagID"));

                childTagValues.put("_knowledge_bank_module_id",
                        childTagObject.getString("ModuleID"));

                childTagValues.put("_knowledge_bank_tag_name",
                        childTagObject.getString("TagName"));

                childTagValues.put("_knowledge_bank_tag_parent_id",
                        childTagObject.getString("ParentTagID"));

                childTagValues.put("_knowledge_bank_tag_priority",
                        childTagObject.getString("Priority"));

                getContentResolver().insert(
                        KnowledgeBankTagTable.CONTENT_URI,
                        childTagValues);

                // Any exception while reading Children is treated as no nested children. Errors
                // inside the recursive call are already caught and logged by that call.
                try {
                    insertChildTags(childTagObject.getJsonArray("Children"));
                } catch (Exception e) {
                    // tag has no nested children
                }
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * If the intent has no "title" extra, toUpperCase throws and the catch logs it. title is then
     * null and the module key title from initToolbar stays.
     */
    private void getIntentData() {
        try {

            intent = getIntent();

            title = intent.getStringExtra("title");
            titleView.setText(title.toUpperCase());

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Needs the buttons found by initToolbar and initViews. A null view throws at its
     * setOnClickListener, and the catch then skips every listener after it.
     */
    private void setListeners() {
        try {
            setMaterialRippleOnView(clearButton);
            setMaterialRippleOnView(openButton);

            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearTagViews();
                }
            });
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSelected();
                }
            });


            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.animateExit(KnowledgeBankActivity.this);
                }
            });

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Runs after initViews. A non-empty tags list means the root row came from local data, so only
     * a quiet refresh is needed. When the root query was empty, tags stays null and loadTags has
     * already started a foreground fetch, so at most one of the two fetches runs at startup.
     */
    private void syncDataWithApi() {
        try {

            if (tags != null && tags.size() > 0) {
                fetchFromApi(true);
            }

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Turns every row of the cursor into a Tag whose position is the level, and appends them to
     * tags as one new level. moveToFirst followed by do-while needs at least one row, which
     * loadTags checks with getCount first. The parent id column is stored as the tag's type.
     */
    public final void addTagsFromCursor(Cursor cursor, int position, String title) {
        try {
            int tagIdIndex = cursor.getColumnIndex("_knowledge_bank_tag_id");
            int tagNameIndex = cursor.getColumnIndex("_knowledge_bank_tag_name");
            int tagTypeIndex = cursor.getColumnIndex("_knowledge_bank_tag_parent_id");
            int priorityIndex = cursor.getColumnIndex("_knowledge_bank_tag_priority");

            if (tags == null) {
                tags = new ArrayList<>();
            }

            // Collects this cursor's tags; its name is set after it is appended to tags.
            KnowledgeBankTag knowledgeBankTag = new KnowledgeBankTag();
            ArrayList<Tag> tagArrayList = new ArrayList<>();

            cursor.moveToFirst();

            do {

                Tag tag = new Tag();
                tag.setmTagId(cursor.getString(tagIdIndex));
                tag.setmTagName(cursor.getString(tagNameIndex));
                tag.setmType(cursor.getString(tagTypeIndex));
                tag.setmPriority(cursor.getString(priorityIndex));
                tag.setmPosition(position);

                if (tag.isSelected()) {
                    knowledgeBankTag.setmTagName(tag.getmTagName());
                }

                tagArrayList.add(tag);

            } while (cursor.moveToNext());

            if (tagArrayList.size() > 0) {

                knowledgeBankTag.setmListTag(tagArrayList);

            }

            tags.add(knowledgeBankTag);


            // Level 0 names the first entry, and any other level names the entry just appended.
            // Example: with levels 0 to 2 stored, loading level 3 appends index 3 and names it
            // title.
            if (position == 0) {
                tags.get(0).setmTagName(title);
            } else {
                tags.get(tags.size() - 1).setmTagName(title);
            }

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Builds one chip per tag of level groupLevel and wires its click handler, then sets the row
     * title from the level's name. Every tag in a level carries that level as its position, so
     * every entry gets a chip. Chip j in flowLayout therefore matches entry j of chipList, which
     * updateChipColors relies on.
     */
    public final void populateChips(final int groupLevel, final AppCompatTextView titleView, final FlowLayout flowLayout) {

        try {

            final ArrayList<Tag> chipList = tags.get(groupLevel).getmListTag();

            for (int i = 0; i < chipList.size(); i++) {
                if (chipList.get(i).getmPosition() == groupLevel) {

                    // setMargins takes pixel values, so this spacing is not scaled for screen
                    // density.
                    ViewGroup.MarginLayoutParams chipParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // add spacing between items
                    chipParams.setMargins(8, 4, 8, 8);
                    // chip view
                    final TagChipsLayout chip = new TagChipsLayout(this);
                    chip.setText(chipList.get(i).getmTagName());
                    if (chipList.get(i).isSelected()) {
                        chip.getChipLayout().setBackgroundColor(selectedChipColor);
                        chip.getChipTextLayout().setTextColor(selectedChipColor);
                    } else {
                        chip.getChipTextLayout().setTextColor(chipColor);
                        chip.getChipLayout().setBackgroundColor(chipColor);
                    }
                    chip.setLayoutParams(chipParams);
                    // add view to flowlayout
                    final int finalI = i;

                    chip.getChipLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                Logger.log(LOG_TAG, "Chip : " + chip.getChipTextLayout().getText().toString() + " : Clicked");

                                // Selection is exclusive within a row: every other chip of this
                                // row is cleared before the clicked one is toggled.
                                for (int j = 0; j < chipList.size(); j++) {
                                    if (j != finalI) {
                                        chipList.get(j).setSelected(false);
                                    }
                                }

                                // Clicking a selected chip only deselects and recolours it; deeper
                                // rows and the selection fields stay as they were. Clicking an
                                // unselected chip selects it and hands off to selectTag, which
                                // rebuilds everything below this row.
                                if (chipList.get(finalI).isSelected()) {
                                    chipList.get(finalI).setSelected(false);
                                    updateChipColors(chipList, flowLayout);
                                } else {
                                    chipList.get(finalI).setSelected(true);
                                    updateChipColors(chipList, flowLayout);

                                    selectTag(
                                            chipList.get(finalI).getmTagId(),
                                            chipList.get(finalI).getmTagName(),
                                            finalI,
                                            groupLevel);
                                }

                            } catch (Exception e) {
                                Logger.logException(LOG_TAG, e);
                            }
                        }
                    });

                    // Adding chips in list order keeps chip j at child index j of the flow layout.
                    flowLayout.addView(chip);

                }
            }

            titleView.setText(tags.get(groupLevel).getmTagName());

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }

    }


    /**
     * Drops the rows below groupLevel, then tries to load tagId's children as row groupLevel + 1.
     * If children exist, the new row is shown and the selection is cleared. Otherwise the tag is a
     * leaf, and it becomes the selection only if KnowledgeBankTable has rows for it.
     */
    public final void selectTag(String tagId, String tagName, int position, int groupLevel) {
        try {
            try {
                // Removes at the fixed index nextLevel because each removal shifts the later
                // entries down, and count is read once before the loop. Example: four levels with
                // groupLevel 1 gives nextLevel 2 and two removals at index 2, leaving levels 0 and
                // 1.
                if (groupLevel < tags.size() - 1) {
                    int nextLevel = groupLevel + 1;
                    for (int level = nextLevel, count = tags.size(); level < count; level++) {
                        tags.remove(nextLevel);
                        tagContainer.removeViewAt(nextLevel);
                    }
                }
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
            }
            tagContainer.forceLayout();


            // On success loadTags has already appended to tags and tagContainer, so the new row
            // sits directly after groupLevel.
            if (!loadTags(tagId, tagName, false, groupLevel + 1)) {

                Cursor tagCursor = getContentResolver().query(
                        KnowledgeBankTable.CONTENT_URI,
                        null,
                        "_knowledge_bank_tag_id=?",
                        new String[]{tagId},
                        "_knowledge_bank_tag_id ASC");

                // The stored group and child let openSelected read this tag's name back later.
                if (tagCursor != null && tagCursor.getCount() > 0) {
                    selectedTagId = tagId;
                    selectedGroup = groupLevel;
                    selectedChild = position;
                    // Orange marks the open button as usable. openSelected itself checks
                    // selectedTagId and hasSelection, not the colour.
                    openButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cta_orange));
                    hasSelection = true;
                } else {
                    selectedTagId = null;
                    openButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cta_gray));
                    hasSelection = false;
                }
                if (tagCursor != null) {
                    tagCursor.close();
                }
            } else {
                selectedTagId = null;
                openButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cta_gray));
                hasSelection = false;
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Queries the child tags of tagId or, for the root level, the tags whose parent id is "0";
     * tagId then only goes into visitedTagIds. With rows it appends a level and a row and returns
     * true. With no rows it returns false and, for the root, also starts a foreground fetch. An
     * exception also gives false.
     */
    public final boolean loadTags(String tagId, String title, boolean isParent, int groupLevel) {
        try {

            visitedTagIds.add(tagId);

            Cursor tagCursor;

            if (isParent) {
                tagCursor = getContentResolver().query(
                        KnowledgeBankTagTable.CONTENT_URI,
                        null,
                        "_knowledge_bank_tag_parent_id=?",
                        new String[]{"0"},
                        "_knowledge_bank_tag_priority ASC");
            } else {
                tagCursor = getContentResolver().query(
                        KnowledgeBankTagTable.CONTENT_URI,
                        null,
                        "_knowledge_bank_tag_parent_id=?",
                        new String[]{tagId},
                        "_knowledge_bank_tag_priority ASC, _knowledge_bank_tag_id ASC");
            }

            if (tagCursor != null && tagCursor.getCount() > 0) {

                // Root tags are always stored as level 0, whatever groupLevel was passed.
                addTagsFromCursor(tagCursor, isParent ? 0 : groupLevel, title);

                if (tags.size() > 0) {
                    addTagRow(tagId, isParent, groupLevel);
                    tagCursor.close();
                    return true;
                }

                tagCursor.close();
            } else {
                if (tagCursor != null) {
                    tagCursor.close();
                }

                if (isParent) {
                    fetchFromApi(false);
                }

            }

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }

        return false;
    }


    /**
     * Does nothing without a network connection, leaving the progress and empty views as they are.
     * With isBackground false it shows the progress wheel and, on a valid reply, reloads the root
     * row and caches the reply. With true the UI stays quiet and the rows are rebuilt only if the
     * reply differs from the cache.
     */
    public final void fetchFromApi(final boolean isBackground) {
        try {

            if (AppUtils.isNetworkConnected()) {
                if (!isBackground) {
                    progressWheel.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                String url = "https://portal.example/api/broadcast/posts/"
                        + AppUtils.getModuleTypeId("KnowledgeBank")
                        + "/"
                        + ApplicationLoader.getInstance().getAppComponent().getUserId();

                ApiRequestTask mApiRequestTask = new ApiRequestTask(this, false, LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting)), null, url, 0, LOG_TAG);
                mApiRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);

                mApiRequestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // saveTagsFromJson writes tag rows on the calling thread before it
                            // posts the content rows to the background queue. The root reload
                            // below therefore sees the new tags, while items under them may still
                            // be arriving.
                            if (AppUtils.isModuleValidSafely(response)) {

                                saveTagsFromJson(response);

                                if (!isBackground) {
                                    // After saving tags, reload tags if any root tags were stored
                                    Cursor rootCursor = getContentResolver().query(
                                            KnowledgeBankTagTable.CONTENT_URI,
                                            null,
                                            "_knowledge_bank_tag_parent_id=?",
                                            new String[]{"0"},
                                            null);
                                    // The cursor is closed at once, since only its count matters.
                                    boolean hasRoot = rootCursor != null && rootCursor.getCount() > 0;
                                    if (rootCursor != null) {
                                        rootCursor.close();
                                    }
                                    // The root is reloaded only if root tags were stored. hasRoot
                                    // then reports whether a row was actually added, which decides
                                    // the empty view below.
                                    if (hasRoot) {
                                        hasRoot = loadTags(null, "HOAD Home", true, 0);
                                    }

                                    // The foreground path caches each reply with an insert; the
                                    // background branch later compares against this row and
                                    // updates it.
                                    ContentValues values = new ContentValues();
                                    values.put("_json", response);
                                    values.put("_tag", "KnowledgeBank");
                                    values.put("_timeStamp", System.currentTimeMillis());

                                    getContentResolver().insert(ModuleCacheTable.CONTENT_URI, values);

                                    progressWheel.setVisibility(View.GONE);
                                    emptyView.setVisibility(hasRoot ? View.GONE : View.VISIBLE);
                                } else {

                                    // Acts only when a cached reply exists and its text differs,
                                    // ignoring case. The cache is then updated, and clearTagViews
                                    // rebuilds the rows from the freshly saved tags. Without a
                                    // cache row, the tables still hold the new data but the screen
                                    // is not rebuilt.
                                    if (isBackground) {
                                        Cursor cursor = getContentResolver().query(
                                                ModuleCacheTable.CONTENT_URI,
                                                null,
                                                "_tag=?",
                                                new String[]{"KnowledgeBank"},
                                                null);

                                        if (cursor != null && cursor.getCount() > 0) {

                                            cursor.moveToFirst();

                                            if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("_json"))) &&
                                                    !response.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("_json")))) {

                                                ContentValues values = new ContentValues();
                                                values.put("_json", response);
                                                values.put("_tag", "KnowledgeBank");
                                                values.put("_timeStamp", System.currentTimeMillis());

                                                getContentResolver().update(
                                                        ModuleCacheTable.CONTENT_URI,
                                                        values,
                                                        "_tag=?",
                                                        new String[]{"KnowledgeBank"});

                                                ActivityUtils.showMessage(KnowledgeBankActivity.this, "Content Refershed!");
                                                clearTagViews();

                                            }

                                        }

                                        if (cursor != null) {
                                            cursor.close();
                                        }

                                    }

                                }

                            }
                            // Runs whether or not the response was valid: any server message is
                            // shown, and in the foreground an invalid response also ends the
                            // loading state.
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {

                                ActivityUtils.showMessage(KnowledgeBankActivity.this, AppUtils.extractMessageSafe(response));

                            }
                            if (!isBackground && !AppUtils.isModuleValidSafely(response)) {
                                progressWheel.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }


                        } catch (Exception e) {
                            Logger.logException(LOG_TAG, e);
                        }

                    }
                });
            }

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }

    }

    /**
     * Replaces the stored tag tree: all tag rows are deleted, meta.Tags are written as roots with
     * parent id "0", and their descendants keep the server's ParentTagID. If reading meta or Tags
     * throws, that happens before the delete and the old tree remains. Content rows are replaced
     * type by type on AppUtils.backgroundQueue.
     */
    public void saveTagsFromJson(String response) {

        try {

            if (AppUtils.isModuleValidSafely(response)) {

                final JsonObject2 root = new JsonObject2(response);

                try {
                    JsonObject2 meta = root.getJsonObject("meta");

                    JsonArrayWrapper tagsArrayWrapper = meta.getJsonArray("Tags");

                    getContentResolver().delete(
                            KnowledgeBankTagTable.CONTENT_URI, null, null);

                    for (int i = 0; i < tagsArrayWrapper.length(); i++) {

                        JsonObject2 tagObject = tagsArrayWrapper.getJsonObject(i);

                        ContentValues values = new ContentValues();
                        values.put("_knowledge_bank_tag_id",
                                tagObject.getString("TagID"));

                        values.put("_knowledge_bank_module_id",
                                tagObject.getString("ModuleID"));

                        values.put("_knowledge_bank_tag_name",
                                tagObject.getString("TagName"));

                        values.put("_knowledge_bank_tag_priority",
                                tagObject.getString("Priority"));

                        values.put("_knowledge_bank_tag_parent_id",
                                "0"); // root tags have parent 0

                        getContentResolver().insert(
                                KnowledgeBankTagTable.CONTENT_URI,
                                values);

                        // A root tag whose Children cannot be read is logged here, while deeper
                        // levels ignore that case silently; the root tag's own row is already
                        // inserted.
                        try {
                            JsonArrayWrapper childTagsArrayWrapper = tagObject.getJsonArray("Children");

                            for (int j = 0; j < childTagsArrayWrapper.length(); j++) {

                                JsonObject2 childTagObject = childTagsArrayWrapper.getJsonObject(j);

                                ContentValues childTagValues = new ContentValues();
                                childTagValues.put("_knowledge_bank_tag_id",
                                        childTagObject.getString("TagID"));

                                childTagValues.put("_knowledge_bank_module_id",
                                        childTagObject.getString("ModuleID"));

                                childTagValues.put("_knowledge_bank_tag_name",
                                        childTagObject.getString("TagName"));

                                childTagValues.put("_knowledge_bank_tag_parent_id",
                                        childTagObject.getString("ParentTagID"));

                                childTagValues.put("_knowledge_bank_tag_priority",
                                        childTagObject.getString("Priority"));

                                getContentResolver().insert(
                                        KnowledgeBankTagTable.CONTENT_URI,
                                        childTagValues);

                                try {
                                    JsonArrayWrapper nestedTagsArrayWrapper = childTagObject.getJsonArray("Children");

                                    // Levels below the second go through insertChildTags, which
                                    // recurses to any depth.
                                    insertChildTags(nestedTagsArrayWrapper);

                                } catch (Exception e) {
                                    // tag has no nested children
                                }

                            }

                        } catch (Exception e) {
                            Logger.logException(LOG_TAG, e);
                        }

                    }
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }


                // The posted task reads root from this call. Each category has its own try, so a
                // failure in one does not stop the others. If reading data throws, no content rows
                // are touched.
                AppUtils.backgroundQueue.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JsonObject2 data = root.getJsonObject("data");

                            try {

                                // Checklists are deleted before their array is read, so a reply
                                // whose Checklists cannot be read still clears them. FAQs and
                                // documents below read their array first and keep their old rows
                                // when that read throws.
                                getContentResolver().delete(
                                        KnowledgeBankTable.CONTENT_URI,
                                        "_knowledge_bank_type=?",
                                        new String[]{"checklists"});

                                JsonArrayWrapper checklistsArrayWrapper = data.getJsonArray("Checklists");
                                for (int i = 0; i < checklistsArrayWrapper.length(); i++) {

                                    JsonObject2 checklistObject = checklistsArrayWrapper.getJsonObject(i);

                                    ContentValues checklistValues = new ContentValues();
                                    checklistValues.put("_knowledge_bank_id",
                                            checklistObject.getString("BroadcastID"));

                                    checklistValues.put("_knowledge_bank_title",
                                            checklistObject.getString("Title"));

                                    checklistValues.put("_knowledge_bank_desc",
                                            checklistObject.getString("Description"));

                                    // IsOptional must parse as an integer. A NumberFormatException
                                    // ends this loop, so earlier checklists of this reply stay
                                    // stored and later ones are skipped.
                                    checklistValues.put("_knowledge_bank_is_optional",
                                            Integer.parseInt(checklistObject.getString("IsOptional")));

                                    checklistValues.put("_knowledge_bank_tag_id",
                                            checklistObject.getString("TagID"));

                                    checklistValues.put("_knowledge_bank_priority",
                                            checklistObject.getString("Priority"));

                                    checklistValues.put("_knowledge_bank_type",
                                            "checklists");

                                    // Joins type and broadcast id; for example BroadcastID 42
                                    // gives "checklists-42". The same BroadcastID in two
                                    // categories therefore yields distinct ids.
                                    checklistValues.put("_knowledge_bank_unique_id",
                                            "checklists-" + checklistObject.getString("BroadcastID"));

                                    getContentResolver().insert(
                                            KnowledgeBankTable.CONTENT_URI,
                                            checklistValues);

                                }

                            } catch (Exception e) {
                                Logger.logException(LOG_TAG, e);
                            }

                            try {

                                JsonArrayWrapper faqsArrayWrapper = data.getJsonArray("FAQs");

                                getContentResolver().delete(
                                        KnowledgeBankTable.CONTENT_URI,
                                        "_knowledge_bank_type=?",
                                        new String[]{"faqs"});


                                for (int i = 0; i < faqsArrayWrapper.length(); i++) {

                                    JsonObject2 faqObject = faqsArrayWrapper.getJsonObject(i);

                                    ContentValues faqValues = new ContentValues();
                                    faqValues.put("_knowledge_bank_id",
                                            faqObject.getString("BroadcastID"));

                                    faqValues.put("_knowledge_bank_title",
                                            faqObject.getString("Title"));

                                    faqValues.put("_knowledge_bank_desc",
                                            faqObject.getString("Description"));

                                    faqValues.put("_knowledge_bank_tag_id",
                                            faqObject.getString("TagID"));

                                    faqValues.put("_knowledge_bank_priority",
                                            faqObject.getString("Priority"));

                                    faqValues.put("_knowledge_bank_type",
                                            "faqs");

                                    faqValues.put("_knowledge_bank_unique_id",
                                            "faqs-" + faqObject.getString("BroadcastID"));

                                    getContentResolver().insert(
                                            KnowledgeBankTable.CONTENT_URI,
                                            faqValues);

                                }

                            } catch (Exception e) {
                                Logger.logException(LOG_TAG, e);
                            }

                            try {

                                JsonArrayWrapper documentsArrayWrapper = data.getJsonArray("Documents");

                                getContentResolver().delete(
                                        KnowledgeBankTable.CONTENT_URI,
                                        "_knowledge_bank_type=?",
                                        new String[]{"documents"});


                                for (int i = 0; i < documentsArrayWrapper.length(); i++) {

                                    JsonObject2 documentObject = documentsArrayWrapper.getJsonObject(i);

                                    ContentValues documentValues = new ContentValues();
                                    documentValues.put("_knowledge_bank_id",
                                            documentObject.getString("BroadcastID"));

                                    documentValues.put("_knowledge_bank_title",
                                            documentObject.getString("Title"));

                                    // Documents take their description from Content rather than
                                    // Description.
                                    documentValues.put("_knowledge_bank_desc",
                                            documentObject.getString("Content"));

                                    documentValues.put("_knowledge_bank_tag_id",
                                            documentObject.getString("TagID"));

                                    documentValues.put("_knowledge_bank_priority",
                                            documentObject.getString("Priority"));

                                    documentValues.put("_knowledge_bank_type",
                                            "documents");

                                    documentValues.put("_knowledge_bank_unique_id",
                                            "documents-" + documentObject.getString("BroadcastID"));

                                    getContentResolver().insert(
                                            KnowledgeBankTable.CONTENT_URI,
                                            documentValues);

                                }

                            } catch (Exception e) {
                                Logger.logException(LOG_TAG, e);
                            }


                        } catch (Exception e) {
                            Logger.logException(LOG_TAG, e);
                        }
                    }
                });
            }

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }

    }

    /**
     * Reads the KnowledgeBankTable rows for the selected tag and routes on the first row's type
     * and on the row count. Exactly one document opens KnowledgeBankDocumentActivity with that
     * document's id and title. Any other case opens KnowledgeBankRecyclerActivity with the type,
     * the tag id and the chip's name. Example: a tag with three FAQ rows gives type "faqs" and the
     * list screen.
     */
    public final void openSelected() {
        try {

            String type, title = null, id = null;

            int count = 0;

            // Nothing happens when neither a tag id nor the flag is set, for example after
            // clearTagViews or after choosing a tag that has children.
            if (!TextUtils.isEmpty(selectedTagId) || hasSelection) {

                Cursor checklistCursor = getContentResolver().query(
                        KnowledgeBankTable.CONTENT_URI,
                        null,
                        "_knowledge_bank_tag_id=?",
                        new String[]{selectedTagId},
                        "_knowledge_bank_tag_id ASC");

                if (checklistCursor != null && checklistCursor.getCount() > 0) {

                    checklistCursor.moveToFirst();

                    // All rows share the tag id, so the sort does not fix their order. With mixed
                    // types only the first row's type is used.
                    type = checklistCursor.getString(checklistCursor.getColumnIndex("_knowledge_bank_type"));
                    title = checklistCursor.getString(checklistCursor.getColumnIndex("_knowledge_bank_title"));
                    id = checklistCursor.getString(checklistCursor.getColumnIndex("_knowledge_bank_id"));
                    count = checklistCursor.getCount();

                } else {
                    type = null;
                }
                if (checklistCursor != null) {
                    checklistCursor.close();
                }

                // A tag with no rows leaves type null, and nothing is launched.
                if (!TextUtils.isEmpty(type)) {
                    Intent activityToLaunch;
                    if (count == 1 && type.equalsIgnoreCase("documents")) {
                        activityToLaunch = new Intent(KnowledgeBankActivity.this, KnowledgeBankDocumentActivity.class);
                        activityToLaunch.putExtra("id", id);
                        activityToLaunch.putExtra("title", title);
                        activityToLaunch.putExtra("type", "documents");
                    } else {
                        if (type.equalsIgnoreCase("documents")) {
                            activityToLaunch = new Intent(context, KnowledgeBankRecyclerActivity.class);
                            activityToLaunch.putExtra("type", "documents");
                        } else if (type.equalsIgnoreCase("faqs")) {
                            activityToLaunch = new Intent(context, KnowledgeBankRecyclerActivity.class);
                            activityToLaunch.putExtra("type", "faqs");
                        } else if (type.equalsIgnoreCase("checklists")) {
                            activityToLaunch = new Intent(context, KnowledgeBankRecyclerActivity.class);
                            activityToLaunch.putExtra("type", "checklists");
                        } else {
                            activityToLaunch = new Intent(context, KnowledgeBankRecyclerActivity.class);
                            activityToLaunch.putExtra("type", type);
                        }
                        activityToLaunch.putExtra("id", selectedTagId);
                        // selectedGroup and selectedChild index the row and chip that selectTag
                        // recorded for this tag.
                        activityToLaunch.putExtra("title", tags.get(selectedGroup).getmListTag().get(selectedChild).getmTagName());
                    }

                    startActivity(activityToLaunch);
                    ActivityUtils.animateEnter(this);
                }
            }

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Empties every row, greys the open button, reloads the root row and drops the selection. If
     * tags is still null, the inner catch logs it and the root load below still runs.
     */
    public final void clearTagViews() {
        try {

            try {
                // count is read once because each pass removes index 0 and the list shrinks under
                // the loop.
                for (int i = 0, count = tags.size(); i < count; i++) {
                    tags.remove(0);
                    tagContainer.removeViewAt(0);
                }
                tagContainer.forceLayout();
                openButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cta_gray));
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
            }

            // tags is empty again here, so the root level lands at index 0, as addTagsFromCursor
            // expects for level 0.
            loadTags(null, "HOAD Home", true, 0);

            selectedTagId = null;

            hasSelection = false;

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Inflates one row, hides its title for the root level, fills it through populateChips and
     * appends it. Appending keeps row views aligned with tags only if the container already holds
     * exactly groupLevel rows, which the trimming in selectTag and clearTagViews provides.
     */
    public final void addTagRow(final String tagId, boolean isParent, final int groupLevel) {
        try {

            final LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.row_chips_category, null, false);
            final AppCompatTextView titleView = linearLayout.findViewById(R.id.title);
            final FlowLayout flowLayout = linearLayout.findViewById(R.id.chipContainer);

            if (isParent) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }

            populateChips(groupLevel, titleView, flowLayout);

            tagContainer.addView(linearLayout);
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Recolours chips by index, assuming child j of flowLayout is the chip for entry j, as
     * populateChips builds them. A selected chip gets selectedChipColor for both background and
     * text; the others get chipColor.
     */
    public final void updateChipColors(ArrayList<Tag> tagArrayList, FlowLayout flowLayout) {
        try {
            if (tagArrayList != null && tagArrayList.size() > 0) {
                for (int j = 0; j < tagArrayList.size(); j++) {
                    TagChipsLayout chip = (TagChipsLayout) flowLayout.getChildAt(j);
                    if (tagArrayList.get(j).isSelected()) {
                        chip.getChipLayout().setBackgroundColor(selectedChipColor);
                        chip.getChipTextLayout().setTextColor(selectedChipColor);
                    } else {
                        chip.getChipLayout().setBackgroundColor(chipColor);
                        chip.getChipTextLayout().setTextColor(chipColor);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


    /**
     * Finishes the screen and plays the exit animation, as the toolbar back button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {

            finish();
            ActivityUtils.animateExit(this);
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Order matters: the layout must be set before any lookup, initToolbar before getIntentData
     * (which writes titleView), and initViews before setListeners, which uses its buttons.
     * syncDataWithApi comes last because it checks what initViews loaded. Each step catches its
     * own errors, so a failure in one does not stop the next.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_knowledge_bank);

            setSecurity();
            initToolbar();
            getIntentData();
            initViews();
            setListeners();
            syncDataWithApi();

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_knowledge_bank, menu);
        return true;
    }

    /**
     * The home id is handled like the back button. Search opens SearchActivity narrowed by the
     * category and moduleFilter extras.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == android.R.id.home) {
            finish();
            ActivityUtils.animateExit(this);
            return true;
        } else if (id == R.id.action_search) {
            Intent searchActivity = new Intent(this, SearchActivity.class);
            searchActivity.putExtra("category", "knowledgebank");
            searchActivity.putExtra("moduleFilter", true);
            startActivity(searchActivity);
            ActivityUtils.animateEnter(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Records a screen view on every resume, including returns from the screens opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            AnalyticsTracker.trackScreen("KnowledgeBank List", this);

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


}
