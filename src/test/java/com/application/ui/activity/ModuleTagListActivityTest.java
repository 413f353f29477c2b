/*
 * Follows a tag-list module from its home tile. The Notices tile opens the tag list, which must
 * show two tags; the first tag's unread badge is checked, and so are the Intents that a tap on
 * each tag starts. The second tag's Intent then builds the broadcast feed, which must end up with
 * exactly one post.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Universal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ModuleTagListActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void aTagListModuleOpensItsTagsAndATagOpensItsChildrenOrItsPosts() throws Exception {
        // The Notices module of the login's module list has its tag list on, with its tags as BroadcastTags.
        Intent opened = HomeModules.openTile("Notices");
        assertEquals(ModuleTagListActivity.class.getName(), opened.getComponent().getClassName());

        ModuleTagListActivity tags = Robolectric.buildActivity(ModuleTagListActivity.class, opened).setup().get();
        RecyclerView list = tags.findViewById(R.id.recyclerView);
        // The tags arrive asynchronously. The loop polls up to 100 times, 50 ms apart (about five
        // seconds). Each pass sleeps so other threads can run and idles the main looper so posted
        // results are applied, and it stops once the adapter exists and holds rows.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is laid out at 480 x 800 so that holders exist for positions 0 and 1 before
        // they are read and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Policies holds HR, under which the server files two posts that the user hasn't read.
        assertEquals("2", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_tag_unread)).getText().toString());

        // The first tag (id "150") opens its children, marked by isFromRoot being false. The
        // extra's default is true, so an Intent that lacks the extra fails the check.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent children = shadowOf(tags).getNextStartedActivity();
        assertFalse(children.getBooleanExtra("isFromRoot", true));
        assertEquals("150", children.getStringExtra("TagID"));

        // The second tag opens its posts, and the Intent carries its id "152" and its name.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent posts = shadowOf(tags).getNextStartedActivity();
        assertEquals("152", posts.getStringExtra("TagID"));
        assertEquals("Offers", posts.getStringExtra("TagName"));
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, posts).setup().get();
        // The feed fills asynchronously, so the test waits until the adapter's visible items
        // number exactly one before reading the post id.
        AwardScreensTest.waitFor(() -> feed.broadcastAdapter.visibleItems.size() == 1);
        assertEquals(1, feed.broadcastAdapter.visibleItems.size()); // the module's oldest post, its one under Offers
        assertEquals("1503", ((Universal) feed.broadcastAdapter.visibleItems.get(0)).getBroadcastID());
    }
}
