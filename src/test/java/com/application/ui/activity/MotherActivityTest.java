package com.application.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.application.beans.Banner;

import org.json.JSONObject;

import unnamed.ModuleContract;

@RunWith(RobolectricTestRunner.class)
public class MotherActivityTest {

    private static void module(String id, String name, String priority, String hidden) {
        ContentValues values = new ContentValues();
        values.put("_module_id", id);
        values.put("_module_client_name", name);
        values.put("_module_priority", priority);
        values.put("_module_group_id", "0");
        values.put("_module_is_hidden", hidden);
        ApplicationProvider.<Application>getApplicationContext().getContentResolver().insert(ModuleContract.CONTENT_URI, values);
    }

    @Test
    public void showsVisibleModulesOfTheLocalTableInPriorityOrderAndOpensATappedOne() {
        module("2", "Training", "3", "0");
        module("1", "Announcement", "1", "0");
        module("5", "Archive", "2", "1");
        MotherActivity activity = Robolectric.buildActivity(MotherActivity.class).setup().get();

        GridView grid = activity.findViewById(R.id.modules_home);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Announcement", grid.getAdapter().getItem(0));
        assertEquals("Training", grid.getAdapter().getItem(1));

        grid.performItemClick(null, 1, 1);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("2", opened.getStringExtra("moduleId"));
        assertEquals("Training", opened.getStringExtra("title"));
    }

    @Test
    public void anInternalBannerOpensItsModuleAndAnExternalOneItsAddress() throws Exception {
        module("2", "Training", "3", "0");
        MotherActivity activity = Robolectric.buildActivity(MotherActivity.class).setup().get();
        Banner internal = new Banner();
        internal.dataSetter(new JSONObject().put("LinkType", "Internal").put("Link", "2"));
        activity.onBannerClicked(internal, true);
        assertEquals("2", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("moduleId"));

        Banner external = new Banner();
        external.dataSetter(new JSONObject().put("LinkType", "External").put("Link", "https://portal.example/offers"));
        activity.onBannerClicked(external, false);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://portal.example/offers", opened.getDataString());
    }
}
