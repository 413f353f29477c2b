/*
 * Handles the retry dialog that VideoPermissionListener shows for REQUEST_AGAIN. Declining does
 * nothing. Accepting requests the first stored permission through videoCameraPermissionLauncher,
 * so a grant opens video capture via onCameraVideoPermissionResult; an empty list makes get(0)
 * throw.
 */
package com.application.ui.activity.post;

import java.util.ArrayList;

import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;

public class VideoPermissionRetryCallback implements PermissionDeniedAction {
    public final VideoPermissionListener listener;
    public final ArrayList permissions;

    public VideoPermissionRetryCallback(VideoPermissionListener listener, ArrayList permissions) {
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        PermissionManager.getInstance().requestPermission(listener.activity, (String) permissions.get(0), listener.activity.videoCameraPermissionLauncher);
    }
}
