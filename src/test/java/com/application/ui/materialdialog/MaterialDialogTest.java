/*
 * Builds a MaterialDialog through its builder on an AppCompatActivity, under the plain Application
 * class rather than the app's own. The test checks that the title, content and positive text
 * appear, and that the neutral button, given no text, is GONE. A tap on the positive button must
 * call onPositive exactly once and dismiss the dialog.
 */
package com.application.ui.materialdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialDialogTest {

    /**
     * The theme is set on the activity before setup, because the AppCompat views inflated during
     * creation need an AppCompat theme to be in place.
     */
    static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void builderShowsTitleContentAndButtonsAndPositiveTapReachesCallbackThenCloses() {
        // The count is held in a one-element array so that the anonymous callback can increment
        // it; a captured local int would have to be effectively final.
        final int[] positives = {0};
        MaterialDialog dialog = new MaterialDialog.MaterialDialogBuilder(activity())
                .title("Time is up")
                .content("Submit now")
                .positiveText("SUBMIT")
                .negativeText("CANCEL")
                .callback(new MaterialDialog.MaterialDialogCallback() {
                    @Override
                    public void onPositive(MaterialDialog d) {
                        positives[0]++;
                    }
                })
                .show();

        assertTrue(dialog.isShowing());
        assertEquals("Time is up", dialog.getTitleView().getText().toString());
        assertEquals("Submit now", dialog.getContentView().getText().toString());
        assertEquals("SUBMIT", dialog.getActionButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // No neutralText was given to the builder, so the neutral button stays hidden.
        assertEquals(View.GONE, dialog.getActionButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        dialog.getActionButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, positives[0]);
        // After the callback has run, the same tap also closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
