package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.application.ui.materialdialog.MaterialDialog;

/**
 * Messages, dialogs and screen transitions that the screens call under these names. The
 * messages and transitions are ActivityUtils' own; the dialogs are MaterialDialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void showMessage(Context context, CharSequence message) {
        ActivityUtils.showMessage(context, message);
    }

    /** Shows the message, then runs then. */
    public static void showMessage(Context context, CharSequence message, Runnable then) {
        ActivityUtils.showMessageThen(context, message, then);
    }

    public static void showMessageDialog(Context context, CharSequence message, Runnable then) {
        ActivityUtils.showMessageThen(context, message, then);
    }

    public static void showToast(Context context, CharSequence message) {
        ActivityUtils.showToast(context, message);
    }

    public static void showAlert(Context context, CharSequence message) {
        ActivityUtils.showAlert(context, message);
    }

    public static void showAlert(Activity activity, CharSequence title, CharSequence message) {
        ActivityUtils.showAlertDialog(activity, title, message);
    }

    /** A dialog with one button; callback (may be null) is told when it is tapped. */
    public static void showAlertDialog(Activity activity, CharSequence title, CharSequence message,
                                       CharSequence button, MaterialDialog.MaterialDialogCallback callback) {
        showConfirmDialog(activity, title, message, button, null, callback);
    }

    /** A dialog with a positive and a negative button, told to callback (may be null). */
    public static void showConfirmDialog(Activity activity, CharSequence title, CharSequence message,
                                         CharSequence positive, CharSequence negative,
                                         MaterialDialog.MaterialDialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MaterialDialog.MaterialDialogBuilder builder = new MaterialDialog.MaterialDialogBuilder(activity)
                .title(title)
                .content(message)
                .positiveText(positive);
        if (negative != null) {
            builder.negativeText(negative);
        }
        if (callback != null) {
            builder.callback(callback);
        }
        builder.show();
    }

    /** Files are shared through a FileProvider from Android 7, where file:// URIs are refused. */
    public static boolean shouldUseFileProvider() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Shows text with the part clickable running onClick; the rest stays plain. */
    public static void setClickableText(TextView view, String text, String clickable, Runnable onClick) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(clickable);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClick.run();
                }
            }, start, start + clickable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(spannable);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** After a pick the spinner's popup has closed: the keyboard of an earlier field goes too. */
    public static void afterSpinnerSelection(View spinner) {
        ActivityUtils.hideKeyboard(spinner);
    }

    public static void applyTransition(Activity activity) { ActivityUtils.applyTransition(activity); }
    public static void applyEnterTransition(Activity activity) { ActivityUtils.applyEnterTransition(activity); }
    public static void applyActivityTransition(Activity activity) { ActivityUtils.applyActivityTransition(activity); }
    public static void applyExitTransition(Activity activity) { ActivityUtils.applyExitTransition(activity); }
    public static void applyExitAnimation(Activity activity) { ActivityUtils.applyExitAnimation(activity); }
    public static void afterFinish(Activity activity) { ActivityUtils.afterFinish(activity); }
}
