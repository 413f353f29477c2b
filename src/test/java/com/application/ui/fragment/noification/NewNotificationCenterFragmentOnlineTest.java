/*
 * Runs the home's notifications tab against the stub backend. The first test signs in by writing
 * an access token into the Cache preferences, with a matching session on the server; the other two
 * sign in through the login screen. Together they check the list order and the unread count in the
 * tab title. They also check that coming back from a row's screen reloads the first page and that
 * scrolling then pages through every row of the user. Last, opening an already read row must leave
 * the count unchanged.
 */
package com.application.ui.fragment.noification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.ImageDetailActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.SignInByTouchTest;
import com.application.ui.activity.SplashActivityTest;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.LoginRoutes;
import unnamed.AppUtils;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NewNotificationCenterFragmentOnlineTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void theNotificationsTabListsTheSignedInUsersNotificationsNewestFirstWithTheUnreadCount() throws Exception {
        // The server must know the token before the app sends it, or the home's requests are
        // refused.
        LoginRoutes.SESSIONS.put("token-home-1001", "1001");
        Context app = ApplicationProvider.getApplicationContext();
        AppUtils.prepare(app); // the app's HTTP code reads this application's preferences, not an earlier test's
        // Removing accessToken_iv leaves only the plain token written here; commit writes
        // synchronously, so the home reads it on creation.
        app.getSharedPreferences("Cache", Context.MODE_PRIVATE).edit().remove("accessToken_iv").putString("accessToken", "token-home-1001").commit();
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs_home);
        // Tab 2 is the notifications tab.
        tabs.getTabAt(2).select();

        RecyclerView list = home.findViewById(R.id.feedback_radio_list);
        // Waits up to 100 rounds of 50 ms for the adapter to exist and hold three rows; the assert
        // below fails otherwise.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Holders bind only after measure and layout, so the rows can be read by position.
        list.layout(0, 0, 480, 1600);
        assertEquals("Quarterly results", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.notification_row_title)).getText().toString());
        assertEquals("New course", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.notification_row_title)).getText().toString());
        // The tab title carries the unread count, one here.
        assertEquals("Notifications (1)", tabs.getTabAt(2).getText().toString());
    }

    /**
     * More than a page of the user's notifications (one for each post of Posts and of the announcements' second
     * feed): a row opened by a touch, Back to the home, the list scrolled to its end keeps its first page and adds the next.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port-hdpi")
    public void backFromARowsScreenTheListScrolledToItsEndKeepsItsFirstPage() throws Exception {
        // notifications is the server's own array, so rows added to it are served; posts is a deep
        // copy, so adding the announcements leaves feedPosts untouched.
        JsonArray notifications = backend.server.data.getAsJsonArray("notifications"), posts = backend.server.data.getAsJsonArray("feedPosts").deepCopy();
        posts.addAll(backend.server.data.getAsJsonArray("announcePosts"));
        for (int i = 0; i < posts.size(); i++) {
            JsonObject post = posts.get(i).getAsJsonObject();
            // Gson's parser is lenient, so the unquoted keys and single quotes parse. %2$s repeats
            // the title as the message. The minute is 59 − i, so i = 0 gives :59 and i = 1 gives
            // :58, and earlier posts come out newer.
            notifications.add(JsonParser.parseString(String.format("{EntryID:'90%d',EmployeeID:'1001',Title:'%s',Message:'%2$s',BroadcastID:'%s',IsRead:'false',"
                    + "CustomTimezoneTimestamp:'2026-12-20 10:%d:00',TypeID:{TypeName:'%s'},ModuleID:{ModuleID:'%s'}}", i, post.get("Title").getAsString(),
                    post.get("BroadcastID").getAsString(), 59 - i, post.get("Type").getAsString(), post.get("ModuleID").getAsString())));
        }
        int rows = 0;
        // Counts every row for user 1001, the added ones plus those already served, as the size
        // the list must reach after paging.
        for (JsonElement e : notifications) if ("1001".equals(e.getAsJsonObject().get("EmployeeID").getAsString())) rows++;
        ActivityController<MotherActivity> home = Robolectric.buildActivity(MotherActivity.class,
                SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class))).setup();
        // A tap through the tab's view goes through the touch path, not select().
        SignInByTouchTest.tap(((TabLayout) home.get().findViewById(R.id.tabs_home)).getTabAt(2).view);
        RecyclerView list = home.get().findViewById(R.id.feedback_radio_list);
        // Waiting for a quiet server means no answer for the first page is still in flight when
        // the row is tapped.
        NewTodoScreensTest.waitFor(() -> list.getChildCount() > 0 && backend.server.quietFor(500));
        SignInByTouchTest.tap(list.getChildAt(0).findViewById(R.id.notification_row));
        Intent open = SplashActivityTest.nextStarted(home.get());
        // The first row's post opens the image detail screen.
        assertEquals(ImageDetailActivity.class.getName(), open.getComponent().getClassName());

        // The calls follow the order a device uses: the home pauses, the new screen starts, and
        // then the home stops.
        home.pause();
        ActivityController<ImageDetailActivity> detail = Robolectric.buildActivity(ImageDetailActivity.class, open).setup();
        home.stop();
        NewTodoScreensTest.waitFor(() -> backend.server.quietFor(500));
        detail.get().onBackPressed();
        assertTrue(detail.get().isFinishing());
        // Returning follows the reverse order: the detail screen pauses, the home restarts and
        // resumes, and then the detail screen is stopped and destroyed.
        detail.pause();
        home.restart().resume();
        detail.stop().destroy();
        NewTodoScreensTest.waitFor(() -> { // the first page loaded again, the opened row read
            Typeface opened = ((TextView) list.getChildAt(0).findViewById(R.id.notification_row_title)).getTypeface();
            // A null typeface counts as not bold, so a row drawn with the default face passes as
            // read.
            return (opened == null || !opened.isBold()) && backend.server.quietFor(500);
        });
        // A scroll far past the end reaches the last row and asks for the next page.
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle(); // the loading row shows until the next page's answer is handled
        // View type 0 at the last position is a normal row, so no loading row is left once the
        // answer is handled.
        NewTodoScreensTest.waitFor(() -> list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 0 && backend.server.quietFor(500));

        // The first page kept plus the next page together hold every row of the user.
        assertEquals(rows, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // posts[0] got the newest time, so it must head the list again after the reload.
        assertEquals(posts.get(0).getAsJsonObject().get("Title").getAsString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.notification_row_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-hdpi")
    public void openingANotificationReadBeforeKeepsTheUnreadCount() throws Exception {
        ActivityController<MotherActivity> home = Robolectric.buildActivity(MotherActivity.class,
                SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class))).setup();
        TabLayout tabs = home.get().findViewById(R.id.tabs_home);
        SignInByTouchTest.tap(tabs.getTabAt(2).view);
        RecyclerView list = home.get().findViewById(R.id.feedback_radio_list);
        // Exactly three rows are shown for this user before the server's data changes.
        NewTodoScreensTest.waitFor(() -> list.getChildCount() == 3 && backend.server.quietFor(500));
        assertEquals("Notifications (1)", tabs.getTabAt(2).getText().toString());
        // The third row is a notification already marked read on the server.
        View read = list.getChildAt(2);
        assertEquals("Annual town hall", ((TextView) read.findViewById(R.id.notification_row_title)).getText().toString());
        SignInByTouchTest.tap(read.findViewById(R.id.notification_row));
        NewTodoScreensTest.waitFor(() -> backend.server.quietFor(500));
        // Opening a read row must not lower the count, which stays at one.
        assertEquals("Notifications (1)", tabs.getTabAt(2).getText().toString());
    }
}
