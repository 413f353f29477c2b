/*
 * Lets the user walk a tree of tags and pick leaf tags as filters that go back to the calling
 * screen. The tags are read through the content provider by parent tag id and module id, in
 * priority order. One list shows the current parent tag and the other shows the children of the
 * selected parent. Tapping a non-leaf child drills down, and tapping a leaf toggles its checkbox.
 * The visited path and the chosen leaves are kept in childTags and drawn as tappable chips, while
 * chosen leaf ids collect in tagFilters. loadTagData rebuilds parentTags and both adapters, and
 * confirm or reset finishes with RESULT_OK and the three lists as extras.
 */
package com.application.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.DortevexTag;
import com.application.ui.view.FilterSelectedView;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.Logger;
import unnamed.DortevexTagContract;

public class TagFilterActivity extends BaseFontActivity {

    public static final String TAG = "TagFilterActivity";

    /**
     * Module id read from the intent extras; every provider query in this class filters on it
     * alongside the parent tag id.
     */
    public String moduleId;

    public AppCompatTextView titleText;
    public Toolbar toolbar;
    public ImageView backButton;

    public ObservableRecyclerView parentRecyclerView = null;
    public ObservableRecyclerView childRecyclerView = null;
    public AppCompatTextView confirmText;
    public AppCompatTextView resetText;
    public LinearLayout selectedTagContainer;

    public ParentTagAdapter parentAdapter = null;
    public ChildTagAdapter childAdapter = null;
    public WrapLinearLayoutManager parentLayoutManager = null;
    public WrapLinearLayoutManager childLayoutManager = null;

    /**
     * Tags shown in the parent column. loadTagData replaces this reference, and both adapters read
     * the field on each call, so they follow the new list without being recreated.
     */
    public ArrayList parentTags = new ArrayList<>();
    /**
     * Chip path: the visited non-leaf tags plus one entry per parent group of chosen leaves. It is
     * drawn by refreshSelectedTags and returned under tag_child_list.
     */
    public ArrayList childTags = new ArrayList<>();
    /**
     * Ids of the checked leaf tags, returned under the tagFilter key.
     */
    public ArrayList tagFilters = new ArrayList<>();

