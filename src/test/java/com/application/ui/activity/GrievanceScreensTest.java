/*
 * Drives the grievance screens in Robolectric against a stub server, mostly signed in as user
 * 1002. openList reaches the list through the home tile and waits for its first reply, and
 * openForm starts the create form from that list. The tests then read or edit the server's
 * "peopleGrievances" array to check what the form sent and what the list shows after a resume.
 * They also cover the gallery and camera attachment paths and the check for an empty description.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.GrievanceCategory;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class GrievanceScreensTest {

    /**
     * The rule owns the stub server; tests reach its data through the field below.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Taken from the rule when the test instance is built, so it is the same server the screens
     * talk to.
     */
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Both ids are set to 1002 before each test; the submit test later expects "1002" as the
        // sent EmployeeID.
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1002");
        ApplicationLoader.getInstance().getPreferences().setUserId("1002");
    }

    /** The module's list from its home tile; its reply brings the categories. */
    private ActivityController<GrievancesActivity> openList() throws Exception {
        // openTileAs signs 1002 in and taps the Grievances tile; setup() takes the list through
        // create, start and resume.
        ActivityController<GrievancesActivity> list = Robolectric.buildActivity(GrievancesActivity.class, HomeModules.openTileAs("1002", "ravi123", "Grievances")).setup();
        // User 1002 has no grievances in the data, so the empty layout showing is the sign that
        // the list's reply has been handled.
        AwardScreensTest.waitFor(() -> list.get().mLayoutEmpty.getVisibility() == View.VISIBLE);
        return list;
    }

    private static GrievanceCreateActivity openForm(GrievancesActivity list) {
        list.mAddButton.performClick();
        // The click only records a started intent; building an activity from that intent is what
        // actually opens the form.
        return Robolectric.buildActivity(GrievanceCreateActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /**
     * Selects every item whose tag name matches, so with duplicates the last one wins, and with no
     * match nothing changes. Each item must be a GrievanceCategory or the cast fails.
     */
    private static void select(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(((GrievanceCategory) spinner.getItemAtPosition(i)).getTagName())) {
                spinner.setSelection(i);
                // The listener is called directly so that the form reacts to the choice within
                // this call.
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
            }
        }
    }

    @Test
    public void raisingAGrievanceFromTheModulesListSendsTheSubCategoryAndDescriptionAndListsIt() throws Exception {
        ActivityController<GrievancesActivity> list = openList();
        GrievanceCreateActivity activity = openForm(list.get());
        assertEquals(2, activity.categorySpinner.getCount());

        // Facilities has sub-categories, so the second spinner is enabled with its first entry
        // already chosen.
        select(activity.categorySpinner, "Facilities");
        assertTrue(activity.subCategorySpinner.isEnabled());
        assertEquals("Air conditioning", activity.subCategorySpinner.getSelectedItem().toString());
        // Padded with spaces to check that the sent description is trimmed.
        activity.descriptionInput.setText("  The AC on floor 3 is broken  ");
        activity.submitButton.performClick();
        // The form finishes only after the submit has been handled, so the server data below is
        // complete.
        AwardScreensTest.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("Grievance raised", ShadowToast.getTextOfLatestToast());
        JsonArray grievances = server.data.getAsJsonArray("peopleGrievances");
        // After the demo user's grievance of the data.
        assertEquals(2, grievances.size());
        // Index 1 because the data's own grievance stays at index 0.
        JsonObject raised = grievances.get(1).getAsJsonObject();
        // The nested TagID carries the chosen sub-category's id.
        assertEquals("32", raised.getAsJsonObject("TagID").get("TagID").getAsString());
        assertEquals("The AC on floor 3 is broken", raised.get("Description").getAsString());
        assertEquals("1002", raised.get("EmployeeID").getAsString());
        assertEquals("19", raised.get("ModuleID").getAsString());

        // Back on the list, the raised grievance is listed, so its chat can be opened.
        list.pause().resume();
        RecyclerView rows = list.get().mRecyclerView;
        // Exactly one row, because 1002 had none before this submit.
        AwardScreensTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("Air conditioning", AwardScreensTest.text(rows, 0, R.id.grievance_title));
        assertEquals("Open", AwardScreensTest.text(rows, 0, R.id.grievance_status));
    }

    @Test
    public void aGrievanceThatTheServerNoLongerListsLeavesTheListWhenTheUserComesBack() throws Exception {
        // Signed in as the demo user 1001, whose one grievance is in the data.
        ActivityController<GrievancesActivity> list = Robolectric.buildActivity(GrievancesActivity.class, HomeModules.openTileAs("1001", "demo123", "Grievances")).setup();
        RecyclerView rows = list.get().mRecyclerView;
        AwardScreensTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The demo user's only grievance is taken off the server.
        server.data.getAsJsonArray("peopleGrievances").remove(0);

        // On resume the list refetches. Showing the empty layout and hiding the rows proves that
        // the stale row is dropped rather than kept.
        list.pause().resume();
        AwardScreensTest.waitFor(() -> list.get().mLayoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.get().mLayoutEmpty.getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsAttachedToTheGrievance() throws Exception {
        GrievanceCreateActivity activity = openForm(openList().get());
        // Waits until the server has been quiet for 500 ms, so no list or form request is still in
        // flight while the attachment flow runs.
        AwardScreensTest.waitFor(() -> server.quietFor(500));
        // Granted up front so the attach buttons start their intents without asking for
        // permissions.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.attachButton.performClick();
        activity.bottomSheetDialog.findViewById(R.id.buttonGallery).performClick();
        // The picker intent is kept so that its result can be delivered to the same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        unnamed.ProcessState.clearFileRoots();
        File photo = new File(activity.getFilesDir(), "broken-ac.jpg");
        // A real 64x48 JPEG, so the copied attachment has bytes to check.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The picker of Android 11 and newer hands back a content Uri whose query has no file path column.
        Uri picked = FileProvider.getUriForFile(activity, "com.application.provider", photo);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(photo)); // its bytes, as the picker serves them
        // The activity must read the photo through the content resolver, since the Uri gives it no
        // path. The checks below show that it ends up with a non-empty local file.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(1, activity.attachmentPaths.size());
        assertTrue(new File((String) activity.attachmentPaths.get(0)).length() > 0);
    }

    @Test
    public void aPhotoTakenWhileTheFormIsReCreatedIsAttached() throws Exception {
        // As on a phone, the public Pictures folder is under the shared storage that the camera's file provider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        GrievancesActivity list = openList().get();
        AwardScreensTest.waitFor(() -> server.quietFor(500));
        list.mAddButton.performClick();
        // Built by hand rather than with openForm, because the controller is needed to recreate
        // the form.
        ActivityController<GrievanceCreateActivity> form = Robolectric.buildActivity(GrievanceCreateActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        form.get().attachButton.performClick();
        form.get().bottomSheetDialog.findViewById(R.id.buttonCamera).performClick();
        Intent camera = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Written at the form's imagePath, the file the form handed to the camera.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(form.get().imagePath)); // the camera saves it

        GrievanceCreateActivity back = form.recreate().get(); // while the camera is in front
        // The camera result carries no data, so this passes only if the recreated form still knows
        // imagePath.
        shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, back.attachmentPaths.size());
        assertTrue(new File((String) back.attachmentPaths.get(0)).length() > 0);
    }

    @Test
    public void anEmptyDescriptionIsRefusedBeforeAnythingIsSent() throws Exception {
        GrievanceCreateActivity activity = openForm(openList().get());
        // Payroll has no sub-categories, so the second spinner stays disabled.
        select(activity.categorySpinner, "Payroll");
        assertFalse(activity.subCategorySpinner.isEnabled());
        // Blank after trimming, so validation must refuse it.
        activity.descriptionInput.setText("   ");
        activity.submitButton.performClick();
        // Runs pending main-thread work so that the toast and any posted request would have
        // happened.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please enter a valid description", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Still only the data's one grievance, so nothing was posted.
        assertEquals(1, server.data.getAsJsonArray("peopleGrievances").size());
    }
}
