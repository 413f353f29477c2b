package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.format.Formatter;

/**
 * The upload progress dialog: shown as soon as it is built, with a percentage bar and the bytes
 * written over the file's size. Callers name its steps in two ways (setFileSize/setProgress/dismiss
 * and showProgress/updateProgress/dismissProgress); both lead to the same steps.
 */
public class UploadProgressDialog extends ProgressDialog {

    private long fileSize;

    public UploadProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        setCancelable(false);
        show();
    }

    /** The size in bytes shown after the bytes written; 0 shows the bytes written alone. */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void showProgress(long fileSize) {
        setFileSize(fileSize);
    }

    /** percent is 0..100; bytesWritten is shown over the file size. */
    public void setProgress(int percent, int bytesWritten) {
        setProgress(percent);
        String written = Formatter.formatShortFileSize(getContext(), bytesWritten);
        setMessage(fileSize > 0 ? written + " / " + Formatter.formatShortFileSize(getContext(), fileSize) : written);
    }

    public void updateProgress(int percent, int bytesWritten) {
        setProgress(percent, bytesWritten);
    }

    public void dismissProgress() {
        if (isShowing()) dismiss();
    }
}
