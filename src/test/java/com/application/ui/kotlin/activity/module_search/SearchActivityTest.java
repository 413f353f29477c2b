/*
 * Opens the Announcement module list and waits until its four stored posts are shown. It then
 * follows the list's search button into the search screen, built from the intent the list started.
 * Typing "office" is expected to give one visible result, while a single letter is expected to
 * hide the results list and show the shadow overlay view.
 */
package com.application.ui.kotlin.activity.module_search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.ui.activity.HomeModules;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * Polls up to 100 times, sleeping 50 ms and then draining the main looper, so it waits about 5
     * s at most. On timeout it returns quietly and leaves the failure to the assertion that
     * follows.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theModuleListsSearchFindsItsItemsByTheWordsTypedAndOneLetterShowsNone() throws Exception {
        Intent list = HomeModules.openTile("Announcement");
        BroadcastRecyclerActivity module = Robolectric.buildActivity(BroadcastRecyclerActivity.class, list).setup().get();
        waitFor(() -> module.broadcastAdapter.visibleItems.size() == 4); // the module's posts, stored by its sync
        module.findViewById(R.id.btn_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(module).getNextStartedActivity()).setup().get();

        EditText field = search.findViewById(R.id.edit_search);
        RecyclerView results = search.findViewById(R.id.results_recycler);
        // Setting text fires the field's watchers; the results come back asynchronously, which is
        // why the adapter is awaited.
        field.setText("office");
        waitFor(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.getVisibility());

        // After one letter a single looper idle is enough here, since no data is awaited: the list
        // must already be GONE and the shadow view VISIBLE.
        field.setText("r");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.shadow_view).getVisibility());
    }
}
