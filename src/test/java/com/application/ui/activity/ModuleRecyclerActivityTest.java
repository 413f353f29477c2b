package com.application.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.ModuleContract;

@RunWith(RobolectricTestRunner.class)
public class ModuleRecyclerActivityTest {

    private static void module(String id, String name, String groupId, String isGroup, String hidden) {
        ContentValues values = new ContentValues();
        values.put("_module_id", id);
        values.put("_module_client_name", name);
        values.put("_module_priority", id.replace("G-", ""));
        values.put("_module_group_id", groupId);
        values.put("_module_is_group", isGroup);
        values.put("_module_is_hidden", hidden);
        values.put("_module_unread", "0");
        ApplicationProvider.<Application>getApplicationContext().getContentResolver().insert(ModuleContract.CONTENT_URI, values);
    }

    @Test
    public void aGroupTileOnHomeOpensTheGroupsModuleListWhichOpensATappedModule() {
        module("G-7", "Learning", "0", "1", "0");
        module("3", "Training", "7", "0", "0");
        module("4", "Quizzes", "7", "0", "0");
        module("5", "Old", "7", "0", "1");
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.modules_home);
        grid.performItemClick(null, 0, 0);
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ModuleRecyclerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("groupId"));

        ModuleRecyclerActivity list = Robolectric.buildActivity(ModuleRecyclerActivity.class, opened).setup().get();
        assertEquals("Learning", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView recycler = list.findViewById(R.id.businessRecyclerView);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        assertEquals(2, recycler.getAdapter().getItemCount());
        View second = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Quizzes", ((TextView) second.findViewById(R.id.titleTv)).getText().toString());

        second.findViewById(R.id.item_container).performClick();
        Intent module = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("4", module.getStringExtra("moduleId"));
        assertEquals("Quizzes", module.getStringExtra("title"));
    }

    @Test
    public void aGroupWithNoModulesShowsTheEmptyState() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ModuleRecyclerActivity.class)
                .putExtra("groupId", "9").putExtra("title", "Empty");
        ModuleRecyclerActivity list = Robolectric.buildActivity(ModuleRecyclerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.businessRecyclerView).getVisibility());
    }
}
