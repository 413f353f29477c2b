/*
 * Measures a RecyclerView that uses the package's LinearLayoutManager and three fixed 120×40 rows
 * within AT_MOST bounds. It checks that the width follows the rows plus padding instead of the 500
 * offered, that the height sums the rows plus padding, and that the height stops at a smaller
 * bound. onMeasure needs the Recycler and State that only a real layout pass supplies, so the
 * manager captures them first.
 */
package com.application.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinearLayoutManagerTest {

    /**
     * The row size every measured value in the test is derived from.
     */
    private static final int ITEM_WIDTH = 120;
    private static final int ITEM_HEIGHT = 40;

    /** Fixed-size rows, as the screens' adapters hand in. */
    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ITEM_WIDTH, ITEM_HEIGHT));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            // Three rows, so a full column is 3 × 40 = 120 high before padding.
            return 3;
        }
    }

    /** Keeps the recycler and state the RecyclerView hands the layout manager, to measure with them. */
    private static class CapturingManager extends LinearLayoutManager {
        RecyclerView.Recycler recycler;
        RecyclerView.State state;

        CapturingManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            this.recycler = recycler;
            this.state = state;
            // Calls super so the normal layout still happens after capturing.
            super.onLayoutChildren(recycler, state);
        }
    }

    private static int atMost(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    @Test
    public void wrapContentListIsSizedToItsChildrenAcrossAndCappedAlongItsOrientation() {
        Context context = ApplicationProvider.getApplicationContext();
        RecyclerView list = new RecyclerView(context);
        // Padding adds 5 + 5 = 10 across and 7 + 7 = 14 down to every expected size.
        list.setPadding(5, 7, 5, 7);
        CapturingManager manager = new CapturingManager(context);
        list.setLayoutManager(manager);
        list.setAdapter(new RowAdapter());
        // This first measure and layout fill recycler and state; before them, onMeasure would be
        // called with nulls.
        list.measure(atMost(500), atMost(1000));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());

        // Width (the cross orientation) follows the row, not the 500 available; height adds up the rows.
        manager.onMeasure(manager.recycler, manager.state, atMost(500), atMost(1000));
        // 120 + 10 = 130.
        assertEquals(ITEM_WIDTH + 10, list.getMeasuredWidth());
        // 3 × 40 + 14 = 134, inside the 1000 bound.
        assertEquals(3 * ITEM_HEIGHT + 14, list.getMeasuredHeight());

        // Along the orientation, the rows stop counting once the bound is reached.
        manager.onMeasure(manager.recycler, manager.state, atMost(500), atMost(70));
        assertEquals(ITEM_WIDTH + 10, list.getMeasuredWidth());
        // The rows plus padding would need 134, but the measured height stays at the 70 bound.
        assertEquals(70, list.getMeasuredHeight());
    }
}
