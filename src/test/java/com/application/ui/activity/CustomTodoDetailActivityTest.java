package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppPreferences;
import unnamed.StubServerRule;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class CustomTodoDetailActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    private JsonObject todo() {
        return server.data.getAsJsonArray("customtodos").get(0).getAsJsonObject();
    }

    /** The custom to-do as the module's list hands it to its detail screens. */
    private Universal listed() {
        Universal todo = new Universal();
        todo.setModuleID("9");
        todo.setSubModuleID("9");
        todo.setBroadcastID("901");
        todo.setType("customtodo");
        todo.setTitle(todo().get("Title").getAsString());
        todo.setDescription(todo().get("Description").getAsString());
        return todo;
    }

    private static void signIn(String employeeId) {
        AppPreferences prefs = ApplicationLoader.getInstance().getPreferences();
        prefs.setUserEmployeeId(employeeId);
        prefs.setEmailAddress(employeeId + "@portal.example");
        prefs.setAccessToken("token-" + employeeId);
    }

    @Test
    public void assigneeSubmitsAReplyWithAPhotoAndTheApproverApprovesItOnlyWithAReasonToReject() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        signIn("1002");
        Intent open = new Intent(context, CustomTodoDetailActivity.class).putExtra("universal_object", listed()).putExtra("moduleId", "9");
        CustomTodoDetailActivity detail = Robolectric.buildActivity(CustomTodoDetailActivity.class, open).setup().get();
        File photo = new File(context.getFilesDir(), "shelf-1.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        detail.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, detail.attachments.size());
        detail.replyEditText.setText("All shelves done");
        detail.submitButton.performClick();
        waitFor(() -> todo().get("IsApproved").getAsInt() == 1);
        assertEquals("All shelves done", todo().get("ReporteeRemark").getAsString());
        assertTrue(todo().get("Attachments").getAsString().contains("shelf-1.jpg"));

        signIn("1001");
        Universal submitted = listed();
        submitted.setType("customtodoapproval");
        submitted.setReporteeRemark(todo().get("ReporteeRemark").getAsString());
        submitted.setAttachments(todo().get("Attachments").getAsString());
        submitted.setSubmittedByEmpID(todo().get("SubmittedByEmpID").getAsString());
        Intent review = new Intent(context, CustomTodoApprovalDetailActivity.class).putExtra("universal_object", submitted).putExtra("moduleId", "9");
        CustomTodoApprovalDetailActivity approval = Robolectric.buildActivity(CustomTodoApprovalDetailActivity.class, review).setup().get();
        assertEquals("All shelves done", approval.reporteeRemarkView.getText().toString());
        assertEquals(1, approval.attachmentsRecycler.getAdapter().getItemCount());
        approval.rejectButton.performClick();
        assertEquals(1, todo().get("IsApproved").getAsInt());
        approval.replyInput.setText("Well done");
        approval.approveButton.performClick();
        waitFor(() -> todo().get("IsApproved").getAsInt() == 2);
        assertEquals("Well done", todo().get("Remark").getAsString());
    }
}
