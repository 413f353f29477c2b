/*
 * Uploads a form as one multipart POST from a background task. onPreExecute may show a progress
 * dialog on the UI thread, doInBackground runs sendRequest off that thread, and onPostExecute
 * hands the resulting string to the listener and dismisses the dialog. sendRequest sends the
 * submit time, user identity, module id, one part per filled field, one part per existing file and
 * the file number to url with a bearer token. A non-200 status, an empty body or an exception
 * yields an error response string built from a localized retry message instead, so the listener
 * gets a string in either case.
 */
package unnamed;

import android.app.ProgressDialog;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.application.R;
import com.application.beans.Capture;
import com.application.beans.LanguagesKeySet;
import com.application.beans.RCU;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class UploadTask extends AsyncTask<String, Void, String> {
    /**
     * Elements are cast to RCU one by one in sendRequest; a non-RCU element throws inside the
     * inner try, aborting the upload with the error response.
     */
    public ArrayList fields = null;
    public String fileNumber = "";
    public String moduleId = "";
    public Context context = null;
    public boolean showProgress = false;
    /**
     * Created only in onPreExecute when context is set and showProgress is true; otherwise it
     * stays null, which onPostExecute checks.
     */
    public ProgressDialog progressDialog = null;
    /**
     * Null means the response is computed but delivered to no one.
     */
    public ResponseListener2 listener;
    public String url = "";
    public String progressMessage = "";

    public UploadTask(Context context, boolean showProgress, String progressMessage, ArrayList rcuList, String fileNumber, String moduleId, String url, String tag) {
        try {
            this.tag = tag;
            this.context = context;
            // Stored by reference, so edits to the list made before doInBackground reads it end up
            // in the request.
            fields = rcuList;
            this.fileNumber = fileNumber;
            this.url = url;
            this.showProgress = showProgress;
            this.progressMessage = progressMessage;
            this.moduleId = moduleId;
        } catch (Exception ex) {
            Logger.log(tag, ex.toString());
        }
    }

    public final String sendRequest() {
        String content = null;

        try {
            HttpClient myHttpClient;
            HttpPost httpPost;

            // Only the connect timeout is set, to 900000 ms, that is 15 minutes; the read timeout
            // keeps the client default.
            BasicHttpParams myParams = new BasicHttpParams();
            HttpConnectionParams
                    .setConnectionTimeout(myParams, 900000);


            // Each call builds a fresh client, and its connection manager is shut down in the
            // finally below.
            myHttpClient = new DefaultHttpClient(myParams);
            httpPost = new HttpPost(url);
            httpPost.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken());


            // A null boundary lets the library generate one; UTF-8 applies to part headers such as
            // names.
            MultipartEntity mpe = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, StandardCharsets.UTF_8);

            // Any failure from here until the response is read leaves content null, which turns
            // into the error response below.
            try {
                // submit time
                mpe.addPart("SubmitTime", new StringBody(String.valueOf((Calendar.getInstance().getTimeInMillis()))));

                //Access Token
                mpe.addPart("accessToken", new StringBody(ApplicationLoader.getInstance().getAppComponent().getAccessToken()));
                mpe.addPart("EmployeeEmailAddress", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmailAddress()));
                mpe.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));
                mpe.addPart("ModuleID", new StringBody(moduleId));

                // Element types compare case-insensitively; a null element type or a null list
                // throws and aborts the upload.
                for (int i = 0; i < fields.size(); i++) {
                    // non-file fields are only sent when they carry a value
                    if (!((RCU) fields.get(i)).getmElementType().equalsIgnoreCase("file") && !TextUtils.isEmpty(((RCU) fields.get(i)).getmValue())) {
                        // With a free-text entry, the part becomes defaultOthers, " : ",
                        // valueOthers, so "Other" and "Blue" give "Other : Blue", replacing value;
                        // without one, value is sent.
                        if (((RCU) fields.get(i)).getmElementType().equalsIgnoreCase("ddsingleopen")) {
                            mpe.addPart("Fields[" + ((RCU) fields.get(i)).getmFieldId() + "]",
                                    new StringBody(TextUtils.isEmpty(((RCU) fields.get(i)).getmValueOthers())
                                            ? TextUtils.isEmpty(((RCU) fields.get(i)).getmValue()) ? "" : ((RCU) fields.get(i)).getmValue()
                                            : ((RCU) fields.get(i)).getmDefaultOthers() + " : " + ((RCU) fields.get(i)).getmValueOthers(), StandardCharsets.UTF_8));
                        } else if (((RCU) fields.get(i)).getmElementType().equalsIgnoreCase("ddmultipleopen")) {
                            try {
                                // Keeps the chosen values and appends the free-text entry after a
                                // semicolon: value "A;B", defaultOthers "Other" and valueOthers
                                // "X" give "A;B;Other : X".
                                mpe.addPart("Fields[" + ((RCU) fields.get(i)).getmFieldId() + "]",
                                        new StringBody(TextUtils.isEmpty(((RCU) fields.get(i)).getmValueOthers())
                                                ? TextUtils.isEmpty(((RCU) fields.get(i)).getmValue()) ? "" : ((RCU) fields.get(i)).getmValue()
                                                : ((RCU) fields.get(i)).getmValue() + ";" + ((RCU) fields.get(i)).getmDefaultOthers() + " : " + ((RCU) fields.get(i)).getmValueOthers(), StandardCharsets.UTF_8));
                            } catch (Exception ex) {
                                Logger.log(tag, ex.toString());
                                // fall back to the plain value
                                mpe.addPart("Fields[" + ((RCU) fields.get(i)).getmFieldId() + "]",
                                        new StringBody(!TextUtils.isEmpty(((RCU) fields.get(i)).getmValue()) ? ((RCU) fields.get(i)).getmValue() : "", StandardCharsets.UTF_8));
                            }
                        } else if (((RCU) fields.get(i)).getmElementType().equalsIgnoreCase("datetimepicker")) {
                            // A date whose value is the text "null" is not sent.
                            if (!"null".equalsIgnoreCase(((RCU) fields.get(i)).getmValue())) {
                                mpe.addPart("Fields[" + ((RCU) fields.get(i)).getmFieldId() + "]",
                                        new StringBody(!TextUtils.isEmpty(((RCU) fields.get(i)).getmValue()) ? ((RCU) fields.get(i)).getmValue() : "", StandardCharsets.UTF_8));
                            }
                        } else if (((RCU) fields.get(i)).getmElementType().equalsIgnoreCase("checkbox")) {
                            // Each selected option gets the free text at the same index in
                            // valueOthers appended after "_"; options "Red;Green;Other",
                            // valueOthers ";;Teal" and value "Red;Other" give "Red;Other_Teal".
                            String value = ((RCU) fields.get(i)).getmValue();
                            String valueOthers = ((RCU) fields.get(i)).getmValueOthers();
                            // getmOptions must be non-null; split without a limit drops trailing
                            // empty options.
                            String[] options = ((RCU) fields.get(i)).getmOptions().split(";");
                            // Limit -1 keeps trailing empty entries, so index l in others stays
                            // aligned with options[l]; a null valueOthers gives no suffixes at
                            // all.
                            String[] others = valueOthers != null ? valueOthers.split(";", -1) : new String[0];

                            StringBuilder result = new StringBuilder();

                            if (!TextUtils.isEmpty(value)) {
                                String[] selected = value.split(";");
                                for (int k = 0; k < selected.length; k++) {
                                    result.append(selected[k]);
                                    // The break fires only after appending, so with duplicate
                                    // option labels a later copy can still supply the text when an
                                    // earlier one has none.
                                    for (int l = 0; l < options.length; l++) {
                                        if (options[l].equals(selected[k])) {
                                            if (l < others.length && !TextUtils.isEmpty(others[l])) {
                                                result.append("_").append(others[l]);
                                                break;
                                            }
                                        }
                                    }
                                    // Semicolons go only between entries, never after the last.
                                    if (k < selected.length - 1) {
                                        result.append(";");
                                    }
                                }
                            }
                            mpe.addPart("Fields[" + ((RCU) fields.get(i)).getmFieldId() + "]", new StringBody(result.toString(), StandardCharsets.UTF_8));
                        } else {
                            // Any other element type is sent as its raw value.
                            mpe.addPart("Fields[" + ((RCU) fields.get(i)).getmFieldId() + "]",
                                    new StringBody(!TextUtils.isEmpty(((RCU) fields.get(i)).getmValue()) ? ((RCU) fields.get(i)).getmValue() : "", StandardCharsets.UTF_8));
                        }
                    } else if (((RCU) fields.get(i)).getmElementType().equalsIgnoreCase("file") && ((RCU) fields.get(i)).getmListFile() != null && ((RCU) fields.get(i)).getmListFile().size() > 0) {
                        // Part names use the list index j, so skipped entries leave gaps: if only
                        // captures 0 and 2 of field 7 exist, the parts are Files[7][0] and
                        // Files[7][2].
                        for (int j = 0; j < ((RCU) fields.get(i)).getmListFile().size(); j++) {
                            if (!TextUtils.isEmpty(((Capture) ((RCU) fields.get(i)).getmListFile().get(j)).getmFilePath())) {
                                String path = ((Capture) ((RCU) fields.get(i)).getmListFile().get(j)).getmFilePath();
                                File checkFile = new File(path);
                                // Captures with a blank path, or a path that no longer exists on
                                // disk, are left out without notice.
                                if (checkFile.exists()) {
                                    mpe.addPart("Files[" + ((RCU) fields.get(i)).getmFieldId() + "][" + j + "]", new FileBody(new File(((Capture) ((RCU) fields.get(i)).getmListFile().get(j)).getmFilePath())));
                                }
                            }
                        }
                    }
                }
                mpe.addPart("FileNumber", new StringBody(fileNumber));

                httpPost.setEntity(mpe);
                HttpResponse response = myHttpClient.execute(httpPost);
                HttpEntity resEntity = response.getEntity();

                // Only status 200 reads the body; any other status leaves content null and ends in
                // the error response.
                if (response.getStatusLine().getStatusCode() == 200) {
                    content = EntityUtils.toString(resEntity);
                }
            } catch (ClientProtocolException e) {
                Logger.log(tag, e.toString());
            } catch (IOException e) {
                Logger.log(tag, e.toString());
            } catch (Exception e) {
                Logger.log(tag, e.toString());
            } finally {
                // Runs on success and on failure, releasing this call's connections.
                myHttpClient.getConnectionManager().shutdown();
            }
            Logger.log(tag, "Response:: " + content);
            // An empty 200 body is handled like a failure.
            if (!TextUtils.isEmpty(content)) {
                return content;
            } else {
                return ApiRequestFactory.buildServerErrorResponse(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.label_network_error_retry))).toString();
            }
        } catch (Exception e) {
            // Failures before the inner try, such as an invalid url in the HttpPost constructor or
            // a failing token lookup, end here with the same error response.
            return ApiRequestFactory.buildServerErrorResponse(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.label_network_error_retry))).toString();
        }

    }

    /**
     * The params are ignored; all inputs come from fields set in the constructor.
     */
    @Override
    public String doInBackground(String... params) {
        try {
            return sendRequest();
        } catch (Exception e) {
            Logger.logException(tag, e);
            // Reached only if sendRequest throws despite its own catch-all, for example while
            // building the error response itself.
            String mErrorMessage = "mErrorMessage";
            return ApiRequestFactory.buildServerErrorResponse(mErrorMessage).toString();
        }
    }

    @Override
    public void onCancelled(String result) {
        super.onCancelled(result);
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Runs on the UI thread; the listener is called before the dialog is dismissed, and an
            // exception from it is logged and skips the dismiss.
            if (listener != null) {
                listener.onResponse(result);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.log(tag, e.toString());
        }

    }

    /**
     * Must be set before the task finishes, since onPostExecute reads the field only once.
     */
    public void setListener(ResponseListener2 listener) {
        this.listener = listener;
    }

    public interface ResponseListener2 {
        void onResponse(String response);
    }

    /**
     * Runs on the UI thread before doInBackground; an empty progressMessage leaves the dialog with
     * no message set.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            if (context != null && showProgress) {
                progressDialog = new ProgressDialog(context);
                if (!TextUtils.isEmpty(progressMessage)) {
                    progressDialog.setMessage(progressMessage);
                }
                progressDialog.show();
            }
        } catch (Exception e) {
            Logger.log(tag, e.toString());
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    /**
     * Field initializers run before the constructor body wherever they appear, so the tag assigned
     * in the constructor is the value kept.
     */
    public String tag = "";
}
