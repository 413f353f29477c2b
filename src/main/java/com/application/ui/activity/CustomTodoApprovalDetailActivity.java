/*
 * Shows one custom to-do item that is waiting for the viewer's approval, and sends the approve or
 * reject decision to the server. onCreate finds the views and reads the Universal record from the
 * launching intent. It fills the text fields and parses the record's JSON attachment list into
 * Capture objects, then hands that list to a CaptureAdapter whose clicks open viewer activities.
 * The submit and reject buttons are wired in onResume and call submitAction, which checks the
 * input and runs ApprovalUploadTask on a thread pool. The response then leads either to an error
 * bottom sheet or to a success dialog that clears the attachments and updates the local broadcast
 * table.
 */
package com.application.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Capture;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import unnamed.CaptureAdapter;
import unnamed.ActivityUtils;
import android.media.MediaPlayer;
import unnamed.AppUtils;
import unnamed.HttpClient2;
import unnamed.FileOpener;
import unnamed.DialogConstants;
import unnamed.ContentDbManager;
import unnamed.ProgressMultipartEntity;
import unnamed.AdManager;
import unnamed.ApiRequestFactory;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.BroadcastContract;
import unnamed.Logger;

public class CustomTodoApprovalDetailActivity extends BaseFontActivity {

    public static final String LOG_TAG = "CustomTodoApprovalDetailActivity";
    public Uri fileUri;
    public boolean isBusy = false;
    /**
     * Holds the Capture objects parsed from universalData's attachment JSON. Adapter click
     * positions index straight into this list, so it must stay in step with what the adapter was
     * last given through refreshAttachments.
     */
    public ArrayList attachments = new ArrayList();
    public MediaPlayer attachmentListener;
    /**
     * Set from the isFromNotification extra; together with fromNotificationCenter it makes
     * onBackPressed start a redirect activity after finishing.
     */
    public boolean fromNotification = false;
    /**
     * Read from the intent after bindUniversalData runs but before initToolbar, which uses it to
     * build the toolbar title.
     */
    public String moduleId;
    public RecyclerView attachmentsRecycler;
    public CaptureAdapter attachmentAdapter;
    /**
     * Starts as an empty Universal and is replaced by the intent's universal_object parcel; every
     * bound view, upload part and viewer extra in this screen reads from it.
     */
    public Universal universalData = new Universal();
    public Context appContext;
    /**
     * Holds the launching intent at first, then is reused for each viewer intent built in
     * onAttachmentClicked.
     */
    public Intent currentIntent;
    public boolean fromNotificationCenter = false;
    public FrameLayout rootLayout;
    public Toolbar toolbar;
    public ImageView backButton;
    public AppCompatTextView postLabel;
    public NestedScrollView scrollView;
    public Activity hostActivity;
    public ArrayList pendingList = new ArrayList();
    public AppCompatTextView titleView, descriptionValue, deadlineValue, reporteeRemarkView, sentOnView;
    public AppCompatEditText replyInput;
    public AppCompatTextView descriptionLabel, deadlineLabel, yourReplyLabel, employeeReplyLabel;
    public AppCompatButton actionButton;
    public AppCompatButton approveButton, rejectButton;
    public AppCompatTextView statusLabel;

    // ==================================================
    // LIFECYCLE
    // ==================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_todo_approval_detail);

