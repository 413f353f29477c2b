package com.application.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;

import org.robolectric.Robolectric;

/** A module tile of the home screen, as a user who signed in through the login reaches it. */
public final class HomeModules {

    /**
     * The demo user (1001, a manager) signs in through the login, which stores the server's module
     * list; the home screen opens and the tile with the first title is tapped (a group's tile opens
     * the group's list, where the next title is tapped). Returns the screen that the last tap starts.
     */
    public static Intent openTile(String... titles) throws InterruptedException {
        return openTileAs("1001", "demo123", titles);
    }

    /** As openTile, signed in as another user. */
    public static Intent openTileAs(String employeeId, String password, String... titles) throws InterruptedException {
        Intent opened = tapTile(signedInHome(employeeId, password), titles[0]);
        for (int i = 1; i < titles.length; i++) {
            ModuleRecyclerActivity group = Robolectric.buildActivity(ModuleRecyclerActivity.class, opened).setup().get();
            RecyclerView modules = group.findViewById(R.id.businessRecyclerView);
            modules.measure(0, 0);
            modules.layout(0, 0, 480, 800);
            row(modules, R.id.titleTv, titles[i]).findViewById(R.id.item_container).performClick();
            opened = shadowOf(group).getNextStartedActivity();
        }
        return opened;
    }

    private static View row(RecyclerView list, int titleId, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.contentEquals(((TextView) row.findViewById(titleId)).getText())) return row;
        }
        throw new AssertionError("No module tile " + title);
    }

    /** Signs the demo user in through the login screen and opens the home screen that it leads to. */
    public static MotherActivity signedInHome() throws InterruptedException {
        return signedInHome("1001", "demo123");
    }

    private static MotherActivity signedInHome(String employeeId, String password) throws InterruptedException {
        Intent toHome = SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class), employeeId, password);
        return Robolectric.buildActivity(MotherActivity.class, toHome).setup().get();
    }

    /** Taps the home tile of that title and gives the screen that it opens. */
    public static Intent tapTile(MotherActivity home, String title) throws InterruptedException {
        row(tiles(home), R.id.module_grid_title, title).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The home tab's module tiles (ModuleRecyclerViewFragment's grid), once its list is shown, laid out. */
    public static RecyclerView tiles(MotherActivity home) throws InterruptedException {
        RecyclerView tiles = home.findViewById(R.id.recyclerview2);
        SplashActivityTest.waitFor(() -> tiles.getAdapter() != null && tiles.getVisibility() == View.VISIBLE);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tiles.layout(0, 0, 480, tiles.getMeasuredHeight());
        return tiles;
    }
}
