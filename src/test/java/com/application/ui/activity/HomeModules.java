package com.application.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;

import org.robolectric.Robolectric;

import unnamed.AppUtils;

/** A module tile of the home screen: stores the module as the sync does and taps it. */
public final class HomeModules {

    public static Intent open(String moduleId, String identifier, String name) {
        ContentValues module = new ContentValues();
        module.put("_module_id", moduleId);
        module.put("_module_name", name);
        module.put("_module_identifier_name", identifier);
        ApplicationProvider.getApplicationContext().getContentResolver()
                .insert(Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_module"), module);
        return open(moduleId);
    }

    /** Taps the tile of a module that the module table holds. */
    public static Intent open(String moduleId) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openModule(home, AppUtils.getModuleConfig(moduleId));
        return shadowOf(home).getNextStartedActivity();
    }

    /** Signs the demo user in through the login screen and opens the home screen that it leads to. */
    public static MotherActivity signedInHome() throws InterruptedException {
        Intent toHome = SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class));
        return Robolectric.buildActivity(MotherActivity.class, toHome).setup().get();
    }

    /** Taps the home tile of that title and gives the screen that it opens. */
    public static Intent tapTile(MotherActivity home, String title) throws InterruptedException {
        RecyclerView tiles = tiles(home);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (title.contentEquals(((TextView) tile.findViewById(R.id.module_grid_title)).getText())) {
                tile.performClick();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("No tile " + title);
    }

    /** The home tab's module tiles (ModuleRecyclerViewFragment's grid), once its list is shown, laid out. */
    public static RecyclerView tiles(MotherActivity home) throws InterruptedException {
        RecyclerView tiles = home.findViewById(R.id.recyclerview2);
        for (int i = 0; i < 200 && (tiles.getAdapter() == null || tiles.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tiles.layout(0, 0, 480, tiles.getMeasuredHeight());
        return tiles;
    }
}