        // Order matters. getIntentData must follow initViews because binding writes into the found
        // views, and it must precede initToolbar, which reads moduleId. parseAttachments fills the
        // list before the adapter exists, so refreshAttachments is what first pushes it to the
        // adapter. An exception in any step skips all later steps and is only logged.
        try {
            setSecurity();
            initViews();
            getIntentData();
            initToolbar();
            initLayoutManager();
            initAdapter();
            setAdapterListener();
            refreshAttachments();
            initSecurity();
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    // ==================================================
    // INIT
    // ==================================================

    private void initLayoutManager() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);
        attachmentsRecycler.setLayoutManager(layoutManager);
    }

    private void initAdapter() {

        // Created after parseAttachments has filled attachments, but the adapter only receives
        // that list through updateCaptures in refreshAttachments.
        attachmentAdapter = new CaptureAdapter(this, attachmentListener);
        attachmentsRecycler.setAdapter(attachmentAdapter);
        attachmentAdapter.notifyDataSetChanged();
        // With nested scrolling off, the list moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        attachmentsRecycler.setNestedScrollingEnabled(false);

    }

    private void setAdapterListener() {
        if (attachmentAdapter != null) {
            // Clicks are routed to onAttachmentClicked with the clicked view, the item and its
            // adapter position.
            attachmentAdapter.setOnItemClickListener(
                    this::onAttachmentClicked
            );
        }
    }

    private void initViews() {
        try {
            appContext = this;
            hostActivity = this;

            rootLayout = findViewById(R.id.rootLayout);
            attachmentsRecycler = findViewById(R.id.attachmentsRecycler);
            AppCompatTextView subjectLabel = findViewById(R.id.subjectLabel);
            // Label texts come from LanguagesKeySet getters, each of which is given a default
            // string.
            subjectLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_subject("SUBJECT"));
            AppUtils.boldAppCompatTextView(subjectLabel);

            // This view has the same id as the descriptionLabel field below, so the bolding here
            // also applies to the label that bindUniversalData shows and hides.
            AppCompatTextView descLabel = findViewById(R.id.descriptionLabel);
            descLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_description("DESCRIPTION"));
            AppUtils.boldAppCompatTextView(descLabel);

            deadlineLabel = findViewById(R.id.deadlineLabel);
            deadlineLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_deadline(getResources().getString(R.string.tv_todos_dead_line_colmn)));
            AppUtils.boldAppCompatTextView(deadlineLabel);

            titleView = findViewById(R.id.titleView);
            descriptionValue = findViewById(R.id.descriptionValue);
            // The same view as descLabel above; this field is the one whose visibility follows the
            // description text.
            descriptionLabel = findViewById(R.id.descriptionLabel);
            descriptionLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_description("DESCRIPTION"));
            deadlineValue = findViewById(R.id.deadlineValue);
            replyInput = findViewById(R.id.replyInput);
            replyInput.setHint(LanguagesKeySet.getInstance().getApp_custom_todo_reply(getResources().getString(R.string.label_reply_optional)));
            yourReplyLabel = findViewById(R.id.yourReplyLabel);
            yourReplyLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_your_reply("Your Reply"));
            AppUtils.boldAppCompatTextView(yourReplyLabel);
            employeeReplyLabel = findViewById(R.id.employeeReplyLabel);
            employeeReplyLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_employee_reply("Employee's Reply"));
            AppUtils.boldAppCompatTextView(employeeReplyLabel);

            reporteeRemarkView = findViewById(R.id.reporteeRemarkView);
            sentOnView = findViewById(R.id.sentOnView);
            statusLabel = findViewById(R.id.statusLabel);

            // actionButton takes the approveButton layout id, while the approveButton field takes
            // submitButton. setClickListeners wires approval only to the approveButton field, so
            // the submitButton view acts as the approve control.
            actionButton = findViewById(R.id.approveButton);

            approveButton = findViewById(R.id.submitButton);
            approveButton.setText(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.label_submit_uppercase)));

            rejectButton = findViewById(R.id.rejectButton);
            rejectButton.setText(LanguagesKeySet.getInstance().getApp_todo_approval_reject(getResources().getString(R.string.label_reject_button)));

            scrollView = findViewById(R.id.scrollView);

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            postLabel = findViewById(R.id.postLabel);
            // Uses moduleId, so getIntentData must have run first; without a moduleId extra the
            // value passed here is null.
            postLabel.setText(AppUtils.getModuleTitle("Post", moduleId));
            backButton = findViewById(R.id.backButton);
            // Installing the toolbar as the action bar is what lets onOptionsItemSelected receive
            // android.R.id.home.
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    // ==================================================
    // DATA
    // ==================================================

    private void getIntentData() {

        currentIntent = getIntent();

        // Without an intent, no flags or data are read and universalData stays the empty default.
        if (currentIntent == null) {
            return;
        }

        try {

            fromNotification =
                    currentIntent.getBooleanExtra("isFromNotification", false);

            fromNotificationCenter =
                    currentIntent.getBooleanExtra("from_notification_center", false);

            // The record is bound at once, so the views must already have been found by initViews.
            if (currentIntent.hasExtra("universal_object")) {
                universalData =
                        currentIntent.getParcelableExtra("universal_object");
                bindUniversalData();
            } else {
                // finish only schedules the close; onCreate still runs its remaining init steps on
                // the empty Universal.
                finish();
                ActivityUtils.closeTransition(this);
            }

            if (currentIntent.hasExtra("moduleId")) {
                moduleId = currentIntent.getStringExtra("moduleId");
            }

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }


    // ==================================================
    // ACTION
    // ==================================================

    private void bindUniversalData() {
        try {
            // A null parcel leaves every view in its layout default and skips attachment parsing.
            if (universalData == null) {
                return;
            }
            String title = universalData.getTitle();
            // Each field follows the same rule: null or empty text hides both the value view and
            // its label. For example, a record without a deadline shows neither the deadline label
            // nor its value.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            String description = universalData.getDescription();
            if (!TextUtils.isEmpty(description)) {
                descriptionValue.setText(description);
                descriptionValue.setVisibility(View.VISIBLE);
                descriptionLabel.setVisibility(View.VISIBLE);
            } else {
                descriptionValue.setVisibility(View.GONE);
                descriptionLabel.setVisibility(View.GONE);
            }
            String deadline = universalData.getDeadline();
            if (!TextUtils.isEmpty(deadline)) {
                // Deadline and sent-on strings are reformatted by AppUtils.getFormatedDateTime
                // before they are displayed.
                String deadlineDate = AppUtils
                        .getFormatedDateTime(deadline);
                deadlineValue.setText(deadlineDate);
                deadlineValue.setVisibility(View.VISIBLE);
                deadlineLabel.setVisibility(View.VISIBLE);
            } else {
                deadlineValue.setVisibility(View.GONE);
                deadlineLabel.setVisibility(View.GONE);
            }

            String reporteeRemark = universalData.getReporteeRemark();
            if (!TextUtils.isEmpty(reporteeRemark)) {
                reporteeRemarkView.setText(reporteeRemark);
                reporteeRemarkView.setVisibility(View.VISIBLE);
                employeeReplyLabel.setVisibility(View.VISIBLE);
            } else {
                reporteeRemarkView.setVisibility(View.GONE);
                employeeReplyLabel.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(universalData.getSentOn())) {
                String sentDate = AppUtils.getFormatedDateTime(universalData.getSentOn());
                sentOnView.setText(sentDate);
                sentOnView.setVisibility(View.VISIBLE);
            } else {
                sentOnView.setVisibility(View.GONE);
            }


            // Only fills the attachments list; the adapter is updated later by refreshAttachments.
            parseAttachments();

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void parseAttachments() {
        try {
            String attachmentValue = universalData.getAttachments();
            Logger.debug(LOG_TAG, " attachmentValue:" + attachmentValue);
            // A null or empty JSON string leaves the list untouched.
            if (!TextUtils.isEmpty(attachmentValue)) {


                try {
                    // The string must be a JSON array of objects, and each object becomes one
                    // Capture through dataSetter; a two-element array gives a list of size 2, as
                    // logged below. A string that is not an array throws before the clear, so
                    // earlier entries survive; an element that is not an object stops the loop
                    // with the list partly filled.
                    JsonArray urlArray = JsonParser.parseString(attachmentValue).getAsJsonArray();
                    attachments.clear();
                    for (JsonElement obj : urlArray) {
                        Capture capture = new Capture();
                        capture.dataSetter(obj.getAsJsonObject());
                        attachments.add(capture);
                    }

                    Logger.debug(LOG_TAG, " attachmentValue mArrayListCapture:" + attachments.size());

                } catch (Exception exception) {

                    Logger.error(LOG_TAG, exception);
                }
            }

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void refreshAttachments() {
        try {
            // A non-empty list is passed to the adapter and the recycler is shown; otherwise the
            // recycler is hidden and the adapter gets a new empty list.
            if (attachments != null && attachments.size() > 0) {
                attachmentAdapter.updateCaptures(false, attachments);
                setAttachmentsVisible(false);
            } else {
                setAttachmentsVisible(true);
                attachmentAdapter.updateCaptures(false, new ArrayList<>());
            }
            // forceLayout marks the scroll view for a new layout pass now that the list size may
            // have changed.
            scrollView.forceLayout();
        } catch (Exception exception) {
            Logger.error(LOG_TAG, exception);
        }
    }

    /**
     * The flag means hidden: true sets GONE and false sets VISIBLE.
     */
    private void setAttachmentsVisible(boolean isHidden) {
        try {
            if (isHidden) {
                attachmentsRecycler.setVisibility(View.GONE);
            } else {
                attachmentsRecycler.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            Logger.error(LOG_TAG, exception);
        }
    }

    /**
     * Runs from onResume on every resume, each time replacing the earlier listeners rather than
     * adding to them.
     */
    private void setClickListeners() {

        approveButton.setOnClickListener(v -> {
            // Status value 2 is sent for approval, and no remark is required.
            submitAction("2");
        });

        rejectButton.setOnClickListener(v -> {

            // Rejection needs a non-blank reply: input made only of spaces trims to empty and is
            // blocked with an error. The accepted reply is also posted as the Remark part of the
            // upload.
            String remark = replyInput.getText().toString().trim();

            if (TextUtils.isEmpty(remark)) {
                ActivityUtils.showErrorMessage(hostActivity, LanguagesKeySet.getInstance().getApp_custom_todo_please_enter_reason_for_rejection(getString(R.string.desc_please_enter_reason)));
                return;
            }

            // Status value 3 marks rejection.
            submitAction("3");
        });

        backButton.setOnClickListener(v -> {
            // Goes through onBackPressed so that the notification redirect also applies to this
            // button.
            onBackPressed();
        });

    }

    // ==================================================
    // UPLOAD
    // ==================================================

    public class ApprovalUploadTask extends AsyncTask<Void, Integer, String> {

        /**
         * Runs the approval POST off the UI thread. onPreExecute shows a loader, doInBackground
         * performs uploadFile and checks the reply, and onPostExecute dismisses the loader and
         * shows the outcome. As an inner class it reads the activity's universalData and
         * replyInput directly.
         */
        public long totalSize;

        /**
         * Starts true; only the validity check of the response in doInBackground changes it, and
         * onPostExecute branches on it.
         */
        public boolean success = true;
        public String result, errorMessage = "";
        /**
         * The IsApproved value to post: 2 from the approve button, 3 from reject.
         */
        public String approvalStatus;

        public ApprovalUploadTask(final String isApproved) {
            approvalStatus = isApproved;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loader stays up through the whole request and is dismissed in onPostExecute.
            AppUtils.showLoader(hostActivity, LanguagesKeySet.getInstance().getApp_loader_please_wait(getString(R.string.message_please_wait_without_ellipsis)));
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                // uploadFile turns empty replies and caught failures into a generated server-error
                // response string, so the validity check always has a string to inspect.
                result = uploadFile();
                success = AppUtils.isModuleValidSafely(result);
                // The return value and the result field hold the same string; onPostExecute reads
                // the field.
                return result;
            } catch (Exception ex) {
                Logger.error(LOG_TAG, ex);
            }
            return null;
        }

        public final String uploadFile() {
            try {
                Logger.debug(LOG_TAG, "apiUploadFileWithParameters() called");
                BasicHttpParams httpParameters = new BasicHttpParams();
                // 900000 ms is a 15-minute connection timeout; only the connection timeout is set
                // on these parameters.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 900000);
                HttpClient httpClient = new DefaultHttpClient(httpParameters);
                HttpPost httpPost = new HttpPost(HttpClient2.resolveUrl("https://portal.example/api/customtodo/approve"));
                // The access token goes both in the Authorization header and again as the
                // accessToken form part below.
                httpPost.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken());
                httpPost.addHeader("ApplicationID", "YOUR_APPLICATION_ID");
                httpPost.addHeader("ApplicationVersion", "3.3.5");
                httpPost.addHeader("Platform", "Android");
                String responseString = null;
                MultipartEntity multiEntity;
                // The progress callback ignores the transferred byte counts.
                multiEntity = new ProgressMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, StandardCharsets.UTF_8, new ProgressMultipartEntity.ProgressListener() {

                    @Override
                    public void transferred(long num) {
                        // upload progress is not reported
                    }
                });
                try {

                    multiEntity.addPart("accessToken", new StringBody(ApplicationLoader.getInstance().getAppComponent().getAccessToken()));
                    multiEntity.addPart("EmployeeEmailAddress", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmailAddress()));
                    multiEntity.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));
                    // ModuleID carries the sub-module id, while startAttachmentActivity and the
                    // local-table updates use getModuleID.
                    multiEntity.addPart("ModuleID", new StringBody(universalData.getSubModuleID()));

                    multiEntity.addPart("BroadcastID", new StringBody(universalData.getBroadcastID()));
                    multiEntity.addPart("Description", new StringBody(universalData.getDescription()));
                    multiEntity.addPart("Title", new StringBody(universalData.getTitle()));
                    // The remark is read from the EditText at upload time, on the background
                    // thread.
                    multiEntity.addPart("Remark", new StringBody(replyInput.getText().toString().trim()));
                    multiEntity.addPart("IsApproved", new StringBody(approvalStatus));
                    // The approvee is the employee who submitted the to-do, taken from
                    // getSubmittedByEmpID.
                    multiEntity.addPart("ApproveeEmployeeID", new StringBody(universalData.getSubmittedByEmpID()));


                    httpPost.setEntity(multiEntity);

                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity resEntity = response.getEntity();
                    final int status = response.getStatusLine().getStatusCode();
                    Logger.debug(LOG_TAG, " statusCode " + status + " " + response.getStatusLine().getReasonPhrase());

                    // Both branches read the body, so a non-200 reply still reaches the validity
                    // check with the server's own text.
                    if (status == HttpStatus.SC_OK) {
                        responseString = EntityUtils.toString(resEntity);
                    } else {

                        responseString = EntityUtils.toString(resEntity);
                    }

                } catch (ClientProtocolException e) {
                    Logger.error(LOG_TAG, e);
                } catch (IOException e) {
                    Logger.error(LOG_TAG, e);
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                } finally {
                    // Shutting down the connection manager in finally releases connections whether
                    // execute succeeded or threw.
                    httpClient.getConnectionManager().shutdown();
                }
                Logger.debug(LOG_TAG, "Response:: " + responseString);

                // A null or empty body is replaced by a generated server-error response with the
                // localized retry message. For example, a caught IOException leaves responseString
                // null and ends up here.
                if (!TextUtils.isEmpty(responseString)) {
                    return responseString;
                } else {
                    return ApiRequestFactory.buildServerErrorResponse(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.label_network_error_retry))).toString();
                }
            } catch (final Exception e) {
                // Any exception outside the inner block also yields the generated server-error
                // response instead of propagating.
                return ApiRequestFactory.buildServerErrorResponse(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.label_network_error_retry))).toString();
            }
        }


        @Override
        public void onProgressUpdate(Integer... progress) {
            Logger.debug("progress", ": " + progress[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // The loader is dismissed before either outcome is shown.
                AppUtils.dismissDialog();
                // The branch depends on the success flag set in doInBackground, and both branches
                // use the result field rather than the argument.
                if (success) {
                    showResultDialog(this.result);
                } else {
                    // The server's message is pulled from the response and shown in an error
                    // bottom sheet; the screen stays open so the user can retry.
                    errorMessage = AppUtils.extractMessageSafe(this.result);
                    AppUtils.showBottomSheet(CustomTodoApprovalDetailActivity.this, rootLayout, errorMessage, DialogConstants.ERROR);

                }
            } catch (Exception exception) {
                Logger.error(LOG_TAG, exception);
            }
        }
    }

    // ==================================================
    // RESULT
    // ==================================================

    private void showResultDialog(String result) {

        try {
            // Runs only for a non-empty response string.
            if (!TextUtils.isEmpty(result)) {

                // After a successful decision the attachment list is emptied, which also hides the
                // recycler, and the employee remark view is cleared.
                attachments.clear();
                refreshAttachments();
                reporteeRemarkView.setText("");
                // Updates the local broadcast table before the dialog appears.
                clearNotificationState();
                ActivityUtils.showDialog(this, AppUtils.extractSuccessMessage(result), new MaterialDialog.PositiveCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Confirming the dialog leaves through onBackPressed, so the notification
                        // redirect applies here too.
                        CustomTodoApprovalDetailActivity.this.onBackPressed();
                    }
                });
            }
        } catch (Exception exception) {
            Logger.error(LOG_TAG, exception);
        }

    }

    public final void submitAction(String isApproved) {
        try {
            // With no network the upload is never started and an error bottom sheet is shown.
            if (!AppUtils.isNetworkConnected()) {
                AppUtils.showBottomSheet(this, rootLayout, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.label_check_internet_connection_retry)), DialogConstants.ERROR);
                return;
            }

            // A null title becomes empty and others are trimmed; for example " Select Subject "
            // becomes "Select Subject".
            String title = universalData.getTitle() == null ? "" : universalData.getTitle().trim();
            if (!TextUtils.isEmpty(title)) {
                // A title equal to the localized select-subject placeholder, ignoring case, is
                // rejected; the trimmed example above matches the default "select subject".
                if (title.equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_select_subject("select subject"))) {
                    AppUtils.showBottomSheet(this, rootLayout, LanguagesKeySet.getInstance().getApp_please_select_subject("Please select subject!"), DialogConstants.ERROR);
                    return;
                }
                ApprovalUploadTask uploadTask = new ApprovalUploadTask(isApproved);
                // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks rather than
                // in the default serial queue; the null arguments fill the Void params.
                uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            } else {
                // A null or blank title ends here with an add-subject error and no upload.
                if (TextUtils.isEmpty(title)) {
                    AppUtils.showBottomSheet(this, rootLayout, LanguagesKeySet.getInstance().getApp_please_add_subject("Please add subject!"), DialogConstants.ERROR);
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }


    }

    public final void onAttachmentClicked(View view, Capture item, int position) {
        try {
            // The adapter position indexes attachments directly, so the list and the adapter must
            // hold the same items in the same order.
            int cardId = view.getId();
            Logger.debug(LOG_TAG, "setRecyclerAdapterListener type clicked:" + position);
            if (cardId == R.id.captureItemCloseBtn) {
                try {
                    Capture capture = ((Capture) attachments.get(position));
                    // Playback is stopped first when the item's thumbnail path is the string mp3.
                    // Any error here is only printed, and the removal still goes ahead.
                    if (capture.getmFileThumbnailPath().equalsIgnoreCase("mp3")) {
                        attachmentAdapter.stopPlayback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                removeAttachment(position);
            } else if (cardId == R.id.captureItemReadImageIV) {

                String contentType = ((Capture) attachments.get(position)).getType();
                // getContentTypeId maps the type string to the case numbers below: 0 image, 1
                // video, 2 audio, 4 pdf, 5 powerpoint, 6 excel. Id 3 and any other id fall to
                // default and do nothing.
                int contentFormat = AppUtils.getContentTypeId(contentType);
                Logger.debug(LOG_TAG, "setRecyclerAdapterListener type:" + contentType);

                switch (contentFormat) {
                    case 0: { // image
                        // The image viewer takes a one-element FileInfo list and a start position
                        // of 0.
                        currentIntent = new Intent();
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setFileID("0");
                        fileInfo.setRemoteURL(item.getRemoteURL());
                        fileInfo.setRemoteURLPath(item.getmFilePath());
                        fileInfo.setIsRead("true");
                        ArrayList<FileInfo> slideObject = new ArrayList<>();
                        slideObject.add(fileInfo);
                        currentIntent.putExtra("object", slideObject);
                        currentIntent.putExtra("position", 0);
                        currentIntent.setClass(appContext, ImageFullScreenActivityTest.class);
                        startAttachmentActivity(currentIntent);
                        break;
                    }

                    case 1: // video

                        // The video, audio and PDF viewers each receive the clicked item's local
                        // path, remote link and file size.
                        currentIntent = new Intent(hostActivity, VideoFullScreenActivity.class);
                        currentIntent.putExtra("path", item.getmFilePath());
                        currentIntent.putExtra("filelink", item.getRemoteURL());
                        currentIntent.putExtra("filesize", item.getmFileSize());
                        startAttachmentActivity(currentIntent);
                        break;

                    case 2: // audio
                        currentIntent = new Intent(appContext, AudioFullScreenActivity.class);
                        currentIntent.putExtra("path", item.getmFilePath());
                        currentIntent.putExtra("filelink", item.getRemoteURL());
                        currentIntent.putExtra("filesize", item.getmFileSize());
                        currentIntent.putExtra("time", 0);
                        startAttachmentActivity(currentIntent);
                        break;

                    case 4: // pdf
                        currentIntent = new Intent(appContext, PdfRendererActivity.class);
                        currentIntent.putExtra("path", item.getmFilePath());
                        currentIntent.putExtra("filelink", item.getRemoteURL());
                        currentIntent.putExtra("filesize", item.getmFileSize());
                        startAttachmentActivity(currentIntent);
                        break;
                    case 5: // powerpoint
                        // Office files are opened only when the local file exists; otherwise the
                        // click does nothing.
                        if (checkIfFileExists(item.getmFilePath())) {

                            FileOpener.openFile(hostActivity, item.getmFilePath(), "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                        }
                        break;

                    case 6: // excel
                        if (checkIfFileExists(item.getmFilePath())) {

                            FileOpener.openFile(hostActivity, item.getmFilePath(), "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
                        }
                        break;

                    default:
                        break;
                }


            }
        } catch (Exception exception) {
            Logger.error(LOG_TAG, exception);
        }
    }

    private void removeAttachment(int pos) {
        // Removal runs on the UI thread so the list and the adapter change together; an
        // out-of-range position is caught and logged.
        runOnUiThread(() -> {
            try {
                attachments.remove(pos);
                refreshAttachments();
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }
        });
    }

    public final void startAttachmentActivity(final Intent intent) {
        try {
            // Every viewer gets position 0, which repeats the value already set for images.
            intent.putExtra("position", 0);
            // Each viewer also receives the whole record, its broadcast id, its module id and a
            // module title key.
            intent.putExtra("universal_object", universalData);
            intent.putExtra("id", universalData.getBroadcastID());
            intent.putExtra("moduleId", universalData.getModuleID());
            intent.putExtra("title", AppUtils.getModuleKey(universalData.getModuleID() + ""));
            intent.putExtra("category", "dortevex");
            startActivity(intent);
            // The open transition is applied after the viewer is started.
            ActivityUtils.openTransition(hostActivity);
        } catch (final Exception exception) {
            Logger.error(LOG_TAG, exception);
        }
    }

    // ==================================================
    // STATUS / NOTIFICATION
    // ==================================================

    private void clearNotificationState() {
        try {
            // Marks this broadcast as read and approved in the content provider, keyed by its
            // broadcast and module ids; deleteReadRecord then acts on rows with the same pair.
            ContentValues contentValues = new ContentValues();
            contentValues.put("_broadcastid", universalData.getBroadcastID());
            contentValues.put("_moduleid", universalData.getModuleID());
            contentValues.put("_isread", String.valueOf(true));
            contentValues.put("_isapproved", "1");
            ContentDbManager.getInstance()
                    .upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", null);

            deleteReadRecord();

        } catch (Exception exception) {
            Logger.error(LOG_TAG, exception);
        }
    }

    public final void deleteReadRecord() {
        // Deletes rows whose module and broadcast ids both match the current record; the arguments
        // follow the placeholder order, module first.
        getContentResolver().delete(BroadcastContract.CONTENT_URI,
                "_moduleid=? AND _broadcastid=?",
                new String[]{universalData.getModuleID(), universalData.getBroadcastID()}
        );
    }

    private void initSecurity() {
        try {
            // Loads a banner through AdManager anchored to the toolbar; a failure is logged and
            // the screen carries on.
            AdManager.forActivity(this)
                    .loadBanner(this, this, toolbar, null);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, exception);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        try {
            // The base context is wrapped with ViewPump only when ActivityUtils.isLocaleOverridden
            // returns true.
            if (ActivityUtils.isLocaleOverridden()) {
                super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
            } else {
                super.attachBaseContext(newBase);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        // The super call finishes the screen first. After that, a screen opened from a
        // notification or from the notification center starts the CustomTodoEmployee redirect
        // intent.
        super.onBackPressed();
        try {
            if (fromNotification || fromNotificationCenter) {
                startActivity(AppUtils.getRedirectIntent(this, "CustomTodoEmployee", moduleId,
                        universalData.getGroupType(), universalData.getGroupID(), universalData.getTagID(), fromNotificationCenter, fromNotification));
            }
        } catch (Exception exception) {
            Logger.error(LOG_TAG, exception);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding here means the button listeners are in place every time the screen returns to
        // the foreground.
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops attachment playback when the screen leaves the foreground; any error,
            // including one from a null adapter, is ignored.
            attachmentAdapter.stopPlayback();
        } catch (Exception exception) {
        }
    }

    private void bindListeners() {
        setClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the URI saved by onSaveInstanceState under the same file_uri key.
        super.onRestoreInstanceState(savedInstanceState);

        // Restore state members from saved instance
        fileUri = savedInstanceState.getParcelable("file_uri");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button finishes the screen with the close transition and reports the event
            // as handled.
            case android.R.id.home:
                finish();
                ActivityUtils.closeTransition(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under file_uri so onRestoreInstanceState can read it back.
        outState.putParcelable("file_uri", fileUri);
    }

}
