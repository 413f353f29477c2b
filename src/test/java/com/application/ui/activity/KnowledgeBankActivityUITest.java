/*
 * Walks the knowledge module as the signed-in demo user. The first screen shows the server's tag
 * tree as a root row and a group header, and tapping the header starts the document list. Tapping
 * a document there opens it with its title. Each screen is built from the intent recorded by the
 * one before, so the steps must run in this order.
 */
package com.application.ui.activity;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeBankActivityUITest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * Creates and binds a fresh holder through the adapter, so rows can be read and clicked
     * without laying the RecyclerView out. The holder is not the one the list itself shows.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(row, i);
        return row;
    }

    @Test
    public void aTagOfTheServersTreeListsItsDocumentsAndOneOpensWithItsText() throws Exception {
        // Signs the demo user in and returns the intent the Knowledge tile starts.
        Intent open = HomeModules.openTile("Knowledge");
        KnowledgeBankActivityUI tags = Robolectric.buildActivity(KnowledgeBankActivityUI.class, open).setup().get();
        // Two rows, a root and a header, which use different view types and so different view ids.
        waitFor(() -> tags.mRecyclerView.getAdapter() != null && tags.mRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("Policies", ((TextView) row(tags.mRecyclerView, 0).itemView.findViewById(R.id.root_name)).getText().toString());
        RecyclerView.ViewHolder header = row(tags.mRecyclerView, 1);
        assertEquals("Leave and travel", ((TextView) header.itemView.findViewById(R.id.group_name)).getText().toString());
        // Clicking the header's container is what starts the document list.
        header.itemView.findViewById(R.id.container_layout).performClick();

        Intent documents = shadowOf(tags).getNextStartedActivity();
        assertEquals(KnowledgeBankRecyclerActivity.class.getName(), documents.getComponent().getClassName());
        KnowledgeBankRecyclerActivity list = Robolectric.buildActivity(KnowledgeBankRecyclerActivity.class, documents).setup().get();
        // Checked right after setup, without waiting.
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = row(list.recyclerView, 0);
        assertEquals("Leave policy", ((TextView) first.itemView.findViewById(R.id.knowledgeBankDocumentTitle)).getText().toString());
        first.itemView.findViewById(R.id.knowledgeBankDocumentContainer).performClick();

        Intent document = shadowOf(list).getNextStartedActivity();
        KnowledgeBankDocumentActivity opened = Robolectric.buildActivity(KnowledgeBankDocumentActivity.class, document).setup().get();
        // The opened document shows the same title that was tapped in the list.
        assertEquals("Leave policy", ((TextView) opened.findViewById(R.id.document_title)).getText().toString());
    }
}
