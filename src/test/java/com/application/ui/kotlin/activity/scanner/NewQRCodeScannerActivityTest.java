/*
 * Tests the QR attendance scanner against the stub server. A colleague's badge image is fetched
 * through the login response and converted into a fake camera frame whose only plane holds the
 * picture as luminance. That frame is delivered through the camera provider after the scanner has
 * been opened from the Attendance list's event row. Outcomes are read by polling: from the
 * server's stored "statistics" rows and from the count text on the list row. The tests cover a
 * counted scan, a scan made with no active network that is accepted when repeated online, and a
 * code without an employee that must post nothing.
 */
package com.application.ui.kotlin.activity.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.media.Image;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.ui.activity.HomeModules;
import com.application.ui.kotlin.activity.eventattendance.ui.dashboard.AttendanceDashboardActivity;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.HttpClient2;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NewQRCodeScannerActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Shortcut to the rule's server; its data object holds the stored rows that the assertions
     * read.
     */
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the scanning user is employee 1001 while the badge scanned
        // belongs to employee 1002.
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
    }

    /** A camera frame whose luminance plane shows a QR code carrying the text. */
    private static ImageProxy frameShowing(String text) throws Exception {
        // A 200×200 module matrix, where true marks a dark module, is painted black on white and
        // then converted like any other picture.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage picture = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) picture.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        return frameOf(picture);
    }

    /** A camera frame whose luminance plane shows the (black and white) picture. */
    private static ImageProxy frameOf(BufferedImage picture) {
        int width = picture.getWidth(), height = picture.getHeight();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            // The cast keeps the low byte of the RGB value, its blue channel. For example, black
            // 0x000000 gives 0 and white 0xFFFFFF gives 0xFF, which is -1 as a signed byte and 255
            // when read as an unsigned luminance.
            for (int x = 0; x < width; x++) luminance[y * width + x] = (byte) picture.getRGB(x, y);
        }
        // Row stride equals the width and pixel stride is 1, so pixel (x, y) sits at index
        // y*width+x exactly as filled above.
        Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return width; }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance); }
        };
        // Only the luminance plane is supplied; timestamp, transform and scaling mode are all
        // zero.
        Image image = new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return new Image.Plane[]{plane}; }
            public void close() { }
        };
        return new ImageProxy() {
            public Image getImage() { return image; }
            public ImageInfo getImageInfo() { return () -> 0; }
            public void close() { }
        };
    }

    /**
     * Each round drains the main looper and then scans the server's "statistics" array for a row
     * with the given EmployeeID and BroadcastID. After 100 rounds of 50 ms, about 5 s, without a
     * match it returns null.
     */
    private JsonObject attendanceOf(String employeeId, String eventId) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            JsonElement rows = server.data.get("statistics");
            if (rows != null) {
                for (JsonElement row : (JsonArray) rows) {
                    JsonObject action = row.getAsJsonObject();
                    // Both fields are compared as strings, so the ids passed in must match their
                    // stored text form.
                    if (action.get("EmployeeID").getAsString().equals(employeeId) && action.get("BroadcastID").getAsString().equals(eventId)) return action;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The Attendance list's row of the event, bound as the list shows it. */
    private static View eventRow(Activity list) throws InterruptedException {
        RecyclerView events = list.findViewById(R.id.rvAttendanceList);
        // Waits until the list has an adapter and is VISIBLE, for up to 250 rounds of 20 ms.
        for (int i = 0; i < 250 && (events.getAdapter() == null || events.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The holder is created and bound straight from the adapter for position 0, so no layout
        // pass is needed. The returned view is detached from the list, but clicking it still
        // reaches the listener set during binding.
        RecyclerView.ViewHolder holder = events.getAdapter().createViewHolder(events, 0);
        events.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * Returns the row's count text, for example "0 / 1" before the scan and "1 / 1" after it.
     */
    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.tvAttendanceCount)).getText().toString();
    }

    @Test
    public void aColleaguesProfileQrCodeScannedFromTheAttendanceListMarksThemPresentAndIsCounted() throws Exception {
        // The QR code that the colleague's profile shows (the image at the login's EmployeeQRCodeURL).
        JsonObject colleague = JsonParser.parseString(HttpClient2.request(2, "https://portal.example/api/login/existing",
                "{\"EmployeeUsername\":\"1002\",\"EmployeePassword\":\"ravi123\"}", "test", null, null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        BufferedImage badge = ImageIO.read(new URL(colleague.get("EmployeeQRCodeURL").getAsString()));

        // The trainer (the demo user) opens the Attendance tile: the event's one invitee has not come yet.
        ActivityController<AttendanceDashboardActivity> list =
                Robolectric.buildActivity(AttendanceDashboardActivity.class, HomeModules.openTile("Attendance")).setup();
        View row = eventRow(list.get());
        // The count is checked before scanning, so the later "1 / 1" can only come from this scan.
        assertEquals("0 / 1", count(row));
        row.performClick();
        Intent scan = shadowOf(list.get()).getNextStartedActivity();
        // Built from the intent the row click started, so the scanner gets the event's extras from
        // the list.
        Robolectric.buildActivity(NewQRCodeScannerActivity.class, scan).setup();

        // The badge picture is delivered as a camera frame through the process camera provider, in
        // place of a live camera.
        ProcessCameraProvider.getInstance(ApplicationProvider.getApplicationContext()).get().deliver(frameOf(badge));

        // Waits for the stored row for employee 1002 and event 7202; a null result would make the
        // next line throw.
        JsonObject attended = attendanceOf("1002", "7202");
        // The stored ActionID must be the "attended" action id that the Actions singleton holds.
        assertEquals(Actions.getInstance().getAttended(), attended.get("ActionID").getAsString());
        assertEquals("22", attended.get("ModuleID").getAsString());
        // Back on the list, which reloads: the scan is counted.
        list.pause().resume();
        // Each round re-binds a fresh holder from the adapter, so the count read reflects the
        // adapter's current data.
        for (int i = 0; i < 250 && !"1 / 1".equals(count(eventRow(list.get()))); i++) Thread.sleep(20);
        assertEquals("1 / 1", count(eventRow(list.get())));
    }

    @Test
    public void aCodeScannedWhileOfflineIsSentWhenScannedAgainOnline() throws Exception {
        JsonObject colleague = JsonParser.parseString(HttpClient2.request(2, "https://portal.example/api/login/existing",
                "{\"EmployeeUsername\":\"1002\",\"EmployeePassword\":\"ravi123\"}", "test", null, null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        BufferedImage badge = ImageIO.read(new URL(colleague.get("EmployeeQRCodeURL").getAsString()));
        ActivityController<AttendanceDashboardActivity> list =
                Robolectric.buildActivity(AttendanceDashboardActivity.class, HomeModules.openTile("Attendance")).setup();
        eventRow(list.get()).performClick();
        Robolectric.buildActivity(NewQRCodeScannerActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        ProcessCameraProvider camera = ProcessCameraProvider.getInstance(ApplicationProvider.getApplicationContext()).get();

        // Scanned without network: nothing can be sent.
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored for the online scan.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network info the app sees itself offline when the frame arrives.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        camera.deliver(frameOf(badge));
        // Waits up to 40 rounds of 50 ms for any toast, then checks that its text is the offline
        // message.
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        // Back online, the same badge scanned again marks the colleague present.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Delivering the same badge again must be accepted; the assertions expect the row the
        // offline scan could not post.
        camera.deliver(frameOf(badge));
        JsonObject attended = attendanceOf("1002", "7202");
        assertNotNull(attended);
        assertEquals(Actions.getInstance().getAttended(), attended.get("ActionID").getAsString());
    }

    @Test
    public void aCodeWithoutAnEmployeeIsRefusedAndNothingIsSent() throws Exception {
        // The scanner is opened directly with event id 55 and module id 6, skipping the list.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewQRCodeScannerActivity.class)
                .putExtra("id", "55").putExtra("moduleId", "6");
        Robolectric.buildActivity(NewQRCodeScannerActivity.class, intent).setup();

        // The code carries JSON with a name but no employee field.
        ProcessCameraProvider.getInstance(ApplicationProvider.getApplicationContext()).get().deliver(frameShowing("{\"Name\":\"visitor\"}"));
        // Waits for the refusal toast, up to about 2 s; its text is not asserted.
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The check passes when no statistics array exists at all, in which case attendanceOf is
        // never called. Otherwise it passes when no row for employee "0" and event 55 appears,
        // which costs the full 5 s poll.
        assertTrue(server.data.get("statistics") == null || attendanceOf("0", "55") == null);
    }
}
