package com.application.ui.activity;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Universal;
import com.application.ui.activity.event_conference.NewEventDetailActivity;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseDetailsActivity;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseDetailsActivityTest;
import com.application.ui.newuiannouncement.AnnouncementDetailScreensTest;
import com.application.ui.view.SearchBox;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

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
        intent.putExtra("from_notification_center", true).putExtra("category", AppUtils.getCategoryFromModule(post.getModuleID()))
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

    /** The audio post as the notification centre opens it: audio that the user paused stays paused when the user leaves the screen and comes back. */
    @Test
    public void aNotifiedAudioPausedByTheUserStaysPausedWhenItsScreenComesBack() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity audio = open(AnnouncementDetailScreensTest.stored(AnnouncementDetailScreensTest.feed(), "6103"), AudioDetailActivity.class);
        Field player = AudioDetailActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        audio.findViewById(R.id.file_play_button).performClick();
        assertTrue(((MediaPlayer) player.get(audio)).isPlaying());
        audio.findViewById(R.id.file_play_button).performClick();
        Instrumentation lifecycle = InstrumentationRegistry.getInstrumentation();
        lifecycle.callActivityOnPause(audio);
        lifecycle.callActivityOnStop(audio);
        lifecycle.callActivityOnRestart(audio);
        lifecycle.callActivityOnStart(audio);
        lifecycle.callActivityOnResume(audio);
        waitFor(() -> server.quietFor(500));
        assertFalse(((MediaPlayer) player.get(audio)).isPlaying());
    }

    /** A web page post: its link opens in WebViewActivity, and the link's use is counted at the server. */
    @Test
    public void aPostsLinkOpensInTheWebPageScreen() throws Exception {
        Universal post = AnnouncementDetailScreensTest.post("Text");
        post.setActionURL("https://portal.example/pages/welcome.html");
        Intent intent = AppUtils.intentForDetailType(ApplicationProvider.getApplicationContext(), AppUtils.getContentTypeId("Web"))
                .putExtra("from_notification_center", true).putExtra("category", AppUtils.getCategoryFromModule(AppUtils.getModuleName(1)))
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

    /** A post's link to another site opens without the learning site's sign-in, which only its own pages get. */
    @Test
    public void aPostsLinkToAnotherSiteOpensWithoutTheLearningSitesSignIn() throws Exception {
        Universal post = AnnouncementDetailScreensTest.post("Text");
        post.setActionURL("https://www.example.org/offers.html");
        TextDetailActivity text = (TextDetailActivity) open(post, TextDetailActivity.class);
        text.findViewById(R.id.layLink).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(text).getNextStartedActivity()).setup().get();
        waitFor(() -> server.quietFor(500));
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://www.example.org/offers.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("X-MOBCASTPASSWORD"));
    }

    /** The PDF post as the Notifications tab opens it, on a phone: a touch on its page area, once its file is downloaded, opens the document's pages and counts the view. */
    @Test
    public void aNotifiedPdfOpensItsPagesByATouch() throws Exception {
        Universal post = AnnouncementDetailScreensTest.stored(AnnouncementDetailScreensTest.feed(), "6104");
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-hdpi");
        PdfDetailActivity detail = (PdfDetailActivity) open(post, PdfDetailActivity.class);
        View download = detail.findViewById(R.id.downloadBtn);
        waitFor(() -> download.getVisibility() == View.GONE); // downloaded from the server
        SignInByTouchTest.tap(detail.findViewById(R.id.viewLayout));

        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PdfRendererActivity.class.getName(), viewer.getComponent().getClassName());
        PdfRendererActivity pages = Robolectric.buildActivity(PdfRendererActivity.class, viewer).setup().get();
        assertEquals("1/3", ((TextView) pages.findViewById(R.id.tv_page_indicator_pdf)).getText().toString());
        String view = "6104/" + Actions.getInstance().getView();
        waitFor(() -> server.data.has("statistics") && AnnouncementDetailScreensTest.actions(server).contains(view));
        assertTrue(AnnouncementDetailScreensTest.actions(server).contains(view));
    }

    /** Posts' "Benefits guide", found by the home's search tab once Posts was opened: its screen likes it at the server and goes back by its arrow. */
    @Test
    public void aSearchResultsScreenLikesThePostAndGoesBack() throws Exception {
        Intent open = searchResult("Benefits guide");
        assertEquals(PdfDetailActivity.class.getName(), open.getComponent().getClassName());
        PdfDetailActivity detail = Robolectric.buildActivity(PdfDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.toolbar_like).performClick();
        String like = "6104/" + Actions.getInstance().getLike();
        waitFor(() -> server.data.has("statistics") && AnnouncementDetailScreensTest.actions(server).contains(like));
        assertTrue(AnnouncementDetailScreensTest.actions(server).contains(like));
        detail.findViewById(R.id.toolbar_back).performClick();
        assertTrue(detail.isFinishing());
    }

    /** The screen that the home's search tab starts for the one result of these words, once Posts was opened from the same home. */
    private static Intent searchResult(String words) throws Exception {
        MotherActivity home = HomeModules.signedInHome();
        BroadcastRecyclerActivity posts = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.tapTile(home, "Posts")).setup().get();
        waitFor(() -> posts.broadcastAdapter.visibleItems.size() >= 8);
        ((TabLayout) home.findViewById(R.id.tabs_home)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the search box opens after 500 ms
        EditText field = ((SearchBox) home.findViewById(R.id.searchbox)).getSearchEditText();
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = home.findViewById(R.id.search_results);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_layout_module).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Posts' "Shift roster" found by the search tab, on a phone: a touch on its open area, once the file is downloaded, opens the spreadsheet in a viewer. */
    @Test
    public void aSpreadsheetFoundBySearchOpensItsFileByATouch() throws Exception {
        Intent open = searchResult("Shift roster");
        assertEquals(XlsDetailActivity.class.getName(), open.getComponent().getClassName());
        AnnouncementDetailScreensTest.fileProviderRootAtAppData();
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-hdpi");
        XlsDetailActivity detail = Robolectric.buildActivity(XlsDetailActivity.class, open).setup().get();
        View download = detail.findViewById(R.id.download_btn);
        waitFor(() -> download.getVisibility() == View.GONE); // downloaded from the server
        SignInByTouchTest.tap(detail.findViewById(R.id.open_pdf_layout));

        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/vnd.ms-excel", viewer.getType());
        waitFor(() -> server.quietFor(500)); // the screen's requests answered
    }

    /** Posts' "Code of conduct" found by the search tab, pulled down while offline: its spinner stops, as nothing can be fetched. */
    @Test
    public void aDocumentPulledDownOfflineStopsItsSpinner() throws Exception {
        Intent open = searchResult("Code of conduct");
        assertEquals(DocDetailActivity.class.getName(), open.getComponent().getClassName());
        DocDetailActivity doc = Robolectric.buildActivity(DocDetailActivity.class, open).setup().get();
        waitFor(() -> server.quietFor(500)); // its file downloaded
        shadowOf(doc.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        doc.refreshLayout.setRefreshing(true); // a pull shows the spinner, then calls the screen
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(doc.refreshLayout)).onRefresh();
        assertFalse(doc.refreshLayout.isRefreshing());
    }

    /** The Notifications tab's row of the event "Annual town hall" (data/home.json), touched on a phone where the list fits, opens the event's screen with its seats, whose Accept books one at the server; the row "New course" opens its course. */
    @Test
    public void anEventRowOfTheNotificationsTabOpensTheEventWhoseAcceptBooksASeat() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-hdpi");
        MotherActivity home = HomeModules.signedInHome();
        ((TabLayout) home.findViewById(R.id.tabs_home)).getTabAt(2).select();
        RecyclerView list = home.findViewById(R.id.feedback_radio_list);
        waitFor(() -> list.getChildCount() == 3 && server.quietFor(500)); // the list's pages answered
        SignInByTouchTest.tap(list.getChildAt(2).findViewById(R.id.notification_row));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null); // after the event's sync
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NewEventDetailActivity.class.getName(), open.getComponent().getClassName());
        NewEventDetailActivity event = Robolectric.buildActivity(NewEventDetailActivity.class, open).setup().get();
        waitFor(() -> "30".contentEquals(event.seatsCountText.getText()));
        assertEquals("Annual town hall", event.titleView.getText().toString());
        event.registerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reason_dialog_ok).performClick();
        waitFor(() -> AnnouncementDetailScreensTest.actions(server).contains("2301/Accept") && "29".contentEquals(event.seatsCountText.getText()));
        assertTrue(AnnouncementDetailScreensTest.actions(server).contains("2301/Accept")); // the server counts the seat taken
        assertEquals("29", event.seatsCountText.getText().toString());

        waitFor(() -> server.quietFor(500)); // the list's changes from the answers are laid out before the touch, not after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the list takes a tap 600 ms after the last
        SignInByTouchTest.tap(list.getChildAt(1).findViewById(R.id.notification_row)); // "New course"
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        CourseDetailsActivityTest.online();
        CourseDetailsActivity opened = Robolectric.buildActivity(CourseDetailsActivity.class, course).setup().get();
        TextView title = opened.findViewById(R.id.tvCourseDetailCourseTitle);
        waitFor(() -> "Fire safety basics".contentEquals(title.getText()) && server.quietFor(500));
        assertEquals("Fire safety basics", title.getText().toString());
    }
}
