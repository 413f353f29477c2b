/*
 * Drives StartActivity, the self-update screen. A version-check reply from the backend rule
 * becomes the launch intent, and the activity shows an UpdateDialog whose button either downloads
 * the APK and starts the package installer or, when the app may not request installs, first opens
 * the unknown-sources setting. One test cancels mid-download and expects the activity to finish
 * with nothing written. Results that arrive after the button is tapped are polled by sleeping and
 * idling the main looper in turns.
 */
package com.application.utils.autoappupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HttpClient2;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // Runs before each test so file roots kept by ProcessState do not carry over between
        // tests.
        unnamed.ProcessState.clearFileRoots();
    }

    /** The version check's answer, handed on the way RedirectionFromSDK.launchUpdateActivity does. */
    private Intent updateIntent(String installedVersion) {
        // The check takes the installed version and 1.1.9 in its path. A "200" status means an
        // update is offered, while the same version gets "204" as theSameVersionIsUpToDate shows.
        JsonObject reply = JsonParser.parseString(HttpClient2.request(0,
                "https://portal.example/api/version/check/android/" + installedVersion + "/1.1.9", "{}", "test", null, null)).getAsJsonObject();
        assertEquals("200", reply.get("statusCode").getAsString());
        JsonObject data = reply.getAsJsonObject("data");
        // The message, download URL and version come from the reply's data; IsOptional false and
        // NewUpdate true are fixed.
        return new Intent(ApplicationProvider.getApplicationContext(), StartActivity.class)
                .putExtra("Message", data.get("Message").getAsString())
                .putExtra("IsOptional", false)
                .putExtra("download_url", data.get("download_url").getAsString())
                .putExtra("Version", data.get("Version").getAsString())
                .putExtra("NewUpdate", true);
    }

    @Test
    public void anOlderVersionGetsTheUpdateDialogAndTheDownloadGoesToTheInstaller() throws Exception {
        // Installs are allowed, so the update button goes straight to the download.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setCanRequestPackageInstalls(true);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, updateIntent(unnamed.AppUtils.getVersionName())).setup();
        StartActivity activity = controller.get();

        // The dialog StartActivity showed during setup is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("Offline sync is faster in this release.", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        assertEquals("v3.4.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());

        dialog.findViewById(R.id.update_button).performClick();
        Intent install = null;
        // Polls up to 100 × 50 ms, about 5 s of real time, until the activity starts another one.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The APK is handed over through a content URI with this authority.
        assertEquals("com.application.provider", install.getData().getAuthority());
        File apk = new File(activity.installApkPath);
        // The downloaded file holds the version text, showing the served content was written to
        // installApkPath.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("3.4.0"));
    }

    @Test
    public void cancelTappedWhileTheUpdateDownloadsStopsTheDownloadAndClosesTheScreen() throws Exception {
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setCanRequestPackageInstalls(true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, updateIntent("3.3.5")).setup().get();
        // The server answers the download only once the user has cancelled it.
        synchronized (backend.server.data) {
            ShadowDialog.getLatestDialog().findViewById(R.id.update_button).performClick();
            ShadowDialog.getLatestDialog().cancel(); // back on the progress dialog shows the download sheet
            // Idles so the sheet opened by the cancelled progress dialog is showing before its
            // cancel button is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        }
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // File.length is also 0 when the file does not exist, so both an empty and a missing file
        // pass.
        assertEquals(0, new File(activity.getExternalFilesDir(null), "MainApp.apk").length());
    }

    @Test
    public void theSameVersionIsUpToDate() {
        JsonObject reply = JsonParser.parseString(HttpClient2.request(0,
                "https://portal.example/api/version/check/android/3.4.0/1.1.9", "{}", "test", null, null)).getAsJsonObject();
        // The same version gets "204" and no data.
        assertEquals("204", reply.get("statusCode").getAsString());
    }

    @Test
    public void withoutTheInstallPermissionTheUserIsSentToTheSettingFirst() throws Exception {
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setCanRequestPackageInstalls(false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, updateIntent("3.3.5")).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_button).performClick();
        // No dialog or download comes first; the setting is the next activity started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        // The setting is opened for this app's package.
        assertEquals("package:com.application", next.getDataString());
    }

    @Test
    public void afterAllowingInstallsInTheSettingTheUpdateIsDownloadedAndGoesToTheInstaller() throws Exception {
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setCanRequestPackageInstalls(false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, updateIntent("3.3.5")).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_button).performClick();
        // Kept so a result can be delivered for the same request.
        Intent setting = shadowOf(activity).getNextStartedActivity();

        // The user allows installs from this app and goes back: the setting hands back no result.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setCanRequestPackageInstalls(true);
        // The setting reports RESULT_CANCELED with no data. The install still follows, so going
        // ahead hangs on the permission now granted, not on the result code.
        shadowOf(activity).receiveResult(setting, Activity.RESULT_CANCELED, null);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
    }
}