    /**
     * Loads the root tags when a module id is passed, then restores earlier lists from the extras.
     * The root load has to come first because loading parent id 0 clears childTags; restoring
     * afterwards lets the passed path survive. Missing or empty lists leave the freshly loaded
     * state as it is.
     */
    private void getIntentData() {
        Intent mParentIntent = getIntent();
        try {
            Bundle bundle = mParentIntent.getExtras();
            if (bundle == null) {
                return;
            }

            if (bundle.containsKey("moduleId")) {
                moduleId = bundle.getString("moduleId");

                try {
                    // Parent id 0 is the top level of the tree. A failure here returns early, so
                    // the saved lists are not restored.
                    loadTagData("0", false, false, 0, 0);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                    return;
                }
            }

            if (bundle.containsKey("tag_parent_list")) {
                ArrayList tParentTags = bundle.getParcelableArrayList("tag_parent_list");
                // Only a non-empty list replaces the current contents. An empty extra therefore
                // keeps the tags that were just loaded.
                if (parentTags != null && tParentTags != null && tParentTags.size() > 0) {
                    parentTags.clear();
                    parentTags.addAll(tParentTags);
                }
            }

            if (bundle.containsKey("tag_child_list")) {
                ArrayList tChildTags = bundle.getParcelableArrayList("tag_child_list");
                if (childTags != null && tChildTags != null && tChildTags.size() > 0) {
                    childTags.clear();
                    childTags.addAll(tChildTags);
                }
            }

            // Both lists are needed to rebuild the chips and reselect a parent; with either one
            // empty, the fresh root view stays.
            if (parentTags != null && parentTags.size() > 0 && childTags != null && childTags.size() > 0) {
                refreshSelectedTags();

                if(parentAdapter != null) {
                    parentAdapter.notifyDataSetChanged();
                    // notifyDataSetChanged redraws at once, and the posted range update follows on
                    // a later pass of the message loop.
                    notifyParentAdapter(-1, true);
                }

                // Each parent flagged selected rebinds the child column in turn, so the last
                // flagged parent's children are the ones left on screen.
                for (int i = 0; i < parentTags.size(); i++) {
                    if (((DortevexTag) parentTags.get(i)).isSelected()) {
                        selectParentTag(i);
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupToolbarTheme() {
        try {
            AdManager.getInstance(TagFilterActivity.this).applyToolbarTheme(TagFilterActivity.this, this, toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Must run before setupToolbarTheme and bindClickListeners, which use toolbar and backButton.
     */
    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.dortevex_toolbar_main);
            titleText = findViewById(R.id.toolbar_title);
            titleText.setText("Filter By");
            backButton = findViewById(R.id.back_button);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Finds the lists and the chip container before getIntentData runs, because its loadTagData
     * sets adapters on these views and hides the container.
     */
    private void initRecyclerViews() {
        try {
            childRecyclerView = findViewById(R.id.recycler_child);
            parentRecyclerView = findViewById(R.id.recycler_parent);
            resetText = findViewById(R.id.reset_text);
            confirmText = findViewById(R.id.confirm_text);
            selectedTagContainer = findViewById(R.id.selected_tag_container);

            // Each RecyclerView gets its own manager, since one LayoutManager cannot be attached
            // to two lists.
            parentLayoutManager = new WrapLinearLayoutManager(this);
            childLayoutManager = new WrapLinearLayoutManager(this);
            parentRecyclerView.setLayoutManager(parentLayoutManager);
            childRecyclerView.setLayoutManager(childLayoutManager);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void bindClickListeners() {
        try {
            resetText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Resets the on-screen tree to the root before the lists are emptied. The
                        // caller then gets three empty lists with RESULT_OK.
                        loadTagData("0", false, false, 0, 0);
                        parentTags.clear();
                        childTags.clear();
                        tagFilters.clear();
                        Intent returnIntent = new Intent();
                        returnIntent.putParcelableArrayListExtra("tag_parent_list", parentTags);
                        returnIntent.putParcelableArrayListExtra("tag_child_list", childTags);
                        returnIntent.putStringArrayListExtra("tagFilter", tagFilters);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        ActivityUtils.applyExitTransition(TagFilterActivity.this);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

            // Back finishes without calling setResult, so the caller sees the default cancelled
            // result.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    ActivityUtils.applyExitTransition(TagFilterActivity.this);
                }
            });

            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Returns the current path, parent list and checked leaf ids as extras
                        // with RESULT_OK, then plays the exit transition.
                        Intent returnIntent = new Intent();
                        returnIntent.putParcelableArrayListExtra("tag_parent_list", parentTags);
                        returnIntent.putParcelableArrayListExtra("tag_child_list", childTags);
                        returnIntent.putStringArrayListExtra("tagFilter", tagFilters);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        ActivityUtils.applyExitTransition(TagFilterActivity.this);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void applyRippleEffects() {
        try {
            setMaterialRippleOnView(resetText);
            setMaterialRippleOnView(confirmText);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void initListeners() {
        bindClickListeners();
    }

    /**
     * Reads the direct children of mParentTagId within moduleId, ordered by priority, as new
     * DortevexTag objects. mFrom only labels the debug log with the calling branch (1, 2 or 3 in
     * buildTagList). An empty or failed query gives an empty list. Priority goes through
     * Integer.parseInt, so a non-numeric value ends the loop, and only the rows read before it are
     * kept.
     */
    public final ArrayList loadChildTags(String mParentTagId, int mFrom) {

        ArrayList mList = new ArrayList();
        try {
            Cursor mChildCursor = getContentResolver().query(DortevexTagContract.CONTENT_URI,
                    null,
                    "_dortevex_tag_parent_id=? AND _dortevex_tag_module_id=?",
                    new String[]{mParentTagId, moduleId},
                    "_dortevex_tag_priority ASC"
            );
            if (mChildCursor != null && mChildCursor.getCount() > 0) {

                // A fresh cursor sits before its first row, and the do/while reads the current row
                // before advancing, so this move is needed.
                mChildCursor.moveToFirst();
                int tParentIdCol = mChildCursor.getColumnIndex("_dortevex_tag_parent_id");
                int tTagIdCol = mChildCursor.getColumnIndex("_dortevex_tag_id");
                int tModuleIdCol = mChildCursor.getColumnIndex("_dortevex_tag_module_id");
                int tTagNameCol = mChildCursor.getColumnIndex("_dortevex_tag_name");
                int tTagPriorityCol = mChildCursor.getColumnIndex("_dortevex_tag_priority");

                try {
                    do {
                        DortevexTag mObj = new DortevexTag();
                        mObj.setmParentTagID(mChildCursor.getString(tParentIdCol));
                        mObj.setmTagID(mChildCursor.getString(tTagIdCol));
                        mObj.setmModuleID(mChildCursor.getString(tModuleIdCol));
                        mObj.setmTagName(mChildCursor.getString(tTagNameCol));
                        mObj.setmPriority(
                                Integer.parseInt(mChildCursor
                                        .getString(tTagPriorityCol))
                        );

                        mList.add(mObj);
                    } while (mChildCursor.moveToNext());
                } catch (Exception ignored) {
                    Logger.error(TAG, ignored);
                }
            }

            if (mChildCursor != null) {
                mChildCursor.close();
            }
        } catch (Exception ignored) {
            Logger.error(TAG, ignored);
        }

        Logger.debug(TAG, String.valueOf(mFrom) + ": Returning " + mList.size()
                + " child tag of TagID " + mParentTagId);

        return mList;
    }

    /**
     * Empties mList and refills it with a single tag carrying its loaded children, then returns
     * the same list object. The tag is chosen in this order: when isSelected, the entry of mList
     * at mChildSelection; otherwise mObj if it is given; otherwise the first row of mCursor.
     * mParentSelection appears only in the log. Any throw is logged, and the list is returned as
     * far as it got, possibly empty.
     */
    public final ArrayList buildTagList(
            Cursor mCursor,
            ArrayList mList,
            DortevexTag mObj,
            boolean isSelected,
            int mParentSelection,
            int mChildSelection
    ) {
        DortevexTag mExistingObj = null;
        try {
            Logger.debug(TAG, "addDortevexTagObjectListFromDBToBeans");

            Logger.debug(TAG, "mCursor size :: " + String.valueOf(
                    (mCursor != null &&
                            mCursor.getCount() > 0) ? mCursor.getCount() : 0));
            Logger.debug(TAG, "mList size :: " + String.valueOf(mList.size()));
            Logger.debug(TAG, "mObj TagID :: " + ((mObj != null) ? mObj.getmTagID() : "null"));
            Logger.debug(TAG, "isSelected :: " + isSelected);
            Logger.debug(TAG, "mParentSelection :: " + mParentSelection);
            Logger.debug(TAG, "mChildSelection :: " + mChildSelection);

            // Captured before the clear below, which would otherwise lose the tapped entry. For
            // example, mChildSelection 2 keeps the third child of the list.
            if(isSelected) {
                mExistingObj = (DortevexTag) mList.get(mChildSelection);
            }

            // mList may be parentTags itself or a parent's own child list, so this clear changes
            // that shared list in place.
            if (mList.size() > 0) {
                mList.clear();
            }

            // In the selected case the tag already exists in memory; only its children are fetched
            // before it is put back as the sole entry.
            if(isSelected && mExistingObj != null) {
                try {
                    mExistingObj.setmList(loadChildTags(mExistingObj.getmTagID(), 1));
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
                mList.add(mExistingObj);
            }
            else {
                if (mObj != null) {
                    try {
                        mObj.setmList(loadChildTags(mObj.getmTagID(), 2));
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    mList.add(mObj);
                } else {
                    // Only the first row in priority order becomes the single parent entry. A null
                    // or empty cursor throws here, and the cleared list is returned.
                    mCursor.moveToFirst();

                    int tParentIdCol = mCursor.getColumnIndex("_dortevex_tag_parent_id");
                    int tTagIdCol = mCursor.getColumnIndex("_dortevex_tag_id");
                    int tModuleIdCol = mCursor.getColumnIndex("_dortevex_tag_module_id");
                    int tTagNameCol = mCursor.getColumnIndex("_dortevex_tag_name");
                    int tTagPriorityCol = mCursor.getColumnIndex("_dortevex_tag_priority");

                    mExistingObj = new DortevexTag();
                    mExistingObj.setmParentTagID(mCursor.getString(tParentIdCol));
                    mExistingObj.setmTagID(mCursor.getString(tTagIdCol));
                    mExistingObj.setmTagName(mCursor.getString(tTagNameCol));
                    mExistingObj.setmModuleID(mCursor.getString(tModuleIdCol));
                    mExistingObj.setmPriority(
                            Integer.parseInt(mCursor.getString(tTagPriorityCol))
                    );

                    try {
                        mExistingObj.setmList(loadChildTags(mExistingObj.getmTagID(), 3));
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    mList.add(mExistingObj);
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return mList;
    }

    /**
     * Merges one tag into the childTags path and always returns false. With isSelected false it is
     * a plain add that skips a tag whose id is already present. With isSelected true, entries are
     * matched by parent id instead. Adding (isRemove false) folds the leaf into an existing entry
     * with the same parent when isAppend is set, and removing drops the leaf from that entry.
     */
    public final boolean updateChildTags(DortevexTag mObj, boolean isSelected, boolean isAppend, boolean isRemove) {
        boolean isAdd = true;
        try {
            if (childTags != null && childTags.size() > 0) {
                for (int j = 0; j < childTags.size(); j++) {
                    if (!isSelected) {
                        // Ids are compared ignoring case, so "A1" and "a1" count as the same tag
                        // and nothing is added.
                        if (((DortevexTag) childTags.get(j)).getmTagID().equalsIgnoreCase(mObj.getmTagID())) {
                            isAdd = false;
                            break;
                        }
                    } else {
                        if (!isRemove) {
                            if (((DortevexTag) childTags.get(j)).getmParentTagID().equalsIgnoreCase(mObj.getmParentTagID())) {
                                isAdd = false;
                                // Leaves under one parent share a single chip: ids join with
                                // commas and names with slashes. For example, id 12 named Red plus
                                // id 15 named Blue gives 12,15 and Red/Blue.
                                if (isAppend) {
                                    ((DortevexTag) childTags.get(j)).setmTagID(((DortevexTag) childTags.get(j)).getmTagID() + "," + mObj.getmTagID());
                                    ((DortevexTag) childTags.get(j)).setmTagName(((DortevexTag) childTags.get(j)).getmTagName() + "/" + mObj.getmTagName());
                                }
                            }
                        } else {
                            if (((DortevexTag) childTags.get(j)).getmParentTagID().equalsIgnoreCase(mObj.getmParentTagID())) {
                                isAdd = false;
                                // A combined entry is split into parallel id and name lists, the
                                // matching index is removed from both, and both are rejoined. For
                                // example, 12,15 with Red/Blue minus 15 becomes 12 with Red. Ids
                                // and names stay aligned by index only while no tag name contains
                                // a slash.
                                if (((DortevexTag) childTags.get(j)).getmTagID().contains(",")) {
                                    ArrayList slicedTagIdList = new ArrayList(Arrays.asList(((DortevexTag) childTags.get(j)).getmTagID().split(",")));
                                    ArrayList slicedTagNameList = new ArrayList(Arrays.asList(((DortevexTag) childTags.get(j)).getmTagName().split("/")));

                                    try {
                                        for (int i = 0; i < slicedTagIdList.size(); i++) {
                                            if (((String) slicedTagIdList.get(i)).equalsIgnoreCase(mObj.getmTagID())) {
                                                slicedTagIdList.remove(i);
                                                slicedTagNameList.remove(i);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.error(TAG, e);
                                    }
                                    ((DortevexTag) childTags.get(j)).setmTagID(StringUtils.join(slicedTagIdList, ","));
                                    ((DortevexTag) childTags.get(j)).setmTagName(StringUtils.join(slicedTagNameList, "/"));
                                } else {
                                    // A single-id entry for this parent is dropped as a whole.
                                    childTags.remove(j);
                                }
                            }
                        }
                    }
                }
            }

            // isAdd stays true whenever no entry matched, so mObj is appended in every mode.
            if (isAdd) {
                childTags.add(mObj);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * Rebuilds parentTags to one tag with its children and rebinds both lists to it. Three call
     * patterns appear. The root load ("0", false, false, 0, 0) takes the first top-level row. A
     * drill-down (child id, false, true, parentPosition, childPosition) takes the tapped child
     * from the selected parent's list. A chip tap (entry's parent id, true, false, chip index, 0)
     * takes the childTags entry at that index.
     */
    public final void loadTagData(String mParentTagId, boolean mSearchParentTagId, boolean isSelected, int mSelectedPosition, int mChildSelection) {
        try {
            Logger.debug(TAG, "checkDataInAdapter :: mParentTagId "
                    + mParentTagId + " :: mSearchParentTagId "
                    + mSearchParentTagId + " :: isSelected " + isSelected + " :: mSelectedPosition " + mSelectedPosition
                    + " :: mChildSelection " + mChildSelection);

            Cursor mCursor = null;
            // With isSelected the tag is already in memory, so no query runs and the cursor stays
            // null.
            if (!isSelected) {
                mCursor = getContentResolver().query(DortevexTagContract.CONTENT_URI,
                        null,
                        "_dortevex_tag_parent_id=? AND _dortevex_tag_module_id=?",
                        new String[]{mParentTagId, moduleId},
                        "_dortevex_tag_priority ASC"
                );
            }

            // Chip path: mSelectedPosition indexes childTags, not parentTags. The chosen path
            // entry becomes the only parent and gains its loaded children.
            if (mSearchParentTagId) {

                DortevexTag mTagObj = (DortevexTag) childTags.get(mSelectedPosition);
                ArrayList mTmpList = new ArrayList();

                //1. Add moduleTags in temporary ModuleTagList
                mTmpList = buildTagList(mCursor, mTmpList, mTagObj, isSelected, mSelectedPosition, mChildSelection);

                //2. Assign temporary ModuleTagList to original ModuleTagList
                parentTags = mTmpList;

            } else {

                ArrayList mTmpList = null;
                if (isSelected) {
                    // Drill-down: the selected parent's own child list is passed in. buildTagList
                    // clears and reuses that list, so it is the object that ends up as parentTags.
                    mTmpList = ((DortevexTag) parentTags.get(mSelectedPosition)).getmList();
                } else {
                    mTmpList = parentTags;
                }

                //1. Add moduleTags in temporary ModuleTagList
                mTmpList = buildTagList(mCursor, mTmpList, null, isSelected, mSelectedPosition, mChildSelection);

                //2. Assign temporary ModuleTagList to original ModuleTagList
                parentTags = mTmpList;
            }

            if (parentTags.size() > 0) {

                // The adapter reads the parentTags field on each call, so it is created once and
                // afterwards only notified when the reference changes.
                if(parentAdapter == null) {
                    parentAdapter = new ParentTagAdapter();
                    parentRecyclerView.setAdapter(parentAdapter);
                }
                else {
                    notifyParentAdapter(-1, true);
                }

                ((DortevexTag) parentTags.get(0)).setSelected(true);

                // The sole parent is marked selected. When it has children, a fresh child adapter
                // with parentPosition 0 shows them; a parent without children leaves the previous
                // child adapter in place.
                if (((DortevexTag) parentTags.get(0)).getmList().size() > 0) {
                    childAdapter = null;
                    childAdapter = new ChildTagAdapter(((DortevexTag) parentTags.get(0)).getmList(), 0);
                    childRecyclerView.setAdapter(childAdapter);
                    notifyChildAdapter(-1, true);
                    notifyParentAdapter(-1, true);
                }
            }

            // Closed only after buildTagList has finished reading its row.
            if (mCursor != null) {
                mCursor.close();
            }

            // Only the root id resets the path and hides the chip row. Drill-downs and chip taps
            // keep childTags for their callers to edit.
            if (mParentTagId.equalsIgnoreCase("0")) {
                selectedTagContainer.setVisibility(View.GONE);
                childTags.clear();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * With isDelete true, removes the last entry of childTags whether or not it is a leaf. With
     * false nothing is removed, as at both call sites here, though the leaf lookup still queries
     * the provider. mObj is not read.
     */
    public final void trimChildTags(DortevexTag mObj, boolean isDelete) {
        try {
            if (childTags != null && childTags.size() > 0) {
                if (isLeafTag(((DortevexTag) childTags.get(childTags.size() - 1)).getmTagID()) && isDelete) {
                    childTags.remove(childTags.size() - 1);
                } else {
                    if (!isLeafTag(((DortevexTag) childTags.get(childTags.size() - 1)).getmTagID()) && isDelete) {
                        childTags.remove(childTags.size() - 1);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * A tag is a leaf when the provider holds no child rows for it in this module. The flag starts
     * as true, so a null cursor or a failed query also counts as a leaf. Each call runs one query,
     * including once per child row bind.
     */
    public final boolean isLeafTag(String mTagId) {
        boolean isTagLeafNode = true;
        try {
            Cursor mCursor = getContentResolver().query(DortevexTagContract.CONTENT_URI,
                    null,
                    "_dortevex_tag_parent_id=? AND _dortevex_tag_module_id=?",
                    new String[]{mTagId, moduleId},
                    null
            );

            if (mCursor != null) {
                if (mCursor.getCount() > 0) {
                    isTagLeafNode = false;
                }
                mCursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        Logger.debug(TAG, mTagId + " :: isTagLeafNode :: " + isTagLeafNode);

        return isTagLeafNode;
    }

    /**
     * Views are found before getIntentData, whose tag loading sets adapters and chip visibility,
     * and listeners are bound last. All steps share one try, so a throw in any step is logged and
     * the later steps are skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tag_filter_layout);
            setSecurity();
            initToolbar();
            initRecyclerViews();
            getIntentData();
            applyRippleEffects();
            setupToolbarTheme();

            initListeners();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Shows the children of parentTags at position in a new child adapter. The position is stored
     * so that child taps can copy that parent into the path. Both lists are then refreshed so
     * selection backgrounds and checkboxes redraw.
     */
    public final void selectParentTag(int position) {

        childAdapter = null;

        childAdapter = new ChildTagAdapter(((DortevexTag) parentTags.get(position)).getmList(), position);
        childRecyclerView.setAdapter(childAdapter);
        notifyChildAdapter(-1, true);
        notifyParentAdapter(-1, true);
    }

    /**
     * Posts the refresh to a Handler on the calling thread, so it runs after the current work
     * finishes, such as setting a new adapter. Position -1 refreshes every row. Another position
     * updates that row when animate is true; when animate is false, that row is removed if the
     * position is above 0. Every call here passes (-1, true), a full range change.
     */
    public final void notifyChildAdapter(final int position, final boolean animate) {
        try {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (position != -1 && animate) {
                            if (childRecyclerView.getAdapter().getItemCount() >= position) {
                                childRecyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } else if (position == -1 && animate) {
                            // The range uses childAdapter's count, the adapter most recently set
                            // on this list by selectParentTag or loadTagData.
                            childRecyclerView.getAdapter().notifyItemRangeChanged(0, childAdapter.getItemCount());
                        } else if (position != -1 && !animate) {
                            if (childRecyclerView.getAdapter().getItemCount() >= position && position > 0) {
                                childRecyclerView.getAdapter().notifyItemRemoved(position);
                            }
                        } else {
                            if (childAdapter.getItemCount() > 0) {
                                childRecyclerView.getAdapter().notifyItemRangeChanged(0, childAdapter.getItemCount());
                            }
                        }

                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Same cases as notifyChildAdapter, applied to the parent list and sized by parentAdapter's
     * count.
     */
    public final void notifyParentAdapter(final int position, final boolean animate) {
        try {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (position != -1 && animate) {
                            if (parentRecyclerView.getAdapter().getItemCount() >= position) {
                                parentRecyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } else if (position == -1 && animate) {
                            parentRecyclerView.getAdapter().notifyItemRangeChanged(0, parentAdapter.getItemCount());
                        } else if (position != -1 && !animate) {
                            if (parentRecyclerView.getAdapter().getItemCount() >= position && position > 0) {
                                parentRecyclerView.getAdapter().notifyItemRemoved(position);
                            }
                        } else {
                            if (parentAdapter.getItemCount() > 0) {
                                parentRecyclerView.getAdapter().notifyItemRangeChanged(0, parentAdapter.getItemCount());
                            }
                        }

                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Redraws one chip per childTags entry, or hides the container when the path is empty. Each
     * chip captures its own index. Tapping a chip reopens the tree at that entry, drops every
     * later entry, then redraws the chips.
     */
    public final void refreshSelectedTags() {
        try {
            if(childTags != null && childTags.size() > 0) {
                // Old chips are removed first, since every call rebuilds the whole row from the
                // current path.
                selectedTagContainer.removeAllViews();
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                for (int i = 0; i < childTags.size(); i++) {
                    FilterSelectedView mView = new FilterSelectedView(this);
                    mView.setText(((DortevexTag) childTags.get(i)).getmTagName());

                    // Copied into a final local so each listener keeps its own index instead of
                    // the loop variable.
                    final int position = i;

                    mView.getFilterLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Logger.debug(TAG, ((DortevexTag) childTags.get(position)).getmTagName());
                                // The first chip returns to the root, which also clears the path.
                                // A later chip makes its entry the only parent; for example, chip
                                // 2 of 4 loads childTags[2] with its children.
                                if(position == 0) {
                                    loadTagData("0", false, false, 0, 0);
                                }
                                else {
                                    // (String mParentTagId, boolean mSearchParentTagId, boolean isSelected, int mSelectedPosition, int mChildSelection)
                                    loadTagData(((DortevexTag) childTags.get(position)).getmParentTagID(), true, false, position, 0);
                                }

                                // Removing from the end keeps lower indexes valid. With 4 entries
                                // and position 1, indexes 3 and then 2 are removed, leaving 2
                                // entries.
                                for (int j = childTags.size() - 1; j > position; j--) {
                                    childTags.remove(j);
                                }

                                try {
                                    // The first chip resets fully: the path is emptied and the
                                    // chip row is hidden.
                                    if (position == 0) {
                                        selectedTagContainer.setVisibility(View.GONE);
                                        childTags.clear();
                                    }

                                    if (childTags.size() > position + 1) {
                                        childTags.remove(position + 1);
                                    }
                                } catch (Exception e) {
                                    Logger.error(TAG, e);
                                }

                                // Recursive redraw, building new chips from the shortened path
                                // with fresh index captures.
                                refreshSelectedTags();

                            } catch (Exception e) {
                                Logger.error(TAG, e);
                            }
                        }
                    });

                    selectedTagContainer.addView(mView);
                }

                selectedTagContainer.setVisibility(View.VISIBLE);
                selectedTagContainer.forceLayout();
            }
            else {
                selectedTagContainer.setVisibility(View.GONE);
                selectedTagContainer.forceLayout();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Lists parentTags by reading the outer field directly, so it follows the reassignments made
     * by loadTagData. Selected rows get the cool_grey background and all others get light_grey.
     */
    public class ParentTagAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return parentTags.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder mHolder, @SuppressLint("RecyclerView") final int position) {
            try {

                if( ((DortevexTag) parentTags.get(position)).isSelected()){
                    ((ParentTagViewHolder) mHolder).nameText.setBackgroundColor( getResources().getColor(R.color.cool_grey));
                }
                else {
                    ((ParentTagViewHolder) mHolder).nameText.setBackgroundColor( getResources().getColor(R.color.light_grey));
                }

                ((ParentTagViewHolder) mHolder).nameText.setText(((DortevexTag) parentTags.get(position)).getmTagName());
                ((ParentTagViewHolder) mHolder).nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Single selection: every flag is cleared before the tapped one is
                            // set. Only a parent with children triggers selectParentTag, whose
                            // notify calls redraw the backgrounds.
                            for(int i = 0; i < parentTags.size(); i++){
                                ((DortevexTag) parentTags.get(i)).setSelected(false);
                            }

                            ((DortevexTag) parentTags.get(position)).setSelected(true);

                            if (((DortevexTag) parentTags.get(position)).getmList().size() > 0) {
                                selectParentTag(position);
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }
                });

            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ParentTagViewHolder(LayoutInflater.from(TagFilterActivity.this).inflate(R.layout.tag_parent_item, parent, false));
        }

        public class ParentTagViewHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView nameText;

            public ParentTagViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.name_text);
            }
        }
    }

    /**
     * Lists the children of one parent. items is that parent's own child list as passed in, and
     * parentPosition is the parent's index in parentTags when the adapter was made.
     */
    public class ChildTagAdapter extends RecyclerView.Adapter {

        public ArrayList items = null;
        public int parentPosition = -1;

        public ChildTagAdapter(ArrayList items, int parentPosition) {
            this.items = items;
            this.parentPosition = parentPosition;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder mHolder, @SuppressLint("RecyclerView") final int position) {
            try {

                ((ChildTagViewHolder) mHolder).nameText.setText(((DortevexTag) items.get(position)).getmTagName());

                // Only leaves get a checkbox, checked according to their selected flag. Non-leaf
                // rows hide the icon with INVISIBLE, which keeps its space in the row.
                if(isLeafTag(((DortevexTag) items.get(position)).getmTagID())){
                    ((ChildTagViewHolder) mHolder).iconView.setVisibility(View.VISIBLE);
                    if(((DortevexTag) items.get(position)).isSelected()) {
                        ((ChildTagViewHolder) mHolder).iconView.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_checked));
                    }
                    else {
                        ((ChildTagViewHolder) mHolder).iconView.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_unchecked));
                    }
                }
                else {
                    ((ChildTagViewHolder) mHolder).iconView.setVisibility(View.INVISIBLE);
                }

                ((ChildTagViewHolder) mHolder).containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // New objects built field by field from the parent and the tapped
                            // child. updateChildTags edits such as joined ids change these objects
                            // in childTags, not the tags shown in the lists.
                            DortevexTag mParent = new DortevexTag(
                                    ((DortevexTag) parentTags.get(parentPosition)).getmModuleID(),
                                    ((DortevexTag) parentTags.get(parentPosition)).getmBroadcastID(),
                                    ((DortevexTag) parentTags.get(parentPosition)).getmTagID(),
                                    ((DortevexTag) parentTags.get(parentPosition)).getmTagName(),
                                    ((DortevexTag) parentTags.get(parentPosition)).getmType(),
                                    ((DortevexTag) parentTags.get(parentPosition)).getmPosition(),
                                    ((DortevexTag) parentTags.get(parentPosition)).isSelected(),
                                    ((DortevexTag) parentTags.get(parentPosition)).getmPriority(),
                                    ((DortevexTag) parentTags.get(parentPosition)).getmParentTagID(),
                                    ((DortevexTag) parentTags.get(parentPosition)).getmList()
                            );

                            DortevexTag mObj = new DortevexTag(
                                    ((DortevexTag) items.get(position)).getmModuleID(),
                                    ((DortevexTag) items.get(position)).getmBroadcastID(),
                                    ((DortevexTag) items.get(position)).getmTagID(),
                                    ((DortevexTag) items.get(position)).getmTagName(),
                                    ((DortevexTag) items.get(position)).getmType(),
                                    ((DortevexTag) items.get(position)).getmPosition(),
                                    ((DortevexTag) items.get(position)).isSelected(),
                                    ((DortevexTag) items.get(position)).getmPriority(),
                                    ((DortevexTag) items.get(position)).getmParentTagID(),
                                    ((DortevexTag) items.get(position)).getmList()
                            );

                            // Non-leaf tap: the parent and the tapped tag join the path unless
                            // their ids are already in it. The tapped tag then becomes the sole
                            // parent with its children shown, and the chips redraw.
                            if( !isLeafTag(((DortevexTag) items.get(position)).getmTagID())){
                                trimChildTags(mObj, false);
                                updateChildTags(mParent, false, false, false);
                                updateChildTags(mObj, false, false, false);
                                // (String mParentTagId, boolean mSearchParentTagId, boolean isSelected, int mSelectedPosition, int mChildSelection)
                                loadTagData(((DortevexTag) items.get(position)).getmTagID(), false, true, parentPosition, position );
                                refreshSelectedTags();
                            }
                            else {
                                // Leaf tap: the leaf is merged into or removed from its parent's
                                // chip, then its flag toggles, and its id is added to or taken out
                                // of tagFilters.
                                if( isLeafTag(((DortevexTag) items.get(position)).getmTagID())){
                                    // isSelected is read before the toggle below, so true means
                                    // this tap unchecks the leaf and removes it from its chip.
                                    updateChildTags(mObj, true, true, ((DortevexTag) items.get(position)).isSelected());
                                    trimChildTags(mObj, false);
                                    ((DortevexTag) items.get(position)).setSelected( ! ((DortevexTag) items.get(position)).isSelected());
                                    if(((DortevexTag) items.get(position)).isSelected()){
                                        tagFilters.add(((DortevexTag) items.get(position)).getmTagID());
                                    }
                                    else {
                                        // ArrayList.remove(Object) drops only the first equal id.
                                        tagFilters.remove(((DortevexTag) items.get(position)).getmTagID());
                                    }
                                    // A full refresh redraws the toggled checkbox.
                                    notifyChildAdapter(-1, true);
                                    refreshSelectedTags();
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }
                });

            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChildTagViewHolder(LayoutInflater.from(TagFilterActivity.this).inflate(R.layout.tag_child_item, parent, false));
        }

        public class ChildTagViewHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView nameText;
            public ImageView iconView;
            public LinearLayout containerLayout;

            public ChildTagViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.child_name_text);
                iconView = view.findViewById(R.id.icon);
                containerLayout = view.findViewById(R.id.container_layout);
            }
        }
    }

}
