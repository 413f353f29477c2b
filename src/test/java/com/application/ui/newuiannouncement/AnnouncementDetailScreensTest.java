package com.application.ui.newuiannouncement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Universal;
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.ui.activity.DocDetailActivity;
import com.application.ui.activity.HomeModules;
import com.application.ui.activity.SignInByTouchTest;
import com.application.ui.activity.login.NewWebViewActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.HttpClient2;
import unnamed.JsonObject2;
import unnamed.StubServerRule;

/**
 * Each kind of post as the feed's row opens it in its detail screen: pulling the screen down
 * counts the view at the server (ViewCountsTask) and shows the server's count.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementDetailScreensTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** A text post as a search result or a notification hands it on (text posts carry no files). */
    public static Universal post(String type) {
        Universal post = new Universal();
        post.setModuleID("1");
        post.setBroadcastID("101");
        post.setType(type);
        post.setTitle("Quarterly results");
        post.setUnixTimestamp("1764579600");
        post.setViewCount("0");
        post.setLikeCount("0");
        return post;
    }

    /** The extras that BroadcastAdapter.markReadAndOpen puts when a row of module 1 is tapped. */
    static <T extends Activity> T open(Class<T> screen, Universal post) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen)
                .putExtra("category", AppUtils.getCategoryFromModule("1")).putExtra("moduleId", "1")
                .putExtra("id", post.getBroadcastID()).putExtra("position", -1)
                .putExtra("universal_object", post).putExtra("comingfrom", 1);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Module 61's feed (data/posts.json), opened from its home tile: the sync fills it from the server. */
    public static BroadcastRecyclerActivity feed() throws Exception {
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class,
                HomeModules.openTileAs("1002", "ravi123", "Posts")).setup().get();
        for (int i = 0; i < 100 && feed.broadcastAdapter.visibleItems.size() < 8; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 480, 40000); // every row bound
        return feed;
    }

    /** The feed's row of a post, as bound. */
    public static RecyclerView.ViewHolder row(BroadcastRecyclerActivity feed, String broadcastId) {
        for (int i = 0; i < feed.broadcastAdapter.visibleItems.size(); i++) {
            if (broadcastId.equals(((Universal) feed.broadcastAdapter.visibleItems.get(i)).getBroadcastID())) {
                return feed.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("No row of " + broadcastId);
    }

    /** Taps the post's row in module 61's feed and opens the detail screen that it starts. */
    public static Activity openFromFeed(String broadcastId) throws Exception {
        return openFromFeed(feed(), broadcastId);
    }

    /** Taps the post's row in an opened feed (its rows laid out) and opens the detail screen that it starts. */
    public static Activity openFromFeed(BroadcastRecyclerActivity feed, String broadcastId) throws Exception {
        RecyclerView.ViewHolder row = row(feed, broadcastId);
        ((View) row.getClass().getField("mediaRow").get(row)).performClick();
        Intent detail = shadowOf(feed).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class), detail).setup().get();
    }

    private static SwipeRefreshLayout find(View view) {
        if (view instanceof SwipeRefreshLayout) return (SwipeRefreshLayout) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwipeRefreshLayout found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the post from its feed row, pulls its screen down and gives the view count that it then shows. */
    private static String viewCountAfterPull(String broadcastId, int countView) throws Exception {
        return viewCountAfterPull(openFromFeed(broadcastId), countView);
    }

    /** Pulls an opened detail screen down and gives the view count that it then shows. */
    public static String viewCountAfterPull(Activity activity, int countView) throws Exception {
        SwipeRefreshLayout refresh = find(activity.getWindow().getDecorView());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull gesture calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TextView count = activity.findViewById(countView);
        for (int i = 0; i < 100 && !"1".equals(count.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return count.getText().toString();
    }

    /** The rows of posts with files bind their file, link and comments, and a recruitment card its share count. */
    @Test
    public void feedRowsShowTheSyncedFilesLinkCommentsAndShareCount() throws Exception {
        BroadcastRecyclerActivity feed = feed();
        RecyclerView.ViewHolder image = row(feed, "6101");
        assertEquals("floor.jpg", ((TextView) image.getClass().getField("fileNameText").get(image)).getText().toString());
        assertEquals(View.VISIBLE, ((View) image.getClass().getField("linkIcon").get(image)).getVisibility());
        assertEquals(View.VISIBLE, ((View) image.getClass().getField("commentsContainer").get(image)).getVisibility());
        RecyclerView.ViewHolder audio = row(feed, "6103");
        assertEquals("12:05", ((TextView) audio.getClass().getField("durationText").get(audio)).getText().toString());
        RecyclerView.ViewHolder recruitment = row(feed, "6108");
        assertEquals("3", ((TextView) recruitment.getClass().getField("shareCountText").get(recruitment)).getText().toString());
    }

    @Test
    public void textPostCountsItsViewAndOpensItsLinkInTheWebView() throws Exception {
        assertEquals("1", viewCountAfterPull(open(TextDetailActivityTest.class, post("Text")), R.id.view_count_view));

        Universal post = post("Text");
        post.setLink("https://portal.example/pages/welcome.html");
        post.setActionURL("https://portal.example/pages/welcome.html");
        TextDetailActivityTest text = open(TextDetailActivityTest.class, post);
        text.findViewById(R.id.link_container).performClick();
        Intent web = shadowOf(text).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), web.getComponent().getClassName());
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, web).setup().get();
        assertEquals("https://portal.example/pages/welcome.html",
                shadowOf((WebView) page.findViewById(R.id.browser_webView)).getLastLoadedUrl());
    }

    /** A linked page that asks for the camera, which the app holds, and for protected media gets the camera alone. */
    @Test
    public void aLinkedPageGetsTheCameraItAsksForAndNoOtherResource() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        Universal post = post("Text");
        post.setLink("https://portal.example/pages/welcome.html");
        post.setActionURL("https://portal.example/pages/welcome.html");
        TextDetailActivityTest text = open(TextDetailActivityTest.class, post);
        text.findViewById(R.id.link_container).performClick();
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, shadowOf(text).getNextStartedActivity()).setup().get();
        waitFor(() -> server.quietFor(500));
        List<String> granted = new ArrayList<>();
        shadowOf((WebView) page.findViewById(R.id.browser_webView)).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://portal.example"); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_PROTECTED_MEDIA_ID}; }
            @Override public void grant(String[] resources) { granted.addAll(Arrays.asList(resources)); }
            @Override public void deny() { }
        });
        assertEquals(List.of(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted);
    }

    @Test
    public void pdfPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull("6104", R.id.view_count_texts));
    }

    /** Reading a downloaded PDF counts the view and hands its file to the page viewer (PdfRenderer draws its pages on a device). */
    @Test
    public void pdfPostsReadButtonOpensItsFileInThePageViewer() throws Exception {
        File local = new File(AppUtils.getFilePath(4, false, "benefits.pdf")); // where the sync puts the post's file
        Files.write(local.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        PdfDetailActivityTest pdf = (PdfDetailActivityTest) openFromFeed("6104");
        pdf.findViewById(R.id.draft_view_card).performClick();

        Intent viewer = shadowOf(pdf).getNextStartedActivity();
        assertEquals(PdfRendererActivityTest.class.getName(), viewer.getComponent().getClassName());
        assertEquals(local.getPath(), viewer.getStringExtra("path"));
        PdfRendererActivityTest pages = Robolectric.buildActivity(PdfRendererActivityTest.class, viewer).setup().get();
        assertFalse(pages.isFinishing()); // its id, category and path are all there
        String view = "6104/" + Actions.getInstance().getView();
        for (int i = 0; i < 100 && !actions(server).contains(view); i++) Thread.sleep(50);
        assertTrue(actions(server).contains(view));
    }

    /** Posts' "Benefits guide" (three pages) on a 360 x 640 dp phone: opened from its feed row by touches, its pages turn by a touch on Next. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port-hdpi")
    public void pdfPostFromTheFeedTurnsItsPagesByATouchOnASmallPhone() throws Exception {
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class,
                HomeModules.openTileAs("1002", "ravi123", "Posts")).setup().get();
        waitFor(() -> feed.broadcastAdapter.visibleItems.size() >= 8 && server.quietFor(500));
        int at = 0;
        while (!"6104".equals(((Universal) feed.broadcastAdapter.visibleItems.get(at)).getBroadcastID())) at++;
        ((LinearLayoutManager) feed.recyclerView.getLayoutManager()).scrollToPositionWithOffset(at, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = feed.recyclerView.findViewHolderForAdapterPosition(at);
        SignInByTouchTest.tap((View) row.getClass().getField("mediaRow").get(row));
        PdfDetailActivityTest pdf = Robolectric.buildActivity(PdfDetailActivityTest.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        View download = pdf.findViewById(R.id.draft_download);
        waitFor(() -> download.getVisibility() == View.GONE && server.quietFor(500)); // downloaded from the server
        SignInByTouchTest.tap(pdf.findViewById(R.id.draft_view_card));

        PdfRendererActivityTest pages = Robolectric.buildActivity(PdfRendererActivityTest.class, shadowOf(pdf).getNextStartedActivity()).setup().get();
        assertEquals("PDF 1/3", pages.titleView.getText().toString());
        SignInByTouchTest.tap(pages.nextButton);
        assertEquals("PDF 2/3", pages.titleView.getText().toString());
    }

    /** AppConstants.APP_DATA_DIR holds the external storage of the JVM's first test: the file provider's root is put back there. */
    public static void fileProviderRootAtAppData() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConstants.APP_DATA_DIR.replace("/Android/data/com.application/files/App", "")));
    }

    /** The actions that the server holds, as broadcast/action. */
    public static List<String> actions(StubServer server) {
        List<String> actions = new ArrayList<>();
        synchronized (server.data) { // the server answers under this lock
            for (JsonElement row : server.data.getAsJsonArray("statistics")) {
                actions.add(row.getAsJsonObject().get("BroadcastID").getAsString() + "/" + row.getAsJsonObject().get("ActionID").getAsString());
            }
        }
        return actions;
    }

    /** Posts' PDF and presentation, sent by "Communications" (no hyphen in it): their screens show the sender. */
    @Test
    public void pdfAndPresentationPostsShowTheirSender() throws Exception {
        BroadcastRecyclerActivity feed = feed();
        assertEquals("Communications", ((TextView) openFromFeed(feed, "6104").findViewById(R.id.detail_created_by)).getText().toString());
        waitFor(() -> server.quietFor(500));
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 480, 40000); // the rows bound again after the PDF screen's answer
        assertEquals("Communications", ((TextView) openFromFeed(feed, "6105").findViewById(R.id.sender_view)).getText().toString());
        waitFor(() -> server.quietFor(500));
    }

    @Test
    public void presentationPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull("6105", R.id.view_count_view));
    }

    @Test
    public void spreadsheetPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull("6106", R.id.viewCount));
    }

    /** Posts' "Shift roster" carries a link and no action URL, as the sync stores it: its link row opens the link. */
    @Test
    public void spreadsheetPostsLinkRowOpensItsLinkInTheWebView() throws Exception {
        Activity xls = openFromFeed("6106");
        waitFor(() -> server.quietFor(500));
        xls.findViewById(R.id.linkContainer).performClick();
        Intent web = shadowOf(xls).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), web.getComponent().getClassName());
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, web).setup().get();
        assertEquals("https://portal.example/pages/rota.html",
                shadowOf((WebView) page.findViewById(R.id.browser_webView)).getLastLoadedUrl());
    }

    @Test
    public void documentPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull("6107", R.id.viewCountView));
    }

    @Test
    public void documentIsDownloadedFromTheServerAndOpensInAViewer() throws Exception {
        File local = new File(AppUtils.getFilePath(3, false, "memo.docx"));
        fileProviderRootAtAppData();
        DocDetailActivityTest doc = (DocDetailActivityTest) openFromFeed("6107"); // a file not on the device downloads at once
        for (int i = 0; i < 100 && !local.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/memo.docx")), Files.readAllBytes(local.toPath()));

        doc.findViewById(R.id.fileLayout).performClick();
        Intent viewer = shadowOf(doc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/msword", viewer.getType());
    }

    @Test
    public void videoPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull("6102", R.id.view_count_tv));
    }

    @Test
    public void imagePostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull("6101", R.id.view_counts));
    }

    /** Posts' "Office floor plan": the Comment badge of its screen's bar opens the post's comment sheet, listing a comment made at the server. */
    @Test
    public void imagePostsCommentBadgeOpensItsCommentSheet() throws Exception {
        HttpClient2.execute(1, "https://portal.example/api/broadcast/post-comment", new JsonObject2(
                "{\"ModuleID\":\"61\",\"BroadcastID\":\"6101\",\"EmployeeID\":\"1001\",\"EmployeeName\":\"Asha Rao\",\"Comment\":\"Where is the canteen?\"}"), "test", null, null);
        Activity image = openFromFeed("6101");
        image.findViewById(R.id.toolbar_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(image.findViewById(R.id.comment_bottom_sheet)).getState());
        RecyclerView comments = image.findViewById(R.id.comments_recycler_view);
        waitFor(() -> comments.getAdapter().getItemCount() > 0);
        assertEquals(1, comments.getAdapter().getItemCount());
        comments.measure(0, 0);
        comments.layout(0, 0, 480, 800);
        assertEquals("Where is the canteen?", ((TextView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_text)).getText().toString());
    }

    /** Announcement "New office opens", whose comments are off: its screen's bar offers no Comment, as its feed row shows none. */
    @Test
    public void postWithCommentsOffOffersNoCommentBadge() throws Exception {
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("Announcement")).setup().get();
        waitFor(() -> feed.broadcastAdapter.visibleItems.size() > 0);
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 480, 40000);
        Activity image = openFromFeed(feed, "102");
        assertEquals(View.GONE, image.findViewById(R.id.toolbar_comment).getVisibility());
    }

    @Test
    public void audioPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull("6103", R.id.viewCountText));
    }

    /** The audio post downloaded from its screen plays the file on the device, handed to the player through the app's file provider. */
    @Test
    public void audioPostDownloadedFromItsFeedRowPlaysFromTheDevice() throws Exception {
        fileProviderRootAtAppData();
        // The device's player can't stream the file: it plays it once it is on the device.
        DataSource stream = DataSource.toDataSource("https://portal.example/files/townhall.mp3");
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(stream) ? null : new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioDetailActivityTest audio = (AudioDetailActivityTest) openFromFeed("6103");
        audio.downloadButton.performClick();
        for (int i = 0; i < 100 && audio.deleteButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        audio.playPauseButton.performClick();
        assertTrue(audio.mediaPlayer != null && audio.mediaPlayer.isPlaying());
    }

    /** Audio that the user paused on the post's screen stays paused when the user leaves the screen and comes back. */
    @Test
    public void audioPausedByTheUserStaysPausedWhenItsScreenComesBack() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        BroadcastRecyclerActivity feed = feed();
        RecyclerView.ViewHolder row = row(feed, "6103");
        ((View) row.getClass().getField("mediaRow").get(row)).performClick();
        ActivityController<AudioDetailActivityTest> screen = Robolectric.buildActivity(AudioDetailActivityTest.class, shadowOf(feed).getNextStartedActivity()).setup();
        AudioDetailActivityTest audio = screen.get();
        audio.playPauseButton.performClick();
        assertTrue(audio.mediaPlayer.isPlaying());
        audio.playPauseButton.performClick();
        screen.pause().stop();
        screen.restart().start().resume();
        waitFor(() -> server.quietFor(500));
        assertFalse(audio.mediaPlayer.isPlaying());
    }

    /** The post as the sync stored it. */
    public static Universal stored(BroadcastRecyclerActivity feed, String broadcastId) {
        try (Cursor c = feed.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?",
                new String[]{"61", broadcastId}, null)) {
            return Universal.retrieveFromDatabase(c).get(0);
        }
    }

    /** The document screen that search results and the notification centre open (AppUtils.intentForDetailType). */
    @Test
    public void documentLikedFromItsToolbarAndTakenBack() throws Exception {
        DocDetailActivity doc = open(DocDetailActivity.class, stored(feed(), "6107"));
        ImageView like = doc.findViewById(R.id.toolbar_like);
        like.performClick();
        TextView count = doc.findViewById(R.id.likeCountTv);
        assertEquals(R.drawable.aw__liked_profile, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals("1", count.getText().toString());
        like.performClick(); // a second tap takes the like back
        assertEquals(R.drawable.aw__unliked_profile, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(doc.getColor(R.color.aw_text), count.getCurrentTextColor());
    }
}
