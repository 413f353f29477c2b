package com.application.ui.activity.login;

import com.application.ui.materialdialog.MaterialDialog;

/**
 * DialogCallback handles events returned from dialogs
 */
class DialogCallback extends MaterialDialog.MaterialDialogCallback {
    private final ConfiguredLoginActivityNew activity;
    private final String value;

    /**
     * Construct a DialogCallback object
     *
     * @param parent The parent ConfiguredLoginActivityNew
     * @param value  The value handed back to the activity when the dialog is confirmed
     */
    DialogCallback(ConfiguredLoginActivityNew parent, String value) {
        this.activity = parent;
        this.value = value;
    }

    /**
     * Only the positive button is overridden. Confirming starts a password reset for the value
     * given at construction.
     */
    @Override
    public void onPositive(MaterialDialog dlg) {
        ConfiguredLoginActivityNew.triggerPasswordReset(activity, value);
    }
}
