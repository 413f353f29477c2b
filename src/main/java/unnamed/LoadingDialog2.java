/*
 * Builds its view in code: a centred vertical LinearLayout holding a ProgressBar above a TextView,
 * set as the content of a Dialog that can't be cancelled. The setters restyle those views and the
 * window.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading dialog: a spinner in the primary colour over a message, on a background of its
 * own colour. hide() closes it after success; dismissWithError() closes it after a failure.
 */
public class LoadingDialog2 {

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final TextView message;
    private final LinearLayout panel;

    public LoadingDialog2(Activity activity) {
        dialog = new Dialog(activity);
        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        spinner = new ProgressBar(activity);
        message = new TextView(activity);
        panel.addView(spinner);
        panel.addView(message);
        dialog.setContentView(panel);
        // Back presses and outside touches don't close it; only hide or dismissWithError do, so
        // each show needs one of them.
        dialog.setCancelable(false);
    }

    public void setPrimaryColor(int color) {
        spinner.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setMessageColor(int color) {
        message.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        // The window can be null, and then the background colour is left as it is.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Sets both minimums, so the panel is at least size by size pixels.
     */
    public void setSize(int size) {
        panel.setMinimumWidth(size);
        panel.setMinimumHeight(size);
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    /**
     * Closes the dialog just as hide does.
     */
    public void dismissWithError() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
