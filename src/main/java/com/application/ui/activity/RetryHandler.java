/*
 * Callback for the configuration error dialog: the positive, negative and neutral buttons all call
 * fetchConfigurations again on the handler's activity with its original forceRefresh flag, so
 * every way of closing the dialog retries.
 */
package com.application.ui.activity;

import com.application.ui.materialdialog.MaterialDialog;

public class RetryHandler extends MaterialDialog.MaterialDialogCallback {

    public final LoginResponseHandler handler;

    public RetryHandler(LoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        handler.activity.fetchConfigurations(handler.forceRefresh);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        handler.activity.fetchConfigurations(handler.forceRefresh);
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
        handler.activity.fetchConfigurations(handler.forceRefresh);
    }
}
