/*
 * Handles the retry dialog that FilePermissionListener shows for REQUEST_AGAIN. Declining does
 * nothing. Accepting requests only the first stored permission through filePermissionLauncher, so
 * the answer returns to onFilePermissionResult; an empty list makes get(0) throw.
 */
package com.application.ui.activity.post;

import java.util.ArrayList;

import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;

public class FilePermissionRetryCallback implements PermissionDeniedAction {
    public final FilePermissionListener listener;
    public final ArrayList permissions;

    public FilePermissionRetryCallback(FilePermissionListener listener, ArrayList permissions) {
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        PermissionManager.getInstance().requestPermission(listener.activity, (String) permissions.get(0), listener.activity.filePermissionLauncher);
    }
}
