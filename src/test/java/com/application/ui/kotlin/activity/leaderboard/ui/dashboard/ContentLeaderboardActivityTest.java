/*
 * Checks the content leaderboard screen against a stub server. boards opens the screen, waits
 * until its ViewPager2 adapter has the expected number of boards and lays out the first page.
 * selfCardView then reads the user's own card from a page's fragment. The two tile tests compare
 * tab titles, points and points-to-go across boards. A phone-sized test signs in once, takes
 * several home tiles and a push, and taps through the contest ranking, products, documents and
 * leaderboard tabs, checking the layout and what each tap opens.
 */
package com.application.ui.kotlin.activity.leaderboard.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.application.R;
import com.application.ui.activity.BroadcastRecyclerActivityTest;
import com.application.ui.activity.EmailDeclarationRecyclerActivity;
import com.application.ui.activity.HomeModules;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.SalesAssistActivity;
import com.application.ui.activity.SalesAssistProductActivity;
import com.application.ui.activity.SignInByTouchTest;
import com.application.ui.activity.customleaderboard.CustomLeaderboardActivityTest;
import com.application.ui.service.FCMNotificationService;
import com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest;
import com.application.ui.service.FCMNotificationServiceTest;
import com.application.utils.ApplicationLoader;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.BroadcastAdapter;
import unnamed.NotificationApp;
import unnamed.StubServerRule;

