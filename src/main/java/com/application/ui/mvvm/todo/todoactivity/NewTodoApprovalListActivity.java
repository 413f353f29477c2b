package com.application.ui.mvvm.todo.todoactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.mvvm.todo.todomodule.TodoApprovalListResponse;
import com.application.utils.ApplicationLoader;
import com.application.utils.shadow.ShadowView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.Logger;
import unnamed.TodoApprovalListAdapter;

public class NewTodoApprovalListActivity extends BaseFontActivity {

    private static final String LOG_TAG = NewTodoApprovalListActivity.class.getSimpleName();
    ConstraintLayout rootLayout;
    private AppCompatTextView headerText, emptyTitle, emptyMessage;
    private RecyclerView recyclerView;
    private TodoApprovalListAdapter adapter;
    private ApiInterface apiInterface;
    /**
     * Set to an empty response so the field is never null before the first load finishes.
     */
    private TodoApprovalListResponse approvalListResponse = new TodoApprovalListResponse();
    private String moduleId;
    private AppCompatButton retryButton;
    private ShadowView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_todo_approval_list);
        initViews();
        // Passed unchanged as the module id of the list request; it is null if the extra is
        // missing.
        moduleId = getIntent().getStringExtra("moduleID");
        setupRetryListener();
        EdgeToEdgeHelper.INSTANCE.setEdgeToEdge(getWindow(), rootLayout);
    }

    private void initViews() {
        rootLayout = findViewById(R.id.main);
        headerText = findViewById(R.id.headerText);
        AppUtils.applyTextStyle(headerText);
        recyclerView = findViewById(R.id.recyclerViewList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        emptyView = findViewById(R.id.emptyState);
        emptyTitle = findViewById(R.id.emptyTitle);
        emptyMessage = findViewById(R.id.emptyMessage);
        retryButton = findViewById(R.id.retryButton);

    }

    public void setupRetryListener() {
        retryButton.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        loadApprovalList();
    }

    /**
     * A count of 0 hides the list and shows the empty view with the localized welcome text; any
     * other count shows the list and hides the empty view.
     */
    private void updateVisibility(int itemCount) {
        try {
            if (itemCount == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                AppUtils.applyTextStyle(emptyTitle);
                String welcome = getResources().getString(R.string.Welcome);
                emptyMessage.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(welcome));
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG,e);
        }
    }

    public void OnBackClick(View view) {
        finish();
    }

    public final void loadApprovalList() {
        apiInterface = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        try {
            // When offline, nothing is requested and no message is shown, so any list already on
            // screen stays as it was.
            if (AppUtils.isNetworkAvailable()) {
                AppUtils.showProgressDialog(this, "Loading...");
                apiInterface.getNewToDoApprovalListAPI(moduleId, ApplicationLoader.getInstance().getAppComponent().getUserId()).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        AppUtils.dismissProgressDialog();
                        // A missing body returns early and keeps the previous adapter and
                        // visibility.
                        if (response.body() == null) {
                            Toast.makeText(getApplicationContext(), "server issue", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A status other than 200 only adds a toast with the server's message; the
                        // body is still bound to a new adapter below.
                        if(response.body() != null && ((TodoApprovalListResponse) response.body()).getStatusCode() == 200){
                            Logger.log(LOG_TAG,"Todo_List_data " + ((TodoApprovalListResponse) response.body()).getData().size());
                        } else {
                            Toast.makeText(getApplicationContext(),((TodoApprovalListResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        approvalListResponse = (TodoApprovalListResponse) response.body();
                        // The whole response object goes to the adapter, with null as the second
                        // argument and this activity as the third.
                        adapter = new TodoApprovalListAdapter(approvalListResponse, null, NewTodoApprovalListActivity.this);
                        recyclerView.setAdapter(adapter);
                        updateVisibility(approvalListResponse.getData().size());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        AppUtils.dismissProgressDialog();
                        Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.dismissProgressDialog();
            Logger.logException(LOG_TAG,e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume also covers the first display, since onCreate never loads the
        // list.
        loadApprovalList();
    }
}
