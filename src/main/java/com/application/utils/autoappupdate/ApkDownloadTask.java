/*
 * Downloads an APK over HTTP on an AsyncTask worker thread into the app's external files
 * directory, reports percentage progress, and hands the result file, or null on failure, to a
 * DownloadCallback. The AsyncTask callbacks delegate to named methods: onPreExecute may show a
 * horizontal progress dialog, doInBackground calls downloadApk, and onProgressUpdate,
 * onPostExecute and onCancelled forward to updateProgress, onDownloadFinished and
 * onDownloadCancelled. Cancelling the progress dialog opens a second dialog that either cancels
 * the task or brings the progress dialog back. The listener is read in onPostExecute, so it must
 * be set before the download finishes for the result to be delivered.
 */
package com.application.utils.autoappupdate;

import com.application.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.Logger;

public class ApkDownloadTask extends AsyncTask<String, Integer, File> {

    /**
     * Created only in onPreExecute, when showProgress is true and context is non-null; otherwise
     * it stays null, which is why every use checks it first.
     */
    public ProgressDialog progressDialog;
    public Context context;
    /**
     * Stays null until the progress dialog is cancelled for the first time; buildDownloadDialog
     * then creates it, and replaces it on each later call.
     */
    public AlertDialog alertDialog;
    /**
     * downloadApk reads this field, not the arguments passed to execute.
     */
    public String url;
    public String fileName;
    public DownloadCallback downloadListener;
    public boolean showProgress;
    public String tag;

    public ApkDownloadTask(Context mContext, boolean showProgress,
            String fileName, String url, String tag) {
        try {
            this.tag = tag;
            this.context = mContext;
            this.url = url;
            this.showProgress = showProgress;
            this.fileName = fileName;
        } catch (Exception e) {
            Logger.log(tag, e.toString());
        }
    }

