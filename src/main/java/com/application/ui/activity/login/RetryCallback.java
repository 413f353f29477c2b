/*
 * Dialog callback tied to one LoginResponseHandler: whichever of the negative, neutral or positive
 * buttons is tapped, it runs the default handling and then asks the activity to fetch the
 * configuration again, passing on that handler's activity and login flag.
 */
package com.application.ui.activity.login;

import com.application.ui.materialdialog.MaterialDialog;

/**
 * This class handles taps for the button with text "retry"
 */
class RetryCallback extends MaterialDialog.MaterialDialogCallback {
    private final LoginResponseHandler parent;

    RetryCallback(LoginResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onNegative(MaterialDialog dlg) {
        super.onNegative(dlg);
        ConfiguredLoginActivityNew.retryConfigurations(parent.activity, parent.loginAfterFetch);
    }

    // retry
    @Override
    public void onNeutral(MaterialDialog dlg) {
        super.onNeutral(dlg);
        ConfiguredLoginActivityNew.retryConfigurations(parent.activity, parent.loginAfterFetch);
    }

    // retry
    @Override
    public void onPositive(MaterialDialog dlg) {
        super.onPositive(dlg);
        ConfiguredLoginActivityNew.retryConfigurations(parent.activity, parent.loginAfterFetch);
    }
}
