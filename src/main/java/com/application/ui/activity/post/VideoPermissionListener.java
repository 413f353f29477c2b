package com.application.ui.activity.post;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.PermissionCallback;
import unnamed.PermissionManager;

/**
 * Turns a denied video-camera request into a follow-up dialog.
 */
public class VideoPermissionListener implements PermissionCallback {
    public final NewCaptureActivity activity;

    public VideoPermissionListener(NewCaptureActivity activity) { this.activity = activity; }

    @Override
    public void onResult(ArrayList permanentlyDenied, ArrayList perpetuallyDenied, ArrayList granted, int requestCode) {
        // For REQUEST_AGAIN the dialog offers to ask again for the listed permissions. For OPEN_SETTINGS it
        // shows their readable names and leads to the app settings. Any other code does nothing.
        if (requestCode == PermissionManager.REQUEST_AGAIN) {
            AppUtils.showPermissionDialog(activity, false, (String[]) permanentlyDenied.toArray(new String[0]), new VideoPermissionRetryCallback(this, permanentlyDenied));
        } else if (requestCode == PermissionManager.OPEN_SETTINGS) {
            AppUtils.showPermissionDialog(activity, true, (String[]) PermissionManager.getInstance().getPermissionNames(activity, permanentlyDenied).toArray(new String[0]), new VideoPermissionSettingsCallback(this));
        }
    }
}
