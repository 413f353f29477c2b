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
import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BroadcastContract;
import unnamed.ModuleContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ArchiveActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1001");
    }

    private static RecyclerView laidOut(ArchiveActivity activity) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 1600);
        return activity.recyclerView;
    }

    @Test
    public void theArchiveModuleListsItsTagTreeAndALeafOpensItsArchivedPosts() throws Exception {
        ContentValues module = new ContentValues();
        module.put("_module_id", "50");
        module.put("_module_client_name", "Archive");
        module.put("_module_identifier_name", "Archive");
        module.put("_module_group_id", "0");
        module.put("_module_broadcast_tags", "[{\"TagID\":\"31\",\"TagName\":\"2025\",\"Children\":[{\"TagID\":\"311\",\"TagName\":\"First quarter\"}]},{\"TagID\":\"32\",\"TagName\":\"2024\"}]");
        ApplicationLoader.getAppContext().getContentResolver().insert(ModuleContract.CONTENT_URI, module);
        ArchiveActivity archive = Robolectric.buildActivity(ArchiveActivity.class, HomeModules.open("50")).setup().get();

        RecyclerView tags = laidOut(archive);
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals("2025", ((TextView) tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_tag_name)).getText().toString());
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        ArchiveActivity year = Robolectric.buildActivity(ArchiveActivity.class, shadowOf(archive).getNextStartedActivity()).setup().get();

        RecyclerView quarters = laidOut(year);
        assertEquals(1, quarters.getAdapter().getItemCount());
        quarters.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent posts = shadowOf(year).getNextStartedActivity();
        assertEquals(BroadcastRecyclerActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("311", posts.getStringExtra("TagID"));
        assertEquals("50", posts.getStringExtra("moduleId"));
        assertTrue(posts.getBooleanExtra("IsArchived", false));

        // The leaf's list holds the posts archived under its tag, which the sync keeps under that tag.
        BroadcastRecyclerActivity list = Robolectric.buildActivity(BroadcastRecyclerActivity.class, posts).setup().get();
        List<String> shown = new ArrayList<>();
        AwardScreensTest.waitFor(() -> !list.broadcastAdapter.visibleItems.isEmpty());
        for (Object post : list.broadcastAdapter.visibleItems) shown.add(((Universal) post).getBroadcastID());
        assertEquals(Arrays.asList("151"), shown);
        try (Cursor stored = archive.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_archivetagid=? AND _isarchived=?", new String[]{"311", "1"}, null)) {
            assertEquals(1, stored.getCount());
        }
    }
}
