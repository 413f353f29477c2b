package com.application.ui.activity.todomanagerflow;

import com.application.R;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.LanguagesKeySet;
import com.application.beans.TodoManagerTasks;
import com.application.ui.view.MaterialRippleLayout;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;
import com.application.utils.LinearLayoutManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.HttpClient2;
import unnamed.JsonObject2;
import android.app.ProgressDialog;
import unnamed.Logger;
import androidx.core.view.MenuItemCompat;
import com.application.ui.activity.BaseFontActivity;
import unnamed.TodoBroadcastContract;
import com.application.ui.activity.todomanagerflow.TodoManagerAdapter;
import unnamed.TodoSyncContract;

public class TodoManagerDetailActivity extends BaseFontActivity {
    /**
     * TAG for debugging
     */
    public static final String TAG = TodoManagerDetailActivity.class.getSimpleName();

    /**
     * UI components for different sections of the Task Details screen
     */
    public Toolbar mToolBar;
    public AppCompatTextView mTitle;
    public ImageView mBack, mMenuImage;
    public ProgressWheel mDigSignLoadingBar;
    public FrameLayout mContentFrame;
    public AppCompatTextView mTaskTitle, mTaskSubmittedBy, mTaskInfoText, mTaskSubAttachmentGuidelines;
    public View mTaskSubmit, mTaskAction;
    public AppCompatEditText mTaskComment;
    public AppCompatTextView mTaskReject, mTaskApprove;

    /**
     * RecyclerView components for displaying list of tasks
     */
    public RecyclerView mListTasks;

    /**
     * Adapter for managing the Todo Manager task list
     */
    public TodoManagerAdapter mAdapter;

    public Intent intent;
    /**
     * This is overwritten from the app component in initViews and again in loadData.
     */
    public String userType = "";
    public FrameLayout taskDetailsMainLayout;
    public Context context;
    public String broadcastId;
    public String moduleId;
    public String category;
    public String title;
    public String todoTitle;
    /**
     * This is sent as ApproveeEmployeeID whenever the "submittedbyempid" extra is absent.
     */
    public String creatorId = "-377";
    /**
     * The default is empty, so without "submittedbyemp" the submitter line ends in " - ".
     */
    public String creatorName = "";
    public boolean isFromNotification = false;

    /**
     * List of Todo Manager tasks to be displayed
     */
    public ArrayList<TodoManagerTasks> tasksList = new ArrayList<>();

    /**
     * Dialog showing the result of the approval request
     */
    public AlertDialog dialog = null;

