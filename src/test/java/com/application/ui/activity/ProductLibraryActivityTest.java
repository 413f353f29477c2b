/*
 * Robolectric tests that walk the product library screens against the stub server. The root
 * screen, opened as the home tile, lists one tag, and its post is stored under that tag. Clicking
 * the tag starts a child screen that lists the tag's child. Clicking a leaf tag starts the
 * documents screen, where a row click downloads the file and starts the PDF viewer with its path.
 * Robolectric only records started activities, so each step builds the next screen from the intent
 * the previous screen started.
 */
package com.application.ui.activity;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.utils.ApplicationLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.StubServer;
import unnamed.BroadcastContract;
import unnamed.StubServerRule;

/** The product library tile browses the server's tag tree; a product's documents open from its list. */
@RunWith(RobolectricTestRunner.class)
public class ProductLibraryActivityTest {

    /**
     * This starts the stub backend and closes it around each test, and it exposes the server's
     * data.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // The preferences get a user id before any screen is built.
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
    }

    /**
     * measure(0, 0) means UNSPECIFIED in both directions, and layout then places the rows in 480
     * by 800. This way findViewHolderForAdapterPosition finds bound rows. The same list is
     * returned so calls can chain.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void theTileListsTheLibrarysTagsAndATagWithChildrenOpensThem() throws Exception {
        ProductLibraryActivity root = Robolectric.buildActivity(ProductLibraryActivity.class,
                HomeModules.openTile("Product Library")).setup().get();
        // The root adapter fills after the server replies, so the test waits until it holds its
        // one tag.
        waitFor(() -> root.recyclerViewAdapter.getItemCount() == 1);
        RecyclerView tags = laidOut(root.recyclerView);
        assertEquals("Retail", ((TextView) tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_tag_name)).getText().toString());
        // This checks the provider row for module 18 and tag 181, which the root screen's sync
        // stored.
        try (Cursor post = root.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _tagid=?", new String[]{"18", "181"}, null)) {
            assertEquals(1, post.getCount()); // the library's post, kept under its tag
        }

        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(root).getNextStartedActivity();
        // The default is true, so this fails if the extra is missing as well as when it is true.
        assertFalse(next.getBooleanExtra("isFromRoot", true));
        ProductLibraryActivity child = Robolectric.buildActivity(ProductLibraryActivity.class, next).setup().get();
        // The child's rows are checked right after setup, without waiting.
        assertEquals(1, child.recyclerViewAdapter.getItemCount());
        assertEquals("Home loans", ((TextView) laidOut(child.recyclerView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text_tag_name)).getText().toString());
    }

    /** The leaf tag opens the documents of its post, as the sync stored them; one downloads and opens in the PDF viewer. */
    @Test
    public void aLeafTagsDocumentDownloadsAndOpensInThePdfViewer() throws Exception {
        ProductLibraryActivity root = Robolectric.buildActivity(ProductLibraryActivity.class,
                HomeModules.openTile("Product Library")).setup().get();
        waitFor(() -> root.recyclerViewAdapter.getItemCount() == 1);
        // This click opens the root's only tag, "Retail", and gives the child screen.
        laidOut(root.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        ProductLibraryActivity child = Robolectric.buildActivity(ProductLibraryActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        laidOut(child.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick(); // the leaf tag "Home loans"
        Intent open = shadowOf(child).getNextStartedActivity();
        assertEquals(ProductLibraryDocumentsActivity.class.getName(), open.getComponent().getClassName());
        ProductLibraryDocumentsActivity documents = Robolectric.buildActivity(ProductLibraryDocumentsActivity.class, open).setup().get();

        RecyclerView files = laidOut(documents.recyclerView);
        assertEquals("Rate card", ((TextView) files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The download finishes off the main thread, so the test waits until a start is recorded.
        // peek leaves the intent in place for getNextStartedActivity.
        waitFor(() -> shadowOf(documents).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(documents).getNextStartedActivity();
        assertEquals(PdfRendererActivity.class.getName(), viewer.getComponent().getClassName());
        // The path extra names the downloaded file, which must exist on disk by the time the
        // viewer starts.
        assertTrue(new File(viewer.getStringExtra("path")).exists());
    }
}
