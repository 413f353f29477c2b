/*
 * Drives the home screen after a full sign-in against the StubServerRule backend. The first test
 * checks the order of the module tiles, that a group tile opens the module list, and that each of
 * the two banners opens its own target. It also checks that the first banner ends up showing a
 * bitmap 64 pixels wide. The second test reads an announcement from the tile's feed, then checks
 * that the Unread filter drops it. After the home screen is stopped and resumed, the tile's unread
 * count must fall from 4 to 3. The helpers title and tapBanner read views only after the list or
 * pager has been laid out.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.fragment.BannerImageViewFragment;
import com.application.ui.newuiannouncement.AnnouncementDetailScreensTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MotherActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Reads the text of the view with the given id inside the row at the given position. The list
     * must already be laid out; otherwise the holder lookup returns null and this line throws a
     * NullPointerException.
     */
    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Shows a banner page and taps it (the pager resumes only the page shown); returns the screen that it opens. */
    private static Intent tapBanner(MotherActivity home, ViewPager banners, int page) {
        // The page is set without smooth scrolling. The pager is then measured exactly at 480 x
        // 320, laid out and the looper idled, so the pager creates and resumes the fragment for
        // that page before it is searched for.
        banners.setCurrentItem(page, false);
        banners.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 480, 320);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        // The banner fragments are children of the fragment in content_home. Only the page on
        // screen is resumed, so the loop keeps the resumed BannerImageViewFragment. If none is
        // resumed, shown stays null and the click below throws.
        for (Fragment fragment : home.getSupportFragmentManager().findFragmentById(R.id.content_home).getChildFragmentManager().getFragments()) {
            if (fragment instanceof BannerImageViewFragment && fragment.isResumed()) shown = fragment;
        }
        // The click goes to the image view, using the id from the talview module's resources, not
        // to the fragment's root view.
        shown.requireView().findViewById(com.application.talview.R.id.imageView).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void afterSignInTheHomeTabShowsTheServersModulesAGroupTileOpeningItsGroupAndTheBannersWithTheirImages() throws Exception {
        Intent toHome = SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class));
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class, toHome).setup().get();

        // The user's modules in their priority order, Training under its group's tile.
        RecyclerView tiles = HomeModules.tiles(home);
        // 34 is the number of tiles the demo user gets from the stub data. Positions 0 to 2 are
        // checked to pin down the order.
        assertEquals(34, tiles.getAdapter().getItemCount());
        assertEquals("Announcement", title(tiles, 0, R.id.module_grid_title));
        assertEquals("Learning", title(tiles, 1, R.id.module_grid_title));
        assertEquals("Sales Performance", title(tiles, 2, R.id.module_grid_title));
        // Tile 1 is the Learning group, so its tap must start ModuleRecyclerActivity, and that
        // screen's list must hold only Training.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent group = shadowOf(home).getNextStartedActivity();
        assertEquals(ModuleRecyclerActivity.class.getName(), group.getComponent().getClassName());
        ModuleRecyclerActivity list = Robolectric.buildActivity(ModuleRecyclerActivity.class, group).setup().get();
        RecyclerView modules = list.findViewById(R.id.businessRecyclerView);
        modules.measure(0, 0);
        modules.layout(0, 0, 480, 800);
        assertEquals(1, modules.getAdapter().getItemCount());
        assertEquals("Training", title(modules, 0, R.id.titleTv));

        // The server's banners: the internal one opens its module, the external one its address.
        ViewPager banners = home.findViewById(R.id.viewpager);
        // Banners load asynchronously. waitFor polls until the pager's adapter exists and reports
        // two pages.
        SplashActivityTest.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerContainer).getVisibility());
        // Page 0 is the internal banner. Its Intent carries module id "2", the same id as the
        // Training row in the group list.
        assertEquals("2", tapBanner(home, banners, 0).getStringExtra("moduleId"));
        Intent external = tapBanner(home, banners, 1);
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://portal.example/offers", external.getDataString());
        // The first banner shows its image from the server (64 x 48), not the placeholder of a failed load.
        ImageView image = banners.getChildAt(0).findViewById(com.application.talview.R.id.imageView);
        // Each poll advances the main looper by 250 ms so the image load can post its result. A
        // BitmapDrawable shows that a decoded image is in place, and its width of 64 ties it to
        // the server's image.
        SplashActivityTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return image.getDrawable() instanceof BitmapDrawable;
        });
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aTileCountsTheUsersUnreadPostsAndAPostReadFromItsFeedLeavesTheUnreadFilterAndLowersTheCountBackHome() throws Exception {
        Intent toHome = SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class));
        // The controller is kept, not just the activity, so the home screen can later be driven
        // through pause, stop, restart and resume.
        ActivityController<MotherActivity> home = Robolectric.buildActivity(MotherActivity.class, toHome).setup();
        RecyclerView tiles = HomeModules.tiles(home.get());
        // The announcements that the demo user's groups see: 101 to 104 (the archived ones left out).
        assertEquals("4", title(tiles, 0, R.id.module_grid_unread));

        // Tile 0 is Announcement. The feed is built from the Intent that its tap starts.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        SplashActivityTest.waitFor(() -> feed.broadcastAdapter.visibleItems.size() > 0);
        // Laying the feed out 4000 pixels tall binds enough rows for openFromFeed to find post
        // 101.
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 480, 4000);
        AnnouncementDetailScreensTest.openFromFeed(feed, "101");
        SplashActivityTest.waitFor(() -> {
            // The test waits until a statistics entry with ActionID Read appears on the server.
            // Only then are the filter and the count checked, so they cannot race the read
            // request.
            synchronized (server.data) { // the server answers under this lock
                return server.data.getAsJsonArray("statistics").toString().contains("\"ActionID\":\"Read\"");
            }
        });
        // The announcements module has its filter on (IsFilterEnabled): Unread leaves the read post out.
        assertTrue(feed.findViewById(R.id.filterLayout).isShown());
        // Of the four unread posts (101 to 104), 101 is now read, so the Unread filter leaves 3.
        feed.findViewById(R.id.unreadButton).performClick();
        assertEquals(3, feed.broadcastAdapter.visibleItems.size());

        // The lifecycle is driven back to resumed. On each poll the tile grid is measured at 480
        // wide with an unspecified height and laid out at its measured height, so row 0 is bound
        // when its count is read. The count must reach "3" before waitFor gives up.
        home.pause().stop().restart().resume();
        SplashActivityTest.waitFor(() -> {
            tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            tiles.layout(0, 0, 480, tiles.getMeasuredHeight());
            return "3".equals(title(tiles, 0, R.id.module_grid_unread));
        });
    }
}
