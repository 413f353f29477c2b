/*
 * Tests that start the live stream screen with a Universal for module 6 and broadcast 77. They
 * grant camera and microphone first, except in the last test, and then read the WebView shadow. An
 * approver value of "true" loads the room URL and "false" loads the broadcast URL, and both carry
 * the module, the broadcast and employee id 1001. The token goes in a Bearer header. One test
 * calls the page's JavaScript bridge from another thread and checks that back runs on the main
 * thread.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RTCLiveStreamingActivityTest {

    @Before
    public void signedIn() {
        // The employee id and token set here show up in the loaded URL and in the Authorization
        // header.
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
        ApplicationLoader.getInstance().getAppComponent().setAccessToken("token-1");
    }

    /** The intent that the list's live-stream row hands over (BroadcastAdapter.openDetail). */
    private Intent streamIntent(String approver) {
        Universal universal = new Universal();
        universal.setModuleID("6");
        universal.setBroadcastID("77");
        // This string chooses the URL: "true" ends in /room and "false" ends in /broadcast.
        universal.setApproverID(approver);
        return new Intent(ApplicationProvider.getApplicationContext(), RTCLiveStreamingActivity.class)
                .putExtra("moduleId", "6").putExtra("category", "dortevex").putExtra("universal_object", universal);
    }

    @Test
    public void aViewerJoinsTheRoomWithTheUsersToken() {
        // Granting both permissions before setup lets the page load straight away.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RTCLiveStreamingActivity activity = Robolectric.buildActivity(RTCLiveStreamingActivity.class, streamIntent("true")).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The URL path holds module 6, broadcast 77 and user 1001, followed by room.
        assertEquals("https://live.example/api/live-stream/golive/6/77/1001/room", shadowOf(web).getLastLoadedUrl());
        assertEquals("Bearer token-1", shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void thePresenterGoesLiveAsABroadcast() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RTCLiveStreamingActivity activity = Robolectric.buildActivity(RTCLiveStreamingActivity.class, streamIntent("false")).setup().get();
        assertEquals("https://live.example/api/live-stream/golive/6/77/1001/broadcast", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The page's back button calls the bridge on WebView's own thread; the screen goes back on the UI thread, as its WebView needs. */
    @Test
    public void thePagesBackThroughTheBridgeRunsOnTheUiThread() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RTCLiveStreamingActivity activity = Robolectric.buildActivity(RTCLiveStreamingActivity.class, streamIntent("true")).setup().get();
        AtomicReference<Thread> backOn = new AtomicReference<>();
        // This callback records which thread handles the back press.
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backOn.set(Thread.currentThread());
            }
        });
        // The bridge is registered on the WebView under the name "Android".
        RTCLiveStreamingActivity.JsBridge bridge = (RTCLiveStreamingActivity.JsBridge) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("Android");
        // liveStreamingBack is called from a thread other than the main one, and join waits for it
        // to return.
        Thread javaBridge = new Thread(bridge::liveStreamingBack);
        javaBridge.start();
        javaBridge.join();
        // This runs whatever the bridge posted to the main looper, and back must then have run on
        // the main looper's thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), backOn.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutCameraAndMicrophoneNothingLoadsUntilTheyAreGranted() {
        RTCLiveStreamingActivity activity = Robolectric.buildActivity(RTCLiveStreamingActivity.class, streamIntent("true")).setup().get();
        // With nothing granted, no URL is loaded, and the screen asks for both permissions at
        // once.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
    }
}
