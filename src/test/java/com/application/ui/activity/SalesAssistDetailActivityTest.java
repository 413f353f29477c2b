/*
 * Syncs the products by opening the Products tile, then reaches a product through the home
 * screen's search tab rather than the module's own lists. The search result opens
 * SalesAssistDetailActivity. From there, the test opens the first file row as a PDF and then tests
 * the send form twice: once with nothing ticked, then with the one offered file ticked. The
 * server's "shares" array is the evidence of sending, and it must stay absent after the refused
 * first try.
 */
package com.application.ui.activity;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.view.SearchBox;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.SalesAssistProvider;
import unnamed.StubServerRule;

/** A synced product found by the search tab opens its detail, which opens its PDF and e-mails it. */
@RunWith(RobolectricTestRunner.class)
public class SalesAssistDetailActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Field initializers run in declaration order, so this line must stay below backend.
     */
    private final StubServer server = backend.server;

    /**
     * This counts every provider row regardless of tag; a null cursor counts as 0.
     */
    private static int products(Context context) {
        try (Cursor c = context.getContentResolver().query(SalesAssistProvider.CONTENT_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void aProductFoundBySearchOpensItsPdfAndIsSentByEmail() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The activity is built only to start the sync and is not kept; the wait below checks that
        // both products were stored.
        Robolectric.buildActivity(SalesAssistActivity.class, HomeModules.openTile("Products")).setup();
        waitFor(() -> products(context) == 2);

        // The home is built without an Intent; tab index 1 holds the search box.
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs_home)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the search box opens after 500 ms
        EditText field = ((SearchBox) home.findViewById(R.id.searchbox)).getSearchEditText();
        field.setText("home");
        // Firing IME_ACTION_SEARCH submits "home" as the keyboard's search key would; setText
        // alone only fills the field.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = home.findViewById(R.id.search_results);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list makes findViewHolderForAdapterPosition return a holder
        // instead of null.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_layout_class).performClick();

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SalesAssistDetailActivity.class.getName(), open.getComponent().getClassName());
        SalesAssistDetailActivity detail = Robolectric.buildActivity(SalesAssistDetailActivity.class, open).setup().get();
        assertEquals("Home loan", detail.subtitleText.getText().toString());
        LinearLayout files = detail.findViewById(R.id.filesLayoutContainer);
        // The product has three file rows.
        assertEquals(3, files.getChildCount());
        files.getChildAt(0).findViewById(R.id.rowTitleTV).performClick();
        // peekNextStartedActivity waits without consuming; getNextStartedActivity then takes the
        // PDF Intent.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals(PdfRendererActivity.class.getName(), pdf.getComponent().getClassName());

        detail.sendEmailButton.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.nameET)).setText("Meera Iyer");
        ((EditText) form.findViewById(R.id.emailET)).setText("meera@customer.example");
        LinearLayout offered = form.findViewById(R.id.dialogueFileRowsInflateContainer);
        // Of the three files, the form offers only one.
        assertEquals(1, offered.getChildCount());
        form.findViewById(R.id.submitBTN).performClick(); // no file ticked: refused on the spot
        // The toast and the absent "shares" key show the refusal happened locally, before any
        // request.
        assertEquals("Please select file", ShadowToast.getTextOfLatestToast());
        assertFalse(server.data.has("shares"));
        ((CheckBox) offered.getChildAt(0).findViewById(R.id.rowDialogueFileCheckBox)).setChecked(true);
        form.findViewById(R.id.submitBTN).performClick();
        waitFor(() -> server.data.has("shares"));
        JsonObject shared = server.data.getAsJsonArray("shares").get(0).getAsJsonObject();
        // The share names content 801 and the ticked brochure.
        assertEquals("801", shared.get("ContentID").getAsString());
        assertEquals("Brochure", shared.getAsJsonArray("Attachments").get(0).getAsString());
    }
}
