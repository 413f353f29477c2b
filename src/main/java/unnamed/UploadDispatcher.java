package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.application.ui.activity.MotherActivity;
import com.application.ui.materialdialog.MaterialDialog;
import com.google.gson.JsonObject;

/**
 * Tells the user the server's answer to something a screen sent (a post, an approval, an
 * answer to an event). With finish set, OK closes the screen; a screen opened from a
 * notification then goes on to the home screen, since nothing of the app lies behind it.
 */
public final class UploadDispatcher {

    private UploadDispatcher() {
    }

    public static MaterialDialog showMessage(Activity activity, String message, boolean finish, boolean fromNotification) {
        return ActivityUtils.showSuccessDialog(activity, message, new MaterialDialog.MaterialDialogCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                dialog.dismiss();
                if (finish) {
                    close(activity, fromNotification);
                }
            }
        });
    }

    public static MaterialDialog showMessage(Activity activity, String message, boolean finish) {
        return showMessage(activity, message, finish, false);
    }

    public static MaterialDialog showNotice(Activity activity, String message) {
        return showMessage(activity, message, false, false);
    }

    public static MaterialDialog showResult(Activity activity, String message, boolean finish, boolean fromNotification) {
        return showMessage(activity, message, finish, fromNotification);
    }

    /** The message of a parsed response (its "message" or "Message"); none shows nothing. */
    public static MaterialDialog handleResponse(Activity activity, JsonObject response, Boolean finish, boolean fromNotification) {
        String message = AppUtils.extractSuccessMessage(response == null ? null : response.toString());
        if (TextUtils.isEmpty(message)) {
            if (Boolean.TRUE.equals(finish)) close(activity, fromNotification);
            return null;
        }
        return showMessage(activity, message, Boolean.TRUE.equals(finish), fromNotification);
    }

    private static void close(Activity activity, boolean fromNotification) {
        if (fromNotification) {
            activity.startActivity(new Intent(activity, MotherActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        activity.finish();
    }
}
