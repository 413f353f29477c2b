/*
 * Exercises the profile tab and the screenshot setting against the stub backend. Each test logs in
 * by calling the login endpoint directly through HttpClient2 and stores data[0] of the answer as
 * the signed-in user's preferences. Only then does it build the home, so the home starts from a
 * complete signed-in state. The first test checks the field list, the language spinner's save and
 * text refresh, and the QR dialog. The second marks the user on the server before the login and
 * checks the secure window flag after a tab switch.
 */
package com.application.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.EmployeeDetail;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.MotherActivity;
import com.application.utils.ApplicationLoader;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.HttpClient2;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @After
    public void forgetTexts() {
        LanguagesKeySet.setLanguagesKeySetInstance(null); // the next test loads its own texts
    }

    /**
     * Polls up to 100 rounds of 50 ms plus a looper drain, about 5 s, and returns without failing;
     * callers assert afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns user 1001's SelectedLanguageID as a string, or null when the user or the field is
     * absent.
     */
    private String savedLanguage() {
        // Holding the HomeRoutes class monitor keeps this scan from interleaving with any other
        // block synchronized on that class.
        synchronized (stubserver.HomeRoutes.class) {
            for (JsonElement user : server.data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("EmployeeID").getAsString().equals("1001")) {
                    JsonElement language = user.getAsJsonObject().get("SelectedLanguageID");
                    return language == null ? null : language.getAsString();
                }
            }
        }
        return null;
    }

    @Test
    public void theProfileTabShowsTheServersFieldsSavesTheChosenLanguageAndShowsTheQrCode() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setAppProfileConfiguration("");
        // The signed-in user as the login stores the server's record (data[0]), with its languages and QR code.
        JsonObject login = JsonParser.parseString(HttpClient2.request(2, "https://portal.example/api/login/existing",
                "{\"EmployeeUsername\":\"1001\",\"EmployeePassword\":\"demo123\"}", "test", null, null)).getAsJsonObject();
        // The preferences are written before the home is built, so the profile tab reads this user
        // from its first load.
        new EmployeeDetail(login.getAsJsonArray("data").get(0).getAsJsonObject()).setUserDetailsAppPreferences();
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs_home)).getTabAt(3).select();

        RecyclerView fields = home.findViewById(R.id.profileRecylerView);
        // The profile lists three fields once the server's answer is bound.
        waitFor(() -> fields.getAdapter().getItemCount() == 3);
        fields.measure(0, 0);
        // RecyclerView binds no holders until measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        fields.layout(0, 0, 480, 1600);
        // Position 1 of the three fields holds the user's name.
        TextView name = fields.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.profile_info_value);
        assertEquals("Asha Rao", name.getText().toString());

        ((Spinner) home.findViewById(R.id.selectSpinner)).setSelection(1);
        waitFor(() -> "2".equals(savedLanguage()));
        assertEquals("2", savedLanguage());
        // The chosen language's texts, fetched from the server, show on the profile.
        TextView logout = home.findViewById(R.id.profileLogoutBtn);
        // getText is a CharSequence, so contentEquals compares it without building a String.
        waitFor(() -> "Bahar niklein".contentEquals(logout.getText()));
        assertEquals("Bahar niklein", logout.getText().toString());

        // The QR code image that the server made for the user shows in the dialog.
        home.findViewById(R.id.profileQRCodeLayout).performClick();
        // qr is held in a local, so the dialog's image view stays reachable through the
        // collections that follow.
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.qrDialogImage);
        // Picasso hands its finished loads on in batches after a delay of the device's clock, and only to a
        // target that is still reachable: a collection while the image loads must not lose it.
        waitFor(() -> {
            System.gc();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            return qr.getDrawable() != null;
        });
        assertNotNull(qr.getDrawable());
    }

    @Test
    public void aUserWhomTheServerAllowsScreenshotsMayTakeThemOnTheSearchTabToo() throws Exception {
        synchronized (server.data) { // the server marks the user as one who may take screenshots
            for (JsonElement user : server.data.getAsJsonArray("users")) {
                // Only user 1001's record gets IsTest "1", and this happens before the login
                // request.
                if (user.getAsJsonObject().get("EmployeeID").getAsString().equals("1001")) user.getAsJsonObject().addProperty("IsTest", "1");
            }
        }
        JsonObject login = JsonParser.parseString(HttpClient2.request(2, "https://portal.example/api/login/existing",
                "{\"EmployeeUsername\":\"1001\",\"EmployeePassword\":\"demo123\"}", "test", null, null)).getAsJsonObject();
        new EmployeeDetail(login.getAsJsonArray("data").get(0).getAsJsonObject()).setUserDetailsAppPreferences();
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs_home);
        tabs.getTabAt(3).select();
        // The flag reaches the preferences only after the profile tab's request is answered.
        waitFor(() -> ApplicationLoader.getInstance().getAppComponent().isScreenshotEnabled());
        // Letting the server go quiet for 500 ms means no later answer can change the flag after
        // the check.
        waitFor(() -> server.quietFor(500));

        // Tab 1 is the search tab; a zero FLAG_SECURE bit in the window flags means screenshots
        // are allowed there.
        tabs.getTabAt(1).select();
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
