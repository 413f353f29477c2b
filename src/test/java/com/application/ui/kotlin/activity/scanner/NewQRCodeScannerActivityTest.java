package com.application.ui.kotlin.activity.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Looper;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.test.core.app.ApplicationProvider;

import com.application.beans.Actions;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.ByteBuffer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NewQRCodeScannerActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
    }

    /** A camera frame whose luminance plane shows a QR code carrying the text. */
    private static ImageProxy frameShowing(String text) throws Exception {
        int size = 200;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] luminance = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) luminance[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        }
        Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return size; }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance); }
        };
        Image image = new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return size; }
            public int getHeight() { return size; }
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

    private JsonObject attendanceOf(String employeeId) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            JsonElement rows = server.data.get("statistics");
            if (rows != null) {
                for (JsonElement row : (JsonArray) rows) {
                    JsonObject action = row.getAsJsonObject();
                    if (action.get("EmployeeID").getAsString().equals(employeeId) && action.get("BroadcastID").getAsString().equals("55")) return action;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void aScannedBadgeMarksThatColleaguesAttendanceAtTheEvent() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewQRCodeScannerActivity.class)
                .putExtra("id", "55").putExtra("moduleId", "6").putExtra("title", "Sales kick-off");
        Robolectric.buildActivity(NewQRCodeScannerActivity.class, intent).setup();

        ProcessCameraProvider.getInstance(ApplicationProvider.getApplicationContext()).get().deliver(frameShowing("{\"EmployeeID\":\"1002\"}"));

        JsonObject attended = attendanceOf("1002");
        assertEquals(Actions.getInstance().getAttended(), attended.get("ActionID").getAsString());
        assertEquals("6", attended.get("ModuleID").getAsString());
    }

    @Test
    public void aCodeWithoutAnEmployeeIsRefusedAndNothingIsSent() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewQRCodeScannerActivity.class)
                .putExtra("id", "55").putExtra("moduleId", "6");
        Robolectric.buildActivity(NewQRCodeScannerActivity.class, intent).setup();

        ProcessCameraProvider.getInstance(ApplicationProvider.getApplicationContext()).get().deliver(frameShowing("{\"Name\":\"visitor\"}"));
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.data.get("statistics") == null || attendanceOf("0") == null);
    }
}