    /**
     * Activity lifecycle method called when the activity is first created
     *
     * @param savedInstanceState Bundle containing the activity's previous state, null if no state was saved
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_todo_manager_detail);
        setSecurity();

        // Initialize UI components and views
        initViews();

        // Retrieve and process intent data
        getIntentData();

        // Setup toolbar configuration
        initToolbar();

        // Set up todo manager specific details and views
        initTodoManagerDetail();
        initToDoManagerViews();

        // Animate the title text appearance
        startTitleZoomInAnimation();

        loadData();

        AppUtils.scheduleOfflineSync(this, 111);
    }

    /**
     * Refreshes the user type and hands the toolbar and info text to AdManager
     */
    private void loadData() {
        try {
            userType = ApplicationLoader.getInstance().getAppComponent().getUserType();
            AdManager.getInstance(this).loadAd(this, this, mToolBar, mTaskInfoText);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Initializes and configures the toolbar components
     */
    private void initToolbar() {
        // Find toolbar view
        mToolBar = findViewById(R.id.toolbar);

        // Initialize toolbar title
        mTitle = findViewById(R.id.title);
        // title is null when the "title" extra is absent, which leaves the toolbar title empty.
        mTitle.setText(title);

        // Setup back navigation
        mBack = findViewById(R.id.back_image);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ActivityUtils.applyBackTransition(TodoManagerDetailActivity.this);
                try {
                    // When the screen was opened from a notification, closing it also starts the
                    // redirect screen for this category and module.
                    if (isFromNotification) {
                        Intent intent = AppUtils.getRedirectIntent(TodoManagerDetailActivity.this, category, moduleId, "", "", "", false, isFromNotification);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
        });

        // Set up toolbar as action bar
        setSupportActionBar(mToolBar);
    }

    /**
     * Finds the content views and sets their localized texts
     */
    private void initViews() {
        // Find and initialize UI components
        mContentFrame = findViewById(R.id.content_frame);
        mTaskTitle = findViewById(R.id.task_title);
        mTaskSubmittedBy = findViewById(R.id.task_submitted_by);
        mTaskInfoText = findViewById(R.id.task_info_text);
        mTaskSubAttachmentGuidelines = findViewById(R.id.task_sub_attachment_guidelines);
        mTaskComment = findViewById(R.id.task_comment);
        mTaskComment.setHint(LanguagesKeySet.getInstance().
                getApp_todo_approval_enter_your_comments_here(("Enter your comments here")));
        mTaskSubmit = findViewById(R.id.task_submit);
        mTaskAction = findViewById(R.id.task_action);
        mListTasks = findViewById(R.id.list_tasks);
        taskDetailsMainLayout = findViewById(R.id.task_parent);
        mTaskReject = findViewById(R.id.task_reject);
        mTaskApprove = findViewById(R.id.task_approve);

        // The click listeners use this for their Toasts.
        context = this;
        userType = ApplicationLoader.getInstance().getAppComponent().getUserType();
        mTaskReject.setText(LanguagesKeySet.getInstance().getApp_todo_approval_reject(getResources().getString(R.string.app_todo_approval_reject)));
        mTaskApprove.setText(LanguagesKeySet.getInstance().getApp_todo_approval_approve(getResources().getString(R.string.app_todo_approval_approve)));
        AppCompatTextView mTaskTitleCount = findViewById(R.id.task_title_count);
        mTaskTitleCount.setVisibility(View.VISIBLE);

    }

    /**
     * Sets up and configures the todo manager detail screen
     */
    private void initTodoManagerDetail() {
        try {
            // Set todo manager title
            mTaskTitle.setText(todoTitle);

            String submittedByStr = LanguagesKeySet.getInstance().getApp_todo_approval_submitted_by("Submitted By");
            // Set todo manager submitter information
            mTaskSubmittedBy.setText(submittedByStr + " - " + creatorName);
            mTaskSubmittedBy.setVisibility(View.VISIBLE);

            // Configure recycler view and adapter
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrieves data from the intent and sets up initial state
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                // Extract intent data
                broadcastId = intent.getStringExtra("id");
                // A missing extra leaves category null, which fails the empty check below.
                category = intent.getStringExtra("category");
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                // getExtras() is null when the intent carries no extras. The exception then
                // reaches the catch below, which closes the screen.
                if (intent.getExtras().containsKey("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                }
                if (intent.getExtras().containsKey("title")) {

                    title = intent.getStringExtra("title");
                }
                if (intent.getExtras().containsKey("tasktitle")) {

                    todoTitle = intent.getStringExtra("tasktitle");
                }
                if (intent.getExtras().containsKey("submittedbyempid")) {
                    creatorId = intent.getStringExtra("submittedbyempid");
                }
                if (intent.getExtras().containsKey("submittedbyemp")) {

                    creatorName = intent.getStringExtra("submittedbyemp");
                }

                // Validate broadcast ID and category
                if (TextUtils.isEmpty(broadcastId) || TextUtils.isEmpty(category)) {
                    finish();
                    ActivityUtils.applyBackTransition(TodoManagerDetailActivity.this);
                    return;
                }

                // Query for todo manager tasks based on broadcast ID
                Cursor cursor = getContentResolver().query(TodoSyncContract.CONTENT_URI, null,
                        "_todoid=? AND _moduleid=?", new String[]{broadcastId, moduleId}, "_todoid DESC");
                // loadTasks reads a row before it advances, so it is only called on a non-empty
                // cursor.
                if (cursor != null && cursor.getCount() > 0) {
                    loadTasks(cursor);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
                finish();
                ActivityUtils.applyBackTransition(TodoManagerDetailActivity.this);
            }
        }
    }

    /**
     * Applies a zoom-in animation to the task title
     */
    private void startTitleZoomInAnimation() {
        try {
            YoYo.with(Techniques.ZoomIn).duration(500).playOn(mTaskTitle);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Invalidates the options menu to trigger menu recreation
     */
    private void invalidateMenu() {
        try {
            supportInvalidateOptionsMenu();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void initAdapterHelper() {

    }

    private void setButtonListeners() {
        try {
            mTaskReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prefixing "" guards against a null Editable. Trimming makes a
                    // whitespace-only comment count as empty.
                    String comment = "" + mTaskComment.getText().toString();
                    comment = comment.trim();
                    if (!AppUtils.isNetworkConnected()) {
                        Toast.makeText(context, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A reason is required only for rejection. Approval may be sent with an empty
                    // remark.
                    if (TextUtils.isEmpty(comment)) {
                        Toast.makeText(context, LanguagesKeySet.getInstance().getApp_todo_approval_kindly_provide_reason("Kindly Provide Reason"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reject the Todo request
                    submitApproval(comment, "3");
                }
            });

            mTaskApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = "" + mTaskComment.getText().toString();
                    comment = comment.trim();
                    if (!AppUtils.isNetworkConnected()) {
                        Toast.makeText(context, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Approve the Todo request
                    submitApproval(comment, "2");
                }
            });
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

    }

    /**
     * Sets up the RecyclerView with layout manager and adapter
     */
    private void setupRecyclerView() {
        try {
            // Configure vertical linear layout manager
            mListTasks.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // Create and set adapter
            mAdapter = new TodoManagerAdapter(this, tasksList);
            mListTasks.setItemAnimator(new DefaultItemAnimator());
            mListTasks.setHasFixedSize(false);
            AlphaInAnimationAdapter animationHelper = new AlphaInAnimationAdapter(mAdapter);
            ScaleInAnimationAdapter gapdecorator = new ScaleInAnimationAdapter(animationHelper);
            mListTasks.setAdapter(mAdapter);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Initializes and sets up all UI components and configurations
     */
    private void initToDoManagerViews() {
        initAdapterHelper();
        // Set up button click listeners
        setButtonListeners();
        // Configure toolbar options
        setToolBarOption();
    }

    /**
     * Posts the approval decision for this todo and returns the raw response
     *
     * @param comment remark entered by the user
     * @param status  approval status value
     * @return JSON response string
     */
    public String sendApprovalRequest(String comment, String status) {
        // Any failure is logged and an empty JSON object "{}" is returned in place of a response.
        // Callers therefore always get a string.
        try {
            // Create and populate request body
            JsonObject postBody = new JsonObject();
            // A failure while filling the body is only logged, and a partly filled body is still
            // sent.
            try {
                postBody.addProperty("ModuleID", moduleId);
                postBody.addProperty("BroadcastID", broadcastId);
                postBody.addProperty("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                // This is the submitter's id, taken from the intent or the default creatorId.
                postBody.addProperty("ApproveeEmployeeID", creatorId);
                postBody.addProperty("IsApproved", status);
                postBody.addProperty("Remark", comment);

            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
            // Create request entity and send POST request
            JsonObject2 entity = new JsonObject2(postBody.toString());
            return HttpClient2.request(1, "https://portal.example/api/todo/approve", entity, TAG, null, null);

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
        return new JsonObject().toString();

    }

    /**
     * Loads tasks from the cursor and refreshes the options menu
     *
     * @param cursor Cursor containing the task data
     */
    public final void loadTasks(Cursor cursor) {
        // getColumnIndex returns -1 for a missing column, and reading index -1 throws.
        int ID = cursor.getColumnIndex("_taskid");
        int TODO_ID = cursor.getColumnIndex("_todoid");
        int MODULE_ID = cursor.getColumnIndex("_moduleid");
        int TASK_NAME = cursor.getColumnIndex("_taskname");
        int TASK_DETAILS = cursor.getColumnIndex("_taskdetails");
        int IS_MANDATORY = cursor.getColumnIndex("_ismandatory");
        int IS_COMPLETED = cursor.getColumnIndex("_iscompleted");
        int IS_SUBMITTED = cursor.getColumnIndex("_issubmitted");
        int IS_APPROVED = cursor.getColumnIndex("_isapproved");

        // The caller guarantees at least one row, so moveToFirst lands on a valid row before the
        // first read.
        cursor.moveToFirst();
        do {
            // Create task object from cursor data
            TodoManagerTasks task = new TodoManagerTasks();
            task.setTaskID(cursor.getString(ID));
            task.setTodoID(cursor.getString(TODO_ID));
            task.setModuleID(cursor.getString(MODULE_ID));
            task.setTaskName(cursor.getString(TASK_NAME));
            task.setTaskDetails(cursor.getString(TASK_DETAILS));
            task.setIsMandatory(cursor.getString(IS_MANDATORY));
            task.setIsCompleted(cursor.getString(IS_COMPLETED));
            task.setIsSubmitted(cursor.getString(IS_SUBMITTED));
            task.setIsApproved(cursor.getString(IS_APPROVED));


            // Add task to list if not already present
            if (!tasksList.contains(task)) {
                tasksList.add(task);
            }
        } while (cursor.moveToNext());

        // Refresh the options menu
        invalidateMenu();
    }

    /**
     * Submits task approval/rejection to the server
     *
     * @param remark   Remark text for the approval/rejection
     * @param isStatus Status of the approval/rejection (e.g., "2" for approved, "3" for rejected)
     */
    public final void submitApproval(String remark, String isStatus) {
        // Each call starts a new task. A running task does not block a second call.
        new SubmitApprovalTask(remark, isStatus).execute();
    }

    /**
     * AsyncTask to handle task submission in the background
     */
    public class SubmitApprovalTask extends AsyncTask<Void, Void, Void> {
        public boolean success = false;
        public String message = "";
        public ProgressDialog progressDialog;
        public String response;
        public String comment;
        public String approvalStatus;

        /**
         * Constructor for the submission task
         *
         * @param remark          Remark text for approval/rejection
         * @param approvalStatusP Approval status value
         */
        public SubmitApprovalTask(String remark, String approvalStatusP) {
            comment = remark;
            approvalStatus = approvalStatusP;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(TodoManagerDetailActivity.this);
            progressDialog.setMessage(LanguagesKeySet.getInstance()
                    .getApp_loader_submitting(ApplicationLoader.getAppContext()
                            .getResources().getString(R.string.app_loader_submitting)));
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Send approval request to server
                response = sendApprovalRequest(comment, approvalStatus);
                // response is kept for onPostExecute, which pulls the message shown to the user
                // from it.
                success = AppUtils.isSuccessOrBadRequest(response);

            } catch (Exception e) {
                Logger.logError(TAG, e);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            return null;
        }

        /**
         * Handles the result of the submission task and updates UI accordingly
         *
         * @param aVoid Void parameter (not used)
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!success) {
                    String failMsg = AppUtils.extractMessage(response);
                    if (TextUtils.isEmpty(failMsg)) {
                        failMsg = LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection));
                    }
                    Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hide the comment box and action buttons after submission
                mTaskComment.setVisibility(View.GONE);
                mTaskReject.setVisibility(View.GONE);
                mTaskApprove.setVisibility(View.GONE);
                // Show completion dialog
                String message = AppUtils.extractMessage(response);
                // Prefixing "" shows the text "null" instead of failing when no message could be
                // extracted.
                message = "" + message;
                showResultDialog(approvalStatus, moduleId, broadcastId, message);
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
        }
    }

    /**
     * Stores the approval status locally and shows the server's message
     */
    public final void showResultDialog(String approvalStatus1, String submoduleId, String broadcastId, String resultMsg) {
        try {
            ContentValues values = new ContentValues();
            // The local row is updated before the dialog appears.
            // Its _submoduleid is matched against this screen's moduleId.
            values.put("_isapproved", approvalStatus1);
            getContentResolver().update(TodoBroadcastContract.CONTENT_URI, values, "_submoduleid=? AND _broadcastid=? ", new String[]{submoduleId, broadcastId});
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String text = "" + resultMsg;
            builder.setMessage(text);
            // The dialog cannot be cancelled, so the only way out is Ok, which also closes the
            // screen.
            builder.setCancelable(false);
            // Configure dialog buttons
            builder.setPositiveButton(LanguagesKeySet.getInstance().getApp_ok("Ok"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Close dialog for positive button
                    if (dialog != null) {
                        dialog.dismiss();

                    }
                    finish();
                    ActivityUtils.applyFinishTransition(TodoManagerDetailActivity.this);
                }
            });

            // Show dialog
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the screen first. The redirect is then started on top
        // when the screen came from a notification.
        super.onBackPressed();
        try {
            if (isFromNotification) {
                Intent intent = AppUtils.getRedirectIntent(TodoManagerDetailActivity.this, category, moduleId, "", "", "", false, isFromNotification);
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Creates and inflates the options menu
     *
     * @param menu The options menu in which items are placed
     * @return true for the menu to be displayed
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu layout
        getMenuInflater().inflate(R.menu.todo_manager_task_menu, menu);
        // Get menu item and set up custom action view
        MenuItem menuSendNotice = menu.findItem(R.id.menu_download);
        // This is guarded because the inflated menu may not contain the download item.
        if (menuSendNotice != null) {
            View view = MenuItemCompat.getActionView(menuSendNotice);
            // Initialize menu action view components
            MaterialRippleLayout lytDownload = view.findViewById(R.id.lyt_download);
            mDigSignLoadingBar = view.findViewById(R.id.pb_download);
            mMenuImage = view.findViewById(R.id.image_download);

            lytDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logMessage(TAG, "onNewIntent");
    }

    /**
     * Handles menu item selection
     *
     * @param item The selected menu item
     * @return true if the event is handled, false otherwise
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                ActivityUtils.applyBackTransition(TodoManagerDetailActivity.this);
                try {
                    if (isFromNotification) {
                        Intent intent = AppUtils.getRedirectIntent(TodoManagerDetailActivity.this, category, moduleId, "", "", "", false, isFromNotification);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
                return true;
            case R.id.menu_clear:
                // The "clear" menu item reuses the action view's click handling.
                mTaskAction.performClick();
                return true;
            case R.id.menu_download:
                // Handle download menu item
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called when activity is resumed
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // The screen is tracked on every resume under the name "Text Detail".
            AnalyticsTracker.trackScreen("Text Detail",
                    TodoManagerDetailActivity.this);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }
}
