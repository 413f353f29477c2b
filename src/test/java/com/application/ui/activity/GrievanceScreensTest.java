package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.application.beans.GrievanceCategory;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.HttpClient2;
import unnamed.ModuleContract;
import unnamed.TagsContract;

@RunWith(RobolectricTestRunner.class)
public class GrievanceScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer("stubs/server/data.json");
        System.setProperty(HttpClient2.BACKEND_PROPERTY, "http://127.0.0.1:" + server.start(0));
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1002");
        ContentValues module = new ContentValues();
        module.put("_module_id", "9");
        module.put("_module_identifier_name", "Grievance");
        insert(ModuleContract.CONTENT_URI, module);
        // The category tags as the grievance list stores them: a top-level tag's parent is "null".
        tag("31", "Facilities", "null");
        tag("32", "Air conditioning", "31");
        tag("33", "Payroll", "null");
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.BACKEND_PROPERTY);
        server.stop();
    }

    private static void insert(android.net.Uri uri, ContentValues values) {
        ApplicationProvider.getApplicationContext().getContentResolver().insert(uri, values);
    }

    private static void tag(String id, String name, String parent) {
        ContentValues values = new ContentValues();
        values.put("tag_id", id);
        values.put("tag_name", name);
        values.put("parent_tag_id", parent);
        insert(TagsContract.CONTENT_URI, values);
    }

    private GrievanceCreateActivity openForm() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GrievanceCreateActivity.class).putExtra("moduleId", "9");
        return Robolectric.buildActivity(GrievanceCreateActivity.class, intent).setup().get();
    }

    private static void select(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(((GrievanceCategory) spinner.getItemAtPosition(i)).getTagName())) {
                spinner.setSelection(i);
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
            }
        }
    }

    @Test
    public void raisingAGrievanceSendsTheSubCategoryAndDescriptionAndClosesTheForm() throws Exception {
        GrievanceCreateActivity activity = openForm();
        assertEquals(2, activity.categorySpinner.getCount());

        select(activity.categorySpinner, "Facilities");
        assertTrue(activity.subCategorySpinner.isEnabled());
        assertEquals("Air conditioning", activity.subCategorySpinner.getSelectedItem().toString());
        activity.descriptionInput.setText("  The AC on floor 3 is broken  ");
        activity.submitButton.performClick();
        AwardScreensTest.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("Grievance raised", ShadowToast.getTextOfLatestToast());
        JsonArray grievances = server.data.getAsJsonArray("peopleGrievances");
        assertEquals(1, grievances.size());
        JsonObject raised = grievances.get(0).getAsJsonObject();
        assertEquals("32", raised.getAsJsonObject("TagID").get("TagID").getAsString());
        assertEquals("The AC on floor 3 is broken", raised.get("Description").getAsString());
        assertEquals("1002", raised.get("EmployeeID").getAsString());
        assertEquals("9", raised.get("ModuleID").getAsString());
    }

    @Test
    public void anEmptyDescriptionIsRefusedBeforeAnythingIsSent() throws Exception {
        GrievanceCreateActivity activity = openForm();
        select(activity.categorySpinner, "Payroll");
        assertFalse(activity.subCategorySpinner.isEnabled());
        activity.descriptionInput.setText("   ");
        activity.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please enter a valid description", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, server.data.getAsJsonArray("peopleGrievances").size());
    }
}
