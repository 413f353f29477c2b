/*
 * Lists the saved drafts for one module id, lets the user open or delete each one, and shows a
 * placeholder when there are none. onCreate reads the module id, binds the views, copies any JSON
 * draft backup from preferences into the content provider, and then loads the provider rows newest
 * first into draftList. The inner adapter renders draftList directly. Each delete removes the
 * draft's rows from the provider, reloads the list and replaces the adapter. Opening a draft
 * starts CPVRecyclerActivity with the draft and module ids and finishes this screen.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.RCU;
import com.application.ui.view.ObservableRecyclerView;
import com.application.utils.ApplicationLoader;
import com.application.utils.shadow.ShadowView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.RcuSaveContract;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

public class CPVSaveRecyclerActivity extends BaseFontActivity {
    public static final String TAG = CPVSaveRecyclerActivity.class.getSimpleName();
    public ObservableRecyclerView recyclerView;
    public FrameLayout contentFrame;
    public ShadowView shadowView;
    public ImageView backgroundImage;
    public AppCompatTextView whoopsText, unableToFindText, titleText;
    public AppCompatButton refreshButton;
    public ConstraintLayout rootLayout;
    public Intent intent;
    public String moduleId;
    /**
     * Shared between the activity and DraftsAdapter. It is cleared and refilled by
     * refreshDraftList, and its order and positions are the ones the adapter binds and its click
     * handlers index into.
     */
    public final ArrayList<RCU> draftList = new ArrayList<>();
    public ImageView backButton;
    public CPVSaveRecyclerActivity.DraftsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. getIntentData must set moduleId before initViews runs
        // the first query. setListeners and applyInsets use views that only exist after initViews
        // has looked them up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpv_save_recycler);
        setSecurity();
        getIntentData();
        initViews();
        setListeners();
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, not only on the first launch. A tracking failure is logged and
            // does not affect the screen.
            AnalyticsTracker.trackScreen("CPV Draft", this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void initViews() {
        try {
            rootLayout = findViewById(R.id.rcu_root_layout);
            contentFrame = findViewById(R.id.flContainer);
            recyclerView = findViewById(R.id.rvDraft);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            shadowView = findViewById(R.id.noFlDataFoundLayout);
            whoopsText = findViewById(R.id.whoops_storm);
            // Each visible text is taken from the language key set, with the string resource
            // passed as the fallback value.
            whoopsText.setText(LanguagesKeySet.getInstance()
                    .getApp_whoops(ApplicationLoader.getInstance().getResources().getString(R.string.whoops)));
            unableToFindText = findViewById(R.id.we_are_unable_to_find_data_that);
            unableToFindText.setText(LanguagesKeySet.getInstance()
                    .getApp_we_are_unable_to_find_data_that(ApplicationLoader.getInstance().getResources().getString(R.string.we_are_unable_to_find_data_that)));
            refreshButton = findViewById(R.id.refresh_button);
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.refresh_button)));
            titleText = findViewById(R.id.tempTitleView);
            AppUtils.boldAppCompatTextView(titleText);
            backButton = findViewById(R.id.back_button);
            // The refresh button stays hidden, so the placeholder only shows the localized message
            // and the animated image.
            refreshButton.setVisibility(View.GONE);
            backgroundImage = findViewById(R.id.iv_empty_default_frame_image);
            Glide.with(this).asGif().load(R.drawable.cpv_drafts).into(backgroundImage);
            titleText.setText(LanguagesKeySet.getInstance()
                    .getApp_drafts(ApplicationLoader.getInstance().getResources().getString(R.string.drafts)));
            // The backup has to be written into the provider before refreshDraftList queries it,
            // or the restored drafts would not appear until the next refresh.
            restoreDraftsFromBackup();
            refreshDraftList();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setListeners() {
        try {
            backButton.setOnClickListener(view -> onBackClicked(view));
            refreshButton.setOnClickListener(view -> {

            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Hides the list and shows the placeholder. Any exception is logged and the screen is left as
     * it was.
     */
    private void showEmptyState() {
        try {
            recyclerView.setVisibility(View.GONE);
            shadowView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Has the same effect as the toolbar home item in onOptionsItemSelected: it finishes and runs
     * the closing transition.
     */
    public final void onBackClicked(View view) {
        finish();
        ActivityUtils.finishTransition(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ActivityUtils.finishTransition(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getIntentData() {
        try {
            intent = getIntent();
            // This id filters every draft query. If the extra is absent, moduleId stays null.
            moduleId = intent.getStringExtra("moduleId");
            Logger.debug(TAG + "ModuleId-", moduleId);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Appends one RCU per provider row for this module to draftList. It does not clear the list
     * first, so callers clear it beforehand, as refreshDraftList does.
     */
    public final void loadDrafts() {
        try {
            int counter = 0;
            Logger.debug(TAG, moduleId);
            // The rows come back newest first. The label logic below depends on this order to
            // place a date label above the first draft of each date group.
            String orderBy = "_rcusave_created DESC";
            String[] selectionArgs = {moduleId};
            // The selection closes the WHERE clause to group the rows by creation time
            String selection =
                    "_id IS NOT NULL  AND _rcusave_module_id=?) GROUP BY ( _rcusave_created";

            Cursor cursor =
                    getContentResolver().query(
                            RcuSaveContract.CONTENT_URI,
                            null,
                            selection,
                            selectionArgs,
                            orderBy);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    RCU entry = new RCU();
                    entry.setmId(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_unq_id")));
                    try {
                        entry.setmValue(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_title_")));
                        // mMin keeps the formatted time of day for display, and mMax keeps the raw
                        // creation timestamp string so it can be parsed again for labels. If
                        // parsing fails here, the entry is still kept without these values.
                        entry.setmMin(AppUtils.formatTimeOfDay(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_created")))));
                        entry.setmMax(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_created")));

                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }

                    // Sets a label only when the relative date changes. For example, if the helper
                    // gives the same label for the first two timestamps and a different one for
                    // the third, only entries 1 and 3 get a label. An unparsable timestamp leaves
                    // the entry unlabelled.
                    try {
                        if (draftList.isEmpty()) {
                            entry.setmLabel(AppUtils.getRelativeDateLabel(Long.parseLong(entry.getmMax())));
                        } else if (!AppUtils.getRelativeDateLabel(Long.parseLong(draftList.get(draftList.size() - 1).getmMax())).equalsIgnoreCase(AppUtils.getRelativeDateLabel(Long.parseLong(entry.getmMax())))) {
                            entry.setmLabel(AppUtils.getRelativeDateLabel(Long.parseLong(entry.getmMax())));
                        }


                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }

                    // A row whose unique id is already in draftList is dropped, so each draft id
                    // appears once.
                    if (isUniqueDraft(entry.getmId())) {
                        draftList.add(entry);
                    }

                    counter++;
                } while (cursor.moveToNext());
            }

            try {
                // The cursor is closed here on both the empty and non-empty paths. An exception
                // thrown inside the loop skips this close and goes to the outer catch instead.
                if (cursor != null) cursor.close();
            } catch (Exception ex) {
                Logger.error(TAG, ex);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Deletes every provider row that has this draft's unique id, removes the entry from the list,
     * and then either rebuilds the list from the provider or shows the placeholder. An invalid
     * position throws and is only logged.
     */
    public final void deleteDraft(int position) {
        try {
            getContentResolver().delete(RcuSaveContract.CONTENT_URI, "_rcusave_unq_id=?", new String[]{draftList.get(position).getmId()});
            draftList.remove(position);
            if (draftList != null && draftList.size() > 0) {
                // Reloading through refreshDraftList also recomputes the date labels and rebinds
                // the position-based click handlers for the entries that shifted.
                refreshDraftList();
            } else if (draftList.size() == 0) {
                showEmptyState();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Makes a case-insensitive linear scan over draftList. It returns true for an empty list. It
     * also returns true when an exception occurs, such as an entry with a null id, so the entry is
     * then kept.
     */
    public final boolean isUniqueDraft(String draft_id) {
        try {
            if (draftList != null && draftList.size() > 0) {
                for (int i = 0; i < draftList.size(); i++) {
                    if (draftList.get(i).getmId().equalsIgnoreCase(draft_id)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        return true;
    }

    /**
     * Copies each object in the "data" array of the stored backup JSON into one provider row,
     * mapping each JSON key to its column. The backup is cleared only after every row has been
     * inserted, so a failure part way leaves the backup in place for the next call.
     */
    public final void restoreDraftsFromBackup() {
        try {
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getPreferences().getRcuDraftBackup())) {
                JsonArrayWrapper jArray = new JsonObject2(ApplicationLoader.getInstance().getPreferences().getRcuDraftBackup()).getJsonArray("data");

                for (int x = 0; x < jArray.length(); x++) {
                    JsonObject2 jObj = jArray.getJsonObject(x);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_rcusave_unq_id", jObj.getString("RCUSaveId"));
                    contentValues.put("_rcusave_unq_id_", jObj.getString("RCUSaveUnqId"));
                    contentValues.put("_rcusave_title_", jObj.getString("RCUSaveTitle"));
                    contentValues.put("_rcusave_field_id", jObj.getString("RCUSaveFieldId"));
                    contentValues.put("_rcusave_type_element", jObj.getString("RCUSaveTypeElement"));
                    contentValues.put("_rcusave_label", jObj.getString("RCUSaveLabel"));
                    contentValues.put("_rcusave_value_position", jObj.getString("RCUSaveValuePosition"));
                    contentValues.put("_rcusave_value", jObj.getString("RCUSaveValue"));
                    contentValues.put("_rcusave_value_others", jObj.getString("RCUSaveValueOthers"));
                    contentValues.put("_rcusave_created", jObj.getString("RCUSaveCreated"));
                    contentValues.put("_rcusave_updated", jObj.getString("RCUSaveUpdated"));
                    contentValues.put("_rcusave_module_id", jObj.getString("RCUSaveModuleId"));
                    getContentResolver().insert(RcuSaveContract.CONTENT_URI, contentValues);
                }

                // Clearing the backup here stops a later call from inserting the same rows again.
                ApplicationLoader.getInstance().getPreferences().setRcuDraftBackup(null);
                Logger.debug(TAG, "restoreRCUDraftsFromBackUp::restored");
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Rebuilds draftList from the provider and then swaps in a new adapter or shows the
     * placeholder. Its first caller is initViews, so recyclerView and shadowView must already be
     * bound.
     */
    public final void refreshDraftList() {
        try {
            if (draftList != null && draftList.size() > 0) {
                draftList.clear();
            }
            loadDrafts();
            if (draftList != null && draftList.size() > 0) {
                if (adapter != null) {
                    adapter = null;
                }
                // A new adapter is created on every refresh, so the positions captured by the row
                // click handlers always match the current list.
                adapter = new DraftsAdapter();
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.GONE);
            } else {
                showEmptyState();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Asks for confirmation before deleting the draft at the given position. It reuses the shared
     * update dialog layout with its list and title hidden and only the message area shown.
     */
    public final void showDeleteDialog(int position) {
        try {
            AlertDialog dialog;

            View view = LayoutInflater.from(this).inflate(R.layout.update_dialog_layout, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);

            // This local titleText hides the activity field of the same name. The bold call at the
            // end of this method applies to the dialog's title view, not the toolbar title.
            AppCompatTextView titleText = view.findViewById(R.id.update_dialog_title_view);
            AppCompatTextView messageText = view.findViewById(R.id.update_dialog_message_view);
            AppCompatButton acceptBtn = view.findViewById(R.id.accept_btn);
            AppCompatButton rejectBtn = view.findViewById(R.id.reject_btn);
            ScrollView scrollView = view.findViewById(R.id.scrollView);
            RecyclerView listView = view.findViewById(R.id.list);
            scrollView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            messageText.setText("Are you sure you want to delete the draft?");
            dialog = builder.create();
            dialog.show();
            // The window size is set after show(). The width is the screen width minus 200 pixels,
            // and the height wraps the content.
            dialog.getWindow().setLayout(AppUtils.getScreenWidth(CPVSaveRecyclerActivity.this) - 200, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.prompt_drawable);
            // The dialog cannot be cancelled, so it closes only through the yes or no button.
            dialog.setCancelable(false);
            acceptBtn.setText(LanguagesKeySet.getInstance().getApp_yes(ApplicationLoader.getInstance().getResources().getString(R.string.yes)));
            rejectBtn.setText(LanguagesKeySet.getInstance().getApp_no(ApplicationLoader.getInstance().getResources().getString(R.string.no)));

            acceptBtn.setOnClickListener(v -> {
                onDeleteConfirmed(position, dialog, v);
            });

            rejectBtn.setOnClickListener(v -> {
                dialog.dismiss();
            });

            AppUtils.boldAppCompatTextView(titleText);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Deletes first and then dismisses the dialog. The position is the one captured when the row
     * was bound.
     */
    public final void onDeleteConfirmed(int position, AlertDialog dialog, View acceptButton) {
        deleteDraft(position);
        dialog.dismiss();
    }

    /**
     * Renders draftList with a single row type. Each row shows the title, an optional date label
     * and the time, with edit and delete actions.
     */
    public class DraftsAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {
        public final String tag = DraftsAdapter.class.getSimpleName();

        public final int VIEW_TYPE_DRAFT = 0;
        public final LayoutInflater inflater = LayoutInflater.from(CPVSaveRecyclerActivity.this);

        public DraftsAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // There is only one view type, so every row is created and bound as a DraftViewHolder.
            return getItemType(position);
        }

        public int getItemType(int position) {
            return VIEW_TYPE_DRAFT;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type check is a guard before the cast that bindDraftViewHolder performs.
            if (holder instanceof DraftViewHolder) {
                bindDraftViewHolder(holder, position);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DraftViewHolder(inflater.inflate(R.layout.active_draft_sides_list_item, parent, false));

        }

        @Override
        public int getItemCount() {
            // Reads the activity's list directly, so the count changes as soon as draftList
            // changes.
            return draftList.size();
        }

        public final void onDeleteClicked(int position, View view) {
            showDeleteDialog(position);
        }

        /**
         * Starts the editor in draft mode with this draft's id and the current module id, and then
         * finishes this screen. The list therefore has to be reloaded, through onCreate, when the
         * user comes back.
         */
        public final void openDraft(int position, View view) {
            Intent intent = new Intent(CPVSaveRecyclerActivity.this, CPVRecyclerActivity.class);
            intent.putExtra("isOpenFromDraft", true);
            intent.putExtra("mDraftId", draftList.get(position).getmId());
            intent.putExtra("moduleId", moduleId);
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing CPVRecyclerActivity
            // in the task, rather than adding a second one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CPVSaveRecyclerActivity.this.startActivity(intent);
            ActivityUtils.startTransition(CPVSaveRecyclerActivity.this);
            CPVSaveRecyclerActivity.this.finish();
        }

        public class DraftViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView titleText, dateText;
            public LinearLayout editLayout, deleteLayout, container;
            public AppCompatTextView editText, deleteText;
            public AppCompatTextView labelText;

            /**
             * The localized edit and delete captions are set once for each holder, not on every
             * bind.
             */
            public DraftViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.active_draft_sides_item_title_view);
                dateText = itemView.findViewById(R.id.active_draft_sides_item_date_view);
                labelText = itemView.findViewById(R.id.active_draft_sides_item_label);
                container = itemView.findViewById(R.id.view_sides_item_container);
                editLayout = itemView.findViewById(R.id.active_draft_sides_item_edit_layout);
                deleteLayout = itemView.findViewById(R.id.active_draft_sides_item_delete_layout);
                editText = itemView.findViewById(R.id.items_grid_item_edit_view);
                editText.setText(LanguagesKeySet.getInstance().getApp_edit(ApplicationLoader.getInstance().getString(R.string.edit)));
                deleteText = itemView.findViewById(R.id.items_grid_item_net_sms_view);
                deleteText.setText(LanguagesKeySet.getInstance().getApp_delete(ApplicationLoader.getInstance().getString(R.string.delete)));
            }
        }

        public final void bindDraftViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                ((DraftViewHolder) holder).titleText.setText(draftList.get(position).getmValue());
                AppUtils.boldAppCompatTextView(((DraftViewHolder) holder).titleText);
                // Only entries that loadDrafts gave a label show the label view. It is hidden
                // otherwise, so a recycled row does not keep a previous label.
                if (!TextUtils.isEmpty(draftList.get(position).getmLabel())) {
                    ((DraftViewHolder) holder).labelText.setVisibility(View.VISIBLE);
                    ((DraftViewHolder) holder).labelText.setText(draftList.get(position).getmLabel());
                } else {
                    ((DraftViewHolder) holder).labelText.setVisibility(View.GONE);
                }
                // The time text is cleared when it is missing, so a recycled row never shows a
                // previous draft's time.
                if (!TextUtils.isEmpty(draftList.get(position).getmMin())) {
                    ((DraftViewHolder) holder).dateText.setText(draftList.get(position).getmMin());
                } else {
                    ((DraftViewHolder) holder).dateText.setText("");
                }
                ((DraftViewHolder) holder).editLayout.setOnClickListener(view -> {
                    openDraft(position, view);
                });

                ((DraftViewHolder) holder).deleteLayout.setOnClickListener(view -> {
                    onDeleteClicked(position, view);
                });
            } catch (Exception e) {
                Logger.error(tag, e);
            }
        }

        @Override
        public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
            // Returning false here means no divider is hidden for any position.
            return false;
        }
    }
}
