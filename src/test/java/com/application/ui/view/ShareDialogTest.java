/*
 * Shows a ShareDialog with two grid items and taps the "Chat" text in its window. The test checks
 * that the menu item's own click listener runs before the dialog's listener and that the dialog
 * then closes. It finds the item by walking the whole view tree of the dialog's window.
 */
package com.application.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDialogTest {

    /**
     * Depth-first and in child order, so texts come out in on-screen tree order.
     */
    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Returns the first TextView whose text equals the given one, or null. The test's click would
     * then fail on null.
     */
    private static TextView find(ShareDialog dialog, String text) {
        List<TextView> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        for (TextView t : texts) if (text.contentEquals(t.getText())) return t;
        return null;
    }

    @Test
    public void tapOnAnItemRunsItsListenerThenTheSheetsAndCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompat needs an AppCompat theme when onCreate
        // runs.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        final List<String> calls = new ArrayList<>();
        ShareDialog dialog = new ShareDialog.ShareDialogBuilder(activity).grid().setTitle("Share To ")
                .sheet(1, null, "Mail").sheet(2, null, "Chat")
                .setListener((d, which) -> calls.add("sheet " + which))
                .build();
        // Index 1 is "Chat", the second sheet added.
        MenuItem chat = dialog.getMenu().getItem(1);
        // calls.add returns true, so the && false makes the listener return false. The click is
        // then not consumed and the dialog's own listener still runs.
        chat.setOnMenuItemClickListener(item -> calls.add("item " + item.getTitle()) && false);
        dialog.show();

        find(dialog, "Chat").performClick();

        // "which" is 2, the id passed to sheet(2, …), not the menu index 1.
        assertEquals("[item Chat, sheet 2]", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
