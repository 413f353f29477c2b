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
        // For 101010 the dialog offers to ask again for the listed permissions. For 202020 it
        // shows their readable names and leads to the app settings. Any other code does nothing.
        if (requestCode == 101010) {
            AppUtils.showPermissionDialog(activity, false, (String[]) permanentlyDenied.toArray(new String[0]), new VideoPermissionRetryCallback(this, permanentlyDenied));
        } else if (requestCode == 202020) {
            AppUtils.showPermissionDialog(activity, true, (String[]) PermissionManager.getInstance().getPermissionNames(activity, permanentlyDenied).toArray(new String[0]), new VideoPermissionSettingsCallback(this));
        }
    }
}
