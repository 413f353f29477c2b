/*
 * Seeds the sales-assist provider tables directly, with one item and three files, instead of
 * syncing from a server. It then opens SalesAssistFullDetailActivity by the item's id and module,
 * and checks how the files are split by type: PDF rows in a layout, and videos and images in their
 * own lists.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SalesAssistFileProvider;
import unnamed.SalesAssistProvider;

@RunWith(RobolectricTestRunner.class)
public class SalesAssistFullDetailActivityTest {

    /**
     * Every file is tied to item 71 of module 7 through its tag and module columns. The link is
     * the name appended to a fixed base, and shareable is stored as the string passed in.
     */
    private static void addFile(ContentResolver resolver, String id, String type, String name, String shareable) {
        ContentValues file = new ContentValues();
        file.put("_sales_assist_file_id", id);
        file.put("_sales_assist_file_tag_id", "71");
        file.put("_sales_assist_file_module_id", "7");
        file.put("_sales_assist_file_type", type);
        file.put("_sales_assist_file_name", name);
        file.put("_sales_assist_file_link", "https://portal.example/files/" + name);
        file.put("_sales_assist_file_is_shareable", shareable);
        resolver.insert(SalesAssistFileProvider.CONTENT_URI, file);
    }

    @Test
    public void aSalesAssistItemListsItsPdfsAndFillsItsVideoAndImageLists() {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        ContentValues item = new ContentValues();
        item.put("_sales_assist_id", "71");
        item.put("_sales_assist_module_id", "7");
        item.put("_sales_assist_title", "Car loan");
        item.put("_sales_assist_desc", "<html><body>Terms</body></html>");
        // The item's id 71 matches the files' tag id, which links the three files to this item.
        resolver.insert(SalesAssistProvider.CONTENT_URI, item);
        addFile(resolver, "711", "pdf", "Brochure", "true");
        addFile(resolver, "712", "video", "Walkthrough", "false");
        addFile(resolver, "713", "image", "Poster", "false");

        // The id and moduleId extras must match the seeded rows for the screen to find them.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SalesAssistFullDetailActivity.class)
                .putExtra("id", "71").putExtra("moduleId", "7").putExtra("title", "Sales Assist");
        SalesAssistFullDetailActivity screen = Robolectric.buildActivity(SalesAssistFullDetailActivity.class, intent).setup().get();

        assertEquals("Car loan", ((TextView) screen.findViewById(R.id.tvSalesAssistTitle)).getText().toString());
        LinearLayout pdfRows = screen.findViewById(R.id.llMainContainer);
        // Only one of the three files is a PDF, so there is one PDF row; the video and the image
        // each fill one list entry.
        assertEquals(1, pdfRows.getChildCount());
        assertEquals("Brochure", ((TextView) pdfRows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvVideoList)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvImageList)).getAdapter().getItemCount());
        // A shareable PDF offers the e-mail button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnSend).getVisibility());
    }
}
