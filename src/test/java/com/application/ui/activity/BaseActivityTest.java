/*
 * Tests two BaseActivity behaviours on a minimal Screen subclass, with the configured Application
 * replaced by the plain Android one. One test checks that the home (up) menu item is handled and
 * finishes the activity. The other registers a fake activity that accepts text/plain ACTION_SEND
 * with the shadow package manager, builds the share dialog from getShareActions, and clicks the
 * row with that target's label. It then checks that the started intent goes to that component and
 * carries the text.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.R;
import com.application.ui.view.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * Sets the theme before super.onCreate, because Android applies a theme only to views inflated
     * after it is set. Then it runs BaseActivity's setSecurity and setToolBarOption on the
     * inflated toolbar layout.
     */
    public static class Screen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.toolbar_common_base);
            setSecurity();
            setToolBarOption();
        }
    }

    /**
     * Depth-first search over the view tree that returns the first TextView whose text equals the
     * given string, or null if none does. contentEquals also matches styled CharSequence text.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void upArrowGoesBack() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSheetListsTheTextTargetsAndSendsTheTextToTheOnePicked() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ComponentName chat = new ComponentName("org.example.chat", "org.example.chat.Send");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(chat);
        // The filter matches a share intent: ACTION_SEND, the default category and a text/plain
        // type. Without it the fake target would not resolve and the dialog's menu would have no
        // item to pick.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(chat, filter);

        ShareDialog dialog = screen.getShareActions(new ShareDialog.ShareDialogBuilder(screen).setTitle("Share To "), "Hello").build();
        dialog.show();
        // Item 0 is taken as the registered target, and its title is then located in the dialog's
        // view tree to click the real row.
        String label = dialog.getMenu().getItem(0).getTitle().toString();
        find(dialog.getWindow().getDecorView(), label).performClick();

        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(chat, sent.getComponent());
        assertEquals("Hello", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
