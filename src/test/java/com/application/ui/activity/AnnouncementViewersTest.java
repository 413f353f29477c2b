/*
 * Opens each full-screen viewer under Robolectric with the extras its caller puts, against a stub
 * backend supplied by a rule. Played video and audio must set the file's read flag in the local
 * file table and add a view row at the server, and a full-screen image must add a file view row.
 * The YouTube, GIF and PDF screens are checked on what they display, and the paged PDF viewer also
 * on redrawing after rotation. The helpers poll with short sleeps and main-looper idling, because
 * the read flag and the server rows are written off the main thread.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.Universal;
import com.application.ui.fragment.PDFRendererFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.FileContract;
import unnamed.StubServerRule;

/** The full-screen viewers that a post's detail screen opens, and the view they count. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementViewersTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Taken from the rule as the instance is built, so every test talks to the rule's server.
     */
    private final StubServer server = backend.server;

    /**
     * Seeds an unread row for the file, so the viewer has a row to mark as read.
     */
    private static void fileRow(String fileId) {
        ContentValues values = new ContentValues();
        values.put("_fileid", fileId);
        values.put("_isread", "false");
        ApplicationProvider.getApplicationContext().getContentResolver().insert(FileContract.CONTENT_URI, values);
    }

    private static String isRead(String fileId) {
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver()
                .query(FileContract.CONTENT_URI, null, "_fileid=?", new String[]{fileId}, null)) {
            // Fails the test when no row exists for the file, instead of returning null.
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndexOrThrow("_isread"));
        }
    }

    /** The file's read flag once the background upsert has written it (or after 5 s). */
    private static String awaitRead(String fileId) throws Exception {
        // Runs at most 100 rounds of 50 ms. Each round idles the main looper, so work posted back
        // from the background runs before the flag is read again.
        for (int i = 0; i < 100 && !"true".equals(isRead(fileId)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return isRead(fileId);
    }

    /** Waits for the reporter's background send, then gives the rows of that table at the server. */
    private JsonArray serverRows(String table, int atLeast) throws Exception {
        for (int i = 0; i < 100; i++) {
            JsonElement rows = server.data.get(table);
            // The table may be absent until the first send; a table with fewer than atLeast rows
            // counts as not yet sent.
            if (rows != null && rows.getAsJsonArray().size() >= atLeast) return rows.getAsJsonArray();
            Thread.sleep(50);
        }
        // An empty array after about 5 s makes the callers' get calls fail with an index error
        // instead of waiting forever.
        return new JsonArray();
    }

    @Test
    public void videoPlayedToItsEndIsMarkedReadAndItsViewCountedAtTheServer() throws Exception {
        fileRow("801");
        // Counts the rows the server already holds, so the new view row is the one past them and
        // is read from the end.
        int seeded = server.data.getAsJsonArray("statistics").size();
        Universal universal = new Universal();
        universal.setModuleID("1");
        universal.setBroadcastID("101");
        String link = "https://portal.example/files/clip.mp4";
        // Registers a 3000 ms duration for the link, so the shadow media player can prepare the
        // clip and play it to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApplicationProvider.getApplicationContext(), Uri.parse(link)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));

        // The extras that VideoDetailActivity.openFullScreen puts.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoFullScreenActivity.class)
                .putExtra("path", "/nowhere/clip.mp4").putExtra("filelink", link).putExtra("filesize", "1")
                .putExtra("IsRead", false).putExtra("time", 0).putExtra("id", "101").putExtra("fileid", "801")
                .putExtra("category", "announcement").putExtra("moduleId", "1").putExtra("ishideseekbar", false)
                .putExtra("universal_object", universal);
        VideoFullScreenActivity activity = Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup().get();
        // A non-null player shows that the activity built its player from these extras during
        // setup.
        assertNotNull(activity.player);

        // Four seconds of main-looper time pass the clip's 3 s length, so its completion is
        // handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(activity.isCompleted);
        assertEquals("true", awaitRead("801"));
        JsonArray rows = serverRows("statistics", seeded + 1); // after those that the data holds
        JsonObject view = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("101", view.get("BroadcastID").getAsString());
        // The action must be the one that Actions reports as a view.
        assertEquals(Actions.getInstance().getView(), view.get("ActionID").getAsString());
    }

    @Test
    public void imageOpenedFullScreenCountsItsFirstViewAtTheServer() throws Exception {
        FileInfo image = new FileInfo();
        image.setFileID("802");
        image.setIsRead("false");
        image.setRemoteURL("https://portal.example/files/photo.png");
        ArrayList<FileInfo> files = new ArrayList<>();
        files.add(image);

        // The extras that ImageViewFragment puts when an image of a post is tapped.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageFullScreenActivityTest.class)
                .putExtra("object", files).putExtra("position", 0).putExtra("moduleId", "1");
        Robolectric.buildActivity(ImageFullScreenActivityTest.class, intent).setup();
        // Runs whatever setup posted to the main looper before the server is polled.
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject view = serverRows("fileStatistics", 1).get(0).getAsJsonObject();
        assertEquals("802", view.get("FileID").getAsString());
        assertEquals(Actions.getInstance().getView(), view.get("ActionID").getAsString());
    }

    @Test
    public void courseAudioPlayedToItsEndIsMarkedReadAndItsViewCountedAtTheServer() throws Exception {
        fileRow("803");
        String link = "https://portal.example/files/talk.mp3";
        // A 2000 ms duration; the loop below lets up to 20 s of clock run, well past it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApplicationProvider.getApplicationContext(), Uri.parse(link)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        Course audio = new Course();
        audio.setmFileID("803");
        audio.setmFileLink(link);
        audio.setmFilePath("/nowhere/talk.mp3");
        ArrayList<Course> course = new ArrayList<>();
        course.add(audio);
        Universal universal = new Universal();
        universal.setModuleID("2");
        universal.setBroadcastID("301");

        // The extras that CourseActivity.launchItem puts for an audio item.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AudioFullScreenActivity.class)
                .putExtra("path", audio.getmFilePath()).putExtra("filelink", link).putExtra("filesize", "1")
                .putExtra("time", 0).putExtra("fileid", "803").putExtra("ishideseekbar", true).putExtra("id", "301")
                .putExtra("moduleId", "2").putExtra("category", "training").putExtra("position", 0)
                .putParcelableArrayListExtra("course", course).putExtra("universal_object", universal);
        AudioFullScreenActivity activity = Robolectric.buildActivity(AudioFullScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Starts playback through the screen's play control, as a user would.
        activity.findViewById(R.id.playPauseView).performClick();
        // The player's own progress thread runs beside the main looper: let the clock run on until
        // the end is handled.
        for (int i = 0; i < 20 && !"true".equals(isRead("803")); i++) {
            // Each round advances one second of main-looper time, then sleeps 20 ms so the
            // player's thread can post its progress and its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }

        assertEquals("true", awaitRead("803"));
        JsonObject view = serverRows("fileStatistics", 1).get(0).getAsJsonObject();
        assertEquals("803", view.get("FileID").getAsString());
        assertEquals(Actions.getInstance().getView(), view.get("ActionID").getAsString());
    }

    @Test
    public void youTubePostOpensFullScreenOnItsVideo() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), YouTubeLiveFullScreenActivity.class)
                .putExtra("id", "dQw4w9WgXcQ");
        YouTubeLiveFullScreenActivity activity = Robolectric.buildActivity(YouTubeLiveFullScreenActivity.class, intent).setup().get();

        YouTubePlayerView player = activity.findViewById(R.id.youtube_view);
        // The player view must hold the id from the extra unchanged.
        assertEquals("dQw4w9WgXcQ", player.getVideoId());
    }

    @Test
    public void gifPostIsFetchedFromTheServerAndShown() throws Exception {
        // The screen that AppUtils names for content type 7 (GIF), with a post's extras.
        Intent intent = AppUtils.intentForDetailType(ApplicationProvider.getApplicationContext(), 7)
                .putExtra("id", "1104").putExtra("moduleId", "1").putExtra("category", "announcement");
        // The post is fetched from the stub server, so the title starts empty and is filled in
        // later.
        GifDetailActivity activity = Robolectric.buildActivity(GifDetailActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.titleTv);
        // Polls for up to 5 s, idling the main looper each round, until the fetched title reaches
        // the view.
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The title and description must match the stub server's record for post 1104.
        assertEquals("Team outing", title.getText().toString());
        assertEquals("Highlights of the day.", ((TextView) activity.findViewById(R.id.descTv)).getText().toString());
    }

    @Test
    public void pdfNotOnTheDeviceOffersItsDownloadAndOneWithoutAPathCloses() {
        // The extras that PdfDetailActivity puts when the post's PDF is opened.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PdfRendererActivity.class)
                .putExtra("id", "102").putExtra("category", "announcement").putExtra("filelink", "https://portal.example/files/policy.pdf")
                .putExtra("filesize", "10").putExtra("path", "/nowhere/policy.pdf");
        PdfRendererActivity activity = Robolectric.buildActivity(PdfRendererActivity.class, intent).setup().get();
        // The path points nowhere on the device, so the screen must offer the download and stay
        // open.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_download_file_pdf).getVisibility());
        assertFalse(activity.isFinishing());

        intent.removeExtra("path");
        // The same extras without a path make the screen finish during setup.
        assertTrue(Robolectric.buildActivity(PdfRendererActivity.class, intent).setup().get().isFinishing());
    }

    /** The one-page-a-screen PDF viewer (nothing opens it: opened on the server's file with the extras it reads), turned on its side at the second page, draws that page again. */
    @Test
    public void pagedPdfViewerDrawsItsPageAgainWhenTurned() throws Exception {
        File pdf = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "benefits.pdf");
        // The viewer reads a local path, so the server's copy of the file is first placed in the
        // cache directory.
        Files.copy(server.files.resolve("benefits.pdf"), pdf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PdfRendererPagerActivity.class)
                .putExtra("id", "6104").putExtra("category", "announcement").putExtra("path", pdf.getPath());
        ActivityController<PdfRendererPagerActivity> controller = Robolectric.buildActivity(PdfRendererPagerActivity.class, intent).setup();
        // Makes the second page, index 1, the current one before the screen is turned.
        controller.get().viewPager.setCurrentItem(1);
        // Adds the landscape qualifier, so recreate rebuilds the activity as it would after a
        // rotation to landscape.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        // Gives the pager an exact 480 by 800 size and lays it out, so it has room to set up its
        // pages before the looper is idled.
        controller.get().viewPager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        controller.get().viewPager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem gives the page fragment for position 1; a pageIndex of 1 and a hidden
        // progress wheel mean that page was drawn again after the rotation.
        PDFRendererFragment page = (PDFRendererFragment) controller.get().pagerAdapter.instantiateItem(controller.get().viewPager, 1);
        assertEquals(1, page.pageIndex);
        assertEquals(View.GONE, page.progressWheel.getVisibility());
    }
}
