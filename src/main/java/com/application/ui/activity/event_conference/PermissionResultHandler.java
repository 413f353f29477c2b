/*
 * Receives the calendar permission result from the launcher registered in NewEventDetailActivity
 * and, when it is refused, asks PermissionManager for a follow-up code that chooses between a
 * re-ask dialog and a settings dialog. PermissionRationaleAction and SettingsRedirectAction act on
 * the user's choice in those dialogs.
 */
package com.application.ui.activity.event_conference;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultCallback;
import unnamed.AppUtils;
import unnamed.PermissionManager;

public class PermissionResultHandler implements ActivityResultCallback {
    public final NewEventDetailActivity activity;

    public PermissionResultHandler(NewEventDetailActivity newEventDetailActivity) {
        this.activity = newEventDetailActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The RequestPermission contract delivers a Boolean, so the cast holds for the launcher
        // this handler is registered with.
        handlePermissionResult((Boolean) result);
    }

    public final void onPermissionResult(ArrayList<String> deniedPermissions, ArrayList<String> allPermissions, ArrayList<String> grantedPermissions, int requestCode) {
        // REQUEST_AGAIN shows the dialog that asks again; OPEN_SETTINGS shows a dialog whose confirm opens app
        // settings. Other codes do nothing.
        if (requestCode == PermissionManager.REQUEST_AGAIN) {
            AppUtils.showPermissionDialog(
                    activity,
                    false,
                    (String[]) deniedPermissions.toArray(new String[0]),
                    new PermissionRationaleAction(this, deniedPermissions)
            );
        } else if (requestCode == PermissionManager.OPEN_SETTINGS) {
            // The settings dialog lists what PermissionManager still reports as needed for the
            // denied set, not the raw denied list.
            AppUtils.showPermissionDialog(
                    activity,
                    true,
                    (String[]) PermissionManager.getInstance()
                            .getPermissionsToRequest(activity, deniedPermissions)
                            .toArray(new String[0]),
                    new SettingsRedirectAction(this)
            );
        }
    }

    public void handlePermissionResult(Boolean result) {
        // A granted permission needs no follow-up; a null result would throw on unboxing here.
        if (result) {
            return;
        }
        PermissionManager.getInstance().setResultListener(result, this::onPermissionResult);
    }
}
