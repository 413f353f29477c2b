package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ModuleContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ModuleTagListActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void aTagListModuleOpensItsTagsAndATagOpensItsChildrenOrItsPosts() throws Exception {
        ContentValues values = new ContentValues();
        values.put("_module_id", "1");
        values.put("_module_client_name", "Announcement");
        values.put("_module_name", "Announcements");
        values.put("_module_group_id", "0");
        values.put("_module_is_tag_list_enabled", "true");
        values.put("_module_broadcast_tags", "[{\"TagID\":\"7\",\"TagName\":\"Policies\",\"ModuleID\":\"1\",\"UnreadCount\":2,"
                + "\"Children\":[{\"TagID\":\"8\",\"TagName\":\"HR\",\"ModuleID\":\"1\"}]},{\"TagID\":\"9\",\"TagName\":\"Offers\",\"ModuleID\":\"1\"}]");
        ApplicationProvider.getApplicationContext().getContentResolver().insert(ModuleContract.CONTENT_URI, values);

        Intent opened = HomeModules.open("1");
        assertEquals(ModuleTagListActivity.class.getName(), opened.getComponent().getClassName());

        ModuleTagListActivity tags = Robolectric.buildActivity(ModuleTagListActivity.class, opened).setup().get();
        RecyclerView list = tags.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_tag_unread)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent children = shadowOf(tags).getNextStartedActivity();
        assertFalse(children.getBooleanExtra("isFromRoot", true));
        assertEquals("7", children.getStringExtra("TagID"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent posts = shadowOf(tags).getNextStartedActivity();
        assertEquals("9", posts.getStringExtra("TagID"));
        assertEquals("Offers", posts.getStringExtra("TagName"));
    }
}
