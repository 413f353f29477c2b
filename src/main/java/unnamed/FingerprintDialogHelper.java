package unnamed;

import android.content.Context;
import android.view.View;

import com.application.ui.fragment.dialogs.DortevexGenericAlertDialogFragment;
import com.application.utils.ApplicationLoader;

/** The MPIN screen's question whether to unlock with a fingerprint, and the stored answer. */
public final class FingerprintDialogHelper {
    private FingerprintDialogHelper() {
    }

    /** Asks in the screen's alert dialog; the listeners get "No" and "Yes". */
    public static void showEnrollDialog(Context context, DortevexGenericAlertDialogFragment dialog,
                                        View.OnClickListener onNo, View.OnClickListener onYes) {
        dialog.showAlert("Unlock with your fingerprint?", null, "No", onNo, null, null, "Yes", onYes);
    }

    /** Stores the answer, so that the question is not asked again. */
    public static void saveFingerprintChoice(Context context, boolean enabled) {
        AppPreferences preferences = ApplicationLoader.getInstance().getAppComponent();
        preferences.setFingerPrintUnlockEnable(enabled);
        preferences.setFingerPrintPermissionActionTaken(true);
    }
}
