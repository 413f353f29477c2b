/*
 * Opens the Partner Portal tile's screen and reads the bank chooser sheet it shows. Clicking the
 * bank is expected to make the screen's WebView load a portal address carrying the signed-in
 * user's mobile number from the login.
 */
package com.application.ui.kotlin.activity.sudlifecrosslink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.application.R;
import com.application.ui.activity.HomeModules;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CrossLinkActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void theCrossLinkTilesChosenBankOpensThePortalThatThePartnerNamesForTheUsersMobile() throws Exception {
        // The signed-in user's mobile number comes with the login.
        Intent start = HomeModules.openTile("Partner Portal");
        // The tile must resolve to CrossLinkActivity itself; otherwise building the screen below
        // would not test the tile's path.
        assertEquals(CrossLinkActivity.class.getName(), start.getComponent().getClassName());
        CrossLinkActivity screen = Robolectric.buildActivity(CrossLinkActivity.class, start).setup().get();
        // Draining the looper lets the sheet's fragment transaction commit, so the tag lookup can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by the tag "CrossLinkActivity", not by its class name.
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CrossLinkActivity");
        // The sheet names the banks and its close action, not its views.
        TextView close = sheet.requireView().findViewById(R.id.tv_close);
        // The close label must come from the app_close string resource rather than being
        // hard-coded in the sheet.
        assertEquals(screen.getString(R.string.app_close), close.getText().toString());
        TextView bank = sheet.requireView().findViewById(R.id.tv_boisp);
        assertEquals("BOISP", bank.getText().toString());
        bank.performClick();

        WebView web = screen.findViewById(R.id.webView);
        // Loading waits on the network, so the last loaded URL is polled up to 400 times at 25 ms,
        // about 10 s.
        for (int i = 0; i < 400 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://boisp.crosslink.example/session?mobile=9800000001", shadowOf(web).getLastLoadedUrl());
    }
}
