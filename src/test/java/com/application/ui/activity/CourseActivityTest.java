package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.beans.Universal;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.fragment.ProfileFragment;
import com.application.ui.kotlin.activity.custom_course.ui.activities.FlashCardActivityKT;
import com.application.ui.newuiannouncement.AnnouncementDetailScreensTest;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import unnamed.FileContract;
import unnamed.StubServerRule;

/** The training module's course screen: its units, a unit opened, and the flash-card set it holds. */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    private static FileInfo unit(String fileId, String type, String name) {
        FileInfo file = new FileInfo();
        file.setModuleID("2");
        file.setBroadcastID("601");
        file.setFileID(fileId);
        file.setType(type);
        file.setName(name);
        file.setSize("1");
        file.setIsRead("false");
        file.setRemoteURL("https://portal.example/files/" + fileId);
        file.setRemoteURLPath("/nowhere/" + fileId);
        return file;
    }

    private static FileInfo card(String fileId, String fcType, String text) {
        FileInfo file = unit(fileId, "flashcard", "Safety cards");
        file.setFCType(fcType);
        file.setFCDescription(text);
        return file;
    }

    /** Opens the course as the training list's course card does (BroadcastAdapter.markReadAndOpen). */
    private static CourseActivity openCourse(FileInfo... units) {
        Universal course = new Universal();
        course.setModuleID("2");
        course.setBroadcastID("601");
        course.setTitle("Fire safety basics");
        course.setViewCount("0");
        course.setLikeCount("0");
        course.setCertificatePassingPercentage("-1");
        course.setmArrayListFileInfo(new ArrayList<>(Arrays.asList(units)));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CourseActivity.class)
                .putExtra("category", "training").putExtra("moduleId", "2").putExtra("id", "601")
                .putExtra("position", -1).putExtra("universal_object", course).putExtra("comingfrom", 1);
        return Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
    }

    private static String rowTitle(RecyclerView list, int position) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** Taps a unit row, and gives the screen that the tap started. */
    private static Intent tapUnit(CourseActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linearLayoutItem).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private boolean serverHas(String table, String key, String value) {
        if (!server.data.has(table)) return false;
        synchronized (server.data) { // the server answers under this lock
            for (JsonElement row : server.data.getAsJsonArray(table)) {
                if (row.getAsJsonObject().has(key) && value.equals(row.getAsJsonObject().get(key).getAsString())) return true;
            }
        }
        return false;
    }

    private static String fileRead(String fileId) {
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver()
                .query(FileContract.CONTENT_URI, null, "_fileid=?", new String[]{fileId}, null)) {
            return c != null && c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("_isread")) : null;
        }
    }

    /**
     * Opens the module's home tile (HomeModules.openTile: user 1001 signs in), waits for the sync to
     * fill its feed from the server, taps the named view of the post's row and gives the screen that
     * the tap started.
     */
    public static Intent tapFeedRow(String broadcastId, String view, String... tiles) throws Exception {
        return tapFeedRow(HomeModules.openTile(tiles), broadcastId, view);
    }

    /** As tapFeedRow, in the feed that a tile opened (HomeModules.openTileAs for another user). */
    public static Intent tapFeedRow(Intent tile, String broadcastId, String view) throws Exception {
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, tile).setup().get();
        waitFor(() -> feed.broadcastAdapter.visibleItems.size() > 0);
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder row = AnnouncementDetailScreensTest.row(feed, broadcastId);
        ((View) row.getClass().getField(view).get(row)).performClick();
        return shadowOf(feed).getNextStartedActivity();
    }

    @Test
    public void aCourseOpenedFromTheTrainingFeedCountsTheUnitReadAtTheServerAndReachesItsQuiz() throws Exception {
        // The training tile's feed, filled by the sync from the server's course post (data/quiz.json, 801).
        Intent opened = tapFeedRow("801", "thumbContainer", "Learning", "Training");
        assertEquals(CourseActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CourseActivity> course = Robolectric.buildActivity(CourseActivity.class, opened).setup();
        CourseActivity activity = course.get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("Fire exits", rowTitle(list, 0));
        assertEquals("0%", ((TextView) activity.findViewById(R.id.progressText)).getText().toString());
        Intent image = tapUnit(activity, 0);
        assertEquals(ImageFullScreenActivityTest.class.getName(), image.getComponent().getClassName());
        ImageFullScreenActivityTest viewer = Robolectric.buildActivity(ImageFullScreenActivityTest.class, image).setup().get();
        // The viewer shows the unit's image (64 by 48), fetched from the server.
        ImageView shown = viewer.findViewById(R.id.touchImageView);
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals(48, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
        // Marked read on the device (the viewer's page stores 1, which FileInfo reads as read) and at the server.
        waitFor(() -> Arrays.asList("true", "1").contains(fileRead("8011")) && serverHas("fileStatistics", "FileID", "8011"));
        assertTrue(Arrays.asList("true", "1").contains(fileRead("8011")));
        assertTrue(serverHas("fileStatistics", "FileID", "8011"));

        // Back on the course, its quiz row (after the units) opens the quiz now that every unit is read.
        course.pause().resume();
        assertEquals("Quiz", rowTitle(list, 1));
        Thread.sleep(600); // the screen ignores a row's tap within 600 ms of the last one
        Intent quiz = tapUnit(activity, 1);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
    }

    /** Opens the training feed's course 802 from the home screen's Learning tile. */
    private static ActivityController<CourseActivity> openTrainingCourse(MotherActivity home) throws Exception {
        ModuleRecyclerActivity group = Robolectric.buildActivity(ModuleRecyclerActivity.class, HomeModules.tapTile(home, "Learning")).setup().get();
        RecyclerView modules = group.findViewById(R.id.businessRecyclerView);
        layout(modules);
        modules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container).performClick();
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        waitFor(() -> feed.broadcastAdapter.visibleItems.stream().anyMatch(post -> "802".equals(((Universal) post).getBroadcastID())));
        layout(feed.recyclerView);
        RecyclerView.ViewHolder post = AnnouncementDetailScreensTest.row(feed, "802");
        // The course card counts the course's units (its three flash cards).
        assertEquals("3 Topics", ((TextView) post.getClass().getField("questionCountText").get(post)).getText().toString());
        ((View) post.getClass().getField("thumbContainer").get(post)).performClick();
        return Robolectric.buildActivity(CourseActivity.class, shadowOf(feed).getNextStartedActivity()).setup();
    }

    @Test
    public void aTrainingCoursesQuizOpensOnceItsFlashCardsAreRead() throws Exception {
        // The training module's feed, from the home screen's Learning tile after the sign-in.
        MotherActivity home = HomeModules.signedInHome();
        ActivityController<CourseActivity> course = openTrainingCourse(home);
        CourseActivity activity = course.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("Extinguisher cards", rowTitle(list, 0));
        assertEquals("Quiz", rowTitle(list, 1));

        // The quiz waits for the cards.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearLayoutItem).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Thread.sleep(600); // the screen ignores a row's tap within 600 ms of the last one
        FlashCardActivityKT cards = Robolectric.buildActivity(FlashCardActivityKT.class, tapUnit(activity, 0)).setup().get();
        ViewPager2 pager = cards.findViewById(R.id.viewPager);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            layout(pager);
        }
        waitFor(() -> "true".equals(fileRead("8021")) && "true".equals(fileRead("8022")) && "true".equals(fileRead("8023")));
        assertEquals("true", fileRead("8023"));

        // Back on the course, the read cards open its quiz.
        course.pause().resume();
        Thread.sleep(600);
        Intent quiz = tapUnit(activity, 1);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());

        // Signed out (which empties the device's tables) and in again, the course comes from the server
        // with its cards read (the user's views of them): its quiz still opens.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        unnamed.ProcessState.startWork(ApplicationProvider.getApplicationContext()); // the logout sync is WorkManager's
        home.findViewById(R.id.profileLogoutBtn).performClick();
        SplashActivityTest.waitFor(() -> ApplicationLoader.getInstance().getAppComponent().getAccessToken() == null && server.quietFor(500));
        StubServerRule.forgetImages(); // the next home fetches the banner again
        // The user set an MPIN in the first sign-in: the home hands on to the MPIN screen, whose PIN opens it again.
        MotherActivity toPin = Robolectric.buildActivity(MotherActivity.class, SplashActivityTest.signIn(
                new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class))).create().get();
        MPinActivity unlock = Robolectric.buildActivity(MPinActivity.class, SplashActivityTest.nextStarted(toPin)).setup().get();
        SplashActivityTest.typePin(unlock, "135790");
        CourseActivity again = openTrainingCourse(Robolectric.buildActivity(MotherActivity.class, SplashActivityTest.nextStarted(unlock)).setup().get()).get();
        Thread.sleep(600);
        assertEquals(QuizActivity.class.getName(), tapUnit(again, 1).getComponent().getClassName());
    }

    @Test
    public void flashCardRowPagesThroughTheSetsCards() throws Exception {
        CourseActivity activity = openCourse(unit("9101", "image", "Fire exits"),
                card("9201", "Text", "<p>Pull the pin</p>"), card("9202", "Image", ""), card("9203", "Video Banner", ""));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The three cards are one row, where the first card stood.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Safety cards", rowTitle(list, 1));

        Intent cards = tapUnit(activity, 1);
        assertEquals(FlashCardActivityKT.class.getName(), cards.getComponent().getClassName());
        FlashCardActivityKT screen = Robolectric.buildActivity(FlashCardActivityKT.class, cards).setup().get();
        ViewPager2 pager = screen.findViewById(R.id.viewPager);
        TextView page = screen.findViewById(R.id.tv_page_number);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("03", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("01", page.getText().toString());

        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03", page.getText().toString());
    }

    @Test
    public void aVideoFlashCardWhoseThumbnailFailsToLoadShowsThePlaceholder() throws Exception {
        // The server has no picture under the card's thumbnail address, so its download fails.
        FileInfo video = card("9204", "Video Banner", "");
        video.setThumbnailURL("https://portal.example/files/9204.jpg");
        CourseActivity activity = openCourse(unit("9101", "image", "Fire exits"), video);
        FlashCardActivityKT screen = Robolectric.buildActivity(FlashCardActivityKT.class, tapUnit(activity, 1)).setup().get();
        ViewPager2 pager = screen.findViewById(R.id.viewPager);
        layout(pager);
        ImageView thumbnail = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.left_iview);
        // Picasso hands its answers on in batches, 200 ms apart on the looper's clock.
        for (int i = 0; i < 100 && !(thumbnail.getDrawable() != null && server.quietFor(500)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertEquals(R.drawable.ic_default_icon_rect, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }
}
