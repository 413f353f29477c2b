/*
 * Runs one HTTP request as an AsyncTask. onPreExecute may show a modal progress dialog.
 * doInBackground calls HttpClient2.request with the method, url, body and tag given to the
 * constructor. onPostExecute closes the dialog and passes the text to the single listener. The
 * five setters all write that same listener field, so the last call wins, and a task with none set
 * drops its response. A RuntimeException from the request becomes a null response, so listeners
 * must handle null.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Sends one request through HttpClient2 off the main thread, with an optional progress dialog, and
 * hands the response text (null when the request failed) to the listener on the main thread.
 */
public class ApiRequestTask extends AsyncTask<String, Void, String> {

    public interface ApiResponseListener {
        void onResponse(String response);
    }

    public interface ResponseListener extends ApiResponseListener {
    }

    public interface OnResponseListener extends ApiResponseListener {
    }

    private final Context context;
    private final boolean showProgress;
    private final String message;
    private final Object body;
    private final String url;
    private final int method;
    private final String tag;
    /**
     * Stays null until one of the setters runs; onPostExecute then skips the callback.
     */
    private ApiResponseListener listener;
    private ProgressDialog progressDialog;

    public ApiRequestTask(Context context, boolean showProgress, String message, Object body, String url, int method, String tag) {
        this.context = context;
        this.showProgress = showProgress;
        this.message = message;
        this.body = body;
        this.url = url;
        this.method = method;
        this.tag = tag;
    }

    public void setResponseListener(ApiResponseListener listener) {
        this.listener = listener;
    }

    public void setOnResponseListener(ApiResponseListener listener) {
        this.listener = listener;
    }

    public void setListener(ApiResponseListener listener) {
        this.listener = listener;
    }

    public void setApiResponseListener(ApiResponseListener listener) {
        this.listener = listener;
    }

    public void setOnResultListener(ApiResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // A progress dialog needs a live Activity window. With a plain Context or a finishing
        // Activity no dialog is made, and onPostExecute then has nothing to dismiss.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = ProgressDialog.show(context, null, message, true, false);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The execute() parameters are not read; the request is built entirely from the
            // constructor's fields.
            return HttpClient2.request(method, url, body, tag, null, null);
        } catch (RuntimeException e) {
            Log.e(tag, "request failed: " + url, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
