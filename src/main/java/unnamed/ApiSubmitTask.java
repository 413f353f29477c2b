/*
 * Sends one request through HttpClient2.send off the main thread. It hands a three-element array
 * to the listener on the main thread, with the same progress-dialog rule as ApiRequestTask. The
 * three setters share one listener field, and the last call wins. The listener receives the same
 * array twice, through onResponse and then onResult, so a listener that implements both sees it in
 * both.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Like ApiRequestTask, but hands on three values: the response text and the Authorization and
 * Refresh-Token headers that the server returned (null when absent or the request failed).
 */
public class ApiSubmitTask extends AsyncTask<String, Void, String[]> {

    /** Callers implement one of the two forms; both are called. */
    public interface ApiSubmitListener {
        /**
         * Both callbacks default to doing nothing, so an implementer overrides just the one it
         * needs.
         */
        default void onResponse(String[] response) {
        }

        default void onResult(String[] response) {
        }
    }

    /** The one-method form, for lambdas and method references. */
    public interface ResponseListener extends ApiSubmitListener {
        /**
         * Redeclared without a body, so this interface has one abstract method and can be written
         * as a lambda or method reference.
         */
        @Override
        void onResponse(String[] response);
    }

    private final Context context;
    private final boolean showProgress;
    private final String message;
    private final Object body;
    private final String url;
    private final int method;
    private final String tag;
    private ApiSubmitListener listener;
    private ProgressDialog progressDialog;

    public ApiSubmitTask(Context context, boolean showProgress, String message, Object body, String url, int method, String tag) {
        this.context = context;
        this.showProgress = showProgress;
        this.message = message;
        this.body = body;
        this.url = url;
        this.method = method;
        this.tag = tag;
    }

    public void setOnResponseListener(ApiSubmitListener listener) {
        this.listener = listener;
    }

    public void setResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    public void setListener(ApiSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = ProgressDialog.show(context, null, message, true, false);
        }
    }

    @Override
    protected String[] doInBackground(String... params) {
        try {
            return HttpClient2.send(method, url, body, null, null);
        } catch (RuntimeException e) {
            Log.e(tag, "request failed: " + url, e);
            // On failure the listener still gets three elements, all null, so callers may read
            // indexes 0 to 2 without checking the length.
            return new String[]{null, null, null};
        }
    }

    @Override
    protected void onPostExecute(String[] response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (listener != null) {
            // onResponse runs before onResult. A ResponseListener overrides only onResponse, so
            // its inherited onResult does nothing.
            listener.onResponse(response);
            listener.onResult(response);
        }
    }
}