    /**
     * Returns the written file only when the server answers HTTP 200; any other code leaves
     * downloadedFile null, and any exception (bad URL, I/O or storage error) returns null through
     * the catch.
     */
    public File downloadApk(String... downloadLinks) {
        try {
            File downloadedFile = null;
            URL mUrl = new URL(url);
            HttpURLConnection httpUrlConnection = (HttpURLConnection) mUrl.openConnection();
            // getResponseCode performs the request, so the headers and body read below all belong
            // to this one response.
            int responseCode = httpUrlConnection.getResponseCode();

            Logger.log(tag, " Download APK URL => " + url);

            int stringLength = 0;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String fileName = "";
                String fieldValue = httpUrlConnection.getHeaderField("Content-Disposition");
                String contentType = httpUrlConnection.getContentType();
                int fileLength = httpUrlConnection.getContentLength();

                if (fieldValue != null) {
                    String fileStr = "filename=";
                    int index = fieldValue.indexOf(fileStr);
                    if (index > 0) {
                        // Skips the character after "filename=" and drops the last character,
                        // removing surrounding quotes: for attachment; filename="app.apk" the
                        // index is 12, so the substring runs from 22 to length-1 and yields
                        // app.apk.
                        fileName = fieldValue.substring(index + fileStr.length() + 1,
                                fieldValue.length() - 1);
                    }
                } else {
                    // extracts file name from URL
                    fileName = url.substring(
                            url.lastIndexOf("/") + 1);
                }

                Logger.log(tag, "Content-Type = " + contentType);
                Logger.log(tag, "Content-Disposition = " + fieldValue);
                Logger.log(tag, "Content-Length = " + fileLength);
                Logger.log(tag, "fileName = " + fileName);

                stringLength = httpUrlConnection.getContentLength();

                InputStream inputStream = httpUrlConnection.getInputStream();
                // The target name is fixed, so each download overwrites the previous file; the
                // file name worked out above is only logged.
                downloadedFile = new File(context.getExternalFilesDir(null)
                        + File.separator + "MainApp.apk");
                OutputStream outputStream = new FileOutputStream(downloadedFile);

                int count;
                byte[] buff = new byte[4096];
                long progress = 0;
                // isCancelled is checked before each read, so cancel stops the copy within one
                // more 4096-byte chunk; the partial file is then returned and handed to
                // onCancelled instead of onPostExecute.
                while (!isCancelled() && (count = inputStream.read(buff)) != -1) {
                    progress += count;
                    if (stringLength > 0) {
                        // progress is a long, so progress * 100 cannot overflow for large files;
                        // for example, 2048 of 8192 bytes publishes 25. No progress is published
                        // when the server sends no length (-1).
                        publishProgress((int) ((progress * 100) / stringLength));
                    }
                    outputStream.write(buff, 0, count);
                }
                outputStream.close();
                inputStream.close();
                Logger.log(tag, "File downloaded");
            } else {
                Logger.log(tag, "No file to download. Server replied HTTP code: " + responseCode);
            }
            httpUrlConnection.disconnect();
            return downloadedFile;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs on the UI thread after cancel; if the task was built with an Activity, that Activity is
     * finished as well.
     */
    public void onDownloadCancelled(File file) {
        super.onCancelled(file);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public File doInBackground(String... params) {
        return downloadApk(params);
    }

    /**
     * Runs on the UI thread with downloadApk's result; a null file selects the error message. The
     * callback fires before any open dialog is dismissed.
     */
    public void onDownloadFinished(File file) {
        super.onPostExecute(file);
        try {
            if (downloadListener != null) {
                downloadListener.onResult(file,
                        (file == null) ? "Error while downloading" : "Successfully download");
            }
            if (progressDialog != null)
                progressDialog.dismiss();
            if (alertDialog != null)
                alertDialog.dismiss();
        } catch (Exception e) {
            Logger.log(tag, e.toString());
        }
    }

    /**
     * progress[0] is the 0 to 100 percentage from downloadApk; the dialog dismisses itself once
     * the value reaches its max of 100.
     */
    public void updateProgress(Integer... progress) {

        super.onProgressUpdate(progress);

        try {
            if (progressDialog != null) {
                progressDialog.setProgress(progress[0]);
                if (progressDialog.getProgress() <= progressDialog.getMax()) {
                    if (progressDialog.getProgress() == progressDialog.getMax()) {
                        progressDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void setDownloadListener(DownloadCallback downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static void showDownloadDialog(ApkDownloadTask updateTask) {
        updateTask.buildDownloadDialog();
    }

    /**
     * Cancel dismisses this dialog and calls cancel(true), which interrupts the worker and leads
     * to onDownloadCancelled. Hide dismisses it and shows the progress dialog again, so the
     * download keeps running.
     */
    public final void buildDownloadDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.download_dialog, null);
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(dialogView);

        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(ApkDownloadTask.this).dismiss();
                cancel(true);
            }
        });
        dialogView.findViewById(R.id.hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(ApkDownloadTask.this).dismiss();
                if (progressDialog != null)
                    progressDialog.show();
            }
        });
        alertDialog.show();
        // Set after show, but still in effect: only the two buttons can close the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public static AlertDialog getDialog(ApkDownloadTask daemon) {
        return daemon.alertDialog;
    }

    @Override
    public void onCancelled(File file) {
        onDownloadCancelled(file);
    }

    @Override
    public void onPostExecute(File file) {
        onDownloadFinished(file);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            if (context != null && this.showProgress) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMax(100);
                progressDialog.setMessage("Downloading...");
                progressDialog.setTitle("MainApp");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                // Back dismisses the progress dialog because setCancelable(true) is set, but the
                // download keeps running; the cancel-or-hide choice is shown instead.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        showDownloadDialog(ApkDownloadTask.this);
                    }
                });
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

    @Override
    public void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    /**
     * Called on the UI thread with the downloaded file, or null on failure, plus a status text.
     */
    public interface DownloadCallback {
        public void onResult(File file, String message);
    }
}
