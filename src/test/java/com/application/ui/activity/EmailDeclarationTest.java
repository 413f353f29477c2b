/*
 * Drives the Documents module against the stub server. The home tile opens a list of tags, and the
 * test waits until the content provider holds the two synced documents. A tag's row starts a
 * second list that shows that tag's documents, and checking one shows the share button. The share
 * dialog will not send until a name is given. Once the dialog closes, the test reads the share
 * that the stub server recorded and checks the customer's name, the email and the checked file's
 * id.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.EmailDeclarationProvider;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class EmailDeclarationTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * Creates and binds a new holder for one adapter position without laying the list out, so a
     * row can be read and clicked while the RecyclerView has no size. The holder is never attached
     * to the list.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Counts the rows that the documents content provider returns. A null cursor counts as 0, and
     * try-with-resources closes the cursor.
     */
    private static int storedDocuments(Activity activity) {
        try (Cursor cursor = activity.getContentResolver().query(EmailDeclarationProvider.CONTENT_URI, null, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    @Test
    public void theDocumentsTileListsTheTagsAndACheckedDocumentIsSentOnlyWithAName() throws Exception {
        StubServer server = backend.server;
        EmailDeclarationRecyclerActivity root = Robolectric.buildActivity(EmailDeclarationRecyclerActivity.class,
                HomeModules.openTile("Documents")).setup().get();
        // Both conditions are needed: the adapter must exist, and the sync must have stored both
        // documents before any row is read.
        AwardScreensTest.waitFor(() -> root.recyclerView.getAdapter() != null && storedDocuments(root) == 2);
        // The header above the title names the module in words.
        assertEquals("Documents", root.categoryView.getText().toString());
        // The list shows; the empty state's text and button hide with it.
        assertFalse(root.emptyText.isShown() || root.retryButton.isShown());
        // Position 0 of the root list is a tag, not a document. Its row layout, when clicked,
        // starts the same activity for that tag.
        RecyclerView.ViewHolder tag = row(root.recyclerView, 0);
        assertEquals("Product brochures", ((TextView) tag.itemView.findViewById(R.id.titleTV)).getText().toString());
        tag.itemView.findViewById(R.id.rowLayout).performClick();

        Intent tagIntent = shadowOf(root).getNextStartedActivity();
        EmailDeclarationRecyclerActivity documents = Robolectric.buildActivity(EmailDeclarationRecyclerActivity.class, tagIntent).setup().get();
        assertEquals(2, documents.recyclerView.getAdapter().getItemCount());
        RecyclerView.ViewHolder brochure = row(documents.recyclerView, 0);
        assertEquals("Home loan brochure", ((TextView) brochure.itemView.findViewById(R.id.checkbox)).getText().toString());
        // Clicking the checkbox row checks that document. The share button only becomes visible
        // once something is checked.
        brochure.itemView.findViewById(R.id.checkbox).performClick();
        assertEquals(View.VISIBLE, documents.shareButton.getVisibility());

        documents.shareButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.emailEditText)).setText("customer@mail.example");
        // This first send has an email but no name, so it must raise the "Please enter name" toast
        // and leave the dialog showing.
        dialog.findViewById(R.id.sendMeButton).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.nameEditText)).setText("Meera Shah");
        dialog.findViewById(R.id.sendMeButton).performClick();
        // The dialog closing is the sign that the send went through. The stub server's share array
        // is read only after that.
        AwardScreensTest.waitFor(() -> !dialog.isShowing());

        JsonObject shared = server.data.getAsJsonArray("peopleDocumentShares").get(0).getAsJsonObject();
        assertEquals("Meera Shah", shared.get("CustomerName").getAsString());
        assertEquals("customer@mail.example", shared.get("CustomerEmailAddress").getAsString());
        // The files are compared as JSON text, so this expects exactly one id, 2501, for the one
        // checked brochure.
        assertEquals("[2501]", shared.get("Files").toString());
    }
}
