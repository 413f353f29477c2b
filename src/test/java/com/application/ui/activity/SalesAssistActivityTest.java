/*
 * Follows the Products module from its tag list to the tag's products, then to a product's full
 * detail, then to its e-mail form. Each screen is built from the Intent the previous row click
 * started. The provider query in productsOfTag is the readiness check: the first click happens
 * only after the sync has stored both products under tag 80. clickRow binds rows by hand because
 * the lists are not laid out. The test ends by reading the first share recorded in the server's
 * data.
 */
package com.application.ui.activity;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.SalesAssistProvider;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SalesAssistActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Field initializers run in declaration order, so this must stay below backend, which is
     * already constructed here.
     */
    private final StubServer server = backend.server;

    private static int productsOfTag(Context context, String tagId) {
        // This counts provider rows whose tag column equals tagId. A null cursor counts as 0, and
        // try-with-resources skips closing a null resource.
        try (Cursor c = context.getContentResolver().query(SalesAssistProvider.CONTENT_URI, null, "_sales_assist_tag_id=?", new String[]{tagId}, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    /** Binds row i of a list and clicks the view that the row's click goes through. */
    private static void clickRow(RecyclerView list, int i, int clickable) {
        // The holder is created for row i's own view type so that binding row i fits it;
        // findViewById returns null and the click throws if the row layout lacks clickable.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(row, i);
        row.itemView.findViewById(clickable).performClick();
    }

    @Test
    public void aProductFoundUnderItsTagIsSharedByEmailWithItsShareableBrochure() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent open = HomeModules.openTile("Products");
        SalesAssistActivity tags = Robolectric.buildActivity(SalesAssistActivity.class, open).setup().get();
        // The test waits for both the adapter and the two synced products of tag 80, so the tag
        // list is not read before the sync stores its data.
        waitFor(() -> tags.recyclerView.getAdapter() != null && productsOfTag(context, "80") == 2);
        // Both products share one tag, so the tag list shows a single row.
        assertEquals(1, tags.recyclerView.getAdapter().getItemCount());
        clickRow(tags.recyclerView, 0, R.id.item);

        Intent products = shadowOf(tags).getNextStartedActivity();
        assertEquals(SalesAssistProductActivity.class.getName(), products.getComponent().getClassName());
        SalesAssistProductActivity list = Robolectric.buildActivity(SalesAssistProductActivity.class, products).setup().get();
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        clickRow(list.recyclerView, 0, R.id.container_clickable);

        Intent detail = shadowOf(list).getNextStartedActivity();
        // The first product row opens detail for content 801.
        assertEquals("801", detail.getStringExtra("id"));
        SalesAssistFullDetailActivity product = Robolectric.buildActivity(SalesAssistFullDetailActivity.class, detail).setup().get();
        assertEquals("Home loan", ((TextView) product.findViewById(R.id.tvSalesAssistTitle)).getText().toString());
        product.findViewById(R.id.btnSend).performClick();
        // The latest dialog is the share form that btnSend just opened.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_name)).setText("Meera Iyer");
        ((EditText) form.findViewById(R.id.et_emailAddress)).setText("meera@customer.example");
        ((CheckBox) form.findViewById(R.id.cb_file)).setChecked(true);
        // The file box was ticked, so the share must list the brochure as its first attachment,
        // with the customer's address.
        form.findViewById(R.id.btn_send).performClick();
        // The send is asynchronous; "shares" appears in the server data only once the request
        // lands.
        waitFor(() -> server.data.has("shares"));
        JsonObject shared = server.data.getAsJsonArray("shares").get(0).getAsJsonObject();
        assertEquals("meera@customer.example", shared.get("CustomerEmailAddress").getAsString());
        assertEquals("Brochure", shared.getAsJsonArray("Attachments").get(0).getAsString());
    }
}
