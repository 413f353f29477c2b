/*
 * Drives the profile-picture flow of the signed-in home under Robolectric, against a stub backend
 * that the rule starts for each test. Both tests reach the gallery picker the same way through
 * galleryPickerFromProfileTab, then answer the picker with either a real PNG in the cache
 * directory or a cancelled result. On success the crop activity's result goes back to the home,
 * and the test checks the shown bitmap and the server's user record. A restart through the PIN
 * screen then shows that the stored picture loads again. On cancel the test checks that no crop
 * starts and that the record stays unchanged.
 */
package com.application.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.application.ui.activity.MPinActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.SplashActivityTest;
import com.application.ui.view.ShareDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.ImageCropper;
import unnamed.StubServerRule;

/** The profile picture of the signed-in user, picked on the profile tab from the gallery, cropped to a square, shown, uploaded and shown again after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCropTest {

    /**
     * Fields initialise in declaration order, so backend exists when server is read from it on the
     * next field.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Runs before every test, ahead of the signed-in home that each test builds.
     */
    @Before
    public void setUp() throws Exception {
        unnamed.ProcessState.clearFileRoots();
    }

    /**
     * Checks the condition before each round and returns at once when it already holds. Otherwise
     * it sleeps 50 ms and drains the main looper, for at most 100 rounds (about 5 s). It never
     * fails by itself, so callers assert afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Callbacks posted by background work run only when the paused main looper is idled;
            // without this the condition could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** On the home's profile tab the pencil's "Gallery" choice opens the picker; gives its intent. */
    private static Intent galleryPickerFromProfileTab(MotherActivity home) throws InterruptedException {
        ((TabLayout) home.findViewById(R.id.tabs_home)).getTabAt(3).select();
        // Tab 3 is the profile tab; its pencil shows once the tab's content has loaded.
        View pencil = home.findViewById(R.id.profileQRCodePencilIcon);
        waitFor(() -> pencil.getVisibility() == View.VISIBLE);
        // waitFor gives up silently, so this assert is what fails the test if the pencil never
        // shows.
        assertEquals(View.VISIBLE, pencil.getVisibility());

        // The click opens the share dialog, and its gallery menu entry is triggered directly
        // rather than through a touch.
        pencil.performClick();
        ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu().performIdentifierAction(R.id.share_dialog_gallery, 0);
        // The picker's intent is returned so that receiveResult can match the result to this
        // request.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    @Test
    public void pickedPictureIsCroppedToASquareShownUploadedAndShownAfterARestart() throws Exception {
        // Nothing stores a crop setting, so isCropWork() keeps its default (on). The server's
        // profile configuration lets the signed-in user change the picture.
        MotherActivity home = HomeModules.signedInHome();
        Intent picker = galleryPickerFromProfileTab(home);
        // The picked image must be a real file, because the app reads it through a content Uri as
        // it would from a gallery.
        File picked = new File(home.getCacheDir(), "holiday.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // 120×80 is wider than tall, so a square crop taken at the short side must come out
            // 80×80.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Wraps the file in a content Uri under the provider authority, the form a gallery app
        // hands back.
        Uri document = FileProvider.getUriForFile(home, "com.application.provider", picked);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));

        // The home answers a picked image by starting the crop activity for a result.
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ImageCropper.CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // setup runs the cropper through its start, which already sets RESULT_OK without any user
        // input; the next line checks this.
        ImageCropper.CropActivity cropper = Robolectric.buildActivity(ImageCropper.CropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // crop.intent is the request key, so the home takes this result as the crop's answer.
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Bitmap shown = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.profileImageView)).getDrawable()).getBitmap();
        // 80 wide from a 120×80 source shows the crop kept the short side: 120 → 80.
        assertEquals(80, shown.getWidth());
        assertEquals(80, shown.getHeight());
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        // The upload runs in the background, so the record gains its picture URL only after a
        // while.
        waitFor(() -> user.has("EmployeeProfilePictureURL"));
        // The URL is built on the rule's port and user 1001's id, with the uploaded file named
        // cropped.jpg.
        assertEquals("http://127.0.0.1:" + backend.port + "/files/profile/1001/cropped.jpg", user.get("EmployeeProfilePictureURL").getAsString());

        // After a restart the profile tab shows the picture that the server kept.
        MPinActivity unlock = SplashActivityTest.startAgain();
        // The unlock screen takes the PIN, and the home it starts next is built from that intent.
        SplashActivityTest.typePin(unlock, "135790");
        MotherActivity again = Robolectric.buildActivity(MotherActivity.class, SplashActivityTest.nextStarted(unlock)).setup().get();
        ((TabLayout) again.findViewById(R.id.tabs_home)).getTabAt(3).select();
        ImageView picture = again.findViewById(R.id.profileImageView);
        // Picasso hands its finished loads on in batches after a delay of the device's clock.
        waitFor(() -> {
            // Each round moves the clock on by 250 ms, so up to 100 rounds allow 25 s of virtual
            // time for the load.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            return picture.getDrawable() instanceof BitmapDrawable;
        });
        // Width 80 rather than 120 shows that the server's cropped copy was loaded, not the
        // original file.
        assertEquals(80, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void backingOutOfTheGalleryStartsNoCropAndKeepsThePicture() throws Exception {
        MotherActivity home = HomeModules.signedInHome();
        Intent picker = galleryPickerFromProfileTab(home);

        // A cancelled picker carries no data intent, as null here.
        shadowOf(home).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // Robolectric keeps every screen's starts in one queue: none of them is the cropper.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
            // String.valueOf keeps a start without a component from throwing on the check.
            assertFalse(String.valueOf(started.intent.getComponent()).contains("CropActivity"));
        }
        // Waiting until the server has been quiet for 500 ms lets any late upload arrive before
        // the record is checked.
        waitFor(() -> server.quietFor(500));
        assertFalse(server.data.getAsJsonArray("users").get(0).getAsJsonObject().has("EmployeeProfilePictureURL"));
    }
}
