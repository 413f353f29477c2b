/*
 * Tests HomeExploreFragment hosted in a bare FragmentActivity against the stub backend that the
 * rule provides. The first test checks the single group's two tiles and that a click on a tile
 * starts an activity carrying that module's id. The second test removes one module's colour from
 * the backend's data, launches the section again, and checks that a later launch still shows one
 * group. awaitGroups serves both tests: it pumps the main looper until the list becomes visible,
 * then forces a layout so that view holders exist.
 */
package com.application.ui.kotlin.fragment.homescreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeExploreFragmentTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s). Each sleep lets background work finish, and
     * each idle then runs what that work posted to the main looper. The list is returned even if
     * it never became visible, so a timeout shows up as a failing assertion rather than here.
     */
    private static RecyclerView awaitGroups(FragmentActivity home) throws InterruptedException {
        RecyclerView groups = home.findViewById(R.id.recycler_modules);
        for (int i = 0; i < 100 && groups.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null; 600 by 800 px leaves room for the first
        // row.
        groups.measure(0, 0);
        groups.layout(0, 0, 600, 800);
        return groups;
    }

    @Test
    public void homeShowsTheServersExploreGroupsAndATileOpensItsModule() throws Exception {
        // Nothing in the app hosts the explore section (README: screens that nothing opens).
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeExploreFragment()).commitNow();
        RecyclerView groups = awaitGroups(home);
        assertEquals(1, groups.getAdapter().getItemCount());
        LinearLayout tiles = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.explore_tiles);
        assertEquals(2, tiles.getChildCount());
        assertEquals("Announcement", ((TextView) tiles.getChildAt(0)).getText().toString());
        assertEquals("Training", ((TextView) tiles.getChildAt(1)).getText().toString());
        // The raw explore response kept by the app component must include the quoted string
        // "Learn", so the server's answer was stored as well as shown.
        assertEquals(true, ApplicationLoader.getInstance().getAppComponent().getExploreModulesResponse().contains("\"Learn\""));

        // The second tile is "Training"; clicking it must start an activity whose moduleId extra
        // is "2".
        tiles.getChildAt(1).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("2", opened.getStringExtra("moduleId"));
    }

    /**
     * Each call builds a new activity and a new fragment, as a fresh opening of the section would,
     * and commitNow attaches the fragment before returning.
     */
    private static FragmentActivity launch() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeExploreFragment()).commitNow();
        return home;
    }

    @Test
    public void aListThatCannotBeReadKeepsTheLastOneForTheNextLaunch() throws Exception {
        awaitGroups(launch());
        // The server's explore list now names a module without its colour.
        for (JsonElement module : backend.server.data.getAsJsonArray("modules")) {
            if (module.getAsJsonObject().get("ModuleID").getAsString().equals("2")) module.getAsJsonObject().remove("ModuleColor");
        }
        launch();
        // Polls until backend.server.quietFor(500) reports true, up to 100 tries with looper idles
        // in between, so that the second launch's requests have run their course before the third
        // launch.
        for (int i = 0; i < 100 && !backend.server.quietFor(500); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A third launch still shows one group, even though the backend now serves module 2
        // without ModuleColor.
        assertEquals(1, awaitGroups(launch()).getAdapter().getItemCount());
    }
}
