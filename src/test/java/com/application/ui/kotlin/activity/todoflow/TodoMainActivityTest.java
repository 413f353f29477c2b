package com.application.ui.kotlin.activity.todoflow;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.SplashActivityTest;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer;
import unnamed.BroadcastContract;
import unnamed.NotificationIntentBuilder;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TodoMainActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;
    /**
     * Static so the static helpers can use it without a test instance; it is read once, when the
     * class is loaded.
     */
    private static final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Signs the server's user in through the login, which stores the user's modules: the custom to-do
     * module and, for a manager, the custom to-do approval module.
     */
    static void signIn(StubServer server, int user) throws InterruptedException {
        // user is an index into the server's users array, not an employee ID; these tests use
        // index 0 for the manager and 1 for the assignee.
        JsonObject record = server.data.getAsJsonArray("users").get(user).getAsJsonObject();
        SplashActivityTest.signIn(new Intent(context, ConfiguredLoginActivityNew.class),
                record.get("EmployeeID").getAsString(), record.get("Password").getAsString());
    }

    /** The to-do opened from its notification and closed: it hands on to the to-do flow's main screen. */
    static TodoMainActivity openAfterTheNotifiedTodo() {
        // The row's _broadcastid 901 and _moduleid 9 are the same numbers the notification intent
        // below carries.
        ContentValues todo = new ContentValues();
        todo.put("_moduleid", "9");
        todo.put("_broadcastid", "901");
        todo.put("_type", "customtodo");
        todo.put("_title", "Shelf photos");
        context.getContentResolver().insert(BroadcastContract.CONTENT_URI, todo);
        Intent notified = new NotificationIntentBuilder(context, 901, 9, "custom-todo", 39).createIntent();
        // setup() takes the activity through create, start and resume, so the screen is live
        // before back is pressed.
        TodoAssignedActivity assigned = Robolectric.buildActivity(TodoAssignedActivity.class, notified).setup().get();
        assigned.getOnBackPressedDispatcher().onBackPressed();
        Intent main = shadowOf(assigned).getNextStartedActivity();
        assertEquals(TodoMainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(TodoMainActivity.class, main).setup().get();
    }

    static View row(RecyclerView list, int i) {
        // Asking the adapter for item i's view type first makes a multi-type adapter inflate the
        // matching layout. The holder is built and bound directly, with no layout pass, so any
        // position can be read. Each call returns a new detached view, and a click on it reaches
        // only the listeners bound to that view.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(row, i);
        return row.itemView;
    }

    @Test
    public void anAssigneeSeesTheirTodosFromTheServerAndOpensOne() throws Exception {
        signIn(server, 1);
        TodoMainActivity main = openAfterTheNotifiedTodo();
        RecyclerView assigned = main.findViewById(R.id.TaskAssignedRecycler);
        // The list loads from the server after the screen opens, so the test polls until an
        // adapter exists and holds three items.
        waitFor(() -> assigned.getAdapter() != null && assigned.getAdapter().getItemCount() == 3);
        // Only the assigned tab: an employee who is not a manager creates and approves nothing.
        assertEquals(View.GONE, main.findViewById(R.id.TaskButtonsLayout).getVisibility());
        View receipts = row(assigned, 0);
        assertEquals("Till receipts", ((TextView) receipts.findViewById(R.id.tv_title)).getText().toString());
        // The status is compared with the app's own string resource, so the check holds whatever
        // text app_submitted has.
        assertEquals(main.getString(R.string.app_submitted), ((TextView) receipts.findViewById(R.id.tv_status)).getText().toString());
        View shelf = row(assigned, 1);
        assertEquals("Shelf photos", ((TextView) shelf.findViewById(R.id.tv_title)).getText().toString());
        shelf.findViewById(R.id.rootlayout).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TodoAssignedActivity.class.getName(), opened.getComponent().getClassName());
        // String.valueOf makes the check pass whether the extra was put as a String or as a
        // number.
        assertEquals("901", String.valueOf(opened.getExtras().get("BroadcastID")));
    }

    @Test
    public void anAssigneesListFromTheNotificationShowsItsModuleAndBackReturnsToTheHomeScreen() throws Exception {
        signIn(server, 1);
        TodoMainActivity main = openAfterTheNotifiedTodo();
        assertEquals("To-dos", ((TextView) main.findViewById(R.id.broadcast_act_tv_title)).getText().toString());
        main.getOnBackPressedDispatcher().onBackPressed();
        // Back from a main screen opened this way leads to MotherActivity.
        assertEquals(MotherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInManagerCreatesATodoUnderAModuleCategoryForAReportee() throws Exception {
        // The login stores the user's modules: the custom to-do module with its categories.
        SplashActivityTest.signIn(new Intent(context, ConfiguredLoginActivityNew.class));
        // The sign-in here takes no credentials; the record created below expects 1001 as approver
        // and 1002 as assignee.
        TodoMainActivity main = openAfterTheNotifiedTodo();
        main.findViewById(R.id.TaskButtonsCreate).performClick();
        Spinner categories = main.findViewById(R.id.spinnerCategories);
        // The reportees load beside the categories; the picker opens only once they have.
        waitFor(() -> server.quietFor(500) && categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        // Position 1 of the three entries is the category saved as TagName Store visit below.
        categories.setSelection(1);
        main.findViewById(R.id.selectUserLayout).performClick();
        // The picker is the most recent AlertDialog, opened by the click above; check_all selects
        // every reportee it lists.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((CompoundButton) picker.findViewById(R.id.check_all)).setChecked(true);
        picker.findViewById(R.id.done_button).performClick();
        ((EditText) main.findViewById(R.id.et_description)).setText("Count the stock room");
        main.findViewById(R.id.btnCreateTask).performClick();

        JsonArray todos = server.data.getAsJsonArray("customtodos");
        // The server held four to-dos before the create, so waiting for five means the new one was
        // stored and appended at index 4.
        waitFor(() -> todos.size() == 5);
        JsonObject created = todos.get(4).getAsJsonObject();
        assertEquals("Store visit", created.get("TagName").getAsString());
        assertEquals("Count the stock room", created.get("Description").getAsString());
        // AssignedTo is compared as JSON text, so it must be an array holding the string 1002, not
        // the number.
        assertEquals("[\"1002\"]", created.get("AssignedTo").toString());
        assertEquals("1001", created.get("ApproverID").getAsString());
        // The success dialog offers only its Ok, not the checklist confirmation's No and Yes.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.md_button) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        // isShown is true only when the view is attached and it and every ancestor are visible.
        assertTrue(success.findViewById(R.id.md_button).isShown());
        assertFalse(success.findViewById(R.id.confirm_btn_no).isShown() || success.findViewById(R.id.confirm_btn_yes).isShown());
    }

    @Test
    public void aManagerCreatesATodoUnderATypedTitleInAModuleWithoutCategories() throws Exception {
        // The to-do module's categories were all removed on the server.
        for (JsonElement module : server.data.getAsJsonArray("modules")) {
            // Only module 9 loses its categories; its BroadcastTags is replaced by an empty array
            // before sign-in, so the login stores the module that way.
            if (module.getAsJsonObject().get("ModuleID").getAsString().equals("9")) module.getAsJsonObject().add("BroadcastTags", new JsonArray());
        }
        SplashActivityTest.signIn(new Intent(context, ConfiguredLoginActivityNew.class));
        TodoMainActivity main = openAfterTheNotifiedTodo();
        main.findViewById(R.id.TaskButtonsCreate).performClick();
        // With no categories the spinner is GONE, and the subject field below takes a typed title
        // instead.
        waitFor(() -> server.quietFor(500) && main.findViewById(R.id.spinnerCategories).getVisibility() == View.GONE);
        ((EditText) main.findViewById(R.id.fragment_capture_note_subject_ev)).setText("Stock count");
        main.findViewById(R.id.selectUserLayout).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((CompoundButton) picker.findViewById(R.id.check_all)).setChecked(true);
        picker.findViewById(R.id.done_button).performClick();
        ((EditText) main.findViewById(R.id.et_description)).setText("Count the stock room");
        main.findViewById(R.id.btnCreateTask).performClick();

        JsonArray todos = server.data.getAsJsonArray("customtodos");
        waitFor(() -> todos.size() == 5);
        // A typed title is stored as Title, where a create under a category stores TagName.
        assertEquals("Stock count", todos.get(4).getAsJsonObject().get("Title").getAsString());
    }

    @Test
    public void aManagerPicksReporteesForANewTodoAndOpensASubmittedOneWithItsPdf() throws Exception {
        // Index 0 of users is the manager, for whom the create and approval buttons are visible.
        signIn(server, 0);
        TodoMainActivity main = openAfterTheNotifiedTodo();
        RecyclerView assigned = main.findViewById(R.id.TaskAssignedRecycler);
        // The reportees answer separately from the list, so the picker waits for both.
        waitFor(() -> assigned.getAdapter() != null && server.quietFor(500));
        assertEquals(View.VISIBLE, main.findViewById(R.id.TaskButtonsLayout).getVisibility());
        // A new to-do is assigned to the manager's reportees, as the server maps them.
        main.findViewById(R.id.TaskButtonsCreate).performClick();
        main.findViewById(R.id.selectUserLayout).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        RecyclerView users = picker.findViewById(R.id.user_recycler_view);
        // Exactly one reportee is listed for this manager.
        assertEquals(1, users.getAdapter().getItemCount());
        ((CompoundButton) picker.findViewById(R.id.check_all)).setChecked(true);
        picker.findViewById(R.id.done_button).performClick();
        // After done, the picked reportees' names appear in tv_selected_users.
        assertEquals("Ravi Menon", ((TextView) main.findViewById(R.id.tv_selected_users)).getText().toString());

        // The approval tab lists to-dos for this manager's review; two are expected, with Till
        // receipts first.
        main.findViewById(R.id.TaskButtonsApproval).performClick();
        RecyclerView approvals = main.findViewById(R.id.TaskApprovalRecycler);
        waitFor(() -> approvals.getAdapter() != null);
        assertEquals(2, approvals.getAdapter().getItemCount());
        View receipts = row(approvals, 0);
        assertEquals("Till receipts", ((TextView) receipts.findViewById(R.id.tv_title)).getText().toString());
        receipts.findViewById(R.id.rootlayout).performClick();

        Intent review = shadowOf(main).getNextStartedActivity();
        TodoApprovalActivity approval = Robolectric.buildActivity(TodoApprovalActivity.class, review).setup().get();
        RecyclerView files = approval.binding.scrollWo;
        // Measured and laid out so the files list creates the first row's holder before it is
        // looked up.
        files.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 480, 800);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.captureItemReadImageIV).performClick();

        // The device draws the PDF (PdfRenderer); the screen shows the download prompt while the file is not on the device.
        Intent pdf = shadowOf(approval).getNextStartedActivity();
        assertEquals("https://portal.example/files/receipts-902.pdf", pdf.getStringExtra("filelink"));
        // The viewer is launched with the same intent, filelink included.
        TodoPdfRenderActivity viewer = Robolectric.buildActivity(TodoPdfRenderActivity.class, pdf).setup().get();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.error).getVisibility());
    }
}