/** The content leaderboard shows one tab for each of the server's leaderboards, ranked by points. */
@RunWith(RobolectricTestRunner.class)
public class ContentLeaderboardActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // User 1001 is stored before each test; the self card's points are checked for this user.
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
    }

    /** The tabs of the screen that the intent opens, once it shows that many boards; the first board's page laid out. */
    private static TabLayout boards(Intent open, int count) throws InterruptedException {
        // The board view sits inside the nav host's primary navigation fragment, not directly in
        // the activity.
        ContentLeaderboardActivity activity = Robolectric.buildActivity(ContentLeaderboardActivity.class, open).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.leaderboard_nav_host_fragment_activity_leaderboard);
        View board = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        ViewPager2 pager = board.findViewById(R.id.viewPager);
        // Up to 250 rounds of 20 ms, about 5 s, until the adapter has at least count boards.
        for (int i = 0; i < 250 && (pager.getAdapter() == null || pager.getAdapter().getItemCount() < count); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A fixed 480 by 800 measure and layout makes the ViewPager2 create and attach its current
        // page's fragment; idling then lets that fragment fill its views.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        return board.findViewById(R.id.tabLayout2);
    }

    private static String title(TabLayout tabs, int tab) {
        // Tab titles live in each tab's custom view, not in the tab's own text.
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.default_tab_text)).getText().toString();
    }

    /** The text of that view of the user's own card on the first board. */
    private static String selfCardText(TabLayout tabs, int view) {
        return selfCardView(tabs, 0, view).getText().toString();
    }

    /** That view of the user's own card on the board of that page. */
    private static TextView selfCardView(TabLayout tabs, int page, int view) {
        ContentLeaderboardActivity activity = (ContentLeaderboardActivity) tabs.getContext();
        // Relies on each page's fragment being registered in the activity's fragment manager under
        // "f" plus its page index; requireView throws if that page has no view yet.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(view);
    }

    @Test
    public void showsATabForEachLeaderboardWithTheUsersOwnPoints() throws Exception {
        // The Leaderboard tile has two boards.
        TabLayout tabs = boards(HomeModules.openTile("Leaderboard"), 2);

        assertEquals(2, tabs.getTabCount());
        assertEquals("Quizzes", title(tabs, 1));
        // The first board shows 90 points and 50 points to the next milestone.
        assertEquals("Points - 90", selfCardText(tabs, R.id.txtUserPoint));
        assertEquals("50 points to go", selfCardText(tabs, R.id.txtNextMilestonePointCount));
        // On the second board the user ranks first: the card has no points to go.
        ViewPager2 pager = ((View) tabs.getParent()).findViewById(R.id.viewPager);
        // The second page is laid out again so its fragment and card exist before being read.
        pager.setCurrentItem(1, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        // The card's points-to-go line is hidden rather than showing zero.
        assertEquals(View.GONE, selfCardView(tabs, 1, R.id.txtNextMilestonePointCount).getVisibility());
    }

    @Test
    public void aSecondLeaderboardTileShowsItsOwnBoards() throws Exception {
        // A second tile opens the same screen with its own three boards.
        TabLayout tabs = boards(HomeModules.openTile("Sales leaderboard"), 3);

        assertEquals(3, tabs.getTabCount());
        assertEquals("Monthly sales", title(tabs, 0));
        assertEquals("Referrals", title(tabs, 2));
        assertEquals("Points - 320", selfCardText(tabs, R.id.txtUserPoint));
    }

    /** Row i of the list once the list shows it and the server has answered what the screens asked. */
    private View row(RecyclerView list, int i) throws InterruptedException {
        // Waits both for the server to report quiet for 500 and for the row's holder to exist,
        // then returns its item view.
        NewTodoScreensTest.waitFor(() -> server.quietFor(500) && list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-hdpi")
    public void onAPhoneADocumentsFolderAProductAContestFromItsPushAndALeaderboardTabAreOpenedByTouch() throws Exception {
        // A contest push opens the contests, whose row opens the ranking: the list takes the room above the reader's row, each avatar beside its name.
        // One sign-in; the home's tiles, taps 0.7 s apart (the home drops quicker ones).
        MotherActivity home = HomeModules.signedInHome();
        // Taps are 0.7 s apart because the home drops quicker taps; each returns the intent that
        // tile starts.
        Intent productsTile = HomeModules.tapTile(home, "Products");
        Thread.sleep(700);
        Intent documentsTile = HomeModules.tapTile(home, "Documents");
        Thread.sleep(700);
        Intent leaderboardTile = HomeModules.tapTile(home, "Leaderboard");
        NotificationApp.instance = null;
        // The service handles a push for module 42 and broadcast 4201, as a received message would
        // arrive.
        Robolectric.setupService(FCMNotificationService.class).onMessageReceived(FCMNotificationServiceTest.message("ModuleID", "42", "BroadcastID", "4201",
                "ModuleName", "Leaderboard", "Title", "Sales stars of December", "Message", "The ranking is out"));
        // The content intent of the notification shown after the fetch of 4201 is unwrapped to the
        // intent it would start.
        Intent pushed = shadowOf(FCMNotificationServiceTest.shownAfterTheFetch(4201).contentIntent).getSavedIntent();
        BroadcastRecyclerActivityTest contests = Robolectric.buildActivity(BroadcastRecyclerActivityTest.class, pushed).setup().get();
        row(contests.recyclerView, 0);
        // The tap lands on the contest row's action row, which starts the ranking screen.
        SignInByTouchTest.tap(((BroadcastAdapter.ContestHolder) contests.recyclerView.findViewHolderForAdapterPosition(0)).actionRow);
        CustomLeaderboardActivityTest board = Robolectric.buildActivity(CustomLeaderboardActivityTest.class, shadowOf(contests).getNextStartedActivity()).setup().get();
        View first = row(board.recyclerView, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View avatar = first.findViewById(R.id.avatar), points = first.findViewById(R.id.points);
        int[] avatarAt = new int[2], pointsAt = new int[2];
        avatar.getLocationInWindow(avatarAt);
        points.getLocationInWindow(pointsAt);
        // Vertical distance between the avatar's and the points' centres; for example an avatar at
        // 100 with height 40 and points at 110 with height 20 both centre at 120, giving 0.
        int apart = avatarAt[1] + avatar.getHeight() / 2 - pointsAt[1] - points.getHeight() / 2;
        // Passes only when the avatar has a height and the centres differ by less than half of it.
        assertTrue("the avatar sits level with its points, " + apart + " px apart", avatar.getHeight() > 0 && Math.abs(apart) < avatar.getHeight() / 2);
        // The user's own card ends at its parent's bottom edge, so the list takes the room above
        // it.
        assertEquals(((View) board.selfContainer.getParent()).getHeight(), board.selfContainer.getBottom());

        // Products: the tag list (its loader hidden), then a product's row opens the product.
        SalesAssistActivity tags = Robolectric.buildActivity(SalesAssistActivity.class, productsTile).setup().get();
        SignInByTouchTest.tap(row(tags.recyclerView, 0).findViewById(R.id.item));
        // The tags list's progress loader is no longer shown once its rows are in.
        assertFalse(tags.findViewById(R.id.progress).isShown());
        SalesAssistProductActivity products = Robolectric.buildActivity(SalesAssistProductActivity.class, shadowOf(tags).getNextStartedActivity()).setup().get();
        SignInByTouchTest.tap(row(products.recyclerView, 0).findViewById(R.id.container_clickable));
        // The product row starts a screen with id "801".
        assertEquals("801", shadowOf(products).getNextStartedActivity().getStringExtra("id"));

        // Documents: a folder's row, then the second document of the folder, then Share, whose fields say what goes in them.
        EmailDeclarationRecyclerActivity folders = Robolectric.buildActivity(EmailDeclarationRecyclerActivity.class, documentsTile).setup().get();
        SignInByTouchTest.tap(row(folders.recyclerView, 0).findViewById(R.id.rowLayout));
        EmailDeclarationRecyclerActivity documents = Robolectric.buildActivity(EmailDeclarationRecyclerActivity.class, shadowOf(folders).getNextStartedActivity()).setup().get();
        // Position 1 is the folder's second document; its checkbox selects it for sharing.
        SignInByTouchTest.tap(row(documents.recyclerView, 1).findViewById(R.id.checkbox));
        SignInByTouchTest.tap(documents.shareButton);
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog's name field hint tells what goes in it.
        assertEquals("Customer name", ((TextView) share.findViewById(R.id.nameEditText)).getHint().toString());

        // Leaderboards: a touch on the second tab shows its board.
        ContentLeaderboardActivity leaderboards = Robolectric.buildActivity(ContentLeaderboardActivity.class, leaderboardTile).setup().get();
        Fragment host = leaderboards.getSupportFragmentManager().findFragmentById(R.id.leaderboard_nav_host_fragment_activity_leaderboard);
        View boards = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        TabLayout tabs = boards.findViewById(R.id.tabLayout2);
        NewTodoScreensTest.waitFor(() -> tabs.getTabCount() >= 2 && server.quietFor(500)); // every board's tab added
        SignInByTouchTest.tap(tabs.getTabAt(1).view);
        // A touch on the second tab moves the pager to page 1.
        assertEquals(1, ((ViewPager2) boards.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
