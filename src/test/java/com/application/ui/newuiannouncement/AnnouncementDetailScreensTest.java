package com.application.ui.newuiannouncement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.Universal;
import com.application.ui.activity.DocDetailActivity;
import com.application.ui.activity.login.NewWebViewActivity;
import com.google.gson.JsonElement;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.HttpClient2;

/**
 * Each kind of post as the feed's row opens it in its detail screen: pulling the screen down
 * counts the view at the server (ViewCountsTask) and shows the server's count.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementDetailScreensTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer("stubs/server/data.json");
        System.setProperty(HttpClient2.BACKEND_PROPERTY, "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpClient2.BACKEND_PROPERTY);
        server.stop();
    }

    public static Universal post(String type, String fileName) {
        Universal post = new Universal();
        post.setModuleID("1");
        post.setBroadcastID("101");
        post.setType(type);
        post.setTitle("Quarterly results");
        post.setUnixTimestamp("1764579600");
        post.setViewCount("0");
        post.setLikeCount("0");
        if (fileName != null) {
            FileInfo file = new FileInfo();
            file.setFileID("811");
            file.setName(fileName);
            file.setRemoteURL("https://portal.example/files/" + fileName);
            file.setIsRead("false");
            ArrayList<FileInfo> files = new ArrayList<>();
            files.add(file);
            post.setmArrayListFileInfo(files);
        }
        return post;
    }

    /** The extras that BroadcastAdapter.markReadAndOpen puts when a row of module 1 is tapped. */
    static <T extends Activity> T open(Class<T> screen, Universal post) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen)
                .putExtra("category", AppUtils.getCategoryFromModule2("1")).putExtra("moduleId", "1")
                .putExtra("id", post.getBroadcastID()).putExtra("position", -1)
                .putExtra("universal_object", post).putExtra("comingfrom", 1);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static SwipeRefreshLayout find(View view) {
        if (view instanceof SwipeRefreshLayout) return (SwipeRefreshLayout) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwipeRefreshLayout found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the post's screen, pulls it down and gives the view count that it then shows. */
    private static String viewCountAfterPull(Class<? extends Activity> screen, String type, String fileName, int countView) throws Exception {
        return viewCountAfterPull(open(screen, post(type, fileName)), countView);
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

    @Test
    public void textPostCountsItsViewAndOpensItsLinkInTheWebView() throws Exception {
        assertEquals("1", viewCountAfterPull(TextDetailActivityTest.class, "Text", null, R.id.view_count_view));

        Universal post = post("Text", null);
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

    @Test
    public void pdfPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull(PdfDetailActivityTest.class, "Pdf", "policy.pdf", R.id.view_count_texts));
    }

    /** Reading a downloaded PDF counts the view and hands its file to the page viewer (PdfRenderer draws its pages on a device). */
    @Test
    public void pdfPostsReadButtonOpensItsFileInThePageViewer() throws Exception {
        ContentValues module = new ContentValues(); // module 1 as the sync stores it: its category names the viewer's file
        module.put("_module_id", "1");
        module.put("_module_identifier_name", "Announcement");
        ApplicationProvider.getApplicationContext().getContentResolver()
                .insert(Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_module"), module);
        Universal post = post("Pdf", "policy.pdf");
        File local = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "policy.pdf");
        Files.write(local.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        post.getmArrayListFileInfo().get(0).setRemoteURLPath(local.getPath());
        post.getmArrayListFileInfo().get(0).setSize("8");
        PdfDetailActivityTest pdf = open(PdfDetailActivityTest.class, post);
        pdf.findViewById(R.id.draft_view_card).performClick();

        Intent viewer = shadowOf(pdf).getNextStartedActivity();
        assertEquals(PdfRendererActivityTest.class.getName(), viewer.getComponent().getClassName());
        assertEquals(local.getPath(), viewer.getStringExtra("path"));
        PdfRendererActivityTest pages = Robolectric.buildActivity(PdfRendererActivityTest.class, viewer).setup().get();
        assertFalse(pages.isFinishing()); // its id, category and path are all there
        String view = "101/" + Actions.getInstance().getView();
        for (int i = 0; i < 100 && !actions(server).contains(view); i++) Thread.sleep(50);
        assertTrue(actions(server).contains(view));
    }

    /** The actions that the server holds, as broadcast/action. */
    public static List<String> actions(StubServer server) {
        List<String> actions = new ArrayList<>();
        for (JsonElement row : server.data.getAsJsonArray("statistics")) {
            actions.add(row.getAsJsonObject().get("BroadcastID").getAsString() + "/" + row.getAsJsonObject().get("ActionID").getAsString());
        }
        return actions;
    }

    @Test
    public void presentationPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull(PptDetailActivityTest.class, "Ppt", "deck.pptx", R.id.view_count_view));
    }

    @Test
    public void spreadsheetPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull(XlsDetailActivityTest.class, "Xls", "sheet.xlsx", R.id.viewCount));
    }

    @Test
    public void documentPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull(DocDetailActivityTest.class, "Doc", "memo.docx", R.id.viewCountView));
    }

    @Test
    public void documentIsDownloadedFromTheServerAndOpensInAViewer() throws Exception {
        Universal post = post("Doc", "memo.docx");
        post.setBroadcastID("1105");
        File local = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "memo.docx");
        post.getmArrayListFileInfo().get(0).setRemoteURLPath(local.getPath());
        post.getmArrayListFileInfo().get(0).setSize("120");
        DocDetailActivityTest doc = open(DocDetailActivityTest.class, post); // a file not on the device downloads at once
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
        assertEquals("1", viewCountAfterPull(VideoDetailActivityTest.class, "Video", "clip.mp4", R.id.view_count_tv));
    }

    @Test
    public void imagePostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull(ImageDetailActivityTest.class, "Image", "office.jpg", R.id.view_counts));
    }

    @Test
    public void audioPostCountsItsView() throws Exception {
        assertEquals("1", viewCountAfterPull(AudioDetailActivityTest.class, "Audio", "talk.mp3", R.id.viewCountText));
    }

    /** The document screen that search results and the notification centre open (AppUtils.intentForDetailType). */
    @Test
    public void documentLikedFromItsToolbarAndTakenBack() {
        DocDetailActivity doc = open(DocDetailActivity.class, post("Doc", "memo.docx"));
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
