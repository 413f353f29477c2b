/*
 * Handles the retry dialog that ImagePermissionListener shows for REQUEST_AGAIN. Declining does
 * nothing. Accepting requests the first stored permission through imageCameraPermissionLauncher,
 * so a grant opens the photo camera via onCameraPermissionResult; an empty list makes get(0)
 * throw.
 */
package com.application.ui.activity.post;

import java.util.ArrayList;

import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;

public class ImagePermissionRetryCallback implements PermissionDeniedAction {
    public final ImagePermissionListener listener;
    public final ArrayList permissions;

    public ImagePermissionRetryCallback(ImagePermissionListener listener, ArrayList permissions) {
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        PermissionManager.getInstance().requestPermission(listener.activity, (String) permissions.get(0), listener.activity.imageCameraPermissionLauncher);
    }
}
