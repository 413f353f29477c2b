/*
 * Checks, under Robolectric, the screen that lists the modules of one group. One test takes the
 * Intent produced by tapping the Learning home tile, builds the list from it, and checks the
 * title, the single row and the Intent that tapping the row starts. The other test builds the
 * screen for group "9" straight from an Intent and checks that the empty layout takes the list's
 * place.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ModuleRecyclerActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void aGroupThatTheSignInStoredListsItsModulesWhichOpenOnATap() throws Exception {
        // The tile's Intent carries group id "7". The list screen is built from this same Intent,
        // so its group comes from these extras.
        Intent opened = HomeModules.openTile("Learning");
        assertEquals("7", opened.getStringExtra("groupId"));

        ModuleRecyclerActivity list = Robolectric.buildActivity(ModuleRecyclerActivity.class, opened).setup().get();
        assertEquals("Learning", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView recycler = list.findViewById(R.id.businessRecyclerView);
        // Robolectric does not lay the list out by itself. Measuring it and laying it out at 480 x
        // 800 binds the view holders; without that, findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        assertEquals(1, recycler.getAdapter().getItemCount());
        View training = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Training", ((TextView) training.findViewById(R.id.titleTv)).getText().toString());

        // The click goes to item_container, not to the row root. The Intent it starts carries the
        // Training row's module id "2" and its title.
        training.findViewById(R.id.item_container).performClick();
        Intent module = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("2", module.getStringExtra("moduleId"));
        assertEquals("Training", module.getStringExtra("title"));
    }

    @Test
    public void aGroupWithNoModulesShowsTheEmptyState() {
        // This Intent is not built from a tile: the group id and title extras are set by hand.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ModuleRecyclerActivity.class)
                .putExtra("groupId", "9").putExtra("title", "Empty");
        ModuleRecyclerActivity list = Robolectric.buildActivity(ModuleRecyclerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.businessRecyclerView).getVisibility());
    }
}
