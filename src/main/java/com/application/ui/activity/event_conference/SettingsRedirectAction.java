/*
 * Confirm action for the open-settings permission dialog: it opens the system app-details screen
 * for this app so the user can grant the permission there; cancel does nothing.
 */
package com.application.ui.activity.event_conference;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.application.utils.ApplicationLoader;

import unnamed.PermissionDeniedAction;

public class SettingsRedirectAction implements PermissionDeniedAction {
    public final PermissionResultHandler handler;

    public SettingsRedirectAction(PermissionResultHandler permissionResultHandler) {
        this.handler = permissionResultHandler;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI carries the application's own package name, which selects this app's
        // details page.
        intent.setData(Uri.fromParts(
                "package",
                ApplicationLoader.getAppContext().getPackageName(),
                null
        ));
        handler.activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
