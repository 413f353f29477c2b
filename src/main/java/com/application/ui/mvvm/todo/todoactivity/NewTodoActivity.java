package com.application.ui.mvvm.todo.todoactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.LanguagesKeySet;
import com.application.beans.ManagerDetail;
import com.application.ui.activity.BaseActivity2;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.mvvm.todo.todomodule.AdvancedConfiguration;
import com.application.ui.mvvm.todo.todomodule.ConfigurationID;
import com.application.ui.mvvm.todo.todomodule.SubmitTaskParams;
import com.application.ui.mvvm.todo.todomodule.TodoApprovalListResponse;
import com.application.ui.mvvm.todo.todomodule.TodoSubmitApprovePostParamsResponse;
import com.application.ui.mvvm.todo.todomodule.TodoSubmitPostParams;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeHelper;
import unnamed.HttpClient2;
import unnamed.TaskCheckListener;
import unnamed.JsonObject2;
import unnamed.ApiRequestFactory;
import unnamed.TodoTaskAdapter;
import unnamed.Logger;

public class NewTodoActivity extends BaseActivity2 {

    ConstraintLayout rootLayout;
    AppCompatTextView headerView, titleView, statusView, tasksListLabel;
    Button submitButton;
    RecyclerView recyclerView;
    /**
     * True only after a load whose status is 0 or 3; updateSubmitButton does nothing while it is
     * false, so in any other state Submit never becomes clickable.
     */
    boolean canSubmit;
    private static final String TAG = "NewTodoActivity";
    /**
     * Approval state copied from isApproved: 0 assigned, 1 submitted, 2 approved, 3 rejected, as
     * the switch in loadTodoData maps them.
     */
    int status = 0;
    /**
     * Read from the "moduleID" and "broadcastID" intent extras in onCreate and passed unchanged to
     * the load request.
     */
    String moduleId, broadcastId;
    AlertDialog.Builder dialogBuilder = null;
    /**
     * One dialog slot shared by the supervisor, message and approver dialogs; each of them
     * dismisses and clears the previous one before building its own, so at most one of the three
     * is open and onDismissClick closes whichever it is.
     */
    AlertDialog dialog = null;
    /**
     * Yes button of the most recent supervisor or approver dialog, kept in a field so
     * FetchEmployeeTask can put its label back to "Submit" after a failed lookup.
     */
    AppCompatButton confirmButton;
    /**
     * Null until an employee lookup succeeds; once set it is never cleared, and submitTodo uses
     * its id in place of the approver id from the response.
     */
    ManagerDetail managerDetail;

    /**
     * Chooses the submit path in onConfirmSubmit: false submits directly, true asks for a
     * supervisor id first.
     */
    boolean checklistManagerSelection = false;
    ApiInterface apiService;

    private void onSubmitClick(View v) {
        showSubmitConfirmation();
    }

    /**
     * Any dialog already open is dismissed first, so pressing Submit again does not stack
     * supervisor dialogs.
     */
    private void showSupervisorDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_supervisor, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatTextView title = dialogView.findViewById(R.id.title);
        confirmButton = dialogView.findViewById(R.id.alert_btn_yes);
        AppCompatButton btnNo = dialogView.findViewById(R.id.alert_btn_no);
        AppCompatEditText etSupervisorId = dialogView.findViewById(R.id.etSupervisorId);

        title.setText("ENTER ONLY SUPERVISOR ID.\nDO NOT ENTER YOUR OWN EMPLOYEE ID.");
        // Prefilled with the approver id from the first data entry, so the user can confirm the
        // default approver or overwrite it.
        etSupervisorId.setText(todoResponse.getData().get(0).getApproverID());

        AppUtils.boldAppCompatTextView(title);

        // Despite its name, onSupervisorConfirm only hides the keyboard and closes the dialog; the
        // lookup is started from the yes button.
        btnNo.setOnClickListener(v -> onSupervisorConfirm(etSupervisorId, v));
        confirmButton.setOnClickListener(v -> onSupervisorSubmit(etSupervisorId, v));

