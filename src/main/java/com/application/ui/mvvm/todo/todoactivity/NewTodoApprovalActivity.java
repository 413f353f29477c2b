package com.application.ui.mvvm.todo.todoactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.mvvm.todo.todomodule.TodoApprovePostParams;
import com.application.ui.mvvm.todo.todomodule.TodoDatumList;
import com.application.ui.mvvm.todo.todomodule.TodoSubmitApprovePostParamsResponse;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AnswerFormatter;
import unnamed.AppUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.Logger;
import unnamed.TodoSubmittedTaskAdapter;

public class NewTodoApprovalActivity extends BaseFontActivity {

    private static final String LOG_TAG = NewTodoApprovalActivity.class.getSimpleName();
    ConstraintLayout rootLayout;
    private AppCompatTextView headerText, titleText, submittedByText,submittedTasksTitle;
    private AppCompatEditText commentEdit;
    private AppCompatButton approveButton, rejectButton;
    private RecyclerView recyclerView;
    private TodoSubmittedTaskAdapter adapter;
    private ApiInterface apiInterface;
    private TodoDatumList todoDatum;
    private String moduleId;
    private String broadcastId;
    /**
     * Starts empty and is overwritten from the comment box on every button click, just before
     * submitApproval reads it as the remark.
     */
    private String comment = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_todo_approval);

        // One try covers all setup steps, so an exception in any step skips the steps after it and
        // is only logged.
        try {
            initViews();
            getIntentData();
            setupListeners();
            setupAdapter();
            populateFields();
            EdgeToEdgeHelper.INSTANCE.setEdgeToEdge(getWindow(), rootLayout);
        }catch (Exception e){
            Logger.logException(LOG_TAG,e);
        }
    }

    private void initViews() {
        rootLayout = findViewById(R.id.main);
        headerText = findViewById(R.id.headerText);
        AppUtils.applyTextStyle(headerText);
        titleText = findViewById(R.id.titleText);
        submittedByText = findViewById(R.id.submittedByText);
        commentEdit = findViewById(R.id.commentEdit);
        // Each label comes from LanguagesKeySet, which is handed the matching bundled string
        // resource.
        commentEdit.setHint(LanguagesKeySet.getInstance().getApp_todo_approve_reject_comment_hint(ApplicationLoader.getInstance().getResources().getString(R.string.Enter_your_comment)));
        approveButton = findViewById(R.id.approveButton);
        approveButton.setText(LanguagesKeySet.getInstance().getApp_todo_approval_approve(ApplicationLoader.getInstance().getResources().getString(R.string.Approve)));
        rejectButton = findViewById(R.id.rejectButton);
        rejectButton.setText(LanguagesKeySet.getInstance().getApp_todo_approval_reject(ApplicationLoader.getInstance().getResources().getString(R.string.Reject)));
        submittedTasksTitle = findViewById(R.id.submittedTasksTitle);
        submittedTasksTitle.setText(LanguagesKeySet.getInstance().getApp_todo_approval_submitted_tasks(ApplicationLoader.getInstance().getResources().getString(R.string.submitted_tasks)));
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void getIntentData() {
        try {
            Intent mIntent = getIntent();
            if (mIntent != null) {
                Bundle bundle = mIntent.getBundleExtra("data");
                if (bundle != null)  {
                    todoDatum = bundle.getParcelable("TODO_RESPONSE");
                }
                if (todoDatum != null) {
                    // The ids are kept as strings here and parsed back to integers in
                    // submitApproval; they stay null when no item was passed.
                    moduleId = String.valueOf(todoDatum.getModuleID());
                    broadcastId = String.valueOf(todoDatum.getBroadcastID());

                }
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG,e);
        }
    }

    public void OnBackClick(View view) {
        finish();
    }

    /**
     * approvalStatus is a numeric string that is parsed into the isApproved field; the two
     * listeners pass "2" or "3".
     */
    public final void submitApproval(String approvalStatus) {
        TodoApprovePostParams params = new TodoApprovePostParams();
        params.setApproveeEmployeeID(Integer.valueOf(todoDatum.getSubmittedByEmployeeID()));
        params.setEmployeeID(Integer.valueOf(ApplicationLoader.getInstance().getAppComponent().getUserId()));
        // Integer.valueOf parses the stored id strings, so non-numeric text throws
        // NumberFormatException out of this method.
        params.setBroadcastID(Integer.valueOf(broadcastId));
        params.setModuleID(Integer.valueOf(moduleId));
        params.setRemark(comment);
        params.setIsApproved(Integer.valueOf(approvalStatus));
        // A new ApiInterface is built from the Retrofit client on every submission.
        apiInterface = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        // When offline, no request is sent and only a toast is shown, so the screen stays open
        // with the comment intact.
        if (AppUtils.isNetworkAvailable()) {
            AppUtils.showProgressDialog(NewTodoApprovalActivity.this, "Loading...");
            apiInterface.sendTodoApprovalInfo(params).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    AppUtils.dismissProgressDialog();
                    // Success needs both a parsed body and a status code of 200 inside it; an HTTP
                    // error leaves the body null and lands in the "server issue" branch.
                    if (response.body() != null && ((TodoSubmitApprovePostParamsResponse) response.body()).getStatusCode() == 200) {
                        Toast.makeText(NewTodoApprovalActivity.this, ((TodoSubmitApprovePostParamsResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        // Closing the activity ends the review; the server's message is shown
                        // first as a toast.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "server issue", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    AppUtils.dismissProgressDialog();
                    // Network or conversion failures show the throwable's text directly.
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setupAdapter() {
        // The task info is copied into a new ArrayList before it is given to the adapter.
        adapter = new TodoSubmittedTaskAdapter(new ArrayList<>(todoDatum.getTaskInfo()));
        recyclerView.setAdapter(adapter);
    }

    public void setupListeners() {
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approving does not check the comment, so an empty remark can be sent.
                comment = commentEdit.getText().toString();
                // "2" marks the submission as approved
                submitApproval("2");
            }
        });

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment = commentEdit.getText().toString();
                // An empty comment stops a rejection here; text that is not empty goes on to
                // AnswerFormatter's validity check.
                if (comment.equalsIgnoreCase("")) {
                    Toast.makeText(NewTodoApprovalActivity.this, "Please enter comment for Reject", Toast.LENGTH_SHORT).show();
                } else {
                    if (!AnswerFormatter.INSTANCE.isValidComment(comment)) {
                        Toast.makeText(NewTodoApprovalActivity.this, "Please enter valid comment for Reject", Toast.LENGTH_SHORT).show();
                    } else {
                        // "3" marks the submission as rejected
                        submitApproval("3");
                    }
                }
            }
        });
    }

    public final void populateFields() {
        try {
            titleText.setText(todoDatum.getTitle());
            submittedByText.setText(LanguagesKeySet.getInstance().getApp_todo_approval_submitted_by(ApplicationLoader.getInstance().getResources().getString(R.string.submitted_by)) + ": " + todoDatum.getSubmittedBy());
        }catch (Exception e){
            Logger.logException(LOG_TAG,e);
        }
    }
}
