/*
 * Checks the drafts screen of module 7 from start to end. Field rows are written straight into the
 * content provider, and the drafts activity lists them as one row per draft id. Tapping a row's
 * edit area opens the form activity with that draft's fields, and tapping delete and then
 * confirming removes every row of the draft. Both activities read the same content resolver, so
 * rows must be inserted before each activity is built.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.utils.ApplicationLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RcuSaveContract;

@RunWith(RobolectricTestRunner.class)
public class CPVSaveRecyclerActivityTest {

    /**
     * Inserts one field of a saved form as its own row. Rows that share a draftId make up one
     * draft, so the two calls for "d1" give a single list entry. The module id "7" matches the
     * extra that drafts() passes.
     */
    private static void saveField(String draftId, String title, long created, String label, String value) {
        ContentValues row = new ContentValues();
        row.put("_rcusave_unq_id", draftId);
        row.put("_rcusave_title_", title);
        row.put("_rcusave_created", String.valueOf(created));
        row.put("_rcusave_module_id", "7");
        row.put("_rcusave_type_element", "shorttext");
        row.put("_rcusave_label", label);
        row.put("_rcusave_value", value);
        ApplicationLoader.getAppContext().getContentResolver().insert(RcuSaveContract.CONTENT_URI, row);
    }

    /**
     * RecyclerView creates view holders only after measure and layout; without them
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * setup() takes the activity through create, start and resume, using the module id the rows
     * were saved under.
     */
    private static CPVSaveRecyclerActivity drafts() {
        Intent intent = new Intent(ApplicationLoader.getAppContext(), CPVSaveRecyclerActivity.class).putExtra("moduleId", "7");
        return Robolectric.buildActivity(CPVSaveRecyclerActivity.class, intent).setup().get();
    }

    @Test
    public void theDraftsListTheSavedFormsOneReopensInTheFormAndOneIsDeleted() {
        // d1 is saved a second before d2, and the assertions expect d1 at position 1, after the
        // newer d2.
        long now = System.currentTimeMillis();
        saveField("d1", "Shop visit", now - 1000, "Shop name", "Corner Store");
        saveField("d1", "Shop visit", now - 1000, "Owner", "Ravi");
        saveField("d2", "Second visit", now, "Shop name", "Market");

        CPVSaveRecyclerActivity drafts = drafts();
        RecyclerView list = laidOut(drafts.recyclerView);
        // There are three rows but two drafts, because the two d1 fields count once.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Shop visit", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.active_draft_sides_item_title_view)).getText().toString());
        // The click goes to the edit layout inside the row. The screen must finish as it hands the
        // draft id to the form.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.active_draft_sides_item_edit_layout).performClick();
        Intent open = shadowOf(drafts).getNextStartedActivity();
        assertEquals(CPVRecyclerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("d1", open.getStringExtra("mDraftId"));
        assertTrue(drafts.isFinishing());

        // The started intent is replayed into a real form, which loads d1's two fields through the
        // mDraftId extra. Position 1 holds the Owner value, in the order the fields were saved.
        CPVRecyclerActivity form = Robolectric.buildActivity(CPVRecyclerActivity.class, open).setup().get();
        RecyclerView fields = laidOut(form.binding.scrollWo);
        assertEquals(2, fields.getAdapter().getItemCount());
        assertEquals("Ravi", ((TextView) fields.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.form_short_text_input)).getText().toString());

        // A fresh drafts screen is needed because the first one finished.
        CPVSaveRecyclerActivity again = drafts();
        laidOut(again.recyclerView).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.active_draft_sides_item_delete_layout).performClick();
        // Delete asks for confirmation first, and the accept button confirms it. Idling the main
        // looper lets the list refresh before its count is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, again.recyclerView.getAdapter().getItemCount());
        // The provider query shows that every field row of d1 was removed, not only its list
        // entry.
        try (Cursor left = ApplicationLoader.getAppContext().getContentResolver()
                .query(RcuSaveContract.CONTENT_URI, null, "_rcusave_unq_id=?", new String[]{"d1"}, null)) {
            assertEquals(0, left.getCount());
        }
    }
}