        dialog.show();
    }

    /**
     * Handler for the No button; nothing is looked up or submitted.
     */
    private void onSupervisorConfirm(AppCompatEditText etSupervisorId, View v) {
        ActivityUtils.hideKeyboard(etSupervisorId);
        dialog.dismiss();
    }

    /**
     * An empty id only shows a toast and leaves the dialog open; a non-empty id relabels the
     * button to "Wait..." and starts the background lookup, whose result replaces this dialog.
     */
    private void onSupervisorSubmit(AppCompatEditText etSupervisorId, View v) {

        try {
            String id = etSupervisorId.getText().toString();
            if (!TextUtils.isEmpty(id)) {
                confirmButton.setText("Wait...");
                fetchEmployeeDetails(id);
                ActivityUtils.hideKeyboard(etSupervisorId);
            } else {
                Toast.makeText(this, "Please fill approver ID.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void fetchEmployeeDetails(String employeeID) {
        // The id is handed over through the constructor, and execute is called with no arguments,
        // so the varargs of doInBackground are empty and ignored.
        new FetchEmployeeTask(employeeID).execute();
    }


    /**
     * Fetches one employee record off the UI thread and, on the UI thread, either opens the
     * approver-details dialog or reports the server message.
     */
    @SuppressLint("StaticFieldLeak")
    private class FetchEmployeeTask extends AsyncTask<String, Void, String> {
        private String employeeID;

        FetchEmployeeTask(String empId) {
            employeeID = empId;
        }

        @Override
        protected String doInBackground(String... s) {
            try {
                String payload = employeeID;
                // The typed id is appended to the path as entered, with no encoding.
                String url = "https://app.example/api/employee-details/" + payload;

                return HttpClient2.request(
                        0, url, new JsonObject2(),
                        TAG, null, null
                );
            } catch (Exception e) {
                // Any failure is turned into an error response string, so onPostExecute always
                // receives text in the same format as a server reply and takes its failure branch.
                return ApiRequestFactory.buildErrorResponse("Please! Try Again").toString();
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                // Only a response the helper accepts as valid is parsed; its "data" object fills a
                // new ManagerDetail that submitTodo later reads.
                if (AppUtils.isModuleValidSafely(response)) {
                    JsonObject2 data = new JsonObject2(response).getJsonObject("data");
                    managerDetail = new ManagerDetail();
                    managerDetail.dataSetter(data);
                    showApproverDetails(managerDetail);
                } else {
                    confirmButton.setText("Submit");
                    String msg = AppUtils.extractMessageSafe(response);
                    // The full response is passed on, and showMessage extracts the message again
                    // for display; an empty message shows nothing beyond the restored button
                    // label.
                    if (!TextUtils.isEmpty(msg)) showMessage(response);
                }
            } catch (Exception e) {
                // A parse failure is only logged, leaving the supervisor dialog open with its
                // "Wait..." label.
                Logger.logException(TAG, e);
            }
        }
    }


    /**
     * Closes whichever dialog currently sits in the shared field.
     */
    private void onDismissClick(View v) {
        dialog.dismiss();
    }

    /**
     * Replaces the supervisor dialog with a message dialog whose OK button closes it.
     */
    private void showMessage(String response) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatTextView message = dialogView.findViewById(R.id.message_text);
        AppCompatButton btnOk = dialogView.findViewById(R.id.message_btn_ok);

        message.setText(AppUtils.extractMessageSafe(response));

        btnOk.setOnClickListener(this::onDismissClick);

        dialog.show();
    }

    /**
     * Replaces the supervisor dialog with the looked-up employee's id and name; its yes button
     * submits with that employee as approver.
     */
    private void showApproverDetails(ManagerDetail mDetail) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_employee, null);
        dialogBuilder.setView(dialogView);

        dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBuilder.setCancelable(true);

        AppCompatTextView title = dialogView.findViewById(R.id.title);
        confirmButton = dialogView.findViewById(R.id.alert_btn_yes);
        AppCompatButton btnNo = dialogView.findViewById(R.id.alert_btn_no);
        AppCompatTextView etEmployeeName = dialogView.findViewById(R.id.etEmployeeName);
        AppCompatTextView etEmployeeID = dialogView.findViewById(R.id.etEmployeeID);

        title.setText("Approver Details");
        // The empty-string prefix turns the getter results into text, so a null value is shown as
        // "null".
        etEmployeeID.setText("" + mDetail.getEmployeeEmployeeID());
        etEmployeeName.setText("" + mDetail.getEmployeeName());

        AppUtils.boldAppCompatTextView(title);
        AppUtils.boldAppCompatTextView(etEmployeeID);
        AppUtils.boldAppCompatTextView(etEmployeeName);

        btnNo.setOnClickListener(view -> dialog.dismiss());
        confirmButton.setOnClickListener(this::onApproverOk);

        dialog.show();
    }

    /**
     * Submits, then closes the approver dialog; an exception from submitTodo is logged and the
     * dialog stays open.
     */
    private void onApproverOk(View v) {
        try {
            submitTodo();
            dialog.dismiss();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }


    /**
     * Closes the screen without submitting.
     */
    public void OnBackClick(View view) {
        finish();
    }

    /**
     * Null until loadTodoData gets a successful response; every use reads only the first entry of
     * its data list.
     */
    TodoApprovalListResponse todoResponse;
    private TodoTaskAdapter adapter;
    private TaskCheckListener checklistListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_new);
        // Views must be bound before initHeader styles them and before the load callback writes to
        // them.
        bindViews();
        initHeader();
        moduleId = getIntent().getStringExtra("moduleID");
        broadcastId = getIntent().getStringExtra("broadcastID");
        loadTodoData();
        // Setting a click listener makes a view clickable, so this registration must come before
        // the setClickable(false) below or it would undo it.
        submitButton.setOnClickListener(this::onSubmitClick);
        // Blocked, as the layout shows it, until updateSubmitButton finds every task completed.
        submitButton.setClickable(false);
        // Assigned after loadTodoData starts its request; the adapter that receives this listener
        // is built only inside that request's response callback.
        checklistListener = (isSelect, lst) -> updateSubmitButton(isSelect, lst);
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), findViewById(R.id.main));
    }


    /**
     * Builds the submit body from the stored response and sends it; a non-numeric stored employee
     * id makes Integer.valueOf throw NumberFormatException.
     */
    private void submitTodo() {
        TodoSubmitPostParams todoSubmitPostParams = new TodoSubmitPostParams();
        todoSubmitPostParams.setEmployeeID(Integer.valueOf(ApplicationLoader.getInstance().getPreferences().getEmployeeId()));
        todoSubmitPostParams.setApproverID(todoResponse.getData().get(0).getApproverID());
        // A successful supervisor lookup overrides the approver from the response; without one,
        // the response's own approver id is sent.
        if (managerDetail != null) {
            todoSubmitPostParams.setApproverID(managerDetail.getEmployeeEmployeeID());
        }
        List<SubmitTaskParams> submitTaskParams = new ArrayList<>();
        for (int j = 0; j < todoResponse.getData().get(0).getTaskInfo().size(); j++) {
            SubmitTaskParams taskParams = new SubmitTaskParams();
            taskParams.setTaskID(String.valueOf(todoResponse.getData().get(0).getTaskInfo().get(j).getTaskID()));
            // Each task is reported as completed with the string "1"; Submit only becomes
            // clickable once every task is completed.
            taskParams.setIsCompleted(String.valueOf(1));
            submitTaskParams.add(taskParams);
        }
        todoSubmitPostParams.setTasks(submitTaskParams);

        apiService = RetrofitAPIClient.getRetrofitClient(NewTodoActivity.this).create(ApiInterface.class);

        // Without a network the request is not sent, and neither a loader nor a toast is shown.
        if (AppUtils.isNetworkConnected()) {
            AppUtils.showLoader(NewTodoActivity.this, "");
            apiService.sendTodoSubmitInfo(todoSubmitPostParams).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                    AppUtils.dismissDialog();
                    Logger.log(TAG, "response failed: " + t.toString());
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    AppUtils.dismissDialog();
                    // Success is judged by the status code inside the body, not only the HTTP
                    // result; an unsuccessful HTTP reply has a null body and lands in the "server
                    // issue" branch.
                    if (response.body() != null && ((TodoSubmitApprovePostParamsResponse) response.body()).getStatusCode() == 200) {
                        Toast.makeText(NewTodoActivity.this, ((TodoSubmitApprovePostParamsResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        // Records a read action for this broadcast on a background executor, so
                        // closing the screen right after does not wait for it.
                        submitApprovalInBackground(String.valueOf(todoResponse.getData().get(0).getBroadcastID()), String.valueOf(todoResponse.getData().get(0).getModuleID()), Actions.getInstance().getRead(), "");
                        statusView.setText(R.string.app_submitted);
                        statusView.setBackground(ContextCompat.getDrawable(NewTodoActivity.this, R.drawable.todo_submitted));
                        submitButton.setVisibility(View.GONE);
                        Logger.log("Todo_List_data", String.valueOf(((TodoSubmitApprovePostParamsResponse) response.body()).toString()));
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "server issue", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Sends one module-action statistic off the UI thread and stores it locally when it was not
     * delivered, then marks the notification read for read actions.
     */
    private void submitApprovalInBackground(String broadcastId, String moduleId, String actionType, String remark) {
        AppUtils.cachedPreferences.execute(() -> {
            try {

                String category = AppUtils.getCategoryFromModule(moduleId);
                JsonObject2 params = ApiRequestFactory.buildModuleActionRequest(broadcastId, moduleId, actionType, remark);

                if (AppUtils.isNetworkConnected()) {

                    String response = HttpClient2.request(1, "https://app.example/api/statistics", params, TAG, null, null);

                    // Keep the stat offline when the server did not take it
                    if (TextUtils.isEmpty(response) || (!AppUtils.isModuleValidSafely(response) && !AppUtils.isStatus400(response)))
                        BroadcastStatsReporter.saveOfflineStat(broadcastId, String.valueOf(1), moduleId, category, actionType, remark);

                } else {
                    BroadcastStatsReporter.saveOfflineStat(broadcastId, String.valueOf(1), moduleId, category, actionType, remark);
                }

            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            // Runs even when sending or storing the stat failed, and has its own try so a failure
            // here is only logged.
            if (actionType.equalsIgnoreCase(Actions.getInstance().getRead())) {
                try {
                    BroadcastStatsReporter.markNotificationReadLocal(moduleId, broadcastId);
                } catch (Exception e) {
                    Logger.log(TAG, "" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses its own local dialog, not the shared field, so confirming leaves any dialog in that
     * field untouched.
     */
    private void showSubmitConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_success, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatTextView title = dialogView.findViewById(R.id.confirm_title);
        AppCompatButton btnNo = dialogView.findViewById(R.id.confirm_btn_no);
        AppCompatButton btnYes = dialogView.findViewById(R.id.confirm_btn_yes);

        title.setText("Are you sure you want to submit?");

        btnNo.setOnClickListener(v -> dialog.dismiss());

        btnYes.setOnClickListener(v -> onConfirmSubmit(dialog, v));

        dialog.show();
    }

    /**
     * The confirmation is dismissed after the next step starts, so the supervisor dialog opens as
     * it closes.
     */
    private void onConfirmSubmit(AlertDialog dialog, View v) {
        if (!checklistManagerSelection)
            submitTodo();
        else
            showSupervisorDialog();
        dialog.dismiss();
    }

    // Submit is enabled only once every task is completed
    private void updateSubmitButton(int isSelect, TodoApprovalListResponse lst) {
        // Example with three tasks: if the second is not completed the loop greys Submit and
        // returns; if all three are completed it falls through and enables Submit with the ink
        // background and white text.
        if (canSubmit) {
            for (int i = 0; i < lst.getData().get(0).getTaskInfo().size(); i++) {
                if (!todoResponse.getData().get(0).getTaskInfo().get(i).isCompleted()) {
                    submitButton.setClickable(false);
                    submitButton.setBackground(ContextCompat.getDrawable(NewTodoActivity.this, R.drawable.rounded_rectangle_em));
                    submitButton.setTextColor(ContextCompat.getColor(NewTodoActivity.this, R.color.md_grey_600));
                    return;
                }
            }

            submitButton.setClickable(true);
            submitButton.setBackground(ContextCompat.getDrawable(NewTodoActivity.this, R.drawable.rounded_rectangle_ink_full));
            submitButton.setTextColor(ContextCompat.getColor(NewTodoActivity.this, R.color.white));
        }
    }

    private void initHeader() {
        AppUtils.boldAppCompatTextView(titleView);
        AppUtils.applySecondaryTypeface(this, headerView);
    }

    private void loadTodoData() {
        apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        if (AppUtils.isNetworkConnected()) {
            AppUtils.showLoader(this, "Loading...");
            apiService.getToDInfo(moduleId, broadcastId, ApplicationLoader.getInstance().getPreferences().getEmployeeId()).enqueue(new Callback() {

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                    AppUtils.dismissDialog();
                    Logger.log(TAG, "response failed: " + t.toString());
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    AppUtils.dismissDialog();
                    Logger.log(TAG, "Line 179 -> Response:" + response.errorBody());
                    if (response.isSuccessful()) {
                        todoResponse = (TodoApprovalListResponse) response.body();
                        Logger.log(TAG, "Todo_List_data: " + ((TodoApprovalListResponse) response.body()).getData());
                        headerView.setText(todoResponse.getData().get(0).getTitle());
                        status = todoResponse.getData().get(0).getIsApproved();
                        // Configurations are matched by type or name, ignoring case; if several
                        // match, the last one wins, and Boolean.parseBoolean yields true only for
                        // "true" in any case.
                        if (todoResponse.getData().get(0).getAdvancedConfigurations() != null) {
                            for (AdvancedConfiguration ls : todoResponse.getData().get(0).getAdvancedConfigurations()) {
                                ConfigurationID confID = ls.getConfigurationID();
                                if (confID.getConfigurationType().equalsIgnoreCase("checklist-manager-selection") || confID.getConfigurationName().equalsIgnoreCase("Checklist Manager Selection")) {
                                    checklistManagerSelection = Boolean.parseBoolean(ls.getConfigurationValue());
                                }
                            }
                        }

                        // Assigned and rejected allow submitting; submitted and approved hide
                        // Submit; any other status matches no case, leaving canSubmit false and
                        // the button's visibility as it was.
                        switch (status) {
                            case 0:
                                statusView.setText(LanguagesKeySet.getInstance().getApp_assigned(ApplicationLoader.getInstance().getResources().getString(R.string.app_assigned)));
                                statusView.setBackground(ContextCompat.getDrawable(NewTodoActivity.this, R.drawable.todo_assigned));
                                canSubmit = true;
                                submitButton.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                statusView.setText(LanguagesKeySet.getInstance().getApp_submitted(ApplicationLoader.getInstance().getResources().getString(R.string.app_submitted)));
                                statusView.setBackground(ContextCompat.getDrawable(NewTodoActivity.this, R.drawable.todo_submitted));
                                canSubmit = false;
                                submitButton.setVisibility(View.GONE);
                                break;
                            case 2:
                                statusView.setText(LanguagesKeySet.getInstance().getApp_approved(ApplicationLoader.getInstance().getResources().getString(R.string.app_approved)));
                                statusView.setBackground(ContextCompat.getDrawable(NewTodoActivity.this, R.drawable.todo_approved));
                                canSubmit = false;
                                submitButton.setVisibility(View.GONE);
                                break;
                            case 3:
                                statusView.setText(LanguagesKeySet.getInstance().getApp_rejected(ApplicationLoader.getInstance().getResources().getString(R.string.app_rejected)));
                                statusView.setBackground(ContextCompat.getDrawable(NewTodoActivity.this, R.drawable.todo_rejected));
                                canSubmit = true;
                                submitButton.setVisibility(View.VISIBLE);
                                break;
                        }
                        // The adapter is attached only after canSubmit and the flag are set, so
                        // the listener it is given sees the final state.
                        adapter = new TodoTaskAdapter(todoResponse, "0", NewTodoActivity.this, checklistListener);
                        recyclerView.setAdapter(adapter);
                    } else {
                        AppUtils.dismissDialog();
                        Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.main_content);

        headerView = findViewById(R.id.employeeName);
        titleView = findViewById(R.id.header_title);
        // Header title is fixed text; headerView later receives the checklist title from the
        // response.
        titleView.setText("Onboarding Todo");
        headerView = findViewById(R.id.employeeName);
        statusView = findViewById(R.id.status);
        submitButton = findViewById(R.id.submitButton);
        recyclerView = findViewById(R.id.recyclerView);
        // --- RecyclerView ---
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A LinearLayoutManager built with only a context lays out the tasks as a vertical list.
        recyclerView.setLayoutManager(layoutManager);
        // --- List heading ---
        tasksListLabel = findViewById(R.id.tasks_list_title);
        // Label text comes from LanguagesKeySet, which is handed the bundled string resource.
        tasksListLabel.setText(LanguagesKeySet.getInstance().getApp_tasks_list(ApplicationLoader.getInstance().getResources().getString(R.string.app_tasks_list)));
        AppUtils.boldAppCompatTextView(tasksListLabel);
    }
}
