/*
 * Handles the settings dialog that AudioPermissionListener shows for OPEN_SETTINGS. Declining does
 * nothing. Accepting opens the system application-details screen for this app, addressed by a
 * "package" URI built from the app's package name, where the user can grant blocked permissions by
 * hand.
 */
package com.application.ui.activity.post;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.application.utils.ApplicationLoader;

import unnamed.PermissionDeniedAction;

public class AudioPermissionSettingsCallback implements PermissionDeniedAction {
    public final AudioPermissionListener listener;

    public AudioPermissionSettingsCallback(AudioPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        Intent perpetualIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        perpetualIntent.setData(Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null));
        listener.activity.startActivity(perpetualIntent);
    }
}
