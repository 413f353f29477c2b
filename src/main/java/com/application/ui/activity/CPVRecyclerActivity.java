/*
 * Opens a form screen whose title comes from the module id and whose close button finishes with
 * the app's exit transition. When the intent's isOpenFromDraft flag is set, loadDraft fills
 * fieldList from the content provider before the list is handed to FormFieldAdapter, so the
 * recycler is built over the saved rows. Otherwise the list stays empty.
 */
package com.application.ui.activity;

import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.beans.RCU;

import java.util.ArrayList;

import in.dortevex.core.databinding.ActivityRecyclerRcuBinding;
import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.FormFieldAdapter;
import unnamed.Logger;
import unnamed.RcuSaveContract;

/**
 * The form screen that a saved draft reopens (CPVSaveRecyclerActivity passes isOpenFromDraft,
 * mDraftId and moduleId). Written from its callers: it shows the fields of draft mDraftId, one
 * RcuSaveContract row each, in FormFieldAdapter's rows, under the module's name.
 */
public class CPVRecyclerActivity extends BaseFontActivity {
    public static final String TAG = CPVRecyclerActivity.class.getSimpleName();
    public ActivityRecyclerRcuBinding binding;
    /**
     * Final, and shared by reference with FormFieldAdapter; rows are appended to it and the list
     * itself is never replaced.
     */
    public final ArrayList<RCU> fieldList = new ArrayList<>();
    public String mDraftId, moduleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecyclerRcuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mDraftId = getIntent().getStringExtra("mDraftId");
        moduleId = getIntent().getStringExtra("moduleId");
        binding.tvModuleName.setText(AppUtils.getModuleTitle(moduleId));
        binding.ivClose.setOnClickListener(view -> {
            finish();
            ActivityUtils.finishTransition(this);
        });
        if (getIntent().getBooleanExtra("isOpenFromDraft", false)) {
            loadDraft();
        }
        binding.scrollWo.setLayoutManager(new LinearLayoutManager(this));
        binding.scrollWo.setAdapter(new FormFieldAdapter(this, fieldList));
    }

    /** Reads the draft's fields in the order they were saved. */
    public final void loadDraft() {
        // Rows are matched on the draft id and sorted by _id ascending. A null cursor skips the
        // loop, and try-with-resources closes a non-null one on every path.
        try (Cursor cursor = getContentResolver().query(RcuSaveContract.CONTENT_URI, null,
                "_rcusave_unq_id=?", new String[]{mDraftId}, "_id ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                RCU field = new RCU();
                // Each row takes the draft id from the intent, not from a column.
                field.setmId(mDraftId);
                // A missing column makes getColumnIndexOrThrow throw; the catch below logs it and
                // keeps the rows already added.
                field.setmFieldId(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_field_id")));
                field.setmElementType(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_type_element")));
                field.setmLabel(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_label")));
                field.setmValue(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_value")));
                field.setmValuePosition(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_value_position")));
                field.setmValueOthers(cursor.getString(cursor.getColumnIndexOrThrow("_rcusave_value_others")));
                fieldList.add(field);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
}
