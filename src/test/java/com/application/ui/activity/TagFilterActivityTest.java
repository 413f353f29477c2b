/*
 * Checks that the tag filter screen reads module 1's tags, inserted through the content resolver,
 * into a parent list and a child list, and hands the ticked child ids back as the "tagFilter"
 * result. laidOut gives each list a size so that its row holders exist for lookups and clicks.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import unnamed.DortevexTagContract;

@RunWith(RobolectricTestRunner.class)
public class TagFilterActivityTest {

    /**
     * Every column is stored as text, and the module id is always "1" to match the moduleId extra
     * that the screen is started with.
     */
    private static void tag(String id, String parent, String name, String priority) {
        ContentValues values = new ContentValues();
        values.put("_dortevex_tag_id", id);
        values.put("_dortevex_tag_parent_id", parent);
        values.put("_dortevex_tag_module_id", "1");
        values.put("_dortevex_tag_name", name);
        values.put("_dortevex_tag_priority", priority);
        ApplicationProvider.getApplicationContext().getContentResolver().insert(DortevexTagContract.CONTENT_URI, values);
    }

    /**
     * Measure specs of 0 mean unspecified with size 0, and the layout to 480 by 800 is what
     * creates the view holders; without it findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void showsTheModulesTagTreeAndReturnsTheTickedTags() {
        // Tags are inserted out of priority order: North (priority 1) comes after South (priority
        // 2), and tag 13's parent 9 matches no inserted tag.
        tag("10", "0", "Region", "1");
        tag("20", "0", "Product", "2");
        tag("12", "10", "South", "2");
        tag("11", "10", "North", "1");
        tag("13", "9", "Elsewhere", "1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TagFilterActivity.class).putExtra("moduleId", "1");
        TagFilterActivity activity = Robolectric.buildActivity(TagFilterActivity.class, intent).setup().get();

        RecyclerView parents = laidOut(activity, R.id.recycler_parent);
        // Only one parent is expected, Region, even though Product also has parent 0.
        assertEquals(1, parents.getAdapter().getItemCount());
        assertEquals("Region", ((TextView) parents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_text)).getText().toString());
        RecyclerView children = laidOut(activity, R.id.recycler_child);
        // These are Region's two children, and position 1 holds South, so the children are ordered
        // by priority rather than by insertion.
        assertEquals(2, children.getAdapter().getItemCount());
        assertEquals("South", ((TextView) children.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.child_name_text)).getText().toString());

        // This ticks South, whose id 12 is the only one returned.
        children.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container_layout).performClick();
        activity.findViewById(R.id.confirm_text).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The result is read from the shadow because the screen was not started for a result.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("12"), shadow.getResultIntent().getStringArrayListExtra("tagFilter"));
    }

    @Test
    public void resetReturnsAnEmptyFilter() {
        tag("10", "0", "Region", "1");
        tag("11", "10", "North", "1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TagFilterActivity.class).putExtra("moduleId", "1");
        TagFilterActivity activity = Robolectric.buildActivity(TagFilterActivity.class, intent).setup().get();
        // This ticks North, the only child, so the reset below has something to clear.
        laidOut(activity, R.id.recycler_child).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_layout).performClick();
        activity.findViewById(R.id.reset_text).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Reset still returns RESULT_OK, with an empty list rather than a missing extra.
        assertEquals(0, shadow.getResultIntent().getStringArrayListExtra("tagFilter").size());
    }
}
