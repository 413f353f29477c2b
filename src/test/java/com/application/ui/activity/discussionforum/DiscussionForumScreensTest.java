/*
 * Exercises the discussion forum screens opened from the home tile against a stub server. The
 * tests cover the list, search, a discussion's replies, likes, asking a question under a tag,
 * following a tag, gallery and camera attachments, replying, and the offline message. Each test
 * builds one activity at a time, takes the intent that activity started from its shadow, builds
 * the next screen from that intent, and hands results back by hand with receiveResult. waitFor
 * pumps the main looper while network answers arrive. row binds a fresh view holder straight from
 * the adapter, so no layout pass is needed. Several tests read the stub server's data to check
 * what the screens sent.
 */
package com.application.ui.activity.discussionforum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** The forum from its home tile: the latest discussions, a search, a discussion and its replies. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionForumScreensTest {

    /**
     * Gives each test its own stub server, whose data is read after the screens act to check what
     * they sent.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Field initializers run in declaration order, so this line must stay below backend, which is
     * already set when it is read here.
     */
    private final StubServer server = backend.server;

    /**
     * Tries up to 250 times, idling the main looper and then sleeping 20 ms, about 5 seconds in
     * all. On timeout it returns without failing, so the assertion after each call is what fails
     * if the condition never holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Creates a new holder and binds it at the given position on each call, bypassing the
     * RecyclerView's own layout. Two calls give two separate holders, so a test that clicks a row
     * and then reads it must keep using the same holder.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.view_text_forum_title)).getText().toString();
    }

    @Test
    public void theForumTileListsTheLatestDiscussionsSearchesThemAndADiscussionShowsItsReplies() throws Exception {
        DiscussionForumActivityTest forum = Robolectric.buildActivity(DiscussionForumActivityTest.class,
                HomeModules.openTile("Ask the experts")).setup().get();
        // The discussions arrive asynchronously, so the test waits for both of them before reading
        // the titles at positions 0 and 1.
        waitFor(() -> forum.items.size() == 2);
        assertEquals("Best way to pitch the new home loan?", title(forum.recyclerView, 0));
        assertEquals("How do I claim travel expenses?", title(forum.recyclerView, 1));

        forum.searchIcon.performClick();
        // Robolectric only records started intents, so the search screen is built by hand from the
        // intent that the search icon started.
        DiscussionForumSearchActivityTest search = Robolectric.buildActivity(DiscussionForumSearchActivityTest.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.ev_discussion_forum_search_bar)).setText("travel");
        search.findViewById(R.id.iv_discussion_forum_round_search).performClick();
        // The adapter may be set only once results arrive, so it is checked for null before the
        // item count is read. The single expected match for "travel" is the travel-expenses
        // question.
        waitFor(() -> search.recyclerView.getAdapter() != null && search.items.size() == 1);
        assertEquals("How do I claim travel expenses?", title(search.recyclerView, 0));

        // Tapping the card of a freshly bound holder starts the detail screen, whose intent is
        // read from the search screen's shadow.
        row(search.recyclerView, 0).itemView.findViewById(R.id.card_view_forum).performClick();
        Intent detailIntent = shadowOf(search).getNextStartedActivity();
        DiscussionForumDetailsActivityTest detail = Robolectric.buildActivity(DiscussionForumDetailsActivityTest.class, detailIntent).setup().get();
        RecyclerView replies = detail.findViewById(R.id.dfd_rv);
        // Replies load after the detail screen is set up, so the test waits for both replies
        // before reading the first one's text and author.
        waitFor(() -> replies.getAdapter().getItemCount() == 2);
        TextView first = row(replies, 0).itemView.findViewById(R.id.comment_text);
        assertEquals("Use the travel claim form in the HR portal.", first.getText().toString());
        assertEquals("Ravi Menon", ((TextView) row(replies, 0).itemView.findViewById(R.id.comment_employee_name)).getText().toString());
    }

    @Test
    public void aLikedQuestionKeepsItsLikeAndCountWhenTheForumIsOpenedAgain() throws Exception {
        Intent tile = HomeModules.openTile("Ask the experts");
        DiscussionForumActivityTest forum = Robolectric.buildActivity(DiscussionForumActivityTest.class, tile).setup().get();
        waitFor(() -> forum.items.size() == 2);
        RecyclerView.ViewHolder question = row(forum.recyclerView, 0);
        // The same holder is kept so that the like count read next is the one this click updated,
        // which rises to 4.
        question.itemView.findViewById(R.id.like_btn).performClick();
        assertEquals("4", ((TextView) question.itemView.findViewById(R.id.text_view_like_count)).getText().toString());
        // Waits until the server has recorded a Like for broadcast 2602 in module 26, so the
        // second forum built below loads data that already contains it.
        waitFor(() -> {
            synchronized (server.data) { // the server answers under this lock
                return server.data.getAsJsonArray("statistics").toString().contains("\"BroadcastID\":\"2602\",\"ModuleID\":\"26\",\"ActionID\":\"Like\"");
            }
        });

        // Reusing the tile intent opens the forum afresh; both the count and the liked flag must
        // survive this reload.
        DiscussionForumActivityTest again = Robolectric.buildActivity(DiscussionForumActivityTest.class, tile).setup().get();
        waitFor(() -> again.items.size() == 2);
        assertEquals("4", ((TextView) row(again.recyclerView, 0).itemView.findViewById(R.id.text_view_like_count)).getText().toString());
        assertTrue(again.items.get(0).getIsLiked());
    }

    @Test
    public void theFabAsksAQuestionUnderAChosenTagOfTheModuleList() throws Exception {
        // Stores "26" and an empty string as the tag ids in the preferences before the forum
        // opens.
        ApplicationLoader.getInstance().getPreferences().setTagIds("26", "");
        // The forum module is one of the user's modules; the module list carries its tags.
        DiscussionForumActivityTest forum = Robolectric.buildActivity(DiscussionForumActivityTest.class,
                HomeModules.openTile("Ask the experts")).setup().get();
        forum.createPostButton.performClick();
        AskInForumActivityTest ask = Robolectric.buildActivity(AskInForumActivityTest.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        // The ask screen fills its tag chips after it starts, so the test waits for two chips; the
        // first chip is "Travel".
        waitFor(() -> ask.tagChipGroup.getChildCount() == 2);
        assertEquals("Travel", ((TextView) ask.tagChipGroup.getChildAt(0)).getText().toString());
        ask.descriptionEditText.setText("Which card covers hotel stays?");
        ask.postButton.performClick();
        // Posting a description with no tag chosen is refused with this toast.
        assertEquals("Select at least one tag", ShadowToast.getTextOfLatestToast());
        ask.tagChipGroup.getChildAt(0).performClick();
        ask.postButton.performClick();
        // The wait for three posts and the read of index 2 expect the new question to be appended
        // after two earlier posts. The new post carries tag 61, employee 1001 and module 26.
        waitFor(() -> server.data.getAsJsonArray("peopleForumPosts").size() == 3);
        JsonObject asked = server.data.getAsJsonArray("peopleForumPosts").get(2).getAsJsonObject();
        assertEquals("Which card covers hotel stays?", asked.get("Description").getAsString());
        assertEquals("61", asked.get("TagID").getAsString());
        assertEquals("1001", asked.get("EmployeeID").getAsString());
        assertEquals("26", asked.get("ModuleID").getAsString());

        // Following one tag on the tag screen keeps the forum to that tag's discussions.
        forum.tagIcon.performClick();
        // The tag screen's intent is kept so that its result can later be handed back with this
        // same intent, letting the forum match the result to its request.
        Intent toTags = shadowOf(forum).getNextStartedActivity();
        DiscussionForumTagActivityTest tags = Robolectric.buildActivity(DiscussionForumTagActivityTest.class, toTags).setup().get();
        ViewGroup tagGroup = tags.findViewById(R.id.tagGroup);
        waitFor(() -> tagGroup.getChildCount() == 2);
        // Selects the second of the two tags and saves, after which the screen finishes with a
        // result.
        tagGroup.getChildAt(1).performClick();
        tags.findViewById(R.id.saveView).performClick();
        waitFor(() -> tags.isFinishing());
        // Robolectric does not pass results between separately built activities, so the tag
        // screen's result intent is delivered to the forum by hand.
        shadowOf(forum).receiveResult(toTags, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        // With that one tag followed, only the home loan discussion stays listed.
        waitFor(() -> forum.items.size() == 1);
        assertEquals("Best way to pitch the new home loan?", title(forum.recyclerView, 0));
    }

    @Test
    public void anUprightPhotoAttachedToAQuestionStaysAsTaken() throws Exception {
        DiscussionForumActivityTest forum = Robolectric.buildActivity(DiscussionForumActivityTest.class,
                HomeModules.openTile("Ask the experts")).setup().get();
        forum.createPostButton.performClick();
        AskInForumActivityTest ask = Robolectric.buildActivity(AskInForumActivityTest.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        // Waits until server.quietFor(500) holds, so the ask screen's start-up requests are over
        // before the photo is made and attached.
        waitFor(() -> server.quietFor(500));
        File photo = new File(ask.getFilesDir(), "hotel-bill.jpg");
        // Writes a 640 by 480 JPEG into the screen's files directory and tags it with the normal
        // orientation. The file's exact bytes are then kept for the comparison at the end.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL)); // as a phone tags it
        exif.saveAttributes();
        byte[] taken = Files.readAllBytes(photo.toPath());

        ask.attachButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        MenuBuilder menu = (MenuBuilder) ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu();
        menu.performItemAction(menu.getItem(1), 0); // a photo from the gallery
        // The gallery choice starts an activity for result, and the result sent back carries the
        // photo's file URI as its data.
        Intent picker = shadowOf(ask).getNextStartedActivityForResult().intent;
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The attachment points at the picked file itself, and that file's bytes are unchanged
        // afterwards, so an upright photo is used in place and not rewritten.
        assertEquals(photo.getAbsolutePath(), ask.attachments.get(0).getmFilePath());
        assertArrayEquals(taken, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void theAttachmentSourcesStillOpenTheGalleryAfterTheScreenTurnsWhileTheyShow() throws Exception {
        DiscussionForumActivityTest forum = Robolectric.buildActivity(DiscussionForumActivityTest.class,
                HomeModules.openTile("Ask the experts")).setup().get();
        forum.createPostButton.performClick();
        // The controller is kept so that the ask screen can be recreated, as happens when the
        // screen turns.
        ActivityController<AskInForumActivityTest> asking = Robolectric.buildActivity(AskInForumActivityTest.class,
                shadowOf(forum).getNextStartedActivity()).setup();
        waitFor(() -> server.quietFor(500));
        asking.get().attachButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Recreate destroys the activity while the attachment dialog is showing and builds a new
        // one; the test then waits for the server to go quiet again.
        AskInForumActivityTest turned = asking.recreate().get();
        waitFor(() -> server.quietFor(500));

        MenuBuilder menu = (MenuBuilder) ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu();
        menu.performItemAction(menu.getItem(1), 0); // a photo from the gallery
        assertEquals("image/*", shadowOf(turned).getNextStartedActivityForResult().intent.getType());
    }

    @Test
    public void aPhotoTakenWhileTheQuestionTurnsIsAttached() throws Exception {
        // As on a phone, the public Pictures folder is under the shared storage that the camera's file provider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Camera permission is granted so that choosing the camera can lead to the capture intent
        // the test expects.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        DiscussionForumActivityTest forum = Robolectric.buildActivity(DiscussionForumActivityTest.class,
                HomeModules.openTile("Ask the experts")).setup().get();
        forum.createPostButton.performClick();
        ActivityController<AskInForumActivityTest> asking = Robolectric.buildActivity(AskInForumActivityTest.class,
                shadowOf(forum).getNextStartedActivity()).setup();
        waitFor(() -> server.quietFor(500));
        asking.get().attachButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        MenuBuilder menu = (MenuBuilder) ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu();
        menu.performItemAction(menu.getItem(0), 0); // the camera
        Intent camera = shadowOf(asking.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The seven UTF-8 bytes of "a photo" go to the path the screen chose for the capture; the
        // length check at the end counts them.
        Files.write(new File(asking.get().photoPath).toPath(), "a photo".getBytes(StandardCharsets.UTF_8)); // the camera saves it

        // The result goes to the recreated activity, so the attachment can only be found if the
        // chosen path survives recreation.
        AskInForumActivityTest back = asking.recreate().get(); // while the camera is in front
        waitFor(() -> server.quietFor(500));
        // The capture result is passed with no data intent, so the attachment must come from the
        // path chosen before the turn.
        shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, back.attachments.size());
        // A length of 7 is the byte count of "a photo", which shows that the attached file is the
        // one the camera wrote.
        assertEquals(7, new File(back.attachments.get(0).getmFilePath()).length());
    }

    @Test
    public void aReplyWithAPictureSentOnADiscussionOfTheForumTileIsListedAndAnEmptyOneIsRefused() throws Exception {
        Intent tile = HomeModules.openTile("Ask the experts");
        DiscussionForumActivityTest forum = Robolectric.buildActivity(DiscussionForumActivityTest.class, tile).setup().get();
        waitFor(() -> forum.items.size() == 2);
        // Opens the second discussion, whose broadcast id is 2601 as checked on the stored reply
        // at the end.
        row(forum.recyclerView, 1).itemView.findViewById(R.id.card_view_forum).performClick();
        DiscussionForumDetailsActivityTest detail = Robolectric.buildActivity(DiscussionForumDetailsActivityTest.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        RecyclerView replies = detail.findViewById(R.id.dfd_rv);
        waitFor(() -> replies.getAdapter().getItemCount() == 2);

        detail.findViewById(R.id.dfd_reply_iv_send).performClick();
        // Sending with neither text nor an attachment is refused with this toast.
        assertEquals("Type or attach something first.", ShadowToast.getTextOfLatestToast());

        File picture = new File(detail.getFilesDir(), "claim-form.jpg");
        Files.write(picture.toPath(), "a photo of the form".getBytes(StandardCharsets.UTF_8));
        detail.findViewById(R.id.dfd_reply_iv_attach).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The gallery result carrying the file URI shows the attachment strip before any text is
        // typed.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_attachment).getVisibility());
        ((TextView) detail.findViewById(R.id.dfd_reply_et_comment)).setText("The form is on page 2 of the portal.");
        detail.findViewById(R.id.dfd_reply_iv_send).performClick();

        // The new reply appears as the third row. On the server it is the third stored reply, with
        // the discussion's broadcast id, employee 1001 and the picture's file name.
        waitFor(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals("The form is on page 2 of the portal.", ((TextView) row(replies, 2).itemView.findViewById(R.id.comment_text)).getText().toString());
        JsonObject kept = server.data.getAsJsonArray("peopleForumReplies").get(2).getAsJsonObject();
        assertEquals("2601", kept.get("BroadcastID").getAsString());
        assertEquals("1001", kept.get("EmployeeID").getAsString());
        assertEquals("claim-form.jpg", kept.getAsJsonArray("FileInfo").get(0).getAsJsonObject().get("FileName").getAsString());
        // After a send, the comment field is cleared.
        assertEquals("", ((TextView) detail.findViewById(R.id.dfd_reply_et_comment)).getText().toString());
    }

    @Test
    public void offlineTheForumTileSaysThatTheNetworkIsUnavailable() throws Exception {
        Intent tile = HomeModules.openTile("Ask the experts");
        ConnectivityManager connectivity = ApplicationLoader.getAppContext().getSystemService(ConnectivityManager.class);
        // The network is removed before the forum is built, so the forum's very first load finds
        // no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null); // no discussions kept yet, and none can be fetched
        DiscussionForumActivityTest forum = Robolectric.buildActivity(DiscussionForumActivityTest.class, tile).setup().get();
        TextView empty = forum.findViewById(R.id.forum_progress_view);
        // Waits until the message view is shown and the server has gone quiet, so no late answer
        // can replace the message afterwards.
        waitFor(() -> empty.isShown() && server.quietFor(500));
        assertEquals(forum.getString(R.string.network_unavailable), empty.getText().toString());
        Rect shown = new Rect();
        View window = forum.getWindow().getDecorView();
        // The message must have a size and lie fully inside the window's bounds, so it is actually
        // on screen and not laid out off it.
        assertTrue(empty.getWidth() > 0 && empty.getHeight() > 0 && empty.getGlobalVisibleRect(shown)
                && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(shown));
    }
}
