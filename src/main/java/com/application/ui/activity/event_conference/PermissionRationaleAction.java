/*
 * Confirm action for the ask-again permission dialog: it requests a denied permission again
 * through the activity's launcher, and cancel does nothing.
 */
package com.application.ui.activity.event_conference;

import java.util.ArrayList;

import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;

public class PermissionRationaleAction implements PermissionDeniedAction {
    public final PermissionResultHandler handler;
    public final ArrayList<String> permissions;

    public PermissionRationaleAction(PermissionResultHandler permissionResultHandler, ArrayList<String> arrayList) {
        this.handler = permissionResultHandler;
        this.permissions = arrayList;
    }

    @Override
    public void onConfirm() {
        // Only the first denied permission is requested again; an empty list throws
        // IndexOutOfBoundsException here.
        PermissionManager.getInstance().requestPermission(
                handler.activity,
                permissions.get(0),
                NewEventDetailActivity.getPermissionLauncher(handler.activity)
        );
    }

    @Override
    public void onCancel() {
    }
}
