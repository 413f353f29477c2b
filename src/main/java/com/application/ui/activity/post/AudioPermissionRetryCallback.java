/*
 * Handles the retry dialog that AudioPermissionListener shows for REQUEST_AGAIN. Declining does
 * nothing. Accepting requests every stored permission at once through multiplePermissionsLauncher,
 * whose answer goes back through onMultiplePermissionsResult to AudioPermissionListener.
 */
package com.application.ui.activity.post;

import java.util.ArrayList;

import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;

public class AudioPermissionRetryCallback implements PermissionDeniedAction {
    public final AudioPermissionListener listener;
    public final ArrayList permissions;

    public AudioPermissionRetryCallback(AudioPermissionListener listener, ArrayList permissions) {
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        PermissionManager.getInstance().requestPermissions(listener.activity, permissions, listener.activity.multiplePermissionsLauncher);
    }
}
