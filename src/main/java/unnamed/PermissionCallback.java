package unnamed;

import java.util.ArrayList;

/**
 * Told by PermissionManager how a permission request ended. denied holds the permissions that
 * were not granted, requested all those asked for, granted those that were. requestCode is
 * PermissionManager.REQUEST_AGAIN when a denied permission may still be asked for,
 * PermissionManager.OPEN_SETTINGS when they can only be granted in the app's settings, and
 * PermissionManager.ALL_GRANTED otherwise.
 *
 * Callers implement the method under one of its three names; each name hands on to the next.
 */
public interface PermissionCallback {

    default void onResult(ArrayList<String> denied, ArrayList<String> requested, ArrayList<String> granted, int requestCode) {
        onPermissionResult(denied, requested, granted, requestCode);
    }

    default void onPermissionResult(ArrayList<String> denied, ArrayList<String> requested, ArrayList<String> granted, int requestCode) {
        onPermissionsResult(denied, requested, granted, requestCode);
    }

    default void onPermissionsResult(ArrayList<String> denied, ArrayList<String> requested, ArrayList<String> granted, int requestCode) {
    }
}
