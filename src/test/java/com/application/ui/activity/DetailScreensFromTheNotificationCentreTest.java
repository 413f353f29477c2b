package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Universal;
import com.application.ui.newuiannouncement.AnnouncementDetailScreensTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.StubServerRule;

/**
 * The detail screens that the notification centre and search open for a post's type
 * (AppUtils.intentForDetailType): each opens the post and counts its view at the server on a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensFromTheNotificationCentreTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** The intent that NotificationCenterFragment.openNotificationContent starts for a post of module 61 as the sync stored it. */
    private static Activity open(Universal post, Class<? extends Activity> expected) {
        Intent intent = AppUtils.intentForDetailType(ApplicationProvider.getApplicationContext(), AppUtils.getContentTypeId(post.getType()));
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        intent.putExtra("from_notification_center", true).putExtra("category", AppUtils.getCategoryFromModule2(post.getModuleID()))
                .putExtra("moduleId", post.getModuleID()).putExtra("id", post.getBroadcastID())
                .putExtra("universal_object", post).putExtra("comingfrom", 3000); // AppUtils.openUniversal
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void eachKindOpensInItsScreenAndCountsItsView() throws Exception {
        BroadcastRecyclerActivity feed = AnnouncementDetailScreensTest.feed();
        assertEquals("1", AnnouncementDetailScreensTest.viewCountAfterPull(open(AnnouncementDetailScreensTest.stored(feed, "6101"), ImageDetailActivity.class), R.id.view_count_tv));
        assertEquals("1", AnnouncementDetailScreensTest.viewCountAfterPull(open(AnnouncementDetailScreensTest.stored(feed, "6103"), AudioDetailActivity.class), R.id.view_count_tv));
        assertEquals("1", AnnouncementDetailScreensTest.viewCountAfterPull(open(AnnouncementDetailScreensTest.stored(feed, "6105"), PptDetailActivity.class), R.id.tv_view));
        assertEquals("1", AnnouncementDetailScreensTest.viewCountAfterPull(open(AnnouncementDetailScreensTest.post("Text"), TextDetailActivity.class), R.id.tvViewCount));
        assertEquals("1", AnnouncementDetailScreensTest.viewCountAfterPull(open(AnnouncementDetailScreensTest.stored(feed, "6106"), XlsDetailActivity.class), R.id.viewCountTv));
    }

    /** A web page post: its link opens in WebViewActivity, and the link's use is counted at the server. */
    @Test
    public void aPostsLinkOpensInTheWebPageScreen() throws Exception {
        Universal post = AnnouncementDetailScreensTest.post("Text");
        post.setActionURL("https://portal.example/pages/welcome.html");
        Intent intent = AppUtils.intentForDetailType(ApplicationProvider.getApplicationContext(), AppUtils.getContentTypeId("Web"))
                .putExtra("from_notification_center", true).putExtra("category", AppUtils.getCategoryFromModule2(AppUtils.getModuleName(1)))
                .putExtra("moduleId", "1").putExtra("id", "101").putExtra("universal_object", post).putExtra("comingfrom", 3000);
        TextDetailActivity text = Robolectric.buildActivity(TextDetailActivity.class, intent).setup().get();
        assertEquals(View.GONE, text.findViewById(R.id.tvMessage).getVisibility()); // no "You are offline" notice online
        text.findViewById(R.id.layLink).performClick();

        Intent web = shadowOf(text).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("https://portal.example/pages/welcome.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        String link = "101/" + Actions.getInstance().getLink();
        for (int i = 0; i < 100 && !AnnouncementDetailScreensTest.actions(server).contains(link); i++) Thread.sleep(50);
        assertTrue(AnnouncementDetailScreensTest.actions(server).contains(link));
    }
}
