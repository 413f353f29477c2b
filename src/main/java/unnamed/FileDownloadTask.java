package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one URL to a local file off the main thread (the URL goes through HttpClient2's backend
 * setting), with an optional progress dialog, and reports on the main thread: success with the file
 * path, or failure with the error text. A partly written file is deleted.
 */
public class FileDownloadTask extends AsyncTask<String, Void, String> {

    /** The result: success with the file path, or failure with the error text. */
    public interface OnDownloadListener {
        void onDownloadComplete(boolean success, String result);
    }

    /**
     * Callers implement one of these names; the task calls onDownloadComplete, and each name that is
     * not overridden hands on to the next.
     */
    public interface DownloadCallback extends OnDownloadListener {
        @Override
        default void onDownloadComplete(boolean success, String result) {
            onDownloadFinished(success, result);
        }

        default void onDownloadFinished(boolean success, String result) {
            onResult(success, result);
        }

        default void onResult(boolean success, String result) {
            onComplete(success, result);
        }

        default void onComplete(boolean success, String result) {
            onDownloadResult(success, result);
        }

        default void onDownloadResult(boolean success, String result) {
            onDownloaded(success, result);
        }

        default void onDownloaded(boolean success, String result) {
        }
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(180, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .addInterceptor(HttpClient2.BACKEND_INTERCEPTOR)
            .build();

    private final Context context;
    private final boolean showProgress;
    private final boolean cancelable;
    private final String url;
    private final String filePath;
    private final int fileType;
    private final long fileSize;
    private final String tag;
    private OnDownloadListener callback;
    private ProgressDialog progressDialog;
    private boolean success;

    public FileDownloadTask(Context context, boolean showProgress, boolean cancelable, String url, String filePath,
                            int fileType, long fileSize, String tag) {
        this.context = context;
        this.showProgress = showProgress;
        this.cancelable = cancelable;
        this.url = url;
        this.filePath = filePath;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.tag = tag;
    }

    /** The same task; the last flag is the caller's own and is not read here. */
    public FileDownloadTask(Context context, boolean showProgress, boolean cancelable, String url, String filePath,
                            int fileType, long fileSize, String tag, boolean actionAfterDownload) {
        this(context, showProgress, cancelable, url, filePath, fileType, fileSize, tag);
    }

    /** A player for a downloaded audio file, prepared, or null when it can't be played. */
    public static MediaPlayer createMediaPlayer(Context context, String filePath) {
        return MediaPlayer.create(context, Uri.fromFile(new File(filePath)));
    }

    public void setDownloadCallback(OnDownloadListener callback) {
        this.callback = callback;
    }

    public void setCallback(OnDownloadListener callback) {
        this.callback = callback;
    }

    public void setListener(OnDownloadListener callback) {
        this.callback = callback;
    }

    public void setOnDownloadListener(OnDownloadListener callback) {
        this.callback = callback;
    }

    public void setDownloadListener(OnDownloadListener callback) {
        this.callback = callback;
    }

    public void setOnDownloadCompleteListener(OnDownloadListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = ProgressDialog.show(context, null, null, true, cancelable);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        File file = new File(filePath);
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return "HTTP " + response.code() + " for " + url;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return "Cannot create " + parent;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            success = true;
            return filePath;
        } catch (IOException | RuntimeException e) {
            Log.e(tag, "download failed: " + url + " (type " + fileType + ", " + fileSize + " bytes)", e);
            file.delete();
            return e.toString();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (callback != null) {
            callback.onDownloadComplete(success, result);
        }
    }
}
